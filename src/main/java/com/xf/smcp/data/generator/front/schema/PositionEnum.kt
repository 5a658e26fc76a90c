/*
 * Selects which part of a label's text sits on its x anchor.
 */
package com.xf.smcp.data.generator.front.schema

import androidx.annotation.Keep

enum class PositionEnum {
    @Keep
    START,
    @Keep
    CENTER,
    @Keep
    END
}
