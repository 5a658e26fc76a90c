package app.widget2

import android.content.Context
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import launcher.ActionLauncher

/**
 * A LinearLayout row that launches an [ActionLauncher.Action] when clicked.
 */
abstract class ClickableRowLayout(context: Context) : LinearLayout(context) {

    /** Makes a click on this row launch [action]; does nothing when [action] is null. */
    fun bindClickListener(activity: FragmentActivity, action: ActionLauncher.Action?) {
        // A null action keeps any listener set by an earlier call; it is not cleared.
        if (action == null) return
        // This also makes the row clickable, and the listener holds a reference to activity.
        setOnClickListener { ActionLauncher.launch(activity, this, action) }
    }
}
