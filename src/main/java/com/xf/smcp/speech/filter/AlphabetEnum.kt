/*
 * Maps each letter A to Z to its phonetic alphabet word and a spelled-out pronunciation, with
 * companion lookups in both directions. Letter and word lookups scan the constants, ignore case
 * and fall back to the input when nothing matches. pronounce instead uses a map keyed by the exact
 * upper-case word.
 */
package com.xf.smcp.speech.filter

import androidx.annotation.Keep

/**
 * Enum class representing the phonetic alphabet.
 */
enum class AlphabetEnum(val letter: Char, val phonetic: String, val pronunciation : String) {
    @Keep ALFA('A', "ALFA", "AL-FAH"),
    @Keep BRAVO('B', "BRAVO", "BRAH-VOH"),
    @Keep CHARLIE('C', "CHARLIE", "SHAR-LEE"),
    @Keep DELTA('D', "DELTA", "DELL-TAH"),
    @Keep ECHO('E', "ECHO", "ECK-OH"),
    @Keep FOXTROT('F', "FOXTROT", "FOKS-TROT"),
    @Keep GOLF('G', "GOLF", "GOLF"),
    @Keep HOTEL('H', "HOTEL", "HOH-TELL"),
    @Keep INDIA('I', "INDIA", "IN-DEE-AH"),
    @Keep JULIET('J', "JULIET", "JEW-LEE-ETT"),
    @Keep KILO('K', "KILO", "KEY-LOH"),
    @Keep LIMA('L', "LIMA", "LEE-MAH"),
    @Keep MIKE('M', "MIKE", "MIKE"),
    @Keep NOVEMBER('N', "NOVEMBER", "NO-VEM-BERH"),
    @Keep OSCAR('O', "OSCAR", "OSS-CAR"),
    @Keep PAPA('P', "PAPA", "PAH-PAH"),
    @Keep QUEBEC('Q', "QUEBEC", "KEH-BECK"),
    @Keep ROMEO('R', "ROMEO", "ROW-ME-OH"),
    @Keep SIERRA('S', "SIERRA", "SEE-AIR-RAH"),
    @Keep TANGO('T', "TANGO", "TANG-GO"),
    @Keep UNIFORM('U', "UNIFORM", "YOU-NEE-FORM"),
    @Keep VICTOR('V', "VICTOR", "VIK-TAH"),
    @Keep WHISKY('W', "WHISKY", "WISS-KEY"),
    @Keep X_RAY('X', "X-RAY", "ECKS-RAY"),
    @Keep YANKEE('Y', "YANKEE", "YANG-KEE"),
    @Keep ZULU('Z', "ZULU", "ZOO-LOO");

    companion object AlphabetLookup {
        fun listPhoneticWords(): List<String> {
            val list: MutableList<String> = ArrayList()
            // Words come in declaration order, so ALFA is first and ZULU last, and the X entry is
            // the hyphenated "X-RAY".
            for (e in values()) list.add(e.phonetic)
            return list
        }

        fun phoneticFor(c: Char): String {
            for (e in values()) {
                // Matching is case-insensitive, so 'q' gives "QUEBEC", while a digit or symbol
                // such as '7' comes back as "7".
                if (e.letter.equals(c, true)) return e.phonetic
            }
            return c.toString()
        }

        fun letterFor(phonetic: String): String {
            for (e in values()) {
                // Matching ignores case, so "x-ray" gives "X", while an unknown word such as
                // "ALPHA" is returned as is.
                if (e.phonetic.equals(phonetic, true)) return e.letter.toString()
            }
            return phonetic
        }

        private var phoneticMap: HashMap<String, String>? = null

        fun pronounce(phonetic: String): String {
            // The map is filled from all constants on the first call and reused afterwards.
            if (phoneticMap == null) {
                phoneticMap = HashMap()
                for (e in values()) {
                    phoneticMap!![e.phonetic] = e.pronunciation
                }
            }
            // Keys are the upper-case phonetic words, so "ALFA" gives "AL-FAH" but "alfa" is
            // returned unchanged.
            return phoneticMap!![phonetic] ?: phonetic
        }

        /**
         * A word of one letter becomes its phonetic word, ignoring case, so "a" gives "ALFA". Longer
         * words, and a single character with no entry, are returned unchanged.
         */
        fun expand(word: String): String = if (word.length == 1) phoneticFor(word[0]) else word

    }

    object Helper {
        /**
         * The letters "A" to "Z", in declaration order.
         */
        fun letters(): List<String> = values().map { it.letter.toString() }
    }
}
