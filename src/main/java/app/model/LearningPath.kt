/*
 * Carries, as read-only properties, the values that one learning path row is drawn from, plus its
 * click callback. language is a plain constructor parameter, not a property, so nothing is stored
 * for it.
 */
package app.model

import android.view.animation.Animation
import app.badge.TrackDirectory
import com.xf.smcp.data.generator.back.track.TrackEnum

/**
 * One track row of the learning path screen (LessonViewHolder). iconTint and labelTint are colour
 * values; an iconTint of 0 leaves the icon's own colours. language is the source language code
 * the row was built for; no row reads it.
 */
class LearningPath(
    val dir: TrackDirectory?,
    val track: TrackEnum?,
    val title: String,
    val iconRes: Int,
    val supportIconRes: Int?,
    val mainIconRes: Int?,
    val iconAnimation: Animation?,
    val iconTint: Int,
    val labelTint: Int?,
    val clickListener: ShortcutClickListener,
    language: String?
) {

    interface ShortcutClickListener {
        fun onClick()
    }
}
