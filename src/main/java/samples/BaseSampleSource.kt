/*
 * Provides InputValidator defaults for sources built on a fixed list: no numeric value, input left
 * unchanged and no filters. Subclasses supply only samples, and generate hands one back at random.
 */
package samples

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import core.InputValidator
import filters.TextFilter2

/**
 * Base source of sample inputs
 */
internal abstract class BaseSampleSource : InputValidator {

    override val isSilent: Boolean = false

    override fun toNumber(userInput: String): Int? = null

    override fun normalize(userInput: String) = userInput

    /**
     * List.random throws NoSuchElementException if samples is empty.
     */
    override fun generate(context: Context, language: LanguageEnum): String {
        return samples.random()
    }

    /**
     * Length is inclusive on both ends: "A1" (2) passes, "C" (1) fails.
     */
    override fun isValid(input: String, language: LanguageEnum): Boolean {
        return input.length in 2..99
    }

    override val filters: List<TextFilter2>
        get() = emptyList()


    override val postProcessors: List<TextFilter2>
        get() = emptyList()

    abstract val samples: List<String>

}
