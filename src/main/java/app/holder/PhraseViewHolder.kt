/*
 * Shows one source phrase and its translation into the target language in a recycler row, with two
 * PhraseWebView panes, TTS buttons, a path layout and a record-and-replay control for the user's
 * own spoken attempt. bindPhrase is the entry point: it resets every section to visible, reads
 * both languages, translates the phrase, attaches web views for multi-element phrases and then
 * calls decorateViews, which rebuilds the TTS buttons and hides or recolors sections. Taps inside
 * a web view go through createRectClickHandler to updatePhraseWebView and then back to
 * decorateViews on the UI thread. fromTtsButton and toTtsButton are shared state that bindPhrase
 * nulls and decorateViews recreates, so onValueChanged needs a decorate to have run first.
 */
package app.holder

import android.graphics.drawable.LayerDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.analytics.SourceType
import app.analytics.TtsManager
import app.badge.ScoreLevel
import app.binding.WebFormBaseBinding
import app.checklist.Phrase
import app.checklist.PhraseVoice
import app.language.spans.LanguageSpanHelper
import app.path.PathLayoutHelper
import app.sheet.PhrasePathSheet
import app.sheet.PhraseMenuSheet
import app.sheet.ValueInputSheet
import app.speech.ui.TtsButton
import com.xf.smcp.AppStorage
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractRecordableSmcpActivity
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.activity.ActivitySearchPhrase
import com.xf.smcp.data.enums.InterferenceEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.bo.Svg.AttributeEnum
import com.xf.smcp.speech.TypeEnum
import com.xf.smcp.ui.PhraseCallback
import com.xf.smcp.ui.PhraseFlag
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper
import java.io.File
import java.util.Locale
import kotlin.concurrent.thread
import phrase.webview.PhraseWebAppInterface
import phrase.webview.PhraseWebView

/**
 * Acts as the ValueInputSheet listener, so a value set in that sheet lands in onValueChanged and
 * refreshes both spoken texts.
 */
