/*
 * Implementations decide where the bytes come from; callers only ever see an InputStream.
 */
package com.xf.smcp.util

import java.io.InputStream

/**
 * Something that opens a stream on a packaged asset (see AssetPath).
 */
interface AssetSource {
    fun openStream(): InputStream
}
