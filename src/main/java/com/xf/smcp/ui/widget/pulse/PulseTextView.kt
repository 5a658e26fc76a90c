/*
 * Text view that, once setOnPulseClick is called, passes each click to ActionLauncher along with
 * the activity, itself and the chosen action.
 */
package com.xf.smcp.ui.widget.pulse

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import launcher.ActionLauncher

class PulseTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(
    context, attrs, android.R.attr.textViewStyle
) {
    fun setOnPulseClick(activity: FragmentActivity, callback: ActionLauncher.Action) {
        // Replaces any earlier click listener on this view.
        this.setOnClickListener {
            ActionLauncher.launch(
                activity,
                this,
                callback
            )
        }
    }
}
