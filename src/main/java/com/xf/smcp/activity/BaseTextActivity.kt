/*
 * Shows one full-text document in a WebView, after finding which text and language to show. The
 * companion object builds and reads intents that carry a language code, an input name and an
 * optional anchor, and resolveInputFromIntent picks the input from them. A subclass calls
 * initialize to set up the WebView, the JavaScript bridge and the drawer, then calls loadFullText.
 * loadFullText reads the encoded file from app storage, or downloads it on an IO coroutine, then
 * decodes it and posts the HTML to the UI thread. Page scripts call back through JsBridge to open
 * phrase sheets, save the scroll position and switch texts.
 */
package com.xf.smcp.activity

import android.content.Intent
import android.util.Log
import android.view.MenuItem
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import codec.KeyCodec
import app.sheet.ConfirmDialog
import app.sheet.SearchResultSheet
import files.ResourceFiles
import app.checklist.Phrase
import com.google.android.material.navigation.NavigationView
import com.xf.smcp.AppStorage
import com.xf.smcp.R
import com.xf.smcp.SmcpApplication
import com.xf.smcp.data.enums.EncodingEnum
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

abstract class BaseTextActivity : AbstractRecordableSmcpActivity(
    intArrayOf(
        R.menu.menu_input,
        R.menu.menu_full_text
    )
), UiHelper {
    /**
     * Set by initialize. It is part of the key for scroll positions and file names, so initialize
     * must run before loadFullText or saveScrollPosition, or the lateinit access throws.
     */
    lateinit var input: InputEnum
    lateinit var webView: WebView
    private lateinit var navView: NavigationView
    /**
     * False until the first onPageFinished. Only later page finishes replay the saved scroll
     * offset.
     */
    private var pageFinished = false
    /**
     * Keeps loadFullText from running twice at once. It is set at the start and cleared on every
     * exit path, including the end of the download coroutine.
     */
    private var updating = false

    companion object {
        private val logTag = BaseTextActivity::class.java.simpleName
        /**
         * Extra keys are prefixed with the simple class name, for example
         * "BaseTextActivity.ANCHOR".
         */
        private val ANCHOR_KEY = logTag + ".ANCHOR"
        private val INPUT_KEY = logTag + ".INPUT"
        private val LANGUAGE_KEY = logTag + ".LANGUAGE_CODE"

        /** System property with the base URL of the full-text files; unset, the app's own URL is used. */
        const val FULLTEXT_URL_SETTING = "smcp.fulltext.url"

        /**
         * Without a language extra, returns PART_01 and leaves the source language unchanged.
         * Otherwise it sets the source language, then uses the named input. A non-tutorial input
         * replaces the saved full-text paths with a one-element list, or an empty list if there is
         * no path. If the input name is missing or unknown, it falls back to the first saved path.
         * If nothing is saved, it uses PART_01 and saves that input's path.
         */
        fun resolveInputFromIntent(activity: AbstractSmcpActivity) : InputEnum {
            val languageCode = activity.intent.getStringExtra(LANGUAGE_KEY)
            if (languageCode == null) {
                Log.w(logTag, "No EXTRA_LANGUAGE_CODE in intent, defaulting to PART_01")
                return InputEnum.PART_01
            }
            Log.i(logTag, "Parsing language code '$languageCode'")
            val language = LanguageEnum.findByCode(languageCode)
            Log.i(logTag, "Parsed language:$language")
            activity.userViewModel.sourceLanguage = language

            val intentInput = activity.intent.getStringExtra(INPUT_KEY)
            Log.i(logTag, "Parsing input value '$intentInput'")
            val inputEnum = InputEnum.findByName(activity.intent.getStringExtra(INPUT_KEY))
            if (inputEnum != null) {
                Log.i(logTag, "Parsed input : $inputEnum")
                // Tutorial inputs leave the saved paths alone, so the fallback below still finds
                // the last non-tutorial text.
                if (!inputEnum.isTutorial) {
                    // Save the input's path in the preferences.
                    activity.userViewModel.setFullTextPaths(
                        ArrayList(listOfNotNull(
                            activity.smcpViewModel.getPathForInput(
                                inputEnum,
                                language
                            )
                        ))
                    )
                }
                return inputEnum
            }
            val list = activity.userViewModel.loadFullTextPaths()
            if (list.isEmpty()) {
                Log.i(logTag, "No input : using default input PART_01")
                val part = InputEnum.PART_01
                activity.userViewModel.setFullTextPaths(
                    ArrayList(listOfNotNull(
                        activity.smcpViewModel.getPathForInput(
                            part,
                            language
                        )
                    ))
                )
                return part
            }
            // Only the first saved path is used. The non-null assertion means a saved path that
            // matches no input ends in a NullPointerException.
            val part = InputEnum.findByPath(list[0])!!
            Log.i(logTag, "Using preference path " + list)
            return part
        }

        fun createInputIntent(
            activity: FragmentActivity,
            input: InputEnum,
            language: LanguageEnum,
            target: Class<*>
        ): Intent {
            val intent = createLanguageIntent(activity, language, target)
            intent.putExtra(LANGUAGE_KEY, language.code)
            intent.putExtra(INPUT_KEY, input.name)
            return intent
        }

        fun createLanguageIntent(activity: FragmentActivity, language: LanguageEnum, target: Class<*>) =
            Intent(activity, target).apply {
                putExtra(LANGUAGE_KEY, language.code)
            }

        /**
         * Returns null when the intent has no anchor extra, and then onPageFinished skips the
         * anchor scroll.
         */
        fun getAnchorFromIntent(intent: Intent): String? {
            val anchor = intent.getStringExtra(ANCHOR_KEY)
            Log.i(logTag, "Parsed anchor: '$anchor'")
            return anchor
        }

        /**
         * The resulting intent carries the language, the input and the anchor uid, in that order
         * of building.
         */
        fun createAnchorIntent(
            activity: FragmentActivity,
            input: InputEnum,
            anchorUid: String,
            language: LanguageEnum,
            target: Class<*>
        ) =
            createInputIntent(activity, input, language, target).apply {
                putExtra(ANCHOR_KEY, anchorUid)
            }
    }

    /**
     * Stores the current vertical offset under the pair of input and source language, which is the
     * same key onPageFinished reads back.
     */
    fun saveScrollPosition() {
        userViewModel.setScrollPosition(input, userViewModel.sourceLanguage, webView.scrollY)
    }

    /**
     * Called when a [Phrase] has been clicked.
     */
    fun onPhraseSelected(phraseUid: String) {
        Log.i(logTag, "Setting phrase uid $phraseUid")
        val phrase = smcpViewModel.getPhrase(phraseUid)
        // Bridge calls do not arrive on the main thread, so the sheet is shown through
        // runOnUiThread.
        runOnUiThread { showPhraseDialog(phrase) }
    }

    /**
     * Local copy first, then a download. If there is no copy and no network, it shows a dialog and
     * stops.
     */
    open fun loadFullText() {
        if (updating) {
            Log.w(logTag, "Already updating !")
            return
        }
        updating = true
        // The name depends on the input, the source language, the target language code and the
        // encoding. Each combination is therefore cached as a separate file.
        val filename = ResourceFiles.fileName(
            input,
            userViewModel.sourceLanguage,
            userViewModel.targetLanguage.code, EncodingEnum.ENCRYPTED
        )
        val appStorage = AppStorage(this)
        val file = File(appStorage.getFulltextDir().absolutePath + "/" + filename)
        val codec = KeyCodec("SMCP_CODEC_KEY")

        // If the file already exists in the application storage, display directly.
        if (file.exists()) {
            Log.i(logTag, "Reading local file '" + file + "'.")
            val html = codec.decodeString(file.readText(Charsets.UTF_8))
            postHtml(html)
            updating = false
            return
        }
        // Without a cached file and without a network, only the no-network dialog is shown.
        if (!isNetworkAvailable()) {
            val dialogInfo = ConfirmDialog(
                this,
                R.string.fa_solid_cancel,
                R.string.msg_no_network
            ) { }
            dialogInfo.show()
            updating = false
            return
        }

        // File does not exist locally, try to download it.
        // The setting FULLTEXT_URL_SETTING points this at another server (stubs: FullTextServer).
        val url = "${System.getProperty(FULLTEXT_URL_SETTING) ?: "https://downloads.example/smcp_resources/fulltext"}/${SmcpApplication.CACHE_TIMEOUT_MS}/$filename"

        Log.i(logTag, "Downloading fulltext file from URL '$url' to '$file'")
        // The download runs on the IO dispatcher. The whole file is written to storage before it
        // is read back and decoded.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val fileStream = FileOutputStream(file)

                connection.inputStream.use { httpStream ->
                    fileStream
                        .use { httpStream.copyTo(it) }
                }
                fileStream.close()

                Log.i(logTag, "Download is done.")
                val html = codec.decodeString(file.readText(Charsets.UTF_8))
                postHtml(html)
            } catch (e: Exception) {
                Log.e(logTag, "Error ${e.message}", e)
                AppUtils.showSnackbar(
                    this@BaseTextActivity,
                    getString(R.string.msg_error_network),
                    null,
                    R.color.snackbar_background,
                    R.color.snackbar_action,
                    null,
                    2500
                )
                // Any failure deletes the partly written file. Without this, the exists() check in
                // the next call would treat a broken file as a valid cached copy.
                if (file.exists()) {
                    file.delete()
                }
            }
            // Cleared only once the coroutine has finished, so a call made during a download
            // returns early.
            updating = false
        }

    }

    /**
     * Posting to the WebView's queue runs the scroll on the UI thread, after the work already
     * queued.
     */
    fun scrollToAnchor(anchor: String) {
        webView.post { scrollToAnchorNow(anchor) }
    }

    /**
     * Must run after the content view is set, because it looks up views by id. The anchor is read
     * once here and captured by the page client.
     */
    fun initialize(input: InputEnum) {
        Log.i(logTag, "Initializing with $input")
        this.input = input
        val anchor = getAnchorFromIntent(intent)
        webView = findViewById(R.id.webView)
        with(webView) {
            settings.domStorageEnabled = false
            settings.javaScriptEnabled = true
            this.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            // The listener returns true, so long presses are consumed.
            this.setOnLongClickListener { ignoreLongClick() }
            this.isLongClickable = false
            // Page scripts reach JsBridge as the global object Android, for example
            // Android.phrase(uid) or Android.onScroll().
            this.addJavascriptInterface(JsBridge(this@BaseTextActivity), "Android") // Android is bound to JavaScript.
            this.webViewClient = object : WebViewClient() {

                // Every page finish scrolls to the anchor if one exists. scrollBy adds the saved
                // offset relative to the current position, and only from the second finish onward.
                override fun onPageFinished(view: WebView, url: String) {
                    if (anchor != null) {
                        scrollToAnchor(anchor)
                    }
                    if (pageFinished) {
                        webView.scrollBy(
                            0,
                            userViewModel.getScrollPosition(
                                input, userViewModel.sourceLanguage
                            )
                        )
                    }
                    pageFinished = true
                }
            }
        }
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        navView = findViewById(R.id.navView)
        // Every drawer selection goes through onDrawerItemSelected, which closes the drawer first.
        navView.setNavigationItemSelectedListener { menuItem ->
            onDrawerItemSelected(
                drawerLayout,
                menuItem
            )
        }
    }

    private fun postHtml(html: String) {
        runOnUiThread {
            loadHtmlInWebView(html)
        }
    }

    private fun showPhraseDialog(phrase: Phrase) {
        // The source language is set to the phrase's own language before the sheet is shown.
        userViewModel.sourceLanguage = phrase.language
        SearchResultSheet(this, phrase, null).show()
    }

    private fun ignoreLongClick() = true

    /**
     * A menu id that matches no input only closes the drawer. It returns true in every case, so
     * the selection counts as handled.
     */
    private fun onDrawerItemSelected(drawerLayout: DrawerLayout, menuItem: MenuItem): Boolean {
        drawerLayout.closeDrawer(GravityCompat.END)
        val selectedInput = InputEnum.findByMenuId(menuItem.itemId)
        if (selectedInput != null) {
            startActivity(
                createInputIntent(
                    this,
                    selectedInput,
                    userViewModel.sourceLanguage,
                    ActivityFullText::class.java
                )
            )
        }
        return true
    }

    /**
     * Loads the [html] text in the [webView].
     */
    private fun loadHtmlInWebView(html: String) {
        // With the asset base URL, relative links in the HTML resolve against the app's bundled
        // assets.
        webView.loadDataWithBaseURL(
            "file:///android_asset/",
            html,
            "text/html; charset=utf-8",
            "UTF-8",
            null
        )
    }

    private fun scrollToAnchorNow(anchor: String) {
        // Escape the anchor so it stays inside the JavaScript string literal.
        val safeAnchor = anchor.replace("\\", "\\\\").replace("'", "\\'")
        webView.loadUrl("javascript:document.getElementById('$safeAnchor').scrollIntoView()")
    }

    /**
     * Javascript bridge object that binds the activity to the JavaScript side inside the
     * [webView].
     */
    class JsBridge(
        private val activity: BaseTextActivity
    ) {
        @JavascriptInterface
        fun phrase(phraseUid: String) {
            activity.onPhraseSelected(phraseUid)
        }

        @JavascriptInterface
        fun log(log: String) {
            Log.i(logTag, "log $log")
        }

        @JavascriptInterface
        fun onScroll() {
            activity.saveScrollPosition()
        }

        /**
         * An unknown name opens ActivitySmcp. A known input gets its scroll position reset to 0 so
         * it opens at the top. It then starts the tutorial activity or the full-text activity,
         * depending on isTutorial.
         */
        @JavascriptInterface
        fun goToInput(inputName: String) {
            val input = InputEnum.findByName(inputName)
            Log.i(logTag, "Going to input $input")
            if (input == null) {
                activity.startActivity(ActivitySmcp.createIntent(activity))
                return
            }
            val language = activity.userViewModel.sourceLanguage
            activity.userViewModel.setScrollPosition(input, language, 0)
            activity.startActivity(
                createInputIntent(
                    activity,
                    input,
                    language,
                    if (input.isTutorial) ActivityTutorialText::class.java else ActivityFullText::class.java
                )
            )
        }

    }
}
