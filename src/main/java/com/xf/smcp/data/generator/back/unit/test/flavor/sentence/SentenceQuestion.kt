package com.xf.smcp.data.generator.back.unit.test.flavor.sentence

import app.speech.ComparableText
import app.speech.RawText

import com.xf.smcp.data.generator.back.unit.test.Proposition
import com.xf.smcp.data.generator.back.unit.test.UserAnswersQuestion
import com.xf.smcp.util.UiHelper

import java.util.ArrayList
import java.util.Collections
import java.util.Locale

/**
 * A question for the sentence test.
 */
class SentenceQuestion
    : UserAnswersQuestion(),
    UiHelper
{
    // TAG
    companion object{
        private val TAG = SentenceQuestion::class.java.simpleName
    }

    /**
     * Useless text proposition.
     */
    var uselessProposition:Proposition = Proposition()

    /**
     * The `text` of the correct sentence answer.
     */
    override val correctAnswer: ComparableText get() {
        if (cacheCorrectAnswerText == null) {
            // Built on the first call only; later changes to the proposition do not refresh it.
            cacheCorrectAnswerText = RawText(proposition.phraseWrapper())
        }

        return cacheCorrectAnswerText!!
    }

    /**
     * `true` if there are at least as many user answers as word propositions, else `false`.
     */
    override fun hasBeenAnswered(): Boolean {
        // Extra answers still count as answered; only fewer answers than word propositions give
        // false.
        return userAnswers.size >= wordPropositions.size
    }

    /**
     * `true` if the sentence filled with the user answers matches the correct answer, else `false`.
     */
    override fun hasCorrectAnswer(): Boolean {
        // Too few answers are wrong without building a sentence or touching the cache.
        if (!hasBeenAnswered()) {
            return false
        }

        // Fill each placeholder with the next user answer, in lower case.
        var userAnswer:String = getPlaceHolderSentence("******")!!
        for (phrase in userAnswers) {
            // Fills markers left to right with the lowercase answers, e.g. "****** is ******" with
            // "Sky", "Blue" gives "sky is blue"; extra answers find no marker.
            userAnswer = userAnswer.replaceFirst("******",
                phrase.text!!.lowercase(Locale.ROOT))
        }

        // Perform a check.
        if(cacheNotContainsUserAnswer(userAnswer)) {
            cacheUserAnswer(userAnswer,
                RawText(userAnswer).equalsText(correctAnswer))
        }

        // Use cache
        return cacheIsUserAnswerCorrect(userAnswer)
    }

    /**
     *  Shuffled word propositions, optionally with the useless proposition.
     */
    fun shuffle(includeUselessProposition: Boolean): List<Proposition> {
        val shuffledList: MutableList<Proposition> = ArrayList()
        shuffledList.addAll(wordPropositions)

        // Add the useless proposition.
        if(includeUselessProposition){
            // Added only to this copy, so wordPropositions and the hasBeenAnswered count never
            // include it.
            shuffledList.add(uselessProposition)
        }

        // Shuffle.
        Collections.shuffle(shuffledList)

        return shuffledList
    }
}
