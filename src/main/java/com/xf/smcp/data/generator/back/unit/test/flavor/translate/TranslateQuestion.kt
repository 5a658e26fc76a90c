/*
 * Holds one translation question: per-language lists of candidate phrases, with the first entry
 * for a language acting as its canonical text. The init block fills the map with an empty list for
 * every language, so setPropositions can append without creating lists. The expected answer is
 * built from the first answer-language phrase and cached, and hasCorrectAnswer compares the user's
 * text against it, caching each verdict per answer text.
 */
package com.xf.smcp.data.generator.back.unit.test.flavor.translate

import app.speech.ComparableText
import app.speech.PhraseText
import app.speech.RawText
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.Proposition
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion
import java.util.TreeMap

class TranslateQuestion : UserAnswerQuestion() {

    var propositionMap: TreeMap<LanguageEnum, ArrayList<Proposition>> = TreeMap()

    var questionLanguage: LanguageEnum = LanguageEnum.EN

    /**
     * Copies questionLanguage's value at construction, so it starts as EN and does not follow
     * later changes to questionLanguage.
     */
    var answerLanguage: LanguageEnum = questionLanguage

    init {
        for (le in LanguageEnum.values()) {
            propositionMap[le] = ArrayList()
        }
    }

    /**
     * Always throws, so callers must use the overload that takes a language.
     */
    override fun propositionText(): String {
        throw RuntimeException("Language is required.")
    }

    override fun propositionText(language: LanguageEnum): String {
        // Requires at least one proposition stored for the language; with an empty list, indexing
        // fails.
        return propositionMap[language]!![0].phraseWrapper().xmlText
    }

    override fun correctAnswerUid(): String {
        // The answer id always comes from the first English proposition, whatever the answer
        // language.
        return propositionMap[LanguageEnum.EN]!![0].uid!!
    }

    override val correctAnswer: ComparableText get() {
        // Built only once, so changing answerLanguage or questionType afterwards does not change
        // the cached answer.
        if (cacheCorrectAnswerText == null) {
            val correctAnswer = propositionMap[answerLanguage]!![0].phraseWrapper()
            cacheCorrectAnswerText = when (questionType) {
                QuestionTypeEnum.TRANSLATE_6_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH -> PhraseText(
                    correctAnswer,
                    answerLanguage
                )
                else -> RawText(correctAnswer)
            }
        }
        return cacheCorrectAnswerText!!
    }

    override fun hasCorrectAnswer(): Boolean {
        // An empty expected answer or a missing or empty user answer counts as incorrect without
        // touching the cache.
        if (correctAnswer.text.isEmpty()) return false
        if (userAnswer.text == null || userAnswer.text!!.isEmpty()) return false
        val isUserAnswerCorrect: Boolean
        // Each distinct answer text is compared only once; repeat checks read the stored verdict.
        if (cacheNotContainsUserAnswer(userAnswer.text!!)) {
            isUserAnswerCorrect = RawText(userAnswer.text!!).equalsText(correctAnswer)
            cacheUserAnswer(userAnswer.text!!, isUserAnswerCorrect)
        }
        return cacheIsUserAnswerCorrect(userAnswer.text!!)
    }

    fun setPropositions(language: LanguageEnum, texts: List<String>) {
        texts.forEach {
            propositionMap[language]!!.add(Proposition(it))
        }
    }

    companion object {
        private val TAG = TranslateQuestion::class.java.simpleName
    }
}
