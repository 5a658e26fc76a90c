/*
 * Maps each encoding of the data files to the file extension it uses.
 */
package com.xf.smcp.data.enums

import androidx.annotation.Keep

/**
 * Кодирование файлов, содержащих данные.
 */
enum class EncodingEnum(val extension: String) {

    @Keep
    ENCRYPTED("smcp"),

    @Keep
    RAW("raw");

}
