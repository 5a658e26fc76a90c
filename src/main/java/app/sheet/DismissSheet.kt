/*
 * Shows a titled bottom sheet and forwards its dismissal to a callback supplied by the creator.
 */
package app.sheet

import androidx.databinding.DataBindingUtil
import app.binding.BottomSheetProgressBaseBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper

/**
 * Bottom sheet that notifies its callback when it is dismissed.
 */
class DismissSheet(
    private val activity: AbstractSmcpActivity,
    callback: DismissCallback
): BottomSheetDialog(activity, R.style.styleBottomSheetRoundTop), UiHelper {

    init {
        val dismissBinding: BottomSheetProgressBaseBinding = DataBindingUtil.inflate(activity.layoutInflater, R.layout.dialog_gps, null, false)
        setContentView(dismissBinding.root)
        val linearLayout = dismissBinding.bottomSheetTitle.rootLayout
        AppUtils.Helper.setBottomSheetTitleRes(activity, this, linearLayout, R.string.done)

        // Dialog keeps a single dismiss listener, so a later setOnDismissListener call on this
        // sheet would replace this one and the callback would stop firing.
        setOnDismissListener {
            callback.onDismiss()
        }
    }

    /**
     * Lets the creator know the sheet was dismissed.
     */
    fun interface DismissCallback {
        /**
         * Runs on every dismissal, because cancelling the dialog also goes through dismiss.
         */
        fun onDismiss()
    }
}
