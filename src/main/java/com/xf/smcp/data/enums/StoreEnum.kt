/*
 * Names the app stores; GOOGLE is the only constant, marked @Keep.
 */
package com.xf.smcp.data.enums

import androidx.annotation.Keep

enum class StoreEnum {

    @Keep
    GOOGLE
}
