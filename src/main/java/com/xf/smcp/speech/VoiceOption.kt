/*
 * Wraps a TTS Voice with a quality level, a gender and a readable label, all derived once at
 * construction. toString returns that label, and equality depends only on the voice locale.
 */
package com.xf.smcp.speech

import android.speech.tts.Voice
import com.xf.smcp.util.AppUtils
import java.util.Locale

/**
 * Utility class to facilitate display of TTS voice names.
 */
class VoiceOption(val voice: Voice) {

    private var quality: QualityEnum
    private var gender: GenderEnum
    val description: String

    override fun equals(other: Any?): Boolean {
        if (other !is VoiceOption) return false
        // Language and country are compared ignoring case, while voice name, gender and quality
        // are not considered, so two voices for the same locale count as equal.
        return voice.locale.language.equals(other.voice.locale.language, true) && voice.locale.country.equals(other.voice.locale.country, true)
        }

    override fun hashCode(): Int {
        return AppUtils.hashCodeOf(voice.locale.language, voice.locale.country)
    }

    override fun toString(): String {
        return description
    }

    init {
        quality = QualityEnum.fromValue(voice.quality)
        gender = GenderEnum.detectFromName(voice.name)

        val sb = StringBuilder()
        sb.append(voice.locale.displayLanguage)
        sb.append(" - ").append(voice.locale.displayCountry)

        // For a female voice this yields, for example, "English - United States female (voice
        // name)"; an unknown gender adds nothing between the country and the name.
        if (gender != GenderEnum.UNKNOWN) sb.append(" ").append(gender.name.lowercase(Locale.ROOT))

        sb.append(" (").append(voice.name).append(")")

        description = sb.toString()
    }
}
