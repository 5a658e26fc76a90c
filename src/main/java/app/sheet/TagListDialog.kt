package app.sheet

import android.content.DialogInterface
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import app.binding.FlowSheetBinding
import app.checklist.ChecklistItem
import app.chip.TagChipFactory
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper

/**
 * Bottom sheet that displays the list of tags.
 *
 * @param activity Current activity.
 * @param callback Callback instance supplied by the caller.
 */
class TagListDialog(
	val activity: AbstractSmcpActivity,
	private val callback: Listener,
) : BottomSheetDialog(activity, R.style.BottomSheetTheme), UiHelper {

	/**
	 * Companion helpers are pure, so they can be called without a dialog instance.
	 */
	companion object {
		private val TAG: String = TagListDialog::class.java.simpleName


		/**
		 * Hides the view once there are more than 50 tags.
		 */
		fun getOverflowVisibility(currentRuns: Int): Int {
			// The limit is strict: 50 tags keep the view visible, 51 hide it.
			return if (currentRuns > 50) View.GONE else View.VISIBLE
		}


		/**
		 * Hides the view while there are no tags.
		 */
		fun getEmptyVisibility(tagCount: Int): Int {
			// A zero or negative count hides the view; one tag or more shows it.
			return if (tagCount <= 0) View.GONE else View.VISIBLE
		}
	}


	/**
	 * Callback supplied by the caller.
	 */
	interface Listener {
	}


	// UI
	private val binding: FlowSheetBinding = DataBindingUtil.inflate(activity.layoutInflater, R.layout.dialog_search_tag, null, false)

	/** Tags observed by the latest refresh, so their observers can be removed on the next one. */
	private var checkedTags: LiveData<List<ChecklistItem>>? = null
	private var tagList: LiveData<List<ChecklistItem>>? = null


	init {

		setContentView(binding.root)

		AppUtils.setBottomSheetTitleRes(activity, this, binding.titleInclude.rootLayout, R.string.title_labels)
		binding.titleInclude.primaryText.apply {
			visibility = View.VISIBLE
			// The title button opens a confirmation whose completion closes this whole sheet.
			setOnPulseClick(activity) { showConfirmDialog() }
		}

		setOnDismissListener { onDismiss(it) }
		binding.headerInclude.apply {
			actionView.text = activity.getString(R.string.action_new_label)
			titleView.background = drawable(R.color.md_white_1000, activity)
			subtitleView.visibility = View.INVISIBLE
			// Tapping the header opens the edit sheet with no initial tag, so it creates a new
			// tag.
			root.setOnClickListener { showTagEditDialog(it) }
		}

		// Called last so the chips are built after the header and title views are set up.
		refreshTags()
	}


	/**
	 * Logs that the dialog was dismissed and stops observing the tags.
	 *
	 * @param dialog Current dialog instance
	 */
	private fun onDismiss(dialog: DialogInterface) {
		Log.i(TAG, "Tag dialog dismissed.")
		checkedTags?.removeObservers(activity)
		tagList?.removeObservers(activity)
	}


	private fun showConfirmDialog() {
		ConfirmDialog(activity, R.string.action_edit_labels, R.string.msg_labels_saved) {
			dismissSheet()
		}.apply {
			setFirstButtonVisible(false)
			setSecondButtonVisible(false)
		}.show()
	}


	private fun dismissSheet() {
		dismiss()
	}


	/**
	 * Marks an item in the list as completed/checked or unchecked/incomplete.
	 *
	 * @param item Item to mark as done and update in the view model
	 */
	private fun toggleChecked(item: ChecklistItem) {
		// The item is changed in place before it is passed on, so the caller's instance also holds
		// the new flag.
		item.done = !item.done
		activity.userViewModel.updateTag(item)
	}


	/**
	 * Removes a single tag and refreshes the list.
	 *
	 * @param tag Tag instance to remove
	 */
	fun deleteTag(tag: ChecklistItem) {
		Log.d(TAG, "deleteTag($tag)")
		activity.userViewModel.removeTag(tag)
		refreshTags()
	}


	/**
	 * Replaces an existing tag with a new or updated instance.
	 *
	 * @param oldTag Tag instance to remove
	 * @param newTag Tag instance to add
	 */
	fun replaceTag(oldTag: ChecklistItem?, newTag: ChecklistItem?) {
		Log.i(TAG, "setTag($oldTag,$newTag)")
		// A null newTag (as sent by a cancelled edit) makes this a no-op; a null oldTag makes it a
		// plain insert.
		newTag?.let { updated ->
			oldTag?.let {
				// The delete runs before the insert, so when both share a uid the inserted tag is
				// the last write.
				activity.userViewModel.removeTag(it)
			}
			activity.userViewModel.saveTag(updated)
			refreshTags()
		}
	}

	/**
	 * Shows a dialog for creating a new tag
	 *
	 * @param view Current view instance
	 */
	private fun showTagEditDialog(view: View) {
		TagEditDialog(activity, R.string.action_new_label, null,
			object : TagEditDialog.TagEditCallback {
				override fun onSave(oldTag: ChecklistItem?, newTag: ChecklistItem?) {
					newTag?.let {
						// Saved tags are always stored as done, whatever the edited flag was.
						it.done = true
						replaceTag(oldTag, it)
					}
				}

				override fun onDelete(tag: ChecklistItem) {
					deleteTag(tag)
				}
			}
		).show()
	}


	/**
	 * Observes the checked and all tags and rebuilds the tag chips
	 */
	private fun refreshTags() {
		Log.i(TAG, "Update")
		// The observers are registered on the UI thread, and their callbacks touch views.
		activity.runOnUiThread {
			val checked = activity.userViewModel.getCheckedTags()
			checkedTags?.removeObservers(activity)
			checkedTags = checked
			checked.observe(activity) { selected ->
				val all = activity.userViewModel.observeTagList()
				tagList?.removeObservers(activity)
				tagList = all
				all.observe(activity) { tags ->

					binding.headerInclude.container.visibility = getOverflowVisibility(tags.size)
					// Visibility is recomputed on every emission, so it follows the current tag
					// count.
					binding.titleInclude.primaryText.visibility = getEmptyVisibility(tags.size)

					// Each emission rebuilds every chip, so the old chips are cleared first.
					binding.flowLayout.removeAllViews()
					// The index marks the first and last chips; a single tag is both.
					var index = 0
					tags.forEach { tag ->
						TagChipFactory.createChip(
							context = activity,
							tag = tag,
							isChecked = selected.contains(tag),
							isFirst = index == 0,
							isLast = index == (tags.size - 1),
							backgroundTintResId = R.color.sheet_background,
							chipBackgroundTintResId = R.color.md_cyan_A700,
							strokeWidthDp = 15,
							marginDp = 8
						).apply {
							bindClickListener(activity) {
								toggleChecked(tag)
							}
							setOnLongClickListener {
								TagEditDialog(activity, R.string.title_edit_label, tag,
									object : TagEditDialog.TagEditCallback {
										override fun onSave(oldTag: ChecklistItem?, newTag: ChecklistItem?) {
											newTag?.let {
												it.done = true
												replaceTag(oldTag, it)
											}
										}

										override fun onDelete(tag: ChecklistItem) {
											deleteTag(tag)
										}
									}
								).show()
								// Returning true marks the long press as handled.
								true
							}
							binding.flowLayout.addView(this)
						}
						index++
					}
				}
			}
		}
	}
}
