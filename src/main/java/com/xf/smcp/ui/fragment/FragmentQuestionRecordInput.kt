/*
 * Lets the user record a spoken answer, saves the recording to one fixed file in the app audio
 * directory, and plays it back through the shared TtsManager. onCreate takes the host activity as
 * the QuestionInputCommunicator. initialize, run from onBindingCreated, wires the buttons and
 * builds replayButton, and both must be done before a recording result or a replay click arrives.
 * A recording starts through launchSpeechIntent with a RecordCallback, which copies the audio to
 * recordUri and passes the recognised text to the communicator. Replay plays that same file, and
 * the interface overrides set the prompt, the hint rows and which buttons are visible.
 */
package com.xf.smcp.ui.fragment

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.AbstractTwoTextBinding
import app.binding.ButtonRowBaseBinding
import com.xf.smcp.AppStorage
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractRecordableSmcpActivity
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.InterferenceEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.enums.UserInputTypeEnum
import com.xf.smcp.speech.TypeEnum
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.DataBindingFragment
import com.xf.smcp.util.UiHelper
import com.xf.smcp.ui.fragment.communicator.ActivityHintProvider
import com.xf.smcp.ui.fragment.communicator.ReadCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionRecordInputCommunicator
import app.speech.ui.TtsButton
import app.holder.PhraseViewHolder
import app.analytics.SourceType
import app.analytics.TtsManager
import java.io.File

