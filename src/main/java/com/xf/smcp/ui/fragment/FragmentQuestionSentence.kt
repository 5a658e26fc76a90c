/*
 * Shows one line of question text in titleText and, in most methods, tints the root background
 * with the language's colour. Each show method builds the text its own way for a different
 * question type. Sentence and transcript questions highlight the default placeholder, and
 * placeholder questions highlight text passed in by the caller. Phrase questions, and one sentence
 * question type, use the raw text from the application view model. Dialogue and plain text are
 * shown exactly as passed in. setBackgroundRes and setTextColor change only styling and leave the
 * text alone.
 */
package com.xf.smcp.ui.fragment

import app.binding.SingleTextBaseBinding
import com.xf.smcp.R
import com.xf.smcp.SmcpApplication
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.activity.question.placeholder.PlaceHolderQuestionBaseActivity
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.dialogue.DialogueQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.phrase.PhraseQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.placeholder.PlaceHolderQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.sentence.SentenceQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.transcript.TranscriptQuestion
import com.xf.smcp.util.DataBindingFragment
import com.xf.smcp.util.UiHelper
import com.xf.smcp.ui.fragment.communicator.QuestionSentenceCommunicator

class FragmentQuestionSentence : DataBindingFragment<SingleTextBaseBinding>(R.layout.fragment_question_sentence), QuestionSentenceCommunicator, UiHelper {

    override fun showSentence(
        question: SentenceQuestion,
        language: LanguageEnum
    ) {
        // The tint is set before the text, so the colour follows the language even when the raw
        // text is used.
        binding.root.backgroundTintList = language.getColorStateList(requireActivity())
        val textView = binding.titleText
        // Only PHRASE_22_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_READING_ENGLISH uses the view
        // model's raw sentence. Every other type gets the default placeholder highlighted in the
        // language colour. The !! throws NullPointerException if SmcpApplication.instance is null.
        textView.text = when (question.questionType) {
                QuestionTypeEnum.PHRASE_22_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_READING_ENGLISH ->
                    SmcpApplication.instance!!.viewModel.getHowSentenceMustBeRaw(question.proposition.phraseWrapper())
                else -> question.highlightPlaceHolder(
                    PlaceHolderQuestionBaseActivity.defaultPlaceHolder,
                    language.getColor(requireContext()),
                    language
                )

            }

    }

    override fun showPhrase(question: PhraseQuestion) {
        // Phrase questions are always tinted as English, because this method takes no language.
        binding.root.backgroundTintList = LanguageEnum.EN.getColorStateList(requireActivity())
        val textView = binding.titleText
        textView.text = SmcpApplication.instance!!.viewModel.getHowSentenceMustBeRaw(question.proposition.phraseWrapper())
    }

    override fun showPlaceHolder(
        question: PlaceHolderQuestion,
        text: String,
        language: LanguageEnum
    ){
        binding.root.backgroundTintList = language.getColorStateList(requireActivity())
        val textView = binding.titleText
        // This overload takes the activity and highlights the caller's text, not
        // defaultPlaceHolder.
        textView.text = question.highlightPlaceHolder(
            (requireActivity() as AbstractSmcpActivity),
            text,
            language.getColor(requireContext())
        )
    }

    override fun showTranscript(question: TranscriptQuestion, language: LanguageEnum) {
        binding.root.backgroundTintList = language.getColorStateList(requireActivity())
        val placeholder = PlaceHolderQuestionBaseActivity.defaultPlaceHolder
        val textView = binding.titleText
        textView.text = question.highlightPlaceHolder(
            placeholder,
            language.getColor(requireContext()),
            language
        )
    }

    override fun showText(
        text: String,
        language: LanguageEnum
    ) {
        binding.titleText.text = text
        binding.root.backgroundTintList = language.getColorStateList(requireActivity())
    }
    override fun setBackgroundRes(drawableRes: Int) {
        // This replaces the whole background drawable, so a different background from an earlier
        // call is lost.
        binding.root.background = drawable(drawableRes, requireContext())
    }

    override fun setTextColor(colorRes: Int) {
        binding.titleText.setTextColor(color(colorRes, requireContext()))
    }

    override fun showDialogue(question: DialogueQuestion, text: String, language: LanguageEnum) {
        binding.root.backgroundTintList = language.getColorStateList(requireActivity())
        // Only the text and the language are used; nothing is read from question.
        binding.titleText.text = text
    }

}
