/*
 * Buckets a numeric voice quality into three levels: for example 500 gives HIGH, 400 gives MEDIUM,
 * and 100 or 300 gives LOW.
 */
package com.xf.smcp.speech

import androidx.annotation.Keep

/**
 * Enum class representing voice quality.
 */
enum class QualityEnum(val value: Int) {
    @Keep LOW(100),
    @Keep MEDIUM(400),
    @Keep HIGH(401);

    companion object QualityLookup {
        fun fromValue(v: Int): QualityEnum = if (v > HIGH.value) HIGH else if (v >= MEDIUM.value) MEDIUM else LOW
    }
}
