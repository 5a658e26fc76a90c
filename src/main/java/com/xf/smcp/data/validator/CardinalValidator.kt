/*
 * Validates and generates compass-point answers through the InputValidator contract. An input is
 * valid only when it exactly matches the name of one of the sixteen CardinalEnum constants, and
 * generate returns a random constant's name. Input passes through unchanged and yields no number.
 * A single CardinalExpander filter is supplied, with no post-processors.
 */
package com.xf.smcp.data.validator

import android.content.Context
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import core.InputValidator
import filters3.CardinalExpander

class CardinalValidator : InputValidator {
    override fun toNumber(userInput: String): Int? {
        return null
    }


    enum class CardinalEnum(@StringRes val resId: Int) {
        @Keep  N(R.string.cardinal_n),
        @Keep S(R.string.cardinal_s),
        @Keep E(R.string.cardinal_e),
        @Keep W(R.string.cardinal_w),

        @Keep NW(R.string.cardinal_nw),
        @Keep NE(R.string.cardinal_ne),
        @Keep SE(R.string.cardinal_se),
        @Keep SW(R.string.cardinal_sw),

        @Keep WNW(R.string.cardinal_wnw),
        @Keep NNW(R.string.cardinal_nnw),
        @Keep NNE(R.string.cardinal_nne),
        @Keep ENE(R.string.cardinal_ene),

        @Keep SSE(R.string.cardinal_sse),
        @Keep ESE(R.string.cardinal_ese),
        @Keep SSW(R.string.cardinal_ssw),
        @Keep WSW(R.string.cardinal_wsw);

        companion object CardinalLookup {
            /**
             * Linear scan using case-sensitive equals, so "NNE" finds NNE while "nne" or " NNE"
             * gives null.
             */
            fun findByName(name: String): CardinalEnum? {
                for (id in values()) {
                    if (id.name.equals(name)) {
                        return id
                    }
                }
                return null
            }
        }
    }


    override fun normalize(userInput: String): String {
        return userInput
    }

    override val isSilent: Boolean get() {
        return true
    }

    /**
     * A new list holding a fresh CardinalExpander is built on every read.
     */
    override val filters: List<CardinalExpander> get() {
        return listOf(CardinalExpander())
    }

    override val postProcessors: List<Nothing> get() {
        return emptyList()
    }

    override fun generate(
        context: Context,
        language: LanguageEnum
    ): String {
        // Picks among all sixteen constants with context and language unread, so the result is
        // always an upper-case name such as "WSW".
        return CardinalEnum.values().random().name
    }

    override fun isValid(input: String, language: LanguageEnum): Boolean {
        return CardinalEnum.findByName(input) != null
    }

}
