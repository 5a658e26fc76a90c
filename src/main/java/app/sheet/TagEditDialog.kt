package app.sheet

import android.content.DialogInterface
import android.view.View
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import app.binding.AbstractFormBinding
import app.checklist.ChecklistItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.thebluealliance.spectrum.SpectrumDialog
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.ui.widget.pulse.PulseTextView
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper

/**
 * Sheet for creating or editing a tag. The tag's order field holds its text color and priority
 * holds its background color.
 */
class TagEditDialog(
	private val activity: AbstractSmcpActivity,
	@StringRes title: Int,
	initialTag: ChecklistItem?,
	private val callback: TagEditCallback,
) : BottomSheetDialog(activity, R.style.BottomSheetTheme), UiHelper {


	interface TagEditCallback {
		fun onSave(oldTag: ChecklistItem?, newTag: ChecklistItem?)
		fun onDelete(tag: ChecklistItem)
	}


	// UI
	private val binding: AbstractFormBinding = DataBindingUtil.inflate(activity.layoutInflater, R.layout.dialog_edit_tag, null, false)

	// Current tag
	private var tag: ChecklistItem


	init {
		setContentView(binding.root)
		AppUtils.setBottomSheetTitleRes(activity, this, binding.sheetTitle.rootLayout, title)
		window!!.setAdjustResize()
		// A new tag gets palette index 21 (md_grey_500) as text color, an empty text and a random
		// background.
		this.tag = initialTag?.let { ChecklistItem(it.uid, it.text, it.priority, it.order, it.done) } ?: run {
			val textColor: Int = colorPalette()[21]
			var backgroundColor = pickRandomColor()
			// Re-rolls until the background differs from the text color so the text stays
			// readable.
			while (textColor == backgroundColor) {
				backgroundColor = pickRandomColor()
			}
			// The uid is the creation time in milliseconds, as a string.
			ChecklistItem(System.currentTimeMillis().toString(), "", backgroundColor, textColor, false)
		}

		binding.inputField.apply {
			setText(this@TagEditDialog.tag.text)
			setTextColor(this@TagEditDialog.tag.order)
			setBackgroundColor(this@TagEditDialog.tag.priority)
		}

		binding.actionText.apply {
			background.setTint(this@TagEditDialog.tag.order)
			setOnPulseClick(activity) {
				pickTextColor(this@apply, binding)
			}
		}

		binding.inputTitle.apply {
			background.setTint(this@TagEditDialog.tag.priority)
			setOnPulseClick(activity) {
				pickBackgroundColor(this@apply, binding)
			}
		}

		binding.helperBinding.thirdText.apply {
			text = activity.getString(R.string.action_save)
			// initialTag, not this.tag, is passed, so a new tag reaches the callback with a null
			// oldTag.
			setOnClickListener { onSaveClick(binding, initialTag, it) }
		}

		binding.helperBinding.secondText.apply {
			text = activity.getString(R.string.action_cancel)
			setOnClickListener { onCancel(binding, it) }
		}

		binding.helperBinding.firstText.apply {
			text = activity.getString(R.string.action_delete)
			// Delete is only wired for a tag with non-blank text, so a new, empty tag gets no
			// delete action.
			if (this@TagEditDialog.tag.text.trim().isNotEmpty()) {
				setOnClickListener { onDeleteClick(binding, it) }
			}
		}
		// Focus and keyboard are requested at once so typing can start when the sheet opens.
		binding.inputField.let {
			it.requestFocus()
			AppUtils.showKeyboard(activity, it)
		}

		setOnShowListener { onShow(it) }
	}


	/**
	 * Hides the sheet and shows the upgrade prompt when the activity does not allow this feature.
	 *
	 * @param dialog Dialog instance.
	 */
	private fun onShow(dialog: DialogInterface) {
		if (!activity.isPremiumOrUnderFreeLimit()) {
			// hide() keeps the dialog alive while the upgrade prompt is shown.
			hide()
			activity.showUpgradeDialog()
		}
	}


	/**
	 * Picks a random color from the palette.
	 */
	private fun pickRandomColor(): Int {
		colorPalette().let { colors ->
			return colors[(colors.size * Math.random()).toInt()]
		}
	}


	/**
	 * Gets an array of colors used to determine which are allowed to be used for the text and
	 * background.
	 */
	private fun colorPalette(): IntArray {
		return intArrayOf(
			color(R.color.md_red_200, activity),
			color(R.color.md_red_500, activity),
			color(R.color.md_pink_500, activity),
			color(R.color.md_purple_500, activity),
			color(R.color.md_deep_purple_500, activity),
			color(R.color.md_indigo_700, activity),
			color(R.color.md_indigo_100, activity),
			color(R.color.md_blue_600, activity),
			color(R.color.md_light_blue_100, activity),
			color(R.color.md_cyan_500, activity),
			color(R.color.md_teal_A200, activity),
			color(R.color.md_green_400, activity),
			color(R.color.md_green_800, activity),
			color(R.color.md_lime_A400, activity),
			color(R.color.md_orange_A400, activity),
			color(R.color.md_orange_A200, activity),
			color(R.color.md_orange_A100, activity),
			color(R.color.md_deep_orange_A100, activity),
			color(R.color.md_deep_orange_400, activity),
			color(R.color.md_brown_A200, activity),
			color(R.color.md_blue_grey_A100, activity),
			color(R.color.md_grey_500, activity),
			color(R.color.md_grey_800, activity)
		)
	}


	/**
	 * Cancels the dialog and closes.
	 *
	 * @param binding View binding instance.
	 * @param button Dismiss button.
	 */
	private fun onCancel(binding: AbstractFormBinding, button: View) {
		// Both arguments are null; the shown callbacks treat a null newTag as nothing to save.
		callback.onSave(null, null)
		AppUtils.hideKeyboard(activity, binding.inputField)
		dismiss()
	}


	/**
	 * Used to confirm a delete operation.
	 *
	 *
	 * @param binding View binding instance.
	 * @param button Delete button.
	 */
	private fun onDeleteClick(binding: AbstractFormBinding, button: View) {
		ConfirmDialog(activity, R.string.action_delete, R.string.title_warning) {
			confirmDelete(binding)
		}.show()
	}


	/**
	 * Passes the current tag to the callback for deletion and closes the sheet.
	 */
	private fun confirmDelete(binding: AbstractFormBinding) {
		callback.onDelete(tag)
		AppUtils.hideKeyboard(activity, binding.inputField)
		dismiss()
	}


	/**
	 * Passes the edited tag to the callback, if the text is not blank, and closes the sheet.
	 *
	 * @param binding View binding instance.
	 * @param originalTag Tag the dialog was opened with, if any.
	 * @param button Save button instance.
	 */
	private fun onSaveClick(binding: AbstractFormBinding, originalTag: ChecklistItem?, button: View) {
		// Blank or whitespace-only text saves nothing, but the sheet still closes.
		binding.inputField.text!!.trim().let { text ->
			if (text.isNotEmpty()) {
				// A new instance keeps the uid and both colors, so only the text changes
				// identity-wise.
				val newTag = ChecklistItem(tag.uid, text.toString(), tag.priority, tag.order, tag.done)
				callback.onSave(originalTag, newTag)
			}
		}
		AppUtils.hideKeyboard(activity, binding.inputField)
		dismiss()
	}


	/**
	 * Shows the color chooser to determine which text color to use.
	 *
	 * @param label Pulsing text view instance.
	 * @param binding View binding instance.
	 */
	private fun pickTextColor(label: PulseTextView, binding: AbstractFormBinding) {
		SpectrumDialog.Builder(activity)
			.setTitle(R.string.msg_choose_color)
			.setNegativeButtonText(R.string.action_cancel)
			.setPositiveButtonText(R.string.action_save)
			.setColors(colorPalette())
			.setSelectedColor(tag.order)
			.setDismissOnColorSelected(true)
			.setOnColorSelectedListener() { positiveResult, color ->
				applyTextColor(label, binding, positiveResult, color)
			}.build()
			.show(activity.supportFragmentManager, "?")
	}


	/**
	 * Applies the picked text color.
	 *
	 * @param labelView Pulsing text view instance.
	 * @param binding View binding instance.
	 * @param positiveResult Flag indicating if the user picked a color.
	 * @param color Color that the operation applies to.
	 */
	private fun applyTextColor(
		labelView: PulseTextView,
		binding: AbstractFormBinding,
		positiveResult: Boolean,
		color: Int,
	) {
		// A cancelled pick leaves the tag and the preview unchanged.
		if (positiveResult) {
			tag.order = color
			labelView.background.setTint(tag.order)
			binding.inputField.setTextColor(tag.order)
			// Both colors are reapplied so the preview shows the current pair.
			binding.inputField.setBackgroundColor(tag.priority)
		}
	}


	/**
	 * Shows the color chooser to determine which background color to use.
	 *
	 * @param label Pulsing text view instance.
	 * @param binding View binding instance.
	 */
	private fun pickBackgroundColor(label: PulseTextView, binding: AbstractFormBinding) {
		SpectrumDialog.Builder(activity)
			.setTitle(R.string.msg_choose_color)
			.setNegativeButtonText(R.string.action_cancel)
			.setPositiveButtonText(R.string.action_save)
			.setColors(colorPalette())
			.setSelectedColor(tag.priority)
			.setDismissOnColorSelected(true)
			.setOnColorSelectedListener() { positiveResult, color ->
				applyBackgroundColor(label, binding, positiveResult, color)
			}.build()
			.show(activity.supportFragmentManager, "?")
	}


	/**
	 * Applies the picked background color.
	 *
	 * @param labelView Pulsing text view instance.
	 * @param binding View binding instance.
	 * @param positiveResult Flag indicating if the user picked a color.
	 * @param color Color that the operation applies to.
	 */
	private fun applyBackgroundColor(
		labelView: PulseTextView,
		binding: AbstractFormBinding,
		positiveResult: Boolean,
		color: Int,
	) {
		if (positiveResult) {
			tag.priority = color
			labelView.background.setTint(tag.priority)
			// Both colors are reapplied so the preview shows the current pair.
			binding.inputField.setTextColor(tag.order)
			binding.inputField.setBackgroundColor(tag.priority)
		}
	}
}
