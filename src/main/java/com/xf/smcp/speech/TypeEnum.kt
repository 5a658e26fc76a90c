package com.xf.smcp.speech

import androidx.annotation.Keep

/**
 * Enum class representing TTS request types.
 */
enum class TypeEnum {
    @Keep SPEAK, // Speak text.
    @Keep SPEAK_RANDOM_VOICE, // Speak text using a random voice.
    @Keep EXPORT; // Export text.


    /**
     * Only EXPORT returns true; both speak variants return false.
     */
    val isExport: Boolean
        get() = this == EXPORT


}
