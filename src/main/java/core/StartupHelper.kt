/*
 * apply must run before the activity sets its content view, because a theme set later no longer
 * shapes the window.
 */
package core

import android.app.Activity
import com.xf.smcp.R

/**
 * Prepares the start screen before its window is created: the welcome screen shows no action bar.
 */
object StartupHelper {

    fun apply(activity: Activity) {
        activity.setTheme(R.style.Theme_Smcp_NoActionBar)
    }
}
