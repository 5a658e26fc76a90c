/*
 * Builds a random code from four fixed pieces and accepts any non-empty string of letters and
 * digits, which is then spelled out by a post-processor.
 */
package core

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import filters.TextFilter2
import filters3.AlphabetSpeller

class ContainerCodeAnswer : InputValidator {
    private val prefixes = arrayListOf("TJU", "XFB", "POI", "JDF")
    private val letters = arrayListOf("G", "K", "U", "A", "B", "C")
    private val digits = arrayListOf("0", "1")
    private val suffixes = arrayListOf("45G1", "45G2")

    override val isSilent: Boolean
        get() = false

    override fun toNumber(userInput: String): Int? = null

    override fun normalize(userInput: String): String = userInput

    /**
     * The pieces are 3, 1, 1 and 4 characters, so every result is 9 long; for example XFB + K + 0
     * + 45G2 gives XFBK045G2.
     */
    override fun generate(context: Context, language: LanguageEnum) =
        prefixes.random() + letters.random() + digits.random() + suffixes.random()

    /**
     * No length or pattern is checked, and isLetterOrDigit is Unicode-aware, so lowercase letters
     * pass but spaces and hyphens fail.
     */
    override fun isValid(input: String, language: LanguageEnum) =
        input.isNotEmpty() && input.all { it.isLetterOrDigit() }

    override val filters: List<TextFilter2>
        get() = emptyList()

    override val postProcessors: List<TextFilter2>
        get() = listOf(AlphabetSpeller())
}