class FragmentQuestionRecordInput : DataBindingFragment<ButtonRowBaseBinding>(R.layout.fragment_question_record_input),
    QuestionRecordInputCommunicator, UiHelper {

    /**
     * Created in initialize; until then, reading it in onReplayClick or onClickReplayButton throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var replayButton: TtsButton

    /**
     * The cast throws ClassCastException if the host activity does not implement
     * QuestionInputCommunicator; RecordCallback reads this field to pass on the recognised text.
     */
    private lateinit var communicator: QuestionInputCommunicator

    override fun onBindingCreated(binding: ButtonRowBaseBinding) {
        binding.initialize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        communicator = activity as QuestionInputCommunicator
    }
    /**
     * Gets the speech recording result. hint is null when the activity has no
     * trainingHintFragment, and then clearing the hint does nothing.
     */
    class RecordCallback(
        private val activity: AbstractSmcpActivity,
        private val input: FragmentQuestionRecordInput,
        private val hint: ReadCommunicator?
    ) : PhraseViewHolder.ResultCallback {
        override fun onRecorded(
            text: String,
            uri: Uri?
        ) {
            // Removes the hint text that onRecordClick showed when recording began.
            clearPartialResult()
            Log.i(tag, "Audio uri!" + uri)
            // Copies the audio to the fixed recordUri path, so onReplayClick always plays the
            // recording that was copied last.
            AppUtils.copyAudioFile(activity, uri, File(input.recordUri))
            input.communicator.onInputChanged(text)
        }

        override fun clearPartialResult() {
            hint?.showText(SpannableString(""), false)
        }
    }
    /**
     * Gives the replay button a blue active colour and the segment background. Its other hooks do
     * nothing, and interference is a random pick with a null argument.
     */
    class ReplayLayoutCallback : TtsButton.TtsCallback{
        override fun onFinished() {
        }

        override fun onStarted() {
        }

        override fun getActiveColor(): Int = R.color.blue
        override fun getTitleText(): Spannable? = null
        override fun getSpokenText(): Spannable? = null
        override fun getBackgroundRes(): Int = R.drawable.segment_background_content
        override fun release() {
        }

        override fun onProgress(position: Int, duration: Int) {

        }

        override fun onResult(text: String) {
        }

        override fun getInterference(activity: AbstractSmcpActivity): InterferenceEnum {
            return InterferenceEnum.Companion.pickRandom(null)
        }
    }
    override fun showPrompt(text: String) {
       binding.positiveButton.text = text
    }

    /**
     * The negative button replays the recording, so hiding it also hides replay.
     */
    override fun setAnswerVisible(visible: Boolean) {
        binding.negativeButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The positive button also starts recording, through clickRecordButton.
     */
    override fun setTipVisible(visible: Boolean) {
        binding.positiveButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setRecordButtonVisible(visible: Boolean) {
        binding.pulseLabel.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun ButtonRowBaseBinding.initialize(){
        // record button
        binding.pulseLabel.setOnPulseClick(requireActivity()) {
            onRecordClick()
        }
        // A tap on the positive button runs a click on pulseLabel.
        positiveButton.setOnClickListener { clickRecordButton(it) }
        binding.buttonInclude.root.visibility= View.GONE

        // The button is set to English and starts with ttsIsActive true, so the first replay
        // passes the active check in onReplayClick.
        replayButton = TtsButton.createForLanguage(
            requireActivity() as AbstractSmcpActivity,
            TypeEnum.SPEAK,
            SourceType.PHRASE,
            binding.buttonInclude.includedProgress.root,
            LanguageEnum.EN,
            getString(R.string.replayType3),
            ttsIsActive = true,
            ttsCallback = ReplayLayoutCallback()
        )
        binding.buttonInclude.includedProgress.root.setOnClickListener {
            onReplayClick()
        }
        // Runs as a click on replayButton.ttsLayout.
        negativeButton.setOnClickListener(this@FragmentQuestionRecordInput::onClickReplayButton)

    }

    /**
     * Rebuilds the list each time: old rows are removed, then one row is added per map entry, in
     * the map's order. A null value leaves the second text empty.
     */
    override fun showHints(hints: Map<UserInputTypeEnum, String?>) {
        binding.rootLayout.removeAllViews()
        hints.forEach {
            val labelView = DataBindingUtil.inflate<AbstractTwoTextBinding>(
                requireActivity().layoutInflater,
                R.layout.item_hint,
                null,
                false
            )
            labelView.firstText.text = requireContext().getString(it.key.labelId)
            labelView.secondText.text = it.value
            binding.rootLayout.addView(labelView.root)
        }
    }
    /**
     * Does nothing if the host cannot record. While TTS is speaking it shows a snackbar instead,
     * so a recording never starts over speech.
     */
    private fun onRecordClick() {
        val activity = this.activity as AbstractSmcpActivity
        if (activity !is AbstractRecordableSmcpActivity) {
            return
        }
        if (TtsManager.getOrCreate(activity).isSpeaking) {
            TtsManager.showSnackbar(activity)
            return
        }

        // The hint is shown only when the fragment exists and the activity supplies a hint text.
        // The same reference, which may be null, goes to RecordCallback so the hint can be cleared
        // when the result comes back.
        val hint = activity.supportFragmentManager.findFragmentById(R.id.trainingHintFragment) as ReadCommunicator?
        if (hint != null && activity is ActivityHintProvider) {
            hint.showText((activity as ActivityHintProvider).getHint(), true)
        }
        val recordingActivity = activity as AbstractRecordableSmcpActivity
        recordingActivity.launchSpeechIntent(LanguageEnum.EN,  RecordCallback(activity, this, hint))
    }
    private fun ButtonRowBaseBinding.clickRecordButton(view: View) {
        pulseLabel.callOnClick()
    }

    private val recordUri: String
        get() {
            // This builds a new AppStorage on every read and always gives the same file name.
            // requireContext throws if the fragment is detached.
            val s = AppStorage(requireContext()).audioDir.absolutePath + "/tmp_test.amr"
            return s
        }

    /**
     * Works as a toggle. It refuses with a snackbar if replay is inactive or another TtsButton
     * layout is showing. If speech is already playing it stops it; otherwise it plays the recorded
     * file.
     */
    private fun onReplayClick() {
        val activity = this.activity as AbstractSmcpActivity
        if (!replayButton.ttsIsActive || TtsButton.isShowingOther(replayButton.ttsLayout)) {
            TtsManager.showSnackbar(activity)
            return
        }
        TtsButton.setCurrent(replayButton.ttsLayout)
        if (TtsManager.getOrCreate(activity).isSpeaking) {
            clickReplay(activity)
            return
        }
        replayButton.resetColorsDelayed()
        // The completion lambda puts the button's active style back once playback ends.
        TtsManager.getOrCreate(activity).playUri(Uri.fromFile(File(recordUri))) {
            onReplayCompleted(it)
        }
    }
    /**
     * Stops every TTS playback, not only this replay, then restores the button style for its
     * current active state.
     */
    private fun clickReplay(activity: AbstractSmcpActivity) {
        TtsManager.getOrCreate(activity).stopAll()
        replayButton.resetStyle(replayButton.ttsIsActive)
        replayButton.ttsCallback.onFinished()
    }
    private fun onReplayCompleted(mp: MediaPlayer?) {
        replayButton.resetStyle(true)
    }

    private fun onClickReplayButton(view: View?) {
        replayButton.ttsLayout.callOnClick()
    }

    companion object {
        private val TAG: String = FragmentQuestionRecordInput::class.java.simpleName

        val tag: String
            get() = TAG
    }
}
