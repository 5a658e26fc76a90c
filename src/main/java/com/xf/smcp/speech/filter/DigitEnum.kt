/*
 * Maps the digit characters 0 to 9 to a plain word, a phonetic word and a spelled-out
 * pronunciation, through lookups that scan the constants in order. The phonetic word differs from
 * the plain word only for 3 and 5.
 */
package com.xf.smcp.speech.filter

import androidx.annotation.Keep

/**
 * Enum class representing numeric digits.
 */
enum class DigitEnum(val digit: Char, val text: String, val phonetic: String, val pronunciation: String) {
    @Keep ZERO('0', "ZERO", "ZERO", "ZEE-ROH"),
    @Keep ONE('1', "ONE", "ONE", "WUN"),
    @Keep TWO('2', "TWO", "TWO", "TOO"),
    @Keep THREE('3', "THREE", "TREE", "TREE"),
    @Keep FOUR('4', "FOUR", "FOUR", "FOW-ER"),
    @Keep FIVE('5', "FIVE", "FIFE", "FIFE"),
    @Keep SIX('6', "SIX", "SIX", "SIX"),
    @Keep SEVEN('7', "SEVEN", "SEVEN", "SEV-EN"),
    @Keep EIGHT('8', "EIGHT", "EIGHT", "AIT"),
    @Keep NINE('9', "NINE", "NINE", "NINE-ER");

    companion object DigitLookup {
        fun phoneticOf(digit: Char): String {
            for (d in values()) {
                // Uses an exact char match, so '3' gives "TREE", while any other character, such
                // as 'A', is returned as a one-character string.
                if (d.digit == digit) {
                    return d.phonetic
                }
            }
            return digit.toString()
        }

        fun pronunciationOf(digit: Char): String? {
            for (d in values()) {
                if (d.digit == digit) {
                    return d.pronunciation
                }
            }
            // Unlike phoneticOf, a non-digit yields null, while '9' gives "NINE-ER".
            return null
        }

        fun digitOf(phonetic: String): String {
            for (d in values()) {
                if (d.phonetic == phonetic) {
                    return d.pronunciation
                }
            }
            return phonetic
        }
    }
}