class PhraseViewHolder(private val binding: WebFormBaseBinding) : RecyclerView.ViewHolder(binding.root),
    ValueInputSheet.OnValueSetListener, UiHelper {
    /**
     * Both web view wrappers are built once in init and reused on every bind, since the holder is
     * recycled across rows.
     */
    private val fromWebView: PhraseWebView
    private val toWebView: PhraseWebView
    /**
     * Assigned at the start of each bindPhrase; any handler that reads it before the first bind
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: AbstractSmcpActivity
    /**
     * fromPhrase is the phrase handed to bindPhrase; toPhrase is its translation into toLanguage
     * from smcpViewModel.
     */
    private lateinit var fromPhrase: Phrase
    private lateinit var toPhrase: Phrase
    /**
     * The EN defaults are overwritten on every bind with the user view model's source and target
     * languages.
     */
    private var fromLanguage: LanguageEnum = LanguageEnum.EN
    private var toLanguage: LanguageEnum = LanguageEnum.EN
    /**
     * Null from the start of bindPhrase until its decorateViews call; later code dereferences
     * these with !!.
     */
    private var fromTtsButton: TtsButton? = null
    private var toTtsButton: TtsButton? = null

    /**
     * Passed to launchSpeechIntent; onRecorded gets the recognized text and the captured audio
     * uri, which may be null.
     */
    interface ResultCallback {
        fun onRecorded(text: String, uri: Uri?)
        fun clearPartialResult()
    }

    init {
        fromWebView = PhraseWebView(binding.firstWebView, this)
        toWebView = PhraseWebView(binding.secondWebView, this)
    }

    /**
     * A null voice hides the whole reply row; otherwise it shows the recognized text and tints the
     * content by the ScoreLevel derived from the stored score.
     */
    private fun updateUserReply(
        activity: AbstractSmcpActivity,
        phrase: Phrase,
        phraseVoice: PhraseVoice?
    ) {
        Log.i(TAG, "updateUserReplay : " + phrase.uid)
        if (phraseVoice == null) {
            binding.buttonInclude.root.visibility = View.GONE
            return
        }
        binding.buttonInclude.root.visibility = View.VISIBLE
        // Capitalized with the English locale whatever the target language is.
        binding.buttonInclude.subtitle.text = phraseVoice.text.capitalize(LanguageEnum.EN.locale)
        val level = ScoreLevel.fromScore(phraseVoice.score)
        binding.buttonInclude.contentLayout.visibility = View.VISIBLE
        binding.buttonInclude.contentLayout.backgroundTintList = toColorStateList(level.colorId, activity)
    }

    /**
     * Re-run after every bind, every rect tap and every recording, so it must rebuild everything
     * from the current state rather than add to it. Each run creates new TTS buttons and rewires
     * the text taps to them.
     */
    private fun decorateViews(activity: AbstractSmcpActivity) {
        val t = System.currentTimeMillis()
        binding.linearLayout.backgroundTintList = toLanguage.getColorStateList(activity)
        // Hidden first; it is shown again below only when a saved recording exists for toPhrase.
        binding.buttonInclude.root.visibility = View.GONE
        fromTtsButton = TtsButton.createForPhrase(activity, TypeEnum.SPEAK, SourceType.PHRASE, fromPhrase,
            binding.firstInclude.root,
            PhraseCallback(activity, fromPhrase, binding.firstInclude.root, binding.firstInclude.textView, true))
        // The cast requires thirdLayout's background to be a LayerDrawable holding a layer with id
        // fingerspelled, otherwise it throws ClassCastException.
        val d = binding.thirdLayout.background
        AppUtils.Helper.setLayerColor(d as LayerDrawable, R.id.fingerspelled, fromLanguage.getColor(activity))
        val secondBackground = binding.secondLayout
        secondBackground.backgroundTintList = fromLanguage.getColorStateList(activity)
        // With equal languages there is nothing to translate, so the second card area is hidden.
        secondBackground.visibility = if (fromLanguage == toLanguage) View.GONE else View.VISIBLE
        // The click lambda reads the field when tapped, so it hits whichever button the latest
        // decorate created.
        binding.firstInclude.textView.setOnClickListener { fromTtsButton!!.ttsLayout.callOnClick() }
        toTtsButton = TtsButton.createForPhrase(activity, TypeEnum.SPEAK, SourceType.PHRASE, toPhrase,
            binding.secondInclude.root,
            PhraseCallback(activity, toPhrase, binding.secondInclude.root, binding.secondInclude.textView, false))
        binding.secondInclude.textView.setOnClickListener { toTtsButton!!.ttsLayout.callOnClick() }
        // The replay button only supplies an active color and a background; every other callback
        // is a no-op, so its playback logic lives in the two tap handlers below.
        val replayButton = TtsButton.createForPhrase(activity, TypeEnum.SPEAK, SourceType.PHRASE, toPhrase,
            binding.buttonInclude.includedProgress.root,
            object : TtsButton.TtsCallback {
                override fun onProgress(current: Int, total: Int) {
                }

                override fun onStarted() {
                }

                override fun onFinished() {
                }

                override fun getInterference(activity: AbstractSmcpActivity): InterferenceEnum? {
                    return null
                }

                override fun getActiveColor(): Int {
                    return R.color.tts_active
                }

                override fun getBackgroundRes(): Int {
                    return R.drawable.tts_replay_background
                }

                override fun getSpokenText(): Spannable? {
                    return null
                }

                override fun onResult(text: String) {
                }

                override fun getTitleText(): Spannable? {
                    return null
                }

                override fun release() {
                }
            })
        binding.buttonInclude.root.setOnClickListener { replayButton.ttsLayout.callOnClick() }
        binding.labelText.text = toPhrase.inputId
        binding.labelText.setOnClickListener { PhrasePathSheet(activity, fromPhrase, true).show() }
        PathLayoutHelper.bindPathLayout(activity, fromPhrase, binding.flowLayout,
            R.dimen.path_item_height, R.dimen.path_item_text_size)
        // The target TTS control is always shown; the source one is forced visible only when the
        // target phrase is a single element.
        toTtsButton!!.ttsLayout.visibility = View.VISIBLE
        if (toPhrase.data.isSingleElement()) {
            fromTtsButton!!.ttsLayout.visibility = View.VISIBLE
        }
        // Single-element phrases get no attached web view in bindPhrase, so their web view layouts
        // are hidden here.
        binding.fifthLayout.visibility = if (toPhrase.data.isSingleElement()) View.GONE else View.VISIBLE
        binding.thirdLayout.visibility = if (fromPhrase.data.isSingleElement()) View.GONE else View.VISIBLE
        val phraseVoice = activity.userViewModel.getPhraseVoice(toPhrase)
        if (phraseVoice != null) {
            updateUserReply(activity, toPhrase, phraseVoice)
            binding.buttonInclude.root.visibility = View.VISIBLE
            // If the replay button is inactive or another button owns the display, only a snackbar
            // is shown. Otherwise it becomes current, and the tap either stops speech already
            // playing and resets the style, or plays the saved recording and resets the style when
            // playback completes.
            binding.buttonInclude.includedProgress.pulseText.setOnClickListener {
                if (!replayButton.ttsIsActive || TtsButton.isShowingOther(replayButton.ttsLayout)) {
                    TtsManager.showSnackbar(activity)
                    return@setOnClickListener
                }
                TtsButton.setCurrent(replayButton.ttsLayout)
                if (TtsManager.getOrCreate(activity).isSpeaking) {
                    TtsManager.getOrCreate(activity).stopAll()
                    replayButton.resetStyle(replayButton.ttsIsActive)
                    replayButton.ttsCallback.onStarted()
                } else {
                    replayButton.resetColorsDelayed()
                    // phraseVoice.uri holds a file path (bindPhrase saves file.absolutePath), so
                    // it is wrapped as a file Uri here.
                    TtsManager.getOrCreate(activity).playUri(Uri.fromFile(File(phraseVoice.uri))) { player: MediaPlayer? ->
                        replayButton.resetStyle(
                            true)
                    }
                }
            }
            // Same logic as the pulse text handler, so tapping the progress view behaves
            // identically.
            binding.buttonInclude.includedProgress.root.setOnClickListener {
                if (!replayButton.ttsIsActive || TtsButton.isShowingOther(replayButton.ttsLayout)) {
                    TtsManager.showSnackbar(activity)
                    return@setOnClickListener
                }
                TtsButton.setCurrent(replayButton.ttsLayout)
                if (TtsManager.getOrCreate(activity).isSpeaking) {
                    TtsManager.getOrCreate(activity).stopAll()
                    replayButton.resetStyle(replayButton.ttsIsActive)
                    replayButton.ttsCallback.onStarted()
                } else {
                    replayButton.resetColorsDelayed()
                    TtsManager.getOrCreate(activity).playUri(Uri.fromFile(File(phraseVoice.uri))) { player: MediaPlayer? ->
                        replayButton.resetStyle(
                            true)
                    }
                }
            }
        }
        // The source text row is shown only when the languages differ and the source phrase is
        // valid.
        binding.firstInclude.root.visibility = if (fromLanguage != toLanguage && activity.userViewModel.isPhraseValid(fromPhrase)) View.VISIBLE else View.GONE
        binding.secondInclude.root.visibility = if (activity.userViewModel.isPhraseValid(toPhrase)) View.VISIBLE else View.GONE
        // When the text row under a web view is hidden, the web view layout gets a 10dp bottom
        // margin instead of 0.
        binding.fifthLayout.setMargins(
            bottom = if (binding.secondInclude.root.visibility == View.VISIBLE) 0 else activity.dpToPx(10f))
        binding.thirdLayout.setMargins(
            bottom = if (binding.firstInclude.root.visibility == View.VISIBLE) 0 else activity.dpToPx(10f))
        // The hint color marks when recording is possible, and it matches part of the guard at the
        // top of the pulseLabel handler: a visible target row in English.
        val pulseColor = if (binding.secondInclude.root.visibility == View.VISIBLE && toLanguage == LanguageEnum.EN) R.color.hint_background else R.color.dark_text
        binding.pulseLabel.backgroundTintList = toColorStateList(pulseColor, activity)
        Log.i(TAG, "Decorated in " + (System.currentTimeMillis() - t) + "ms")
    }

    /**
     * Maps a tap position to a rect element of phrase and toggles it. Example: sync is on,
     * languages differ, grammars match, and the tap is in the source view. The element is toggled
     * in fromWebView, the target switches to toPhrase and toWebView, and the final call toggles it
     * there, so each view changes once.
     */
    private fun createRectClickHandler(webView: PhraseWebView, phrase: Phrase): PhraseWebAppInterface {
        return PhraseWebAppInterface { x: Int, y: Int ->
            val e = PhraseWebAppInterface.findRectElement(x, y, phrase)
            // Declared unassigned and set only after the null check, which ends the handler early
            // when nothing is under the tap.
            var currentWebView: PhraseWebView
            var currentPhrase: Phrase
            if (e == null) {
                Log.i(TAG, "No rect element found for click @$x,$y")
                return@PhraseWebAppInterface
            }
            val attr = e.getAttribute(AttributeEnum.EID.key)
            currentPhrase = phrase
            currentWebView = webView
            // With identical grammars, the selection is mirrored into the other language's view
            if (fromLanguage != toLanguage && activity.userViewModel.isSynchronizeSelectionOnIdenticalGrammars) {
                if (fromPhrase.data.matchesGrammar(toPhrase.data)) {
                    if (fromLanguage == phrase.language) {
                        updatePhraseWebView(attr, fromPhrase, fromWebView)
                        currentPhrase = toPhrase
                        currentWebView = toWebView
                    } else {
                        updatePhraseWebView(attr, toPhrase, toWebView)
                        currentPhrase = fromPhrase
                        currentWebView = fromWebView
                    }
                }
            }
            updatePhraseWebView(attr, currentPhrase, currentWebView)
            // decorateViews touches views, so it is posted to the UI thread.
            activity.runOnUiThread { decorateViews(activity) }
        }
    }

    /**
     * On a phrase change the expansion is cleared first, and the re-render is posted to the
     * WebView's own queue.
     */
    private fun createWebViewCallback(webView: PhraseWebView, phrase: Phrase): PhraseWebView.PhraseChangeListener {
        return object : PhraseWebView.PhraseChangeListener {
            override val phrase: Phrase get() {
                return phrase
            }

            override fun onPhraseChanged() {
                phrase.data.clearExpansion()
                webView.webView.post { webView.setPhrase(phrase) }
            }
        }
    }

    /**
     * Returns TtsManager's similarity score between the phrase's pronounce text and s; onRecorded
     * stores it as the PhraseVoice score.
     */
    private fun measureTextWidth(phrase: Phrase, s: String): Float {
        return TtsManager.instance!!.similarityScore(
            activity.userViewModel.getPronounceText(
                phrase,
                activity.getString(R.string.placeHolder)
            ).toString(), s
        )
    }

    /**
     * eid must name an element of phrase, or the !! throws. A selected expression is sent as false
     * and an unselected one as true; without phrase info it is always true.
     */
    fun updatePhraseWebView(eid: String, phrase: Phrase, phraseWebView: PhraseWebView) {
        val phraseElement = phrase.data.getElement(eid)!!
        val phraseInfo = activity.userViewModel.getPhraseInfo(phrase)
        if (phraseInfo != null) {
            phraseWebView.updateExpression(
                phrase,
                phraseElement,
                !phraseInfo.isExpressionSelected(phraseElement)
            )
        } else {
            phraseWebView.updateExpression(
                phrase,
                phraseElement,
                true
            )
        }
    }

    /**
     * The casts assume both callbacks are the PhraseCallback instances decorateViews creates. Each
     * is reset before its title text is read, then rendered; only the source side gets the search
     * tint.
     */
    override fun onValueChanged() {
        (fromTtsButton!!.ttsCallback as PhraseCallback).reset()
        setSpokenText(
            activity, fromLanguage, fromTtsButton!!.ttsCallback.getTitleText(), binding.firstInclude.textView,
            binding.firstInclude.root, true
        )
        (toTtsButton!!.ttsCallback as PhraseCallback).reset()
        setSpokenText(
            activity, toLanguage, toTtsButton!!.ttsCallback.getTitleText(), binding.secondInclude.textView,
            binding.secondInclude.root, false
        )
    }

    /**
     * Because the holder is recycled, the first part restores every section to a default visible
     * state before the new phrase decides what to hide. searchWords and list are only passed on
     * when the pulse title rebinds.
     */
    fun bindPhrase(activity: AbstractSmcpActivity, searchWords: List<String?>, phrase: Phrase, list: List<PhraseFlag>?) {
        val t = System.currentTimeMillis()
        Log.i(TAG, "Binding phrase from:" + phrase.uid)
        this.activity = activity
        binding.firstInclude.textView.text = ""
        binding.secondInclude.textView.text = ""
        fromTtsButton = null
        toTtsButton = null
        binding.firstInclude.root.visibility = View.VISIBLE
        binding.secondInclude.root.visibility = View.VISIBLE
        binding.topLayout.visibility = View.VISIBLE
        binding.buttonInclude.root.visibility = View.VISIBLE
        binding.buttonInclude.contentLayout.visibility = View.VISIBLE
        binding.secondLayout.visibility = View.VISIBLE
        binding.fifthLayout.visibility = View.VISIBLE
        binding.thirdLayout.visibility = View.VISIBLE
        binding.fourthLayout.visibility = View.VISIBLE
        fromLanguage = activity.userViewModel.sourceLanguage
        toLanguage = activity.userViewModel.targetLanguage
        fromPhrase = phrase
        val syncStart = System.currentTimeMillis()
        // Translation runs synchronously on the calling thread; the log records how long it took.
        toPhrase = activity.smcpViewModel.translatePhrase(fromPhrase, toLanguage)
        Log.i(TAG, "getToPhraseSync took " + (System.currentTimeMillis() - syncStart) + "ms")
        Log.i(TAG, "Binding phrases to:" + toPhrase.uid)
        if (activity.userViewModel.isAutoSelectGrammar) {
            // The auto-selection runs on a plain background thread, and the binding goes on
            // without waiting for it.
            thread {
                activity.userViewModel.selectAllMatchingExpressions(toPhrase)
                activity.userViewModel.selectAllMatchingExpressions(fromPhrase)
            }
        }
        // Both web views receive the same two listeners, one for each phrase.
        val listeners = mutableListOf(
            createWebViewCallback(toWebView, toPhrase),
            createWebViewCallback(fromWebView, fromPhrase)
        )
        // Single-element phrases are never attached; decorateViews hides their layouts.
        if (!toPhrase.data.isSingleElement()) {
            toWebView.attach(activity, toPhrase, createRectClickHandler(toWebView, toPhrase), listeners)
        }
        if (!fromPhrase.data.isSingleElement()) {
            fromWebView.attach(activity, fromPhrase, createRectClickHandler(fromWebView, fromPhrase), listeners)
        }
        decorateViews(activity)
        // Clears the target selection and rebinds with toPhrase as the new source phrase, so the
        // row is translated again from it.
        binding.buttonInclude.pulseTitle.setOnPulseClick(activity) {
            activity.userViewModel.clearExpressionSelection(toPhrase)
            bindPhrase(activity, searchWords, toPhrase, list)
        }
        binding.pulseLabel.setOnPulseClick(activity) {
            // Recording needs a valid target phrase, English as the target language and an
            // activity that can record.
            if (!activity.userViewModel.isPhraseValid(toPhrase) || toLanguage != LanguageEnum.EN || activity !is AbstractRecordableSmcpActivity) {
                return@setOnPulseClick
            }
            if (TtsManager.getOrCreate(activity).isSpeaking) {
                TtsManager.showSnackbar(activity)
                return@setOnPulseClick
            }
            // The search screen shows the expected pronounce text while listening;
            // clearPartialResult blanks it again.
            if (activity is ActivitySearchPhrase) {
                activity.readCommunicator.showText(
                    SpannableString(
                        activity.userViewModel.getPronounceText(
                            toPhrase,
                            activity.getString(R.string.placeHolder)
                        )), true)
            }
            // On a result, the audio is copied into the phrase's recording file and the text is
            // lowercased and scored against the pronounce text. It is then saved and shown, and
            // the row is decorated again.
            activity.launchSpeechIntent(toLanguage, object : ResultCallback {
                override fun onRecorded(text: String, uri: Uri?) {
                    clearPartialResult()
                    val storage = AppStorage(activity)
                    val file = storage.getRecordingFile(toPhrase)
                    AppUtils.Helper.copyAudioFile(activity, uri, file)
                    val phraseVoice = PhraseVoice(
                        toPhrase.uid,
                        text.lowercase(Locale.ROOT), measureTextWidth(toPhrase, text), file.absolutePath
                    )
                    activity.userViewModel.savePhraseVoice(phraseVoice)
                    updateUserReply(activity, toPhrase, phraseVoice)
                    // The replay taps are bound where a saved recording is found, so the new one plays too.
                    decorateViews(activity)
                }

                override fun clearPartialResult() {
                    if (activity is ActivitySearchPhrase) {
                        activity.readCommunicator.showText(SpannableString(""), false)
                    }
                }
            })
        }
        // The sheet's callback rebuilds the path layout from toPhrase, while decorateViews builds
        // it from fromPhrase.
        binding.pulseHint.setOnPulseClick(activity) {
            PhraseMenuSheet(
                activity, toWebView, toPhrase, binding.flowLayout
            ) { PathLayoutHelper.bindPathLayout(activity, toPhrase, binding.flowLayout,
                R.dimen.path_item_height, R.dimen.path_item_text_size) }.show()
        }
        // NO_TOOLBAR hides the top layout, which was reset to visible earlier in this bind.
        if (list != null && list.contains(PhraseFlag.NO_TOOLBAR)) {
            binding.topLayout.visibility = View.GONE
        }
        binding.buttonInclude.root.backgroundTintList = toLanguage.getColorStateList(
            activity
        )
        val bg = binding.fifthLayout.background
        // Like thirdLayout, fifthLayout's background must be a LayerDrawable with a fingerspelled
        // layer.
        AppUtils.Helper.setLayerColor(bg as LayerDrawable, R.id.fingerspelled, toLanguage.getColor(activity))
        val view = binding.fourthLayout
        view.backgroundTintList = toLanguage.getColorStateList(activity)
        // A single card shape is used when there is only one language section; otherwise the
        // top-card shape is used.
        view.background = drawable(if (toLanguage == fromLanguage) R.drawable.card_single else R.drawable.card_top, activity)
        Log.i(TAG, "phrase view holder bound in " + (System.currentTimeMillis() - t) + "ms")
    }

    companion object {
        private val TAG: String = PhraseViewHolder::class.java.simpleName

        /**
         * Highlights the current search query inside the spannable in the query tint color.
         */
        private fun applyTint(activity: AbstractSmcpActivity, spannable: Spannable) {
            AppUtils.Helper.highlightSubstring(
                spannable,
                activity.userViewModel.searchQuery,
                AppUtils.Helper.getColor(activity, R.color.query_tint)
            )
        }

        /**
         * A null spannable hides the whole layout. Otherwise language spans and the optional tint
         * are applied to the spannable in place before it is set on the text view.
         */
        fun setSpokenText(
            activity: AbstractSmcpActivity, language: LanguageEnum,
            spannable: Spannable?, textView: TextView, layout: ViewGroup, shouldTint: Boolean
        ) {
            if (spannable == null) {
                layout.visibility = View.GONE
                return
            }
            LanguageSpanHelper.getInstance().applySpans(activity, language, spannable, textView, layout)
            if (shouldTint) {
                applyTint(activity, spannable)
            }
            layout.visibility = View.VISIBLE
            textView.text = spannable
        }
    }
}
