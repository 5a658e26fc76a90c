/*
 * Maps the string ids stored with phrases to a phrase type with its label and color resources. The
 * three answer kinds are grouped together, and any unrecognised id is treated as UNKNOWN.
 */
package com.xf.smcp.data.enums

import androidx.annotation.ColorRes
import androidx.annotation.Keep
import com.xf.smcp.R

enum class PhraseTypeEnum (@Keep val id: String, @Keep val labelId: Int, @Keep @ColorRes private val colorId: Int) {

    @Keep
    QUESTION(
        "0",
        R.string.phrase_type_question,
        R.color.context_phrase_question),

    @Keep
    UNKNOWN(
        "1",
        R.string.phrase_type_unknown,
        R.color.context_phrase_unknown),

    @Keep
    ANSWER(
        "2",
        R.string.phrase_type_response,
        R.color.context_phrase_response),

    @Keep
    ANSWER_AFFIRMATIVE(
        "3",
        R.string.phrase_type_answer_affirmative,
        R.color.context_phrase_answer_affirmative),

    @Keep
    ANSWER_NEGATIVE(
        "4",
        R.string.phrase_type_answer_negative,
        R.color.context_phrase_answer_negative)

    ; // Вид (тип) фразы.

    /**
     * True for ids "2", "3" and "4".
     */
    val isAnswer: Boolean
        get() {
            return this == ANSWER || this == ANSWER_AFFIRMATIVE || this == ANSWER_NEGATIVE
        }

    val isKnown: Boolean
        get() = this != UNKNOWN

    companion object {

        /**
         * Uses an exact string match, so "3" gives ANSWER_AFFIRMATIVE. A "5" or an empty string
         * falls back to UNKNOWN, so the result is never null.
         */
        fun findById(id: String): PhraseTypeEnum {
            for (value in values()) {
                if (value.id == id) {
                    return value
                }
            }
            return PhraseTypeEnum.UNKNOWN
        }
    }
}
