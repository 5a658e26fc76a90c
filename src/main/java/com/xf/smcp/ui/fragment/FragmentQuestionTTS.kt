/*
 * Shows the text-to-speech control for a question and keeps the question label in step with
 * playback. showQuestion styles the label and language view, picks an interference, and builds a
 * TtsButton on ttsTopLayout.root using the question text from the host activity. It also passes a
 * callback that supplies the spoken text and title, highlights the placeholder when playback
 * starts, and styles the spoken range on each progress report. The host activity must implement
 * QuestionInputCommunicator and return non-null question text by the time showQuestion runs.
 */
package com.xf.smcp.ui.fragment

import com.xf.smcp.R
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import androidx.core.widget.TextViewCompat
import app.badge.Rating
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.InterferenceEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.Question
import com.xf.smcp.data.generator.back.unit.test.flavor.dialogue.DialogueQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.placeholder.PlaceHolderQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.soundex.SoundexQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.transcript.TranscriptQuestion
import com.xf.smcp.speech.TypeEnum
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.DataBindingFragment
import com.xf.smcp.util.UiHelper
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionTTSCommunicator
import app.binding.SheetButtonBaseBinding
import app.analytics.SourceType
import app.analytics.TtsManager
import app.speech.ui.TtsButton

class FragmentQuestionTTS :
    DataBindingFragment<SheetButtonBaseBinding>(R.layout.fragment_question_tts_input),
    QuestionTTSCommunicator,
    UiHelper {

    /**
     * Set in onCreate from the host activity, which must implement QuestionInputCommunicator or
     * the cast throws ClassCastException; it supplies the question text for the speaker, the title
     * and the progress highlight.
     */
    private lateinit var communicator: QuestionInputCommunicator
    private var ttsController: TtsButton? = null

    // UI -------------------------------------------------------------------------------------------------------------------------------------------------------------------
    private fun onTtsLayoutClick(view: View) {
        // Forwards the tap to ttsTopLayout.root, the view handed to TtsButton below, so the
        // separate ttsButton runs that view's click listener; callOnClick does nothing if no
        // listener is set.
        binding.ttsTopLayout.root.callOnClick()
    }


    // Layout binding -------------------------------------------------------------------------------------------------------------------------------------------------------
    override fun onBindingCreated(binding: SheetButtonBaseBinding) = binding.bindTtsViews()

    fun SheetButtonBaseBinding.bindTtsViews() = binding.ttsButton.setOnClickListener { onTtsLayoutClick(it) }

    // Lifecycle ------------------------------------------------------------------------------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        communicator = activity as QuestionInputCommunicator
    }


    // Communicator ---------------------------------------------------------------------------------------------------------------------------------------------------------
    override fun showQuestion(
        question: Question,
        placeHolder: String,
        language: LanguageEnum,
        reading: Rating?,
    ) {

        TextViewCompat.setTextAppearance(binding.ttsTopLayout.textView, R.style.TextAppearance_Smcp_TtsLabel)
        // Tints languageView with the colour of the question's language; setTtsVisible decides
        // whether this view or the TTS button is shown.
        binding.languageView.setBackgroundTintList(language.getColorStateList(requireActivity()))
        // Picked once per question and returned unchanged by getInterference, so every call during
        // this question sees the same value.
        val interference = InterferenceEnum.pickRandom(reading)

        ttsController = TtsButton.createForLanguage(
            requireActivity() as AbstractSmcpActivity,
            TypeEnum.SPEAK_RANDOM_VOICE,
            SourceType.PHRASE,
            binding.ttsTopLayout.root,
            language,
            communicator.getQuestionText()!!,
            true,
            object : TtsButton.TtsCallback {

                override fun getActiveColor(): Int = R.color.tts_active

                override fun getBackgroundRes(): Int = R.drawable.tts_question_background

                // Placeholder, dialogue, soundex and transcript questions are spoken from their
                // proposition, as rendered by the user view model for the proposition's language;
                // any other question speaks its correct answer after TtsManager's filters for the
                // chosen language.
                override fun getSpokenText(): Spannable {

                    val mainActivity = requireActivity() as AbstractSmcpActivity
                    val builder = SpannableStringBuilder()

                    // Get spoken text
                    val spokenText: CharSequence = when (question) {
                        is PlaceHolderQuestion -> mainActivity.userViewModel.getHowSentenceMustBePronounced(
                            question.proposition.phraseWrapper(),
                            question.proposition.language()
                        )

                        is DialogueQuestion, is SoundexQuestion, is TranscriptQuestion -> mainActivity.userViewModel.getHowSentenceMustBePronounced(
                            question.proposition.phraseWrapper(),
                            question.proposition.language()
                        )

                        else -> TtsManager.instance!!
                            .applyFilters(question.correctAnswer.text, language)
                    }

                    builder.append(spokenText)  // Add spoken text
                    return SpannableString.valueOf(builder)
                }

                // Returns the same question text that was handed to TtsButton, read again from the
                // communicator on each call.
                override fun getTitleText(): Spannable {
                    val fullText = communicator.getQuestionText()!!
                    return SpannableString.valueOf(fullText)
                }

                override fun onStarted() {
                    // Two catches are needed: requireActivity throws IllegalStateException if the
                    // fragment is already detached when the callback fires, and the posted block
                    // can run after a later detach, when requireActivity or requireContext throw
                    // inside it.
                    try {
                        // If TTS is playing for cloze question, highlight placeholder (bear in mind that app
                        // could have finished by now)
                        requireActivity().runOnUiThread {
                            try {
                                // Only placeholder questions get their placeholder highlighted in
                                // the language colour; other question types leave the label text
                                // as it is.
                                if (question is PlaceHolderQuestion) {
                                    binding.ttsTopLayout.textView.text = question.highlightPlaceHolder(
                                        requireActivity() as AbstractSmcpActivity,
                                        placeHolder,
                                        language.getColor(requireContext())
                                    )
                                }
                            } catch (e: IllegalStateException) {
                                Log.w(FragmentQuestionTTS.getTag(), "Ignoring exception", e)
                            }
                        }
                    } catch (e: IllegalStateException) {
                        Log.w(FragmentQuestionTTS.getTag(), "Ignoring exception", e)
                    }
                }

                override fun onResult(text: String) = Unit

                override fun onFinished() = Unit

                override fun release() = Unit

                override fun getInterference(activity: AbstractSmcpActivity): InterferenceEnum = interference

                // Each call rebuilds the spannable from the plain question text, so only the
                // current range is passed for styling; for the text "Turn left now" and a progress
                // of 5 to 9, the range covers "left".
                override fun onProgress(start: Int, end: Int) {

                    // While TTS is playing, highlight spoken words (bear in mind that app
                    // could have finished by now)
                    val builder = SpannableStringBuilder()

                    // Get full text
                    val fullText = communicator.getQuestionText()!!

                    builder.append(fullText)  // Add full text

                    try {
                        // runOnUiThread runs the update at once when already on the main thread
                        // and posts it otherwise, since the text view may only be changed on the
                        // main thread.
                        requireActivity().runOnUiThread {
                            try {
                                // Apply style
                                AppUtils.setStyledText(
                                    requireContext(),
                                    SpannableString.valueOf(builder),
                                    binding.ttsTopLayout.textView, start, end
                                )
                            } catch (e: IllegalStateException) {
                                Log.w(FragmentQuestionTTS.getTag(), "Ignoring exception", e)
                            }
                        }
                    } catch (e: IllegalStateException) {
                        Log.w(FragmentQuestionTTS.getTag(), "Ignoring exception", e)
                    }
                }
            }
        )
    }

    /**
     * The TTS button and the language view are mutually exclusive: true shows the button and
     * removes the language view from layout, and false does the reverse.
     */
    override fun setTtsVisible(visible: Boolean) {
        binding.ttsButton.setVisibility(if (visible) View.VISIBLE else View.GONE)
        binding.languageView.setVisibility(if (!visible) View.VISIBLE else View.GONE)
    }


    companion object {

        private val TAG: String = FragmentQuestionTTS::class.java.simpleName

        /**
         * Returns the class's simple name for logging; calls written as
         * FragmentQuestionTTS.getTag() reach this companion function, not the fragment instance's
         * own getTag, which returns the tag the fragment was added with.
         */
        fun getTag(): String {
            return TAG
        }
    }
}
