/*
 * Accepts free text as a vessel name, the same in every language, and takes its random defaults
 * from CallSignSource.
 */
package core

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import filters.TextFilter2
import samples.CallSignSource

/**
 * The name of a vessel ("Received MAYDAY from <name of vessel>"); the sample names are those of
 * CallSignSource.
 */
class NameValidator : InputValidator {

    /**
     * False, because a name stays the same across languages.
     */
    override val isSilent: Boolean
        get() = false

    override fun toNumber(userInput: String): Int? = null

    override fun normalize(userInput: String): String = userInput

    /**
     * Builds a new CallSignSource on each call and returns its sample for this context and
     * language.
     */
    override fun generate(context: Context, language: LanguageEnum) = CallSignSource().generate(context, language)

    /**
     * Any name of 2 to 99 characters passes.
     */
    override fun isValid(input: String, language: LanguageEnum) = input.length in 2..99

    override val filters: List<TextFilter2>
        get() = emptyList()

    override val postProcessors: List<TextFilter2>
        get() = emptyList()
}
