/*
 * Runs click actions through one check that drops them once the screen is closing.
 */
package launcher

import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * Runs the app's click actions, such as those of pulse buttons and path rows.
 */
object ActionLauncher {

    /**
     * An action run on a click.
     */
    fun interface Action {
        fun run()
    }

    /**
     * Runs the action for a click on view; a click that arrives while activity is closing runs
     * nothing.
     */
    fun launch(activity: FragmentActivity, view: View, action: Action) {
        // Checked on every click: an activity that is finishing or destroyed skips the action,
        // with no signal to the caller.
        if (activity.isFinishing || activity.isDestroyed) return
        action.run()
    }
}
