/*
 * Accepts, generates and formats VHF channel numbers for a phrase parameter; the value is kept as
 * typed and is the same in every language.
 */
package core

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.filter.pronounce.NumberFilter
import filters.TextFilter2
import filters2.DigitFilter

/**
 * A marine VHF channel: 1 to 28 or 60 to 88, written with two digits ("06", "16") and spoken digit
 * by digit.
 */
class ChannelValidator : InputValidator {

    /**
     * Holds 57 channels in ascending order, 28 from 1..28 and 29 from 60..88; both generate and
     * isValid read this one list.
     */
    private val channels = (1..28) + (60..88)

    override val isSilent: Boolean
        get() = false

    override fun toNumber(userInput: String): Int? = null

    override fun normalize(userInput: String): String = userInput

    /**
     * Pads the pick to two digits: 6 gives "06", and 72 gives "72".
     */
    override fun generate(context: Context, language: LanguageEnum) = String.format("%02d", channels.random())

    /**
     * "6", "06" and "16" pass; "0", "30" and "channel 16" do not.
     */
    override fun isValid(input: String, language: LanguageEnum) = input.toIntOrNull() in channels

    override val filters: List<TextFilter2>
        get() = listOf(NumberFilter(), DigitFilter())

    override val postProcessors: List<TextFilter2>
        get() = emptyList()
}
