/*
 * Rewrites numbers in text so each digit is read on its own. Decimals get a filler word between
 * the whole and fraction parts, and digits are split from a following letter, from each other and
 * from a leading + or - sign. The four regex passes in transform run in a fixed order, each
 * working on the previous pass's output.
 */
package com.xf.smcp.speech.filter.pronounce

import android.content.Context
import androidx.annotation.Keep
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.util.UiHelper
import com.xf.smcp.viewmodel.PhraseViewModel2
import filters.TextFilter

class NumberFilter: TextFilter, UiHelper {

    private val decimalRegex = Regex("([0-9]+)\\.([0-9]+)")
    private val letterSuffixRegex = Regex("(\\d)([A-Za-z])")
    private val signRegex = Regex("(\\+|\\-)(\\d)")
    /**
     * The lookahead leaves the next digit unconsumed, so every digit but the last of a run gets a
     * trailing space: 345 becomes 3 4 5.
     */
    private val digitPairRegex = Regex("(\\d)(?=\\d)")

    enum class PolicyEnum(private val label: String) {
        @Keep DECIMAL("DECIMAL"),
        @Keep POINT("POINT")
    }

    override fun transform(context: Context, text: String, language: LanguageEnum): String {
        val policy = PhraseViewModel2().numberPolicy

        // One filler is drawn per call, so every decimal in the same text uses the same word.
        val decimalFiller = policy.random()

        // Handle decimal numbers: 8.0meter => 8 <filler> 0meter
        var result = decimalRegex.replace(text, "$1 $decimalFiller $2")

        // Handle letter suffixes: 8m => 8 m
        result = letterSuffixRegex.replace(result, lambda@{
            val character = it.groupValues[1]
            val suffix = it.groupValues[2]
            return@lambda "$character $suffix"
        })

        // Handle many digits (e.g. 345 => 3 4 5)
        result = digitPairRegex.replace(result, lambda@{
            val character = it.groupValues[1]
            return@lambda "$character "
        })

        // Handle sign
        result = signRegex.replace(result, lambda@{
            val sign = it.groupValues[1]
            val number = it.groupValues[2]
            return@lambda "$sign $number"
        })

        return result;
    }

    override fun examples(): Map<String, String> {
        val testCases = linkedMapOf<String, String>()
        testCases["8.5meter"] = "Eight decimal five meter"
        testCases["12.35"] = "one two decimal three five"
        return testCases
    }
}
