/*
 * Maps each kind of share link to a string resource that completes its URI root, and tells which
 * kind a link is from that root.
 */
package com.xf.smcp.ui.share

import android.content.Context
import androidx.annotation.Keep
import com.xf.smcp.R

enum class ShareEnum(private val rootResId: Int) {
    @Keep APP(R.string.app_name)
    ,
    @Keep PHRASE(R.string.phrase_deeplink)
    ,
    @Keep FULLTEXT(R.string.fulltext_deeplink)
    ;

    fun buildUriRoot(context: Context): String {
        return (context.getString(R.string.app_scheme) + "://"
                + context.getString(R.string.host)
                + context.getString(rootResId) + "?")
    }

    companion object ShareEnumCompanion {
        /**
         * Checks roots in declaration order and returns the first one the link starts with,
         * falling back to APP when none matches.
         */
        fun fromUri(context: Context, uri: String): ShareEnum {
            for (value: ShareEnum in values()) {
                if (uri.startsWith(value.buildUriRoot(context))) {
                    return value
                }
            }
            return APP
        }
    }
}
