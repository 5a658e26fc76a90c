/*
 * Part-of-speech categories, each marked @Keep so code shrinking keeps it.
 */
package com.xf.smcp.data.generator.back.unit.test.flavor.placeholder

import androidx.annotation.Keep

enum class PosTagEnum {
    @Keep VERB,

    @Keep NOUN,

    @Keep ADJ;

    companion object
}
