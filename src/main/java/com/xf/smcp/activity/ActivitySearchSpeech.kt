/*
 * An activity for searching stored speeches: the user types in an input field, results are shown
 * by an embedded result fragment, and a speech can be selected for editing, saved back, added as
 * new, read aloud with highlighting, copied, shared or deleted. Every text change runs
 * refreshViewState, which toggles the pulse buttons and passes the text through
 * onSearchQueryChanged into userViewModel and runSearch. runSearch observes the LiveData from
 * searchPhrases and pushes results to searchResultCommunicator. The selectedSpeech field switches
 * the screen into edit mode. onCreate must assign binding and searchResultCommunicator before any
 * refresh, because both are lateinit.
 */
package com.xf.smcp.activity

import app.analytics.SourceType
import app.analytics.TtsManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.binding.ProfileFormBinding
import app.checklist.Speech
import com.xf.smcp.AssetPath
import com.xf.smcp.R
import com.xf.smcp.data.enums.InterferenceEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.XmlDocument
import com.xf.smcp.speech.TypeEnum
import com.xf.smcp.util.AppUtils
import com.xf.smcp.ui.fragment.communicator.SearchCommunicator
import com.xf.smcp.ui.fragment.communicator.SearchResultCommunicator
import com.xf.smcp.ui.PhraseFlag
import app.speech.ui.TtsButton

/**
 * The two menu resources are handed to the superclass. SearchCommunicator lets the search fragment
 * report query changes back here.
 */
