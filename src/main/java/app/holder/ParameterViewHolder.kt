/*
 * Binds one stored parameter value as a row in the value-input sheet. Tapping the row copies the
 * value into the sheet's input and hides the sheet. The pulse text asks the sheet to remove that
 * value.
 */
package app.holder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractPulseTextBinding
import app.checklist.ParameterValue
import app.sheet.ValueInputSheet
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.util.UiHelper

class ParameterViewHolder(private val binding: AbstractPulseTextBinding) :
    RecyclerView.ViewHolder(binding.root),
    UiHelper {

    fun bind(
        activity: AbstractSmcpActivity,
        dialog: ValueInputSheet,
        parameterValue: ParameterValue,
        purchased: Boolean
    ) {
        // The purchase flag picks the title background: the blue gradient when purchased, the red
        // one otherwise.
        binding.titleText.background = drawable(
            if (purchased) {
                R.drawable.gradient_item_parameter_blue
            } else {
                R.drawable.gradient_item_parameter_red
            },
            activity
        )
        binding.subtitleText.text = parameterValue.value
        binding.root.setOnClickListener {
            // The input is filled before the sheet is hidden, so the value is already in place
            // when the sheet goes away.
            dialog.setInput(parameterValue.value)
            dialog.hide()
        }
        binding.pulseText.apply {
            setOnPulseClick(activity) {
                // The value is removed by its string, not by its position.
                dialog.removeValue(parameterValue.value)
            }
            isVisible = true
        }
    }
}
