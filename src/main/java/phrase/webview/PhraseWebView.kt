/*
 * Renders a phrase's SVG as HTML in a WebView and keeps the page's expression selections in step
 * with the activity's user view model. attach must run first, since it sets the lateinit activity
 * and phrase and starts loadHtmlAsync, which serializes the SVG on a background thread and loads
 * it on the UI thread. When the page finishes loading, stored selections are pushed back through
 * JavaScript calls. updateExpression writes selection changes to the view model and notifies
 * listeners for the same phrase uid, while handle pushes input text into the page.
 */
package phrase.webview

import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.checklist.Phrase
import app.checklist.PhraseScale
import app.sheet.ValueInputSheet
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.bo.Grammar
import com.xf.smcp.data.bo.PhraseElement
import com.xf.smcp.data.bo.Svg
import com.xf.smcp.util.UiHelper
import kotlin.concurrent.thread
import org.json.JSONObject
import androidx.core.math.MathUtils
import androidx.lifecycle.LiveData

class PhraseWebView(
    view: WebView,
    private val parameterCallback: ValueInputSheet.OnValueSetListener,
): UiHelper, Grammar.Callback {
    val webView: WebView = view
    /**
     * Stays null until attach, and updateExpression does nothing while it is null.
     */
    private var callbacks: MutableList<PhraseChangeListener>? = null

    /** Scale observed by the latest load, so its observer can be removed on the next one. */
    private var scaleData: LiveData<PhraseScale>? = null
    private lateinit var phrase: Phrase
    private lateinit var activity: AbstractSmcpActivity

    companion object {
        val tag: String = PhraseWebView::class.java.simpleName

    }

    interface PhraseChangeListener {
        fun onPhraseChanged()
        val phrase: Phrase
    }

    init {
        // Returning true from the listener consumes long presses, and long clicks are also
        // disabled on the view.
        webView.setOnLongClickListener { consumeLongClick(it) }
        webView.setLongClickable(false)

        webView.webViewClient = object : WebViewClient() {
            // The page's setSelected function is only reachable after the HTML has loaded, so
            // selections are re-applied here on every load.
            override fun onPageFinished(view: WebView, url: String) {
                restoreSelections()
            }
        }

        val webSettings: WebSettings = webView.settings
        webSettings.setSupportZoom(true)
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    private fun consumeLongClick(v: View?) = true

    private fun restoreSelections() {
        // ensure phrase is read
        activity.userViewModel.readPhraseInputs(activity, this.phrase, this)
        // select previous selected expressions
        activity.userViewModel.getPhraseInfo(this.phrase)?.let {
            it.selectedEids.forEach { eid ->
                selectEid(eid, true)
            }
        }
    }

    /**
     * The selection flag and the phrase's validity are both passed to the page as quoted strings,
     * and the call is made on the UI thread.
     */
    private fun selectEid(eid: String, selected: Boolean) {
        activity.runOnUiThread {
            val call = "javascript:setSelected(\"${eid}\", \"$selected\", \"${activity.userViewModel.isPhraseValid(this.phrase)}\");"
            webView.evaluateJavascript(call, null)
        }
    }

    private fun postInputText(expression: PhraseElement, text: String, selected: Boolean) {
        activity.runOnUiThread {
            // JSONObject.quote turns the text into a quoted, escaped JavaScript string literal.
            val call = "javascript:setInputText(\"${expression.eid}\", ${JSONObject.quote(text)}, \"$selected\");"
            webView.evaluateJavascript(call, null)
        }
    }

    private fun postResize(f: PhraseScale?, svg: Svg) {
        // Posted to the view's queue so the width read by getScale and the layout params are used
        // on the UI thread.
        webView.post {
            var scale = getScale()
            if (f != null) scale = f.scale

            // Resize WebView to match the phrase
            val webLayoutParams = webView.layoutParams
            // An observed scale overrides the computed one; with svg height 200 and scale 1.5 the
            // height is 300 + 22.5 = 322.5, truncated to 322, and the initial scale is 150.
            webLayoutParams.height = (svg.height * scale + 5 * 3 * scale).toInt()
            webView.layoutParams = webLayoutParams

            webView.setInitialScale((scale * 100).toInt())
        }
    }

    fun getScale(): Float {
        val svg: Svg = this.phrase.svg
        val s = webView.width / svg.width.toFloat()
        // Fits the SVG to the view's width, less 2%: width 1000 over svg width 500 gives 1.96,
        // while width 2000 gives 3.92, clamped to 2.3.
        return MathUtils.clamp(s * 0.98f, 0.25f, 2.3f)
    }

    fun setPhrase(phrase: Phrase) {
        this.phrase = phrase
        // Every element is first deselected on the page, then the view model's stored eids are
        // reselected; the HTML itself is not reloaded.
        phrase.data.clearExpansion()
        phrase.data.elements.forEach {
            selectEid(it.eid, false)
        }
        // select previous selected expressions
        activity.userViewModel.getPhraseInfo(phrase)?.let { info ->
            info.selectedEids.forEach { eid ->
                selectEid(eid, true)
            }
        }
    }

    fun attach(activity: AbstractSmcpActivity, phrase: Phrase, phraseWebAppInterface: PhraseWebAppInterface, callbacks: MutableList<PhraseChangeListener>) {
        this.activity = activity
        this.phrase = phrase
        this.callbacks = callbacks
        loadHtmlAsync()

        // The bridge is exposed to page scripts under the name "Android".
        webView.addJavascriptInterface(phraseWebAppInterface, "Android")
    }

    fun loadHtmlAsync() {
        thread {
            val svg: Svg = this.phrase.svg
            val modifications = HashMap<String, String>()
            val backgroundColor = com.xf.smcp.R.color.phrase_background.colorToHex(activity)
            val validSelected = com.xf.smcp.R.color.phrase_expression_text.colorToHex(activity)
            val lang = phrase.language
            val validNotSelected = lang.getColor(activity).rgbToHex()

            modifications["backgroundColor"] = backgroundColor
            modifications["expressionSelectedColor"] = validSelected
            modifications["expressionInvalidColor"] = backgroundColor
            modifications["expressionValidColor"] = validNotSelected
            // These values are substituted into the serialized HTML; invalid expressions get the
            // background color.
            modifications["fontSizePixel"] = "15.5"
            modifications["textPaddingTop"] = "2"
            var html = ""
            try {
                // If serialization throws, the error is logged and an empty page is loaded.
                html = svg.serialize(svg.document!!, modifications)
            } catch (e: Exception) {
                Log.e(tag, "phrase:${this.phrase}", e)
            }

            activity.runOnUiThread {
                webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html; charset=utf-8", "UTF-8", null)
                if (this.activity.userViewModel.isAutoscaleDiagram) {
                    val pd = activity.userViewModel.observeExpressions(this.phrase)
                    // Drops the previous load's observer so only the latest scale data drives
                    // postResize.
                    scaleData?.removeObservers(this.activity)
                    scaleData = pd
                    // The observer is tied to the activity lifecycle, and replaces the previous
                    // load's one.
                    pd.observe(this.activity) { phraseScale ->
                        postResize(phraseScale as PhraseScale?, svg)
                    }
                }
            }
        }
    }

    fun updateExpression(phrase: Phrase, expression: PhraseElement?, selected: Boolean) {
        // Selecting an expression also makes the view model enforce a unique grammar selection,
        // and only listeners whose phrase uid matches are notified.
        if (callbacks != null && expression != null) {
            activity.userViewModel.setExpressionSelected(phrase, expression, selected)
            if (selected) {
                activity.userViewModel.selectUniqueGrammar(phrase, expression)
            }

            for (cb in callbacks!!) {
                if (phrase.uid == cb.phrase.uid)
                    cb.onPhraseChanged()
            }

            if (selected && expression.isInput()) {
                activity.runOnUiThread {
                    // A selected input expression opens the value sheet unless one is already
                    // showing.
                    if (!ValueInputSheet.isSheetVisible()) {
                        ValueInputSheet(activity, phrase, expression, parameterCallback).show()
                    }
                }
            }
        }
    }

    override fun handle(expression: PhraseElement, text: String, selected: Boolean) {
        // Selected text is cut to the type's preferred length, unselected text to 10, with an
        // ellipsis character as the suffix.
        postInputText(expression, text.ellipsize(if (selected) expression.type.preferredLength else 10, "\u2026"), selected)
    }
}
