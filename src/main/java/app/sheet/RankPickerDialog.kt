/*
 * A bottom sheet that lists every Rank as a tappable row, with the current rank's label shown in
 * bold. Rows are appended to the root LinearLayout in Rank.values() order. Each row shows the
 * uppercased label and the view that the rank creates for itself. Tapping any row only dismisses
 * the sheet, and no choice is reported back.
 */
package app.sheet

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.badge.Rank
import app.binding.AbstractSheetTitleBinding
import app.binding.HeaderBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper

class RankPickerDialog(private val activity: AbstractSmcpActivity, currentRank: Rank) : BottomSheetDialog(activity, R.style.NarrowBottomSheetDialog), UiHelper {

    init {
        val binding = DataBindingUtil.inflate<AbstractSheetTitleBinding>(activity.layoutInflater, R.layout.dialog_common, null, false)
        setContentView(binding.root)
        AppUtils.Helper.setBottomSheetTitleRes(activity, this, binding.sheetTitle.rootLayout, R.string.label_rank)

        // Ranks are compared by identity. The root of dialog_common must be a LinearLayout, or the
        // cast throws ClassCastException.
        for (rank in Rank.values()) {
            (binding.root as LinearLayout).addView(createRankItem(rank, rank === currentRank, View.OnClickListener {
                // dialog is closed
                dismiss()
            }))
        }
    }

    /**
     * The row is inflated without a parent, so the caller must add the returned view to the sheet.
     */
    private fun createRankItem(rank: Rank, selected: Boolean, clickListener: View.OnClickListener): View {
        val itemBinding = DataBindingUtil.inflate<HeaderBinding>(activity.layoutInflater, R.layout.item_dialog_rank, null, false)

        with(itemBinding.root) {
            setOnClickListener(clickListener)
        }

        with(itemBinding.labelText) {
            text = activity.getString(rank.labelId).uppercase()
            setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        }

        itemBinding.wrapperLayout.addView(rank.createView(activity))

        return itemBinding.root
    }

}
