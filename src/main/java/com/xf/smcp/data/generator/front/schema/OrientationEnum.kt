/*
 * Selects whether LabelRenderer draws a label level or rotated 90 degrees about its anchor.
 */
package com.xf.smcp.data.generator.front.schema

import androidx.annotation.Keep

enum class OrientationEnum {
    @Keep
    HORIZONTAL,
    @Keep
    VERTICAL
}
