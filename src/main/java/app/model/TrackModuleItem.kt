/*
 * Holds one row's data and has no logic of its own. Whatever binds the row reads these values, and
 * a tap reaches the screen through callback.onClick(). Of the stored values, only isActive and
 * callback are non-null.
 */
package app.model

import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.repository.module.ModuleProgress

/**
 * One module row of a track (TrackModuleHolder). When module is null the fallback label and icon
 * are shown. activeAccent is the colour value that tints the row's label; activeColor is passed by
 * the track screen but no row reads it.
 */
class TrackModuleItem(
    val track: TrackEnum?,
    val module: TrackModule?,
    val isActive: Boolean,
    val progress: ModuleProgress?,
    activeColor: Int,
    val callback: Callback,
    val fallbackLabelId: Int?,
    val fallbackIconId: Int?,
    val activeAccent: Int?
) {

    interface Callback {
        fun onClick()
    }
}
