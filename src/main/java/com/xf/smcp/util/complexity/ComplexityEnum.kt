/*
 * Defines difficulty levels, each tied to a label string resource, a numeric level and a drawable
 * resource, and lets one level be tested against a filter value.
 */
package com.xf.smcp.util.complexity

import androidx.annotation.Keep

import com.xf.smcp.R

enum class ComplexityEnum(
    private val labelResId: Int,
    private val level: Int,
    private val drawableResId: Int
) {
    @Keep
    ANY(R.string.complexity_enum_any, 0, R.drawable.emoji_smile),
    @Keep
    EASY(R.string.complexity_enum_easy, 1, R.drawable.face_confused_man),
    @Keep
    MODERATE(R.string.complexity_enum_moderate, 2, R.drawable.face_slight_frown_smile_woman),
    @Keep
    DIFFICULT(R.string.complexity_enum_hard, 3, R.drawable.face_screaming_man),
    ;

    /**
     * Matches when both are the same constant, or when the argument is ANY; EASY.matches(ANY) is
     * true, but ANY.matches(EASY) is false.
     */
    fun matches(other: ComplexityEnum): Boolean {
        return this == other || other == ANY
    }
}
