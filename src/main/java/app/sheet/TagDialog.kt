/*
 * Lists the user's tags as chips in a bottom sheet and toggles them on a target `Phrase` or
 * `Speech`. Tapping a chip adds or removes that tag. Long-pressing a chip opens `TagEditDialog`,
 * and the header row opens it for a new tag. Every change ends in `refresh`, which subscribes
 * again to the tag list. Each emission rebuilds the chips and calls `callback.onComplete`.
 * `tagList` holds the current subscription so it can be dropped on the next refresh or on
 * dismissal.
 */
package app.sheet

import android.content.DialogInterface
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import app.binding.ToolbarFlowBaseBinding
import app.checklist.ChecklistItem
import app.checklist.Phrase
import app.checklist.Speech
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper
import app.chip.TagChipFactory

/**
 * `target` may be null or any type; only `Phrase` and `Speech` are checked, toggled or attached.
 */
class TagDialog(
    val activity: AbstractSmcpActivity,
    val target: Any?,
    val callback: Callback
) : BottomSheetDialog(activity, R.style.BottomSheetTheme), UiHelper {

    /**
     * Called after every rebuild of the chips, not once when the sheet closes.
     */
    fun interface Callback {
        fun onComplete()
    }

    private val binding = DataBindingUtil.inflate<ToolbarFlowBaseBinding>(
        activity.layoutInflater,
        R.layout.dialog_tag, null, false
    )

    /** Tags observed by the latest refresh, so its observer can be removed on the next one. */
    private var tagList: LiveData<List<ChecklistItem>>? = null

    companion object {
        private val TAG = TagDialog::class.java.simpleName
    }

    init {
        setContentView(binding.root)

        AppUtils.Helper.setBottomSheetTitleRes(
            activity, this,
            binding.sheetInclude.rootLayout, R.string.add_tag
        )
        // Dismissing stops observing the tags. Tag changes are saved as they happen, not on close.
        setOnDismissListener { di -> onDismissed(di) }

        // This visibility is overwritten on each emission by `getEmptyVisibility`. Tapping the
        // text opens the confirm dialog.
        binding.sheetInclude.primaryText.apply {
            visibility = View.VISIBLE
            setOnPulseClick(activity) {
                showConfirmDialog()
            }
        }

        binding.headerInclude.apply {
            actionView.setText(activity.getString(R.string.new_tag))
            titleView.background = drawable(R.drawable.ic_add, activity)
            subtitleView.visibility = View.INVISIBLE
            root.setOnClickListener { openNewTagEditor(it) }
        }

        refresh()
    }

    private fun onDismissed(di: DialogInterface) {
        Log.i(TAG, "Tag dialog dismissed.")
        tagList?.removeObservers(activity)
    }

    /**
     * Both buttons of the confirm dialog are hidden; its callback closes this sheet.
     */
    private fun showConfirmDialog() {
        ConfirmDialog(activity,
            R.string.success,
            R.string.score_tag,
            callback = {
                this.dismissSelf()
            }).apply {
            setFirstButtonVisible(false)
            setSecondButtonVisible(false)
            show()
        }
    }

    /**
     * Closing the sheet fires `onDismissed`, which removes the tag observers.
     */
    private fun dismissSelf() {
        dismiss()
    }

    private fun openNewTagEditor(view: View) {
        TagEditDialog(activity, R.string.new_tag, null, object : TagEditDialog.TagEditCallback {
            override fun onSave(oldTag: ChecklistItem?, newTag: ChecklistItem?) {
                setTag(oldTag, newTag)
            }

            override fun onDelete(tag: ChecklistItem) {
                deleteTag(tag)
            }
        }).show()
    }

    /**
     * Any other target, including null, shows every chip unchecked.
     */
    private fun isTagChecked(tag: Any?, item: ChecklistItem) = when (tag) {
        is Phrase -> activity.userViewModel.isTagUsedInPhrase(tag, item)
        is Speech -> activity.userViewModel.isTagUsedInSpeech(tag, item)
        else -> false
    }

    fun deleteTag(tag: ChecklistItem) {
        Log.d(TAG, "deleteTag($tag)")
        activity.userViewModel.removeTag(tag)
        refresh()
    }

    /**
     * The smart casts work because `target` is a `val`. Any other target is ignored, and no
     * refresh follows.
     */
    private fun selectTag(tag: ChecklistItem) {
        when (target) {
            is Phrase -> {
                selectTag(tag, target)
            }
            is Speech -> {
                selectTag(tag, target)
            }
        }
    }

    /**
     * Each tap flips membership: a tag already on the phrase is removed, otherwise it is added.
     */
    private fun selectTag(tag: ChecklistItem, e: Phrase) {
        Log.d(TAG, "selectTag($tag)")
        if (activity.userViewModel.isTagUsedInPhrase(e, tag))
            activity.userViewModel.removeTagFromPhrase(e, tag)
        else
            activity.userViewModel.addTagToPhrase(e, tag)
        refresh()
    }

    private fun selectTag(tag: ChecklistItem, k: Speech) {
        Log.d(TAG, "selectTag($tag)")
        if (activity.userViewModel.isTagUsedInSpeech(k, tag))
            activity.userViewModel.removeTagFromSpeech(k, tag)
        else
            activity.userViewModel.addTagToSpeech(k, tag)
        refresh()
    }

    /**
     * `LiveData.observe` must run on the main thread, so the subscription is posted there.
     */
    private fun refresh() {
        activity.runOnUiThread {
            observeTags()
        }
    }

    /**
     * Old observers are removed before the new observe call. Even if `observeTagList` returns the
     * same instance, exactly one observer stays attached.
     */
    private fun observeTags() {
        val observed = activity.userViewModel.observeTagList()
        tagList?.removeObservers(activity)
        tagList = observed
        observed.observe(activity) { tags ->
            binding.headerInclude.container.visibility = TagListDialog.getOverflowVisibility(tags.size)
            binding.sheetInclude.primaryText.visibility = TagListDialog.getEmptyVisibility(tags.size)
            binding.tagFlow.removeAllViews()

            // First and last flags come from the index. With a single tag, both are true.
            tags.forEachIndexed { index, tag ->
                TagChipFactory.createChip(
                    activity,
                    tag,
                    isTagChecked(target, tag),
                    index == 0,
                    index == tags.size - 1,
                    R.color.sheet_background,
                    R.color.md_cyan_A700,
                    15,
                    8
                ).apply {
                    bindClickListener(activity) {
                        selectTag(tag)
                    }
                    // Returning true consumes the long press, so the tap listener does not also
                    // toggle the tag.
                    setOnLongClickListener {
                        TagEditDialog(
                            activity,
                            R.string.edit_tag,
                            tag,
                            object : TagEditDialog.TagEditCallback {
                                override fun onSave(
                                    oldTag: ChecklistItem?,
                                    newTag: ChecklistItem?
                                ) {
                                    setTag(oldTag, newTag)
                                }

                                override fun onDelete(tag: ChecklistItem) {
                                    deleteTag(tag)
                                }
                            }).show()
                        true
                    }
                    binding.tagFlow.addView(this)
                }

            }
            callback.onComplete()
        }
    }

    /**
     * A null `newTag` does nothing. An existing tag is edited in place, taking priority, order and
     * text from `newTag`, then updated. A new tag is saved and, for a `Phrase` or `Speech` target,
     * attached to it. Both paths refresh the chips.
     */
    fun setTag(oldTag: ChecklistItem?, newTag: ChecklistItem?) {
        Log.i(TAG, "setTag($oldTag,$newTag)")
        if (newTag == null) return

        if (oldTag != null) {
            oldTag.apply {
                priority = newTag.priority
                order = newTag.order
                text = newTag.text
            }
            activity.userViewModel.updateTag(oldTag)
        } else {
            activity.userViewModel.saveTag(newTag)

            when (target) {
                is Phrase -> activity.userViewModel.addTagToPhrase(target, newTag)
                is Speech -> activity.userViewModel.addTagToSpeech(target, newTag)
            }
        }
        refresh()
    }

}
