/*
 * Holds, read-only, what a home shortcut row draws and the action run on click. indicatorColor is
 * not a property, so it is dropped. badgeText, showDivider and purchase default to null, false and
 * null.
 */
package app.model

import android.view.animation.Animation
import com.xf.smcp.data.enums.PurchaseEnum

/**
 * One shortcut row of the home screen: ShortcutHolder shows the phrase and speech rows,
 * ShortcutViewHolder the track rows (with their purchase). indicatorColor is passed by the home
 * screen but no row reads it.
 */
class ShortcutItem(
    val badgeTintRes: Int?,
    val title: String,
    val primaryIconRes: Int?,
    val secondaryIconRes: Int?,
    val backgroundRes: Int?,
    val extraAnimation: Animation?,
    val tintColor: Int,
    indicatorColor: Int,
    val action: OnClickAction,
    val footer: String?,
    val badgeText: String? = null,
    val showDivider: Boolean = false,
    val purchase: PurchaseEnum? = null
) {

    interface OnClickAction {
        fun onClick()
    }
}
