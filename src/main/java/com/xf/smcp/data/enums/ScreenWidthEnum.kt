/*
 * Names three common phone screen widths, each holding its width in pixels.
 */
package com.xf.smcp.data.enums

import androidx.annotation.Keep

/**
 * Размеры мобильных экранов - ширина.
 */
enum class ScreenWidthEnum(private val pixels: Int) {

    @Keep
    W720(720),

    @Keep
    W1080(1080),

    @Keep
    W1440(1440);

}
