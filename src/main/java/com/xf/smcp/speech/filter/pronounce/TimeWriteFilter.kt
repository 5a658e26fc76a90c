/*
 * Rewrites English clock times written as H:MM or HH:MM for speech and leaves other languages
 * untouched. transform reads the time policy from PhraseViewModel2. Under SPELL it only drops the
 * colon. Under TRANSCRIPT it replaces matches one at a time through replaceTimeMatch, which builds
 * the hour and minute words with numberToWords and TextFilter's digit helpers.
 */
package com.xf.smcp.speech.filter.pronounce

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.viewmodel.PhraseViewModel2
import filters.TextFilter

class TimeWriteFilter : TextFilter {
    companion object {
        private val TAG = TimeWriteFilter::class.java.simpleName
    }

    private val timePattern = Regex("(\\d{1,2}):(\\d{2})")

    enum class PolicyEnum() {
        @Keep SPELL,
        @Keep TRANSCRIPT
    }

    private fun spellOutDigits(text: String): String {
        return timePattern.replace(text, fun(matchResult: MatchResult): String {
            // Running the pattern again on the matched text with $1 or $2 pulls out one group, so
            // 14:20 becomes 14 20.
            val hourString = matchResult.value.replace(timePattern, "$1").trim()
            val minuteString = matchResult.value.replace(timePattern, "$2").trim()
            return "$hourString $minuteString"
        })
    }


    /**
     * Takes the whole text and one match, and returns the text with only that match's range
     * rewritten, so the match must come from this same text.
     */
    private fun replaceTimeMatch(text:String, matchResult: MatchResult): String {
        val hourString = matchResult.value.replace(timePattern, "$1").trim()
        val minuteString = matchResult.value.replace(timePattern, "$2").trim()

        val hour = hourString.toInt()
        val minute = minuteString.toInt()

        var hourText = ""
        // Hours below 10 go through spellDigit for 0 and then for the hour, so 9 and 09 give the
        // same result. Larger hours go through numberToWords.
        if (hour<10) {
            // Below 10, spell one by one
            hourText = "" + TextFilter.spellDigit(0)+ ' ' + TextFilter.spellDigit(hour)
        } else {
            hourText = "" + numberToWords(hour)
        }
        val spokenHour = "$hourText "

        // Minutes 01 to 09 stay as literal digits, so 08:05 ends in 0 5, while 10 to 59 become
        // words, so 14:15 gives FOURTEEN FIFTEEN.
        var spokenMinute =
            if (minuteString=="00") {
                // Full hour: zero minutes are spoken as "HUNDRED".
                "HUNDRED"
            } else if (minute<10) {
                // Below 10, a zero and the digit
                "0 " + minute
            } else {
                // 10 and above: words.
                numberToWords(minute)
            }

        val replacement: String = "$spokenHour$spokenMinute"
        Log.i(TAG, "Replacing '${matchResult.value}' with '$replacement'.")
        return text.replaceRange(matchResult.range, replacement).toString()
    }

    private fun numberToWords(number: Int): String {
        return when (number) {
            10 -> "TEN"
            11 -> "ELEVEN"
            12 -> "TWELVE"
            13 -> "THIRTEEN"
            14 -> "FOURTEEN"
            15 -> "FIFTEEN"
            16 -> "SIXTEEN"
            17 -> "SEVENTEEN"
            18 -> "EIGHTEEN"
            19 -> "NINETEEN"
            else -> {
                // Only 20 to 99 have words here; anything else yields an empty string.
                val tens = when (number / 10) {
                    2 -> "TWENTY "
                    3 -> "THIRTY "
                    4 -> "FOURTY "
                    5 -> "FIFTY "
                    6 -> "SIXTY "
                    7 -> "SEVENTY "
                    8 -> "EIGHTY "
                    9 -> "NINETY "
                    else -> return ""
                }
                // For example, 47 gives FOURTY followed by spellUnits(7).
                tens + TextFilter.spellUnits(number % 10)
            }
        }
    }

    override fun transform(context: Context, text: String, language: LanguageEnum): String {
        if (language != LanguageEnum.EN) {
            Log.i(TAG, "Language is ${language}. No filtering.")
            return text
        }

        val policy = PhraseViewModel2().timePolicy

        var result = text
        when (policy) {
            PolicyEnum.SPELL -> {
                result = spellOutDigits(result)
            }
            PolicyEnum.TRANSCRIPT -> {
                // Each pass rewrites only the first match and then searches again from the start,
                // so the loop ends only when no H:MM remains. This relies on a replacement never
                // forming a new time itself.
                var loop = true
                while (loop) {
                    val matchResult = timePattern.find(result)
                    if (matchResult==null) {
                        loop = false
                    } else {
                        result = replaceTimeMatch(result, matchResult)
                    }
                }
            }
        }

        return result
    }

    /**
     * Input phrases are mapped to their expected spoken forms, and the linked map keeps them in
     * insertion order.
     */
    override fun examples(): Map<String, String> {
        val testCases = linkedMapOf<String, String>()
        testCases["11:00 p.m."] = "23:00"
        testCases["My ETA is 19:00"] = "My ETA is  nineteen hundred or one nine hundred"
        testCases["My ETA is 14:20 UTC+01:00"] = "My ETA is one four two zero UTC+01:00"
        testCases["Loading starts at 10:25"] = "Loading starts at one zero two five"
        testCases["My ETA is 08:00"] = "My ETA is zero eight hundred hours"
        testCases["Loading starts at 09:10"] = "Loading starts at zero nine ten"

        testCases["Loading finishes at 14:15"] = "Loading finishes at fourteen fifteen"
        testCases["Vessel's ETD is 15:50"] = "Vessel's ETD is  fifteen fifty"
        testCases["Vessel's ETD is 15:50 after finishing loading at 12:00 local time"] = "Vessel's ETD is fifteen fifty finishing loading at twelve hundred local time"
        return testCases
    }
}
