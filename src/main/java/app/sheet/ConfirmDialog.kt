/*
 * A bottom sheet that asks the user to confirm an action, with a title and an HTML-formatted
 * message taken from string resources. OK dismisses the sheet and then calls ConfirmListener,
 * while Cancel only dismisses it. The binding is kept as a field so that the visibility setters
 * can reach the buttons after construction.
 */
package app.sheet

import android.view.View
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import app.binding.BottomSheetLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper

class ConfirmDialog(private val activity: AbstractSmcpActivity, @StringRes titleRes: Int, @StringRes messageRes: Int, callback: ConfirmListener) : BottomSheetDialog(activity, R.style.NarrowBottomSheetDialog), UiHelper {

    private val binding = DataBindingUtil.inflate<BottomSheetLayoutBinding>(activity.layoutInflater, R.layout.dialog_yes_no, null, false)

    init {
        setContentView(binding.root)
        AppUtils.Helper.setBottomSheetTitleRes(activity, this, binding.includedTitle.rootLayout, titleRes)
        // The message resource is parsed as HTML, so markup in the string appears as styled text.
        binding.message.text = AppUtils.Helper.htmlToSpanned(activity.getString(messageRes))

        with(binding.includedButtons) {
            // Only the second slot (Cancel) and the third slot (OK) of the shared button row are
            // used.
            firstText.visibility = View.GONE
            thirdText.apply {
                text = activity.getString(R.string.label_ok)
                setOnClickListener {
                    dismiss()
                    callback.onConfirm()
                }
            }
            secondText.apply {
                text = activity.getString(R.string.label_cancel)
                setOnClickListener { dismiss() }
            }
        }
    }

    /**
     * This toggles secondText, the Cancel button, while setSecondButtonVisible toggles thirdText,
     * the OK button.
     */
    fun setFirstButtonVisible(visible: Boolean) {
        binding.includedButtons.secondText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setSecondButtonVisible(visible: Boolean) {
        binding.includedButtons.thirdText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun interface ConfirmListener {
        fun onConfirm()
    }

}
