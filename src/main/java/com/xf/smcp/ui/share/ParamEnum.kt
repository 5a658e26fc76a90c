/*
 * Defines the short query keys of share links; each one renders a value as key=value.
 */
package com.xf.smcp.ui.share

import androidx.annotation.Keep

enum class ParamEnum(val key: String) {
    @Keep UID("uid"),
    @Keep INPUT("i"),
    @Keep SOURCE("s"),
    @Keep TARGET("t")
    ;

    fun toQueryParam(value: String): String {
        return "$key=$value"
    }

    companion object ParamEnumCompanion {

    }
}
