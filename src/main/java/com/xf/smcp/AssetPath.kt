/*
 * Lists file and folder paths relative to the APK assets, each opened through AssetSource.
 * openStream takes its context from SmcpApplication.instance, so it works only after the
 * application's onCreate has run. readText takes an explicit context instead.
 */
package com.xf.smcp

import android.content.Context
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.AssetSource
import java.io.InputStream

/**
 * Asset resources
 */
enum class AssetPath(val path: String) : AssetSource {

    HTML_SHARE_APP("html/share_app.html"),
    HTML_SHARE_FULL_TEXT("html/share_fulltext.html"),
    HTML_SHARE_SPEECH("html/share_speech.html"),
    HTML_REPORT_PHRASE("html/report_phrase.html"),
    HTML_REPORT_QUESTION("html/report_question.html"),
    HTML_SHARE_PHRASE("html/share_phrase.html"),
    HTML_NEWS("html/news.html"),
    DATA_KEYWORD("data/keyword.data"),
    DATA_BLACKLIST("data/blacklist.data"),
    DB_SENTENCE("database/sentence.db"),
    DB_SMCP("database/smcp.db"),
    DB_USER("database/user.db"),
    XSLT_PHRASE("xslt/phrase.xslt"),
    XSLT_SMCP_REGULATION("xslt/smcp_regulation.xslt"),
    /**
     * A folder, not a file.
     */
    TRACKS("tracks"),
    /**
     * AppStorage also uses this path as a subfolder of external storage, so changing it moves
     * where recordings are kept.
     */
    AUDIO("audio/");

    /**
     * The caller owns the returned stream and must close it.
     */
    override fun openStream(): InputStream {
        val context: Context = SmcpApplication.instance!!
        return context.assets.open(path)
    }

    fun readText(context: Context): String {
        return AppUtils.readAsset(context, path)
    }
}
