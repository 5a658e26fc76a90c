package com.xf.smcp.speech

import androidx.annotation.Keep

/**
 * Enum class representing gender and matching terms in TTS voice names.
 */
enum class GenderEnum(val keyword: String) {
    @Keep MALE("#male"),
    @Keep FEMALE("#female"),
    @Keep UNKNOWN("");

    companion object GenderLookup {

        /**
         * FEMALE must be tested first because "#female" contains "#male"; otherwise female voices
         * would be detected as MALE.
         */
        fun detectFromName(name: String) : GenderEnum =
                if (name.indexOf(FEMALE.keyword) >= 0) FEMALE else if (name.indexOf(MALE.keyword) >= 0) MALE else UNKNOWN

    }


}
