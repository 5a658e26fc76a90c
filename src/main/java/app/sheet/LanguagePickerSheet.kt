/*
 * Builds a bottom sheet whose title comes from the scope, with an optional swap header followed by
 * one row per visible language. Tapping a language row dismisses the sheet and then hands that
 * language to the selection callback. The header does not use that callback: it asks the activity
 * to swap languages and dismisses. Rows are built from the same item_language layout, and only
 * their tint, icon and text differ.
 */
package app.sheet

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.badge.LanguageDialogTarget
import app.binding.AbstractSheetTitleBinding
import app.binding.AbstractThreeViewBinding
import app.ui.path.PathViewFactory
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper

class LanguagePickerSheet(
    private val activity: AbstractSmcpActivity,
    scope: LanguageDialogTarget,
    hiddenLanguages: List<LanguageEnum>,
    languageSelectedCallback: PathViewFactory.SelectionCallback<LanguageEnum>,
    showHeader: Boolean
): BottomSheetDialog(activity, R.style.styleBottomSheetRoundTop), UiHelper {
    init {
        // The root of dialog_common is later cast to LinearLayout, so the layout's root must stay
        // a LinearLayout or the addView calls throw ClassCastException.
        val languageSheetBinding: AbstractSheetTitleBinding = DataBindingUtil.inflate(activity.layoutInflater, R.layout.dialog_common, null, false)
        setContentView(languageSheetBinding.root)
        val linearLayout = languageSheetBinding.sheetTitle.rootLayout
        AppUtils.Helper.setBottomSheetTitleRes(activity, this, linearLayout, scope.getTitleId())

        // The header is added before the language loop so that it sits at the top of the list.
        if(showHeader){
            val header = createHeaderItem { onHeaderClicked(it) }
            (languageSheetBinding.root as LinearLayout).addView(header)
        }

        for(les in LanguageEnum.values()) {
            // An empty hiddenLanguages shows every language, and duplicate entries in it have no
            // extra effect.
            if(!hiddenLanguages.contains(les)) {
                val view = createLanguageItem(les) {
                    onLanguageClicked(languageSelectedCallback, les, it)
                }
                (languageSheetBinding.root as LinearLayout).addView(view)
            }
        }
    }

    /**
     * Header text clicked.
     */
    private fun onHeaderClicked(view: View){
        activity.swapLanguages()
        // No language is reported here, so the selection callback is never called for a swap.
        dismiss()
    }

    /**
     * Called when a language is selected.
     */
    private fun onLanguageClicked(languageSelectedCallback: PathViewFactory.SelectionCallback<LanguageEnum>, language: LanguageEnum, view: View) {
        // The sheet starts closing before the callback runs, so a callback that opens another
        // dialog does not stack it on this one.
        dismiss()
        languageSelectedCallback.onSelected(language)
    }

    /**
     * Creates language item.
     */
    private fun createLanguageItem(language: LanguageEnum, listener: View.OnClickListener): View {
        val binding: AbstractThreeViewBinding = DataBindingUtil.inflate(activity.layoutInflater, R.layout.item_language, null, false)
        binding.contentLayout.backgroundTintList = language.getColorStateList(activity)
        binding.labelText.background = drawable(language.iconId, activity)
        binding.valueText.text = activity.getString(language.stringId)
        binding.root.setOnClickListener(listener)
        return binding.root
    }

    /**
     * Creates header item for inverting languages.
     */
    private fun createHeaderItem(listener: View.OnClickListener): View {
        val binding: AbstractThreeViewBinding = DataBindingUtil.inflate(activity.layoutInflater, R.layout.item_language, null, false)
        // The header uses a fixed tint instead of a per-language color list, which sets it apart
        // from the language rows.
        binding.contentLayout.backgroundTintList = toColorStateList(R.color.colorBlueHawaii, activity)
        binding.valueText.text = activity.getString(R.string.view_swap_languages)
        binding.root.setOnClickListener(listener)
        binding.labelText.background = drawable(R.drawable.ic_compare_arrows, activity)
        // The tint is applied after the drawable is assigned, so it acts on the drawable the view
        // actually holds.
        binding.labelText.background.setTint(color(R.color.colorWhite, activity))
        return binding.root
    }
}
