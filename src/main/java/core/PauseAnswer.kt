/*
 * Marks the answer as silent, offers an ellipsis as its sample and accepts any text of 2 to 99
 * characters, post-processing with TtsManager's default filters.
 */
package core

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import filters.TextFilter2
import app.analytics.TtsManager

class PauseAnswer : InputValidator {
    override val isSilent: Boolean
        get() = true

    override fun toNumber(userInput: String): Int? = null

    override fun normalize(userInput: String): String = userInput

    override fun generate(context: Context, language: LanguageEnum): String {
        return "..."
    }

    /**
     * Only the length is checked, so the generated "..." passes with its three characters.
     */
    override fun isValid(input: String, language: LanguageEnum):  Boolean = input.length in 2..99

    override val filters: List<TextFilter2>
        get() = emptyList()

    override val postProcessors: List<TextFilter2>
        get() = TtsManager.defaultFilters
}
