/*
 * A bottom sheet that lists every Rating as a row with a colored dot, bolding the reading
 * currently stored for the given source in the user view model. Tapping a row passes its Rating to
 * ReadingSelectedListener and then dismisses the sheet. Each row is built by createReadingItem,
 * which uses getReadingTint to turn the rating's color resource into the dot's tint.
 */
package app.sheet

import app.analytics.SourceType
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.badge.Rating
import app.binding.AbstractSheetTitleBinding
import app.binding.ItemReadingBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper

class ReadingPickerDialog(private val activity: AbstractSmcpActivity, private val source: SourceType, private val readingSelectedCallback: ReadingSelectedListener) : BottomSheetDialog(activity, R.style.NarrowBottomSheetDialog), UiHelper {

    fun interface ReadingSelectedListener {
        fun onReadingSelected(rating: Rating)
    }

    init {
        val binding = DataBindingUtil.inflate<AbstractSheetTitleBinding>(activity.layoutInflater, R.layout.dialog_common, null, false)
        setContentView(binding.root)
        AppUtils.Helper.setBottomSheetTitleRes(activity, this, binding.sheetTitle.rootLayout, R.string.label_reading_title)

        // The current reading is read once, at construction, so the bold marking reflects the
        // value at the moment the sheet was created.
        val currentRating = activity.userViewModel.getSpeechReading(source)

        for (rating in Rating.values()) {
            // The listener runs before dismiss, so it is called while the sheet is still showing.
            val item = createReadingItem(rating, rating === currentRating, View.OnClickListener {
                readingSelectedCallback.onReadingSelected(rating)
                dismiss()
            })
            (binding.root as LinearLayout).addView(item)
        }
    }

    /**
     * The row is inflated without a parent, and the caller adds it to the root LinearLayout.
     */
    private fun createReadingItem(rating: Rating, selected: Boolean, clickListener: View.OnClickListener): View {
        val itemBinding = DataBindingUtil.inflate<ItemReadingBinding>(activity.layoutInflater, R.layout.item_reading, null, false)

        with(itemBinding.root){
            setOnClickListener(clickListener)
        }

        itemBinding.colorDot.backgroundTintList = getReadingTint(rating.colorId, activity)

        with(itemBinding.labelText) {
            setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
            text = activity.getString(rating.labelId).uppercase()
            if (rating === Rating.EXCELLENT) {
                text = activity.getString(rating.labelId).uppercase()
            }
        }

        return itemBinding.root
    }

    /**
     * A null result leaves the dot without a tint, because backgroundTintList accepts null.
     */
    fun getReadingTint(colorRes: Int, context: Context): ColorStateList? {
        return toColorStateList(colorRes, context)
    }

}