class ActivitySearchSpeech : AbstractRecordableSmcpActivity(intArrayOf(R.menu.menu_speech, R.menu.menu_main)),
    SearchCommunicator {

    companion object {
        private val TAG = ActivitySearchSpeech::class.java.simpleName
        /**
         * The extra key is prefixed with the class simple name.
         */
        private val EXTRA_MESSAGE = "$TAG.MESSAGE"

        /**
         * Posts clearSearch to the UI thread; it is used by the pulseTitle click handler.
         */
        private fun scheduleClear(activity: ActivitySearchSpeech) {
            activity.runOnUiThread {
                clearSearch(activity)
            }
        }

        /**
         * Deselecting first hides layoutThree. setText("") then fires the text watcher, which
         * refreshes the view, and the explicit refreshViewState runs once more.
         */
        private fun clearSearch(activity: ActivitySearchSpeech) {
            activity.setSelectedSpeech(null)
            activity.binding.inputField.setText("")
            activity.refreshViewState()
            AppUtils.Helper.hideKeyboard(
                activity, activity.binding.inputField
            )
        }

        /**
         * Rewrites the selected speech's xml from the current input via buildTextWrapper, then
         * passes the speech to removeSpeechTags. With nothing selected, it only deselects and
         * refreshes.
         */
        private fun saveEditedSpeech(activity: ActivitySearchSpeech) {
            var input = activity.binding.inputField.text.toString()
            activity.selectedSpeech?.let {
                val update = activity.userViewModel.buildTextWrapper(input)
                it.xml = update.serializedXml
                activity.userViewModel.removeSpeechTags(it)
            }
            activity.setSelectedSpeech(null)
            activity.refreshViewState()
        }

        /**
         * Stores the input as a new SPEAK speech with id 0, but only when countOccurrences returns
         * 0. For a count of 1 or more nothing is stored and the keyboard stays open; the selection
         * is cleared either way.
         */
        private fun addSpeechFromInput(activity: ActivitySearchSpeech) {
            activity.setSelectedSpeech(null)
            val input = activity.binding.inputField.text.toString()
            val count = activity.userViewModel.countOccurrences(input)
            if (count == 0) {
                val xml = activity.userViewModel.buildTextWrapper(input).serializedXml
                val speech = Speech(0, TypeEnum.SPEAK.ordinal, xml)
                activity.userViewModel.storeSpeech(speech)
                activity.refreshViewState()
                AppUtils.Helper.hideKeyboard(activity, activity.binding.inputField)
            }
        }

        fun createIntent(activity: FragmentActivity): Intent {
            val createAdIntent = Intent(activity, ActivitySearchSpeech::class.java)
            return createAdIntent
        }

        /**
         * FLAG_ACTIVITY_NO_HISTORY keeps the activity out of the back stack. The text is read back
         * through getMessage in onCreate.
         */
        fun createIntentWithText(activity: FragmentActivity, string: String): Intent {
            val createAdIntent = Intent(activity, ActivitySearchSpeech::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                putExtra(EXTRA_MESSAGE, string)
            }
            return createAdIntent
        }

        /**
         * Returns null when the extra is absent, as with an intent from createIntent.
         */
        fun getMessage(intent: Intent): String? {
            val message = intent.getStringExtra(EXTRA_MESSAGE)
            return message
        }
    }

    private lateinit var binding: ProfileFormBinding

    private var selectedSpeech: Speech? = null
    /**
     * Holds the LiveData currently observed, so runSearch can detach it before starting a new
     * query.
     */
    private var currentPhrasesLive: LiveData<*>? = null
    private lateinit var searchResultCommunicator: SearchResultCommunicator<Speech>

    /**
     * Paints the base highlight colour over the whole input text. The TTS callback calls this to
     * reset before marking the spoken range.
     */
    private fun highlightText() {
        val colorSpans = listOf(
            BackgroundColorSpan(
                color(R.color.speech_highlight_base, this)
            )
        )
        AppUtils.Helper.applySpansInPlace(
            colorSpans,
            0,
            binding.inputField.text!!.length,
            binding.inputField.text!!
        )
    }

    /**
     * Connects TtsButton to the input field. The field's text is the spoken and title text, and
     * progress callbacks become span changes on the field. They are posted with runOnUiThread
     * because they modify the view's text.
     */
    private fun createSpeechCallback() = object : TtsButton.TtsCallback {
        // Picks a random InterferenceEnum from the reading returned for the SPEECH source.
        override fun getInterference(activity: AbstractSmcpActivity): InterferenceEnum {
            val source = activity.userViewModel.getSpeechReading(SourceType.SPEECH)
            return InterferenceEnum.pickRandom(source)
        }

        override fun onStarted() {
        }

        // start and end are character offsets into the input. For example, onProgress(4, 9)
        // repaints the whole text in the base colour, then marks characters 4 to 9 in the spoken
        // colour.
        override fun onProgress(start: Int, end: Int) {
            runOnUiThread {
                refreshHighlight(start, end)
            }
        }

        override fun onResult(text: String) {
            refreshViewState()
        }

        // Restores the base highlight over the whole text, clearing the spoken mark.
        override fun release() {
            runOnUiThread {
                refreshHighlight()
            }
        }

        override fun onFinished() {
        }

        override fun getTitleText(): Spannable {
            return SpannableString.valueOf(getSpokenText())
        }

        override fun getSpokenText(): Spannable {
            val builder = SpannableStringBuilder()
            builder.append(binding.inputField.text.toString())
            // Only the plain string is copied, so the field's highlight spans are not carried into
            // the spoken text.
            return SpannableString.valueOf(builder)
        }

        override fun getActiveColor(): Int {
            return R.color.red
        }

        override fun getBackgroundRes(): Int {
            return R.drawable.selector_ferrari_red
        }

        // The base colour goes on first so the spoken span is applied on top of it.
        private fun refreshHighlight(start: Int, end: Int) {
            refreshHighlight()
            val colorSpans =
                listOf(BackgroundColorSpan(color(R.color.speech_highlight_spoken, this@ActivitySearchSpeech)))
            AppUtils.Helper.applySpansInPlace(colorSpans, start, end, binding.inputField.text!!)
        }

        private fun refreshHighlight() {
            highlightText()
        }
    }

    /**
     * True when the input is empty, exactly one stored speech matches, or a speech is selected; in
     * these cases the add button is hidden. For example, new text with 0 matches and no selection
     * returns false, so pulseSubtitle is shown; a count of 2 also returns false.
     */
    private fun isInputIdle(): Boolean {
        val count = userViewModel.countOccurrences(binding.inputField.text!!.toString())
        return binding.inputField.text!!.isEmpty() || count == 1 ||
                selectedSpeech != null
    }

    /**
     * The previous observer is removed first so results from an older query cannot overwrite newer
     * ones. In edit mode the fragment gets an empty list with the NO_NO_RESULT flag and nothing is
     * observed.
     */
    private fun runSearch() {
        currentPhrasesLive?.removeObservers(this)
        currentPhrasesLive = null
        if (selectedSpeech != null) {
            searchResultCommunicator.showResults(
                ArrayList(),
                "",
                listOf(PhraseFlag.NO_NO_RESULT)
            )
            return
        }
        searchResultCommunicator.onReset()
        val searchQuery = userViewModel.speechSearchQuery
        val phrasesLive =
            userViewModel.searchPhrases(
                searchQuery,
                100
            )
        currentPhrasesLive = phrasesLive
        phrasesLive.observe(this) {
            // For example, 0 results shows search_no_result, 37 shows searchResults formatted with
            // 37, and more than 100 uses searchResults100.
            supportActionBar?.setTitle(
                when {
                    it.size > 100 -> getString(R.string.searchResults100).format(it.size)
                    it.isEmpty() -> getString(R.string.search_no_result)
                    else -> getString(R.string.searchResults).format(it.size)
                }
            )
            searchResultCommunicator.showResults(it, searchQuery, null)
        }
        Log.i(TAG, "onSearch (searchQuery: '$searchQuery')")
    }

    override fun onPathChanged(path: ArrayList<*>) {
    }

    /**
     * The query is stored on the view model first because runSearch reads it from
     * speechSearchQuery.
     */
    override fun onSearchQueryChanged(query: String) {
        userViewModel.speechSearchQuery = query
        runSearch()
    }

    override fun onPositionSelected(position: Int) {
    }

    override fun onSourceLanguageChanged(language: LanguageEnum) {
    }

    override fun onTargetLanguageChanged(language: LanguageEnum) {
    }

    /**
     * Copies the speech as plain text built for English, then shows a snackbar for 1000 ms.
     */
    fun copySpeech(speech: Speech) {
        val spannable = userViewModel.buildSpannableText(
            XmlDocument.fromSerializedXml(speech.xml), LanguageEnum.EN
        )
        val clipboard = getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager
        val clip = ClipData.newPlainText("simple text", spannable)
        clipboard.setPrimaryClip(clip)
        AppUtils.Helper.showSnackbar(
            this,
            getString(R.string.action_speech_copied),
            getString(R.string.copy),
            R.color.snackbar_background,
            R.color.snackbar_action,
            null,
            1000
        )
    }

    /**
     * Refreshing afterwards reruns the search, so the deleted speech's result list is updated.
     */
    fun deleteSpeech(speech: Speech) {
        userViewModel.resetSpeech(speech)
        refreshViewState()
    }

    fun isSearchEmpty(): Boolean {
        return binding.inputField.text!!.isEmpty()
    }

    /**
     * A non-null speech fills the input, which fires the text watcher, and runs the search in edit
     * mode. A null speech leaves the current text in place and only hides layoutThree.
     */
    fun setSelectedSpeech(speech: Speech?) {
        selectedSpeech = speech
        if (speech != null) {
            val spannable = userViewModel.buildSpannableText(
                XmlDocument.fromSerializedXml(speech.xml),
                LanguageEnum.EN
            )
            binding.inputField.setText(spannable)
            runSearch()
        }
        binding.layoutThree.visibility = if (selectedSpeech != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * The asset template is formatted with the speech text and the app name. Any exception from
     * reading or formatting is only logged, and no share is sent.
     */
    fun shareSpeech(speech: Speech) {
        val spannable = userViewModel.buildSpannableText(
            XmlDocument.fromSerializedXml(speech.xml),
            LanguageEnum.EN
        )
        try {
            val template = AssetPath.HTML_SHARE_SPEECH.readText(this)
            val app = getString(R.string.app_name)
            val subject = getString(R.string.speech_share_subject)
            AppUtils.sendShareIntent(this, getString(R.string.share_message_title), subject, String.format(template, spannable, app), null)

        } catch (thr: Exception) {
            Log.e(TAG, "Could not share phrase", thr)
        }
    }

    /**
     * onPositionSelected is empty here. Each call ends by rerunning the search with the current
     * text, so typing, adding, saving and deleting all re-query.
     */
    fun refreshViewState() {
        onPositionSelected(0)
        if (isInputIdle()) {
            binding.pulseSubtitle.visibility = View.GONE
        } else {
            binding.pulseSubtitle.visibility = View.VISIBLE
        }
        binding.pulseTitle.visibility = if (binding.inputField.text!!.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        onSearchQueryChanged(binding.inputField.text!!.toString())
    }

    /**
     * The text watcher is attached before the intent text is set, so setText triggers a refresh.
     * The final refreshViewState covers the case where there is no intent text.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(
                this, R.layout.activity_search_speech
            )
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(getString(R.string.search_speech_title))
        }
        initToolbar(R.id.layout_one)
        val fragment =
            supportFragmentManager.findFragmentById(R.id.fragment_search_result)
        searchResultCommunicator = fragment as SearchResultCommunicator<Speech>
        val language = LanguageEnum.EN
        binding.layoutTwo.backgroundTintList =
            language.getColorStateList(this)
        binding.layoutOne.backgroundTintList =
            language.getColorStateList(this)
        binding.pulseTitle.setOnPulseClick(this) {
            scheduleClear(this)
        }
        binding.pulseFooter.setOnPulseClick(this) {
            saveEditedSpeech(this)
        }
        binding.pulseSubtitle.setOnPulseClick(this) {
            addSpeechFromInput(this)
        }
        // The button's spoken text and colours come from createSpeechCallback rather than the
        // empty string passed here.
        TtsButton.createForSource(
            this,
            TypeEnum.SPEAK,
            SourceType.SPEECH,
            binding.includedProgress.root,
            language,
            "",
            !isSearchEmpty(),
            createSpeechCallback()
        ).tintBackground(
            this, binding.includedProgress.root, true, R.color.red
        )
        val textFromIntent = getMessage(intent)
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(edit: Editable?) {
                refreshViewState()
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        if (textFromIntent != null) {
            binding.inputField.setText(textFromIntent)
        }
        refreshViewState()
    }

    /**
     * Stops all text-to-speech playback so reading does not continue after the activity leaves the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        TtsManager.getOrCreate(this).stopAll()
    }
}
