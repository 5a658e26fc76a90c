/*
 * Builds a bottom sheet that searches phrases for a glossary term in the given language and fills
 * a four-text layout, with the term in the fourth view and definitions in the first three; all
 * lookups run once in the constructor, so later data changes are not reflected.
 */
package app.sheet

import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import app.binding.AbstractFourTextBinding
import app.checklist.Glossary
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.util.AppUtils

class GlossaryDialog(
	private val activity: AbstractSmcpActivity,
	private val language: LanguageEnum,
	private val glossary: Glossary
) : BottomSheetDialog(activity, R.style.BottomSheetTheme) {


	// UI
	private val binding: AbstractFourTextBinding = DataBindingUtil.inflate(activity.layoutInflater, R.layout.dialog_glossary, null, false)

	/**
	 * Shows the term and up to three of its definitions.
	 *
	 * @param activity Current activity instance.
	 * @param language Given current instance.
	 * @param glossary Phrase to show definitions for.
	 */
	init {
		setContentView(binding.root)
		AppUtils.setBottomSheetTitleRes(
			activity,
			this,
			binding.sheetTitle.rootLayout,
			R.string.label_glossary
		)
		// Tints the whole sheet with the language's color state list.
		ViewCompat.setBackgroundTintList(binding.root, language.getColorStateList(activity))
		
		// Result order decides which definitions appear, since only indexes 0 to 2 are read.
		val labels = activity.smcpViewModel.searchPhrasesByTerm(language, glossary.term)

		val big = binding.fourthText
		big.text = glossary.term

		val tiny1 = binding.firstText
		tiny1.text = labels[0].definition

		val tiny2 = binding.secondText
		// With two results, this view is shown while the third keeps its layout visibility.
		if (labels.size > 1) {
			tiny2.text = labels[1].definition
			tiny2.visibility = View.VISIBLE
		}

		val tiny3 = binding.thirdText
		if (labels.size > 2) {
			tiny3.text = labels[2].definition
			tiny3.visibility = View.VISIBLE
		}
	}
}
