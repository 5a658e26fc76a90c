/*
 * Builds the search input bar as a wrapping flow of path-shaped chips: a language path first, one
 * toggleable chip per tag, and a microphone chip last that opens the tag list dialog.
 * updateSearchInput runs on every onStart. It subscribes to the view model's tag list, rebuilds
 * the whole flow on each emission and then reports the current query to the host through
 * SearchCommunicator. Tapping a tag chip flips its done flag and passes the tag to the view model.
 * The host must implement SearchCommunicator and extend AbstractSmcpActivity, or the casts throw
 * ClassCastException.
 */
package com.xf.smcp.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import app.badge.LanguageDialogTarget
import app.binding.FlowOnlyBaseBinding
import app.checklist.ChecklistItem
import app.listener.TagDialogListener
import app.sheet.TagListDialog
import app.ui.path.PathViewFactory
import com.xf.smcp.R
import com.xf.smcp.SmcpApplication
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.ui.fragment.communicator.SearchCommunicator
import com.xf.smcp.ui.fragment.communicator.SearchInputCommunicator
import com.xf.smcp.ui.widget.path.PathTextView
import com.xf.smcp.ui.widget.path.SegmentedPathView
import com.xf.smcp.util.DataBindingFragment
import com.xf.smcp.util.UiHelper

class FragmentSearchSpeech : DataBindingFragment<FlowOnlyBaseBinding>(R.layout.fragment_search_speech), UiHelper, SearchInputCommunicator {

    /**
     * Created once on first use, so every rebuild re-adds this same instance instead of creating a
     * new path view.
     */
    private val pathView: PathTextView by lazy {
        val activity = requireActivity() as AbstractSmcpActivity
        PathViewFactory.createLanguagePath(
            activity, LanguageEnum.EN, LanguageDialogTarget.TARGET,
            LanguageEnum.values().toList(),
            object : PathViewFactory.SelectionCallback<LanguageEnum> {
                override fun onSelected(selected: LanguageEnum) {
                }
            },
            SegmentedPathView.PathStartPoint.START,
            SegmentedPathView.PathEndPoint.TO,
            false,
            false,
            R.dimen.path_height
        )
    }

    private lateinit var communicator: SearchCommunicator

    /** Tags observed by the latest update, so its observer can be removed on the next one. */
    private var tagList: LiveData<List<ChecklistItem>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned in onCreate, so communicator is set before onStart triggers the first rebuild
        // that calls it.
        communicator = activity as SearchCommunicator
    }


    private fun createInputView(): View {
        return PathTextView(requireContext()).apply {
            pathFillColor = LanguageEnum.EN.getColor(requireContext())
            pathTextColor = color(R.color.white, requireContext())
            pathHeight = resources.getDimension(R.dimen.path_height).toInt()
            textSize = resources.getDimension(R.dimen.path_text_size).toInt()

            setEnd(bodyDrawable)
            setStart(tailDrawable)
            iconRight = AppCompatResources
                .getDrawable(requireContext(), R.drawable.ic_mic_24)!!.also {
                    it.setTint(color(R.color.dark_gray, requireContext()))
                }

            contentPadStart = 8
            contentPadEnd = 5

            bindClickListener(requireActivity()) {
                val activity = requireActivity() as AbstractSmcpActivity
                TagListDialog(activity, TagDialogListener(this@FragmentSearchSpeech))
                    .show()
            }
            buildLayout()

            val activity = requireActivity() as AbstractSmcpActivity
            activity.userViewModel.observeTagCounts().observe(this@FragmentSearchSpeech) { _ ->
            }
        }
    }

    private fun createTagView(tag: ChecklistItem): View {
        return PathTextView(requireContext()).apply {
            text = tag.text
            textSize = resources.getDimension(R.dimen.path_text_size).toInt()
            // The fill color comes from the tag's priority and the text color from its order.
            pathFillColor = tag.priority
            pathTextColor = tag.order
            textFont = ResourcesCompat.getFont(requireContext(), SmcpApplication.getFontResId())
            pathHeight = resources.getDimension(R.dimen.path_height).toInt()

            setEnd(endCapDrawable)
            setStart(tailDrawable)
            contentPadEnd = 15
            contentPadStart = 20

            bindClickListener(requireActivity()) {
                toggleTag(tag)
            }
            buildLayout()
        }
    }

    private fun toggleTag(tag: ChecklistItem) {
        // Flips done on the same object the chip's click listener holds, so a second click on this
        // chip flips it back.
        tag.done = !tag.done
        (requireActivity() as AbstractSmcpActivity).userViewModel.updateTag(tag)
    }

    fun updateSearchInput() {
        Log.i(TAG, "Updating search input fragment.")
        // Posted to the UI thread because the rebuild touches views and LiveData.observe must be
        // called on the main thread.
        requireActivity().runOnUiThread {
            val activity = requireActivity() as AbstractSmcpActivity
            val tags = activity.userViewModel.observeTagList()
            // Removes the observers this fragment put on the previous list first. Without this,
            // each onStart would add another observer and every emission would rebuild the flow
            // once per earlier call.
            tagList?.removeObservers(this)
            tagList = tags
            tags.observe(this) { items ->
                binding.flowLayout.apply {
                    // Each emission clears the flow and rebuilds it in a fixed order: language
                    // path, then tags in list order, then the input chip.
                    removeAllViews()
                    (pathView.parent as? ViewGroup)?.removeView(pathView)
                    addView(pathView)
                    items.forEach {
                        addView(createTagView(it))
                    }
                    addView(createInputView())
                    invalidate()

                    // Runs after every rebuild and passes the view model's current query, even
                    // when only the tags changed.
                    communicator.onSearchQueryChanged(
                        (requireActivity() as AbstractSmcpActivity).userViewModel.searchQuery)
                }

            }
        }
    }

    override fun onStart() {
        super.onStart()
        updateSearchInput()
    }

    override fun onResultCountChanged(count: Int) {

    }

    override fun setInputVisible(visible: Boolean) {
        // Hides or shows the whole flow, including the language path and every tag chip.
        binding.let { it as FlowOnlyBaseBinding }.flowLayout.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    companion object {
        private val TAG = FragmentSearchInput::class.java.simpleName
    }
}
