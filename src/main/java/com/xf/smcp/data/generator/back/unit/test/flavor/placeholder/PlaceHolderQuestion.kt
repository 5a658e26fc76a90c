/*
 * Represents a fill-in-the-blank question: wordProposition is the word taken out of the
 * proposition's sentence, and invalidAnswers are the distractors. The correct answer is the
 * trimmed word as raw text, cached on first read. hasCorrectAnswer compares the user's text with
 * that answer and caches the verdict for each distinct answer. Through the activity's user view
 * model, the sentence is rebuilt with the word swapped for a placeholder, and highlightPlaceHolder
 * marks that span. shuffle mixes the word in with the distractors to make the choice list.
 */
package com.xf.smcp.data.generator.back.unit.test.flavor.placeholder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.UnderlineSpan
import app.speech.ComparableText
import app.speech.RawText
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.Proposition
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper
import java.util.Collections

class PlaceHolderQuestion() : UserAnswerQuestion(), UiHelper {
    /**
     * Wrong choices shown beside the word; shuffle adds them to the choice list.
     */
    var invalidAnswers = ArrayList<Proposition>()
    /**
     * The removed word; its text is the expected answer and the span that gets replaced.
     */
    var wordProposition = Proposition()

    companion object {
        private val TAG: String = PlaceHolderQuestion::class.java.simpleName
    }

    override val correctAnswer: ComparableText get() {
        if (null == cacheCorrectAnswerText) {
            // wordProposition.text must be set before the first read, or !! throws. After caching,
            // later edits to the word are not reflected.
            cacheCorrectAnswerText = RawText(this.wordProposition.text!!.trim())
        }

        return cacheCorrectAnswerText!!
    }

    override fun propositionText() = this.wordProposition.text!!

    override fun propositionText(language: LanguageEnum) = propositionText()

    /**
     * Returns the uid of the sentence proposition, not of wordProposition.
     */
    override fun correctAnswerUid() = this.proposition.uid!!

    /**
     * @param placeHolder Place holder in sentence
     * @return Untrimmed sentence.
     */
    fun getPlaceHolderSentenceRaw(activity: AbstractSmcpActivity, placeHolder: String): String? {
        if (wordProposition.text.isNullOrEmpty()) {
            return null
        }

        // Only the first case-insensitive match is replaced: for "The cat saw a cat", word "cat"
        // and placeholder "___", the result is "The ___ saw a cat".
        return activity.userViewModel.getHowSentenceMustBeRaw(proposition.phraseWrapper()).replaceFirst(this.wordProposition.text!!, placeHolder, ignoreCase = true)
    }

    override fun hasCorrectAnswer(): Boolean {
        /**
         * Do not save incomplete answer in cache (avoid useless processing)
         */
        if (userAnswer.text.isNullOrEmpty()) {
            return false
        }

        if (cacheNotContainsUserAnswer(userAnswer.text!!)) {
            cacheUserAnswer(userAnswer.text!!, RawText(userAnswer.text!!).equalsText(correctAnswer))
        }

        return cacheIsUserAnswerCorrect(userAnswer.text!!)
    }

    /**
     * @param placeHolder Replacement string
     *
     * @return Highlighted Spannable
     */
    fun highlightPlaceHolder(activity: AbstractSmcpActivity, placeHolder: String, color: Int): Spannable {
        val untrimmedString = getPlaceHolderSentenceRaw(activity, placeHolder)
        val phrase = activity.userViewModel.getHowSentenceMustBeRaw(this.proposition.phraseWrapper())
        // Finds the same first case-insensitive match that replaceFirst replaced, so the start
        // index lines up with the placeholder in the rebuilt string.
        val propositionIndex = phrase.indexOf(this.wordProposition.text!!, ignoreCase = true)
        val placeHolderIndex = propositionIndex + placeHolder.length

        return AppUtils.Helper.applySpansCopy(listOf(
                UnderlineSpan(),
                BackgroundColorSpan(color)
        ), propositionIndex, placeHolderIndex, SpannableString(untrimmedString!!))
    }

    fun shuffle(): List<Proposition> {
        val mergedPropositions = arrayListOf<Proposition>().apply {
            // List of invalid propositions
            addAll(invalidAnswers)

            // This is the only valid answer
            add(this@PlaceHolderQuestion.wordProposition)
        }

        // Shuffles a new list with the default random source, so the order changes between calls
        // and invalidAnswers keeps its own order.
        Collections.shuffle(mergedPropositions)

        return mergedPropositions
    }
}
