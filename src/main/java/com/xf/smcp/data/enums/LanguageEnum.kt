/*
 * Describes each supported language by code, label, flag icon, Locale and two flag colors. Color
 * resources are resolved through the UiHelper extensions the enum implements. The resolved colors
 * and the ColorStateList are cached on the constant at first request, so later calls ignore the
 * Context passed in. findByCode falls back to EN for any unknown or null code.
 */
package com.xf.smcp.data.enums

import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import com.xf.smcp.R
import com.xf.smcp.util.UiHelper
import java.util.Locale
import java.util.Objects

/**
 * Языки, поддерживаемые программой.
 */
enum class LanguageEnum(
    val code: String,
    @Keep val stringId: Int,
    @Keep val iconId: Int,
    val locale: Locale,
    @Keep val colorId: Int,
    @Keep val colorDarkId: Int
) : UiHelper {

    @Keep
    EN(
        "en",
        R.string.managment_rule_instruction_elt_language_en,
        R.drawable.flag_united_kingdom,
        Objects.requireNonNull(Locale.UK, "UK must not be null"),
        R.color.flag_uk,
        R.color.flag_uk_dark
    ),

    @Keep
    FR(
        "fr",
        R.string.managment_rule_instruction_elt_language_fr,
        R.drawable.flag_france,
        Objects.requireNonNull(Locale.FRANCE, "FRANCE must not be null"),
        R.color.flag_fr,
        R.color.flag_fr_dark
    ),

    @Keep
    IT(
        "it",
        R.string.managment_rule_instruction_elt_language_it,
        R.drawable.flag_italy,
        Objects.requireNonNull(Locale.ITALY, "ITALY must not be null"),
        R.color.flag_it,
        R.color.flag_it_dark
    ),

    /**
     * Built from language and country because Locale has no predefined constant for Spain.
     */
    @Keep
    ES(
        "es",
        R.string.managment_rule_instruction_elt_language_es,
        R.drawable.flag_spain,
        Locale("es", "ES"),
        R.color.flag_es,
        R.color.flag_es_dark
    );

    /**
     * Null means not yet resolved; getColor fills it once.
     */
    @ColorInt
    private var cachedColor: Int? = null

    @ColorInt
    private var cachedColorDark: Int? = null

    /**
     * Resolves colorId through the UiHelper color extension on the first call only. Later calls
     * return the cached int, even after the theme or configuration changes.
     */
    fun getColor(context: Context): Int {
        if (cachedColor == null) {
            cachedColor = colorId.color(context)
        }
        return cachedColor!!
    }

    /**
     * Works the same way as getColor but resolves colorDarkId into its own cache.
     */
    fun getColorDark(context: Context): Int {
        if (cachedColorDark == null) {
            cachedColorDark = colorDarkId.color(context)
        }
        return cachedColorDark!!
    }

    private var colorStateList: ColorStateList? = null

    /**
     * Built from colorId, not colorDarkId, and cached in the same way.
     */
    fun getColorStateList(context: Context): ColorStateList {
        if (colorStateList == null) {
            colorStateList = colorId.toColorStateList(context)
        }
        return colorStateList!!
    }

    companion object {

        private val tag = LanguageEnum::class.java.simpleName

        /**
         * Recomputed on every read, in declaration order: en, fr, it, es.
         */
        val codes: List<String>
            get() {
                return values().map { it.code }
            }

        /**
         * Ignores case, so "FR" gives FR. A null code or an unlisted one such as "de" logs a
         * warning and returns EN.
         */
        fun findByCode(code: String?): LanguageEnum {
            values().forEach { value: LanguageEnum ->
                if (value.code.equals(code, ignoreCase = true)) {
                    return value
                }
            }
            Log.w(tag, "Language code $code not found, defaulting to EN.")
            return EN
        }
    }

}
