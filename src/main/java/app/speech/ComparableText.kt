/*
 * Decides whether two speech texts match. equalsText looks at the runtime types of the receiver
 * and the argument and sends each supported pair to its own private comparer. Most comparers score
 * the two strings with a new SimilarityScorer and accept when the score is at least
 * ScoreLevel.FAIR.threshold. The comparers for pronounced text first pass both sides through
 * cleanText, and RawText against RawText goes to TtsManager.isSamePhrase instead. Subclasses
 * supply text and the typed accessors these comparers read.
 */
package app.speech

import app.analytics.TtsManager
import android.util.Log
import app.badge.ScoreLevel
import com.xf.smcp.util.UiHelper
import similarity.SimilarityScorer

abstract class ComparableText(
): UiHelper {

    abstract val text: String

    companion object {
        /**
         * This is the simple name of ComparableText itself, so log lines from every subclass share
         * the tag "ComparableText".
         */
        private val TAG = ComparableText::class.java.simpleName

        val tag: String
            get() {
                return TAG
            }
    }

    /**
     * Lower case, with punctuation made spaces and runs of spaces made one, so that only the words
     * are scored: "Mayday. Mayday" gives "mayday mayday".
     */
    private fun cleanText(value: String): String =
        value.lowercase().replace(Regex("[^\\p{L}\\p{N}\\s]"), " ").replace(Regex("\\s+"), " ").trim()

    /**
     * Neither side is cleaned here. The spoken form is scored against spellOutDigits of the test
     * text, and a score equal to the threshold counts as a match.
     */
    private fun equalSpokenText(a: SpokenText,b: SpokenTextTest): Boolean {
        Log.d(tag, "Comparing similarity between '${a.spokenText}' and '${b.spellOutDigits()}'")
        val result = SimilarityScorer().score(a.spokenText, b.spellOutDigits()) >= ScoreLevel.FAIR.threshold

        return result
    }

    /**
     * Flips the argument order so one implementation serves the PhraseText/RawText pair in both
     * directions.
     */
    private fun equalPhraseRaw(a: PhraseText,b: RawText): Boolean {
       return equalRawPhrase(b, a)
    }


    private fun equalPronouncedRaw(a: DialoguePronouncedText,b: RawText): Boolean {
       return equalRawPronounced(b, a)
    }

    /**
     * Both sides go through cleanText first, so "Mayday. Mayday" and "mayday mayday" are scored as
     * the same string.
     */
    private fun equalRawPronounced(b: RawText,a: DialoguePronouncedText): Boolean {
        val result: Boolean
        val cleanRaw = cleanText(b.rawText)
        val cleanPronounced = cleanText(a.pronouncedText)
        val a1 = SimilarityScorer().score(cleanRaw, cleanPronounced)
        result = a1 >= ScoreLevel.FAIR.threshold

        Log.d(tag, "equal.score=" + a1 + " / Comparing  similarity between RawText("+cleanRaw + ") and DialoguePronouncedText("+cleanPronounced+")")

        return result
    }

    /**
     * Both texts are scored as they are, so differences in case and punctuation lower the score,
     * unlike in the pronounced-text comparers.
     */
    private fun equalRawPhrase(b: RawText,a: PhraseText): Boolean {
        val result: Boolean
        Log.d(tag, "Comparing  similarity between '" + b!!.rawText + "' and '" + a!!.phraseText + "'")

        val a1 = SimilarityScorer().score(b.rawText, a.phraseText)
        result = a1 >= ScoreLevel.FAIR.threshold
        return result
    }

    /**
     * Uses TtsManager's phrase check instead of a similarity score. It throws a
     * NullPointerException if TtsManager.instance is null.
     */
    private fun equalSttText(a: RawText,b:RawText):Boolean {
        Log.d(tag, "Comparing sttEqual '" + a!!.text + "' and '" + b!!.text + "'")

        return TtsManager.instance!!.isSamePhrase(a!!.text, b!!.text)
    }

    private fun equalPronouncedTexts(a: DialoguePronouncedText, b: DialoguePronouncedText): Boolean {
        val result: Boolean

        val scorer = SimilarityScorer()
        val cleanFirst = cleanText(a.pronouncedText)
        val cleanSecond = cleanText(b.pronouncedText)
        val a1 = scorer.score(cleanFirst, cleanSecond)
        result = a1 >= ScoreLevel.FAIR.threshold

        Log.d(tag, "equal.score=" + a1 + " / Comparing  similarity between DialoguePronouncedText("+cleanFirst + ") and DialoguePronouncedText("+cleanSecond+")")

        return result
    }



    /**
     * Gives the same answer in either order for every pair except RawText with
     * DialoguePronouncedText, which matches only when the receiver is the RawText.
     */
    fun equalsText(to: ComparableText) : Boolean {
        val a = this
        val b = to
        Log.i(tag, "Comparing ${a::class.java.simpleName} and ${b::class.java.simpleName}")

        if (a is SpokenText && b is SpokenTextTest) {
            return equalSpokenText(a, b)
        }
        else if (a is SpokenTextTest && b is SpokenText) {
            return equalSpokenText(b, a)
        }
        else if (a is PhraseText && b is RawText) {
            return equalPhraseRaw(a, b)
        }
        else if (a is RawText && b is PhraseText) {
            return equalPhraseRaw(b, a)
        }
        else if (a is RawText && b is DialoguePronouncedText) {
            return equalPronouncedRaw(b, a)
        }
        else if (a is DialoguePronouncedText && b is DialoguePronouncedText) {
            return equalPronouncedTexts(b, a)
        }
        else if (a is RawText && b is RawText) {
            return equalSttText(a,b)
        }
        else {
            // Reached for any other pair, for example a DialoguePronouncedText receiver with a
            // RawText argument, or two PhraseText values.
            throw RuntimeException("Unexpected equal call comparing ${a::class.java.simpleName} and ${b::class.java.simpleName}")
        }
    }
}
