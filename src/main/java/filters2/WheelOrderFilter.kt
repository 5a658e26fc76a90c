/*
 * For English text, spells out Port and Starboard helm orders of 10, 15, 20 and 25 as upper-case
 * words. Other languages are returned untouched.
 */
package filters2

import android.content.Context
import android.util.Log
import com.xf.smcp.data.enums.LanguageEnum
import filters.TextFilter

class WheelOrderFilter: TextFilter {
    companion object {
        private val TAG: String = WheelOrderFilter::class.java.simpleName
    }

    override fun transform(
        context: Context,
        text: String,
        language: LanguageEnum
    ): String {
        // Perform filtering only for EN language
        if (language !== LanguageEnum.EN) {
            Log.i(TAG, "Language is " + language + ". No filtering.")
            return text
        }
        // Each replace is a case-insensitive substring match applied to the previous result, so
        // 'port 20' becomes 'PORT TWENTY'. A longer number that starts with one of these also
        // matches: 'Port 100' becomes 'PORT TEN0'. None of the outputs contain digits, so a later
        // step never re-matches an earlier one.
        return text
            .replace("Port 10", "PORT TEN", true)
            .replace("Port 15", "PORT FIFTEEN", true)
            .replace("Port 20", "PORT TWENTY", true)
            .replace("Port 25", "PORT TWENTY FIVE", true)
            .replace("Starboard 10", "STARBOARD TEN", true)
            .replace("Starboard 15", "STARBOARD FIFTEEN", true)
            .replace("Starboard 20", "STARBOARD TWENTY", true)
            .replace("Starboard 25", "STARBOARD TWENTY FIVE", true)
    }

    override fun examples(): Map<String, String> = linkedMapOf(
        "Port 10" to "PORT TEN",
        "Starboard 10" to "STARBOARD TEN",
    )
}
