/*
 * A question answered by filling several words into a sentence: wordPropositions holds the
 * expected words and userAnswers the chosen ones. getPlaceHolderSentence blanks out each expected
 * word. highlightPlaceHolder puts the user's words back into those blanks in userAnswers order and
 * marks them with spans.
 */
package com.xf.smcp.data.generator.back.unit.test

import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.UnderlineSpan

import com.xf.smcp.SmcpApplication
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.sentence.SentenceQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.transcript.TranscriptQuestion
import com.xf.smcp.util.AppUtils

abstract class UserAnswersQuestion : Question() {

    var wordPropositions: ArrayList<Proposition> = arrayListOf()

    var userAnswers: ArrayList<Proposition> = arrayListOf()

    override fun propositionText(): String {
        throw RuntimeException("Language is required.")
    }

    override fun propositionText(language: LanguageEnum): String {
        throw RuntimeException("Language is required.")
    }

    override fun correctAnswerUid(): String {
        return proposition.uid!!
    }

    /**
     * Appends one marker per expected word, which makes userAnswers at least as long as
     * wordPropositions, so hasBeenAnswered turns true.
     */
    override fun forceAnswer() {
        for (w in wordPropositions)
            userAnswers.add(Proposition("<forced/>"))
    }

    fun getPlaceHolderSentence(placeHolder: String): String? {
        var sentence: String? = if (this is SentenceQuestion || this is TranscriptQuestion)
            SmcpApplication.instance!!.viewModel.getHowSentenceMustBeRaw(proposition.phraseWrapper())
        else
            proposition.text!!

        if (sentence.isNullOrEmpty() || wordPropositions.size == 0)
            return null

        // Each word replaces its first case-insensitive match. For example, "Moor the ship in
        // port" with words ship and port and placeholder "___" gives "Moor the ___ in ___".
        for (w in wordPropositions)
            sentence = sentence!!.replaceFirst(w.text!!, placeHolder, true)

        return sentence!!
    }

    override fun hasBeenAnswered(): Boolean {
        return userAnswers.size >= wordPropositions.size
    }

    fun highlightPlaceHolder(placeHolder: String, color: Int, language: LanguageEnum): Spannable {
        // Throws when the sentence is empty or there are no word propositions, because
        // getPlaceHolderSentence then returns null.
        var sentence = getPlaceHolderSentence(placeHolder)!!

        for (w in userAnswers) {
            val wordText = w.text!!.lowercase()
            sentence = sentence.replaceFirst(placeHolder, wordText, false)
        }

        sentence = sentence.capitalize(language.locale)
        var spannable: Spannable? = null

        for (w in userAnswers) {
            // The search restarts from 0 each time and ignores case, so an answer that also
            // appears earlier in the sentence highlights that earlier spot.
            val startIndex = sentence.indexOf(w.text!!, 0, true)
            val endIndex = startIndex + w.text!!.length
            if (startIndex < 0)
                continue
            spannable = AppUtils.applySpansCopy(
                listOf(UnderlineSpan(), BackgroundColorSpan(color)),
                startIndex, endIndex, spannable ?: SpannableString(sentence)
            )
        }

        return if (spannable != null) spannable else SpannableString(sentence)
    }
}
