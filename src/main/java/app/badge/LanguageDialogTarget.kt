/*
 * Each constant holds its picker heading's string resource in a private field, which callers read
 * through getTitleId.
 */
package app.badge

import androidx.annotation.StringRes
import com.xf.smcp.R

/**
 * Which language a language picker sets: the source or target language of the phrases, or the
 * language of a track. The title is the picker sheet's heading.
 */
enum class LanguageDialogTarget(@StringRes private val titleId: Int) {
    SOURCE(R.string.language_dialog_source),
    TARGET(R.string.language_dialog_target),
    TRACK(R.string.language_dialog_track);

    fun getTitleId(): Int = titleId
}
