/*
 * Shows ConfirmDialog twice on a bare host activity and counts how often its action runs.
 * Cancelling the first must leave the count at 0, confirming the second must raise it to 1, and
 * each click must close its sheet. The button labels and the hidden first text view are checked
 * along the way.
 */
package app.sheet

import android.app.Application
import android.view.View
import android.widget.TextView
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The confirmation sheet guards deleting data, purchases and reports: only its confirm button may
 * run the action, both buttons are labelled, and both close the sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmDialogTest {

    /**
     * A minimal AbstractSmcpActivity subclass, so the dialog has a real host without any of the
     * app's screens.
     */
    class Host : AbstractSmcpActivity(intArrayOf())

    /**
     * Built without setup(); the app theme is set before any dialog is made on it.
     */
    private fun host() = Robolectric.buildActivity(Host::class.java).get().apply { setTheme(R.style.Theme_Smcp) }

    @Test
    fun onlyTheConfirmButtonRunsTheActionAndBothButtonsCloseTheSheet() {
        val host = host()
        // Shared by both dialogs' actions, so the final 1 shows that the cancel click ran nothing.
        var confirmed = 0

        val cancelled = ConfirmDialog(host, R.string.dialog_clear_data_title, R.string.dialog_clear_data_message) { confirmed++ }
        cancelled.show()
        assertEquals(host.getString(R.string.label_cancel), cancelled.findViewById<TextView>(R.id.second_textview)!!.text.toString())
        assertEquals(host.getString(R.string.label_ok), cancelled.findViewById<TextView>(R.id.threeTexts)!!.text.toString())
        cancelled.findViewById<TextView>(R.id.second_textview)!!.performClick()
        assertEquals(0, confirmed)
        assertFalse(cancelled.isShowing)

        val accepted = ConfirmDialog(host, R.string.dialog_clear_data_title, R.string.dialog_clear_data_message) { confirmed++ }
        accepted.show()
        assertEquals(View.GONE, accepted.findViewById<TextView>(R.id.first_textview)!!.visibility)
        accepted.findViewById<TextView>(R.id.threeTexts)!!.performClick()
        assertEquals(1, confirmed)
        assertFalse(accepted.isShowing)
    }
}
