/*
 * Defines a dialogue question that is checked against the user's typed or spoken answer. The
 * expected text is built lazily from the question type: pronounced-text comparison for the English
 * reading type, and raw text from the first entry of invalidAnswers otherwise. The verdict for
 * each distinct answer text is stored through the inherited answer cache, so repeated checks of
 * the same text reuse the stored result.
 */
package com.xf.smcp.data.generator.back.unit.test.flavor.dialogue

import app.speech.ComparableText
import app.speech.DialoguePronouncedText
import app.speech.RawText
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.enums.PhraseTypeEnum
import com.xf.smcp.data.enums.UserInputTypeEnum
import com.xf.smcp.data.generator.back.unit.test.Proposition
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion
import com.xf.smcp.util.UiHelper
import java.util.Collections
import java.util.UUID

class DialogueQuestion : UserAnswerQuestion(), UiHelper {

    var answerType: PhraseTypeEnum? = null
    /**
     * After setPropositions, index 0 holds the same text as proposition, which is why
     * correctAnswer and getCorrectAnswerLabel read element 0.
     */
    var invalidAnswers: ArrayList<Proposition> = ArrayList()
    var hints: HashMap<UserInputTypeEnum, String> = HashMap()

    companion object {
        private val tag = DialogueQuestion::class.java.simpleName
    }

    /**
     * Built on first access and then returned as stored, so it reflects questionType and the texts
     * as they were at that moment; an empty invalidAnswers list throws here for non-reading types.
     */
    override val correctAnswer: ComparableText get() {
        if (cacheCorrectAnswerText == null) {
            val sampleText: ComparableText
            when (questionType) {
                // For this type, both sides are compared as English pronounced text rather than
                // raw text.
                QuestionTypeEnum.DIALOGUE_21_GIVEN_WRITTEN_QUESTION_ENGLISH_EVALUATE_READING_ENGLISH -> {
                    sampleText = DialoguePronouncedText(
                            proposition.phraseWrapper(),
                            LanguageEnum.EN
                    )
                }
                else -> sampleText = RawText(invalidAnswers[0].phraseWrapper())
            }
            cacheCorrectAnswerText = sampleText
        }
        return cacheCorrectAnswerText!!
    }

    override fun propositionText(): String {
        return proposition.phraseWrapper().plainText()
    }

    /**
     * The language is ignored; dialogue propositions have a single text.
     */
    override fun propositionText(language: LanguageEnum): String {
        return propositionText()
    }

    /**
     * Every string, including the first, is appended to invalidAnswers, so for ["A", "B"] the list
     * becomes [A, B] while proposition gets text A and a fresh random uid.
     */
    private fun setPropositions(propositionList: List<String>) {
        proposition.text = propositionList[0]
        proposition.uid = "T-UID-${UUID.randomUUID()}"
        (0 until propositionList.size).forEach {
            invalidAnswers.add(Proposition(propositionList[it]))
        }
    }

    override fun correctAnswerUid(): String {
        return proposition.uid!!
    }

    override fun getCorrectAnswerLabel(): String {
        return invalidAnswers[0].phraseWrapper().plainText()
    }

    /**
     * Null or empty input counts as wrong without touching the cache; otherwise the comparison
     * runs only for text not yet cached.
     */
    override fun hasCorrectAnswer(): Boolean {
        if (userAnswer.text.isNullOrEmpty()) {
            return false
        }
        if (cacheNotContainsUserAnswer(userAnswer.text!!)) {
            val linkedTextFactory: ComparableText
            when (questionType) {
                // The user text is wrapped the same way as correctAnswer, so both sides use one
                // comparison kind.
                QuestionTypeEnum.DIALOGUE_21_GIVEN_WRITTEN_QUESTION_ENGLISH_EVALUATE_READING_ENGLISH -> {
                    linkedTextFactory = DialoguePronouncedText(userAnswer.text!!)
                }
                else -> {
                    linkedTextFactory = RawText(userAnswer.text!!)
                }
            }
            cacheUserAnswer(
                    userAnswer.text!!,
                    linkedTextFactory.equalsText(correctAnswer)
            )
        }
        return cacheIsUserAnswerCorrect(userAnswer.text!!)
    }

    /**
     * Returns a shuffled copy; invalidAnswers keeps its order.
     */
    fun shuffle(): List<Proposition> {
        val list = ArrayList<Proposition>()
        list.addAll(invalidAnswers)
        Collections.shuffle(list)
        return list
    }
}
