/*
 * Builds the full-text search header: a row of language and path views in flowLayout, plus a
 * search box in container, and passes user actions to the host activity through a
 * SearchCommunicator. refreshPaths does every rebuild. It reads the saved paths from userViewModel
 * and asks smcpViewModel for suggestions after the last one. It then recreates the row in a fixed
 * order: source language, one label per saved path, an optional selector, target language, and a
 * new search view. Each selection, truncation or language change writes to userViewModel first and
 * then calls refreshPaths, which reads that state back. The host must be an AbstractSmcpActivity,
 * AbstractRecordableSmcpActivity and SearchCommunicator, because the fragment casts it to each of
 * them.
 */
package com.xf.smcp.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.SearchView
import app.badge.LanguageDialogTarget
import app.checklist.Path
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractRecordableSmcpActivity
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.activity.BaseTextActivity
import com.xf.smcp.activity.ActivityFullText
import com.xf.smcp.data.enums.FeatureEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.ui.widget.path.PathSearchView
import com.xf.smcp.ui.widget.path.PathTextView
import com.xf.smcp.ui.widget.path.SegmentedPathView
import com.xf.smcp.util.DataBindingFragment
import com.xf.smcp.util.UiHelper
import app.binding.FlowBaseBinding
import app.holder.PhraseViewHolder
import app.ui.path.PathViewFactory
import app.ui.pathstate.PathState
import com.xf.smcp.ui.fragment.communicator.SearchCommunicator
import com.xf.smcp.ui.fragment.communicator.SearchInputCommunicator
import java.util.ArrayList

class FragmentFullTextInput : DataBindingFragment<FlowBaseBinding>(R.layout.fragment_search_input), UiHelper, SearchInputCommunicator {

    /**
     * Set in onCreate from the host activity, so any use before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var communicator: SearchCommunicator

    /**
     * Null until createPathSearchView first runs, and replaced on every rebuild, so it always
     * points at the search view currently in the container.
     */
    private var pathSearchView: PathSearchView? = null

    /**
     * Created once per fragment instance on first access and reused across rebuilds, so the source
     * language it shows is the one read at creation time.
     */
    private val startSearchView: PathTextView by lazy {
        PathViewFactory.createLanguagePath(
            requireActivity() as AbstractSmcpActivity,
            (activity as AbstractSmcpActivity).userViewModel.sourceLanguage,
            LanguageDialogTarget.SOURCE,
            emptyList(),
            object : PathViewFactory.SelectionCallback<LanguageEnum> {
                override fun onSelected(selected: LanguageEnum) {
                    // Changing the source language drops every saved path by setting them to null,
                    // then rewrites the intent extras with the current input and the new language.
                    clearSearchFocus()
                    (activity as AbstractSmcpActivity).changeSourceLanguage(selected)
                    (activity as AbstractSmcpActivity).userViewModel.setFullTextPaths(null)
                    val textActivity = requireActivity() as BaseTextActivity
                    // The recreated screen reads its languages and input from its intent.
                    textActivity.intent.replaceExtras(BaseTextActivity.createInputIntent(requireActivity(), textActivity.input, selected,
                        ActivityFullText::class.java))
                }
            },
            SegmentedPathView.PathStartPoint.START,
            SegmentedPathView.PathEndPoint.TO,
            true,
            true,
            R.dimen.path_normal_height
        )
    }

    /**
     * Like startSearchView, this is created lazily once; refreshPaths adds it last in the row.
     */
    private val endSearchView: PathTextView by lazy {
        PathViewFactory.createLanguagePath(
            requireActivity() as AbstractSmcpActivity,
            (activity as AbstractSmcpActivity).userViewModel.targetLanguage,
            LanguageDialogTarget.TARGET,
            emptyList(),
            object : PathViewFactory.SelectionCallback<LanguageEnum> {
                override fun onSelected(selected: LanguageEnum) {
                    // Stores the new target language, rebuilds the row, notifies the communicator,
                    // then rebinds the spinner on this same end view.
                    clearSearchFocusFor(this@FragmentFullTextInput)
                    (requireActivity() as AbstractSmcpActivity).userViewModel.targetLanguage = selected
                    // Paths are unchanged here, so the row is rebuilt without sending
                    // onPathChanged.
                    refreshPaths(false)
                    communicator.onTargetLanguageChanged(selected)
                    PathViewFactory.bindLanguageSpinner((activity as AbstractSmcpActivity), getEndSearchViewOf(this@FragmentFullTextInput), selected)
                }
            },
            SegmentedPathView.PathStartPoint.FROM,
            SegmentedPathView.PathEndPoint.END,
            true,
            true,
            R.dimen.path_normal_height
        )
    }

    private fun clearSearchFocus() {
        pathSearchView?.searchView?.clearFocus()
    }

    private fun createPathSearchView(): View {
        // Despite its name, this holds the saved search query text; it seeds the start text and is
        // reported to the communicator at the end.
        val language = (requireActivity() as AbstractSmcpActivity).userViewModel.searchFullTextQuery
        val state = PathState().apply {
            startText = language
            pathFillColor = (requireActivity() as AbstractSmcpActivity).userViewModel.sourceLanguage.colorId
            pathTextColor = R.color.colorScoreEmpty
            pathHeight = resources.getDimension(R.dimen.path_normal_height).toInt()
            pathLength = R.layout.view_path_search
            endText = requireContext().getString(R.string.title_textbox)
            contentPadStart = 0
            contentPadEnd = 0
            startType = PathSearchView.PathStartEnum.START
            endType = PathSearchView.PathEndEnum.END
        }
        // Recording needs speech recognition, so here the host must also be an
        // AbstractRecordableSmcpActivity.
        val recordableActivity = requireActivity() as AbstractRecordableSmcpActivity
        pathSearchView = PathSearchView(
            recordableActivity.userViewModel.sourceLanguage,
            (requireActivity() as AbstractSmcpActivity),
            state,
            communicator,
            object : PathSearchView.RecordCallback {
                override fun onRecordFinished() {
                    // Recognition runs in the source language that is current when recording
                    // finishes, which may differ from the one the view was built with.
                    recordableActivity.startSpeechRecognition(
                        recordableActivity.userViewModel.sourceLanguage,
                        object : PhraseViewHolder.ResultCallback {
                            override fun onRecorded(text: String, uri: Uri?) {
                                // Passing true as the second argument makes SearchView submit the
                                // recognised text as well as display it.
                                pathSearchView!!.searchView!!.setQuery(text, true)
                                getCommunicator(this@FragmentFullTextInput).onSearchQueryChanged(text)
                            }

                            // Partial recognition results are ignored; only the final text is
                            // used.
                            override fun clearPartialResult() { }
                        })
                }
            }
        )
        // Keeps the search field expanded instead of collapsed to an icon.
        pathSearchView!!.searchView?.setIconifiedByDefault(false)
        pathSearchView!!.searchView?.setOnClickListener { requestSearchFocus(this, it) }
        // When a non-blank query is restored, focus is cleared rather than left in the field.
        if (language.trim().isNotEmpty()) {
            clearSearchFocus()
        }
        pathSearchView!!.searchView?.setOnCloseListener { onSearchClosed(this) }
        pathSearchView!!.searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String?): Boolean {
                getCommunicator(this@FragmentFullTextInput).onSearchQueryChanged(query ?: "")
                return true
            }

            // Returning false leaves typing to SearchView's default handling; the communicator
            // hears only about submits, recordings and closes.
            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })
        // Runs on every rebuild, so each refreshPaths reports the restored query again.
        communicator.onSearchQueryChanged(language)
        return pathSearchView!!
    }

    /**
     * Rebuilds both containers from userViewModel state; when communicate is true it finally sends
     * onPathChanged with the paths reloaded after the rebuild.
     */
    fun refreshPaths(communicate: Boolean) {
        // Skips a call made while a rebuild is already running, so a nested refresh returns at
        // once.
        if (updating) {
            return
        }
        updating = true
        val existingPaths = (requireActivity() as AbstractSmcpActivity).userViewModel.loadFullTextPaths()
        var lastPhrase: String? = null
        // The uid of the last saved path anchors the suggestions; with no paths it stays null.
        if (existingPaths.isNotEmpty()) {
            lastPhrase = existingPaths[existingPaths.size - 1].uid
        }
        // With two saved paths this passes 3 and the second path's uid, asking for phrases that
        // follow the current end of the list.
        val suggestions = (activity as AbstractSmcpActivity).smcpViewModel.getPhrases(
            existingPaths.size + 1,
            lastPhrase,
            (requireActivity() as AbstractSmcpActivity).userViewModel.sourceLanguage,
            false
        )
        // The lazy start and end views are the same instances on every pass; they must be detached
        // first, because adding a view that already has a parent throws IllegalStateException.
        binding.flowLayout.removeAllViews()
        binding.flowLayout.addView(startSearchView)
        val premiumEnabled = (requireActivity() as AbstractSmcpActivity).hasFeature(FeatureEnum.FULLTEXT)
        // Each label captures its own index; tapping the label at index 2 keeps only paths 0 and
        // 1.
        for ((index, selectedPath) in existingPaths.withIndex()) {
            binding.flowLayout.addView(PathViewFactory.createPathLabel(requireActivity() as AbstractSmcpActivity,
                premiumEnabled, selectedPath, { truncatePathList(existingPaths, index) }, SegmentedPathView.PathStartPoint.FROM, SegmentedPathView.PathEndPoint.TO))
        }
        // No selector is shown when there are no suggestions, so the row ends with the saved
        // labels and the target language.
        if (suggestions.isNotEmpty()) {
            val pathSelector = PathViewFactory.createPathSelector(
                requireActivity() as AbstractSmcpActivity,
                suggestions,
                (requireActivity() as AbstractSmcpActivity).userViewModel.sourceLanguage.colorId,
                object : PathViewFactory.SelectionCallback<Path> {

                    override fun onSelected(selectedPath: Path) {
                        // Reloads the list from the view model rather than using existingPaths, so
                        // the new path is appended to the current state.
                        var paths = (requireActivity() as AbstractSmcpActivity).userViewModel.loadFullTextPaths()
                        paths.add(selectedPath)
                        Log.i(TAG, "Selected path $selectedPath")
                        clearSearchFocusFor(this@FragmentFullTextInput)
                        (requireActivity() as AbstractSmcpActivity).userViewModel.setFullTextPaths(paths)
                        // After the first selection, this rebuilds the row and scrolls to the new
                        // path's anchor. Only the first selection notifies the communicator.
                        if (paths.size > 1) {
                            refreshPaths(false)
                            (requireActivity() as ActivityFullText).scrollToAnchor(selectedPath.uid)
                        } else {
                            refreshPaths(true)
                            getCommunicator(this@FragmentFullTextInput).onPathChanged(paths)
                        }
                    }
                },
                SegmentedPathView.PathStartPoint.FROM,
                SegmentedPathView.PathEndPoint.TO
            )
            binding.flowLayout.addView(pathSelector)
        }
        // The target language view always closes the row, after any selector.
        binding.flowLayout.addView(endSearchView)
        binding.flowLayout.invalidate()
        // The search view is rebuilt from scratch, so its listeners and restored query are set up
        // again on each pass.
        binding.container.removeAllViews()
        binding.container.addView(createPathSearchView())
        binding.container.invalidate()
        if (communicate) {
            communicator.onPathChanged((requireActivity() as AbstractSmcpActivity).userViewModel.loadFullTextPaths())
        }
        Log.i(TAG, "Updating search input fragment.")
        updating = false
    }

    /**
     * Truncation reads the view model's current list; existingPaths is used only for the log line.
     * Index 0 clears every path.
     */
    private fun truncatePathList(existingPaths: ArrayList<Path>, selectedIndex: Int) {
        val smcpActivity = (activity as AbstractSmcpActivity)
        Log.i(TAG, "Selected item ${existingPaths[selectedIndex]}")
        clearSearchFocus()
        // subList returns a view of the loaded list, so it is copied into a new ArrayList before
        // being stored.
        smcpActivity.userViewModel.setFullTextPaths(ArrayList(smcpActivity.userViewModel.loadFullTextPaths().subList(0, selectedIndex)))
        refreshPaths(true)
    }

    /**
     * Set to true only while refreshPaths is running.
     */
    private var updating = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host activity does not implement SearchCommunicator.
        communicator = activity as SearchCommunicator
    }

    /**
     * Visibility requests are accepted but have no effect here.
     */
    override fun setInputVisible(visible: Boolean) { }

    override fun onStart() {
        super.onStart()
        // Every start rebuilds the row and notifies the communicator of the saved paths.
        refreshPaths(true)
    }

    override fun onResultCountChanged(count: Int) {
        // A result count of zero hides the target language view; any other count shows it.
        getEndSearchViewOf(this@FragmentFullTextInput).visibility = if (count == 0) View.GONE else View.VISIBLE
    }

    companion object {

        private val TAG = FragmentFullTextInput::class.java.simpleName

        /**
         * Focuses the latest search view; the non-null assertion throws if no search view has been
         * created yet.
         */
        private fun requestSearchFocus(
            fragmentFullTextInput: FragmentFullTextInput,
            view: View,
        ) {
            getPathSearchView(fragmentFullTextInput)!!.searchView?.requestFocus()
        }

        private fun clearSearchFocusFor(fullTextInput: FragmentFullTextInput) {
            fullTextInput.clearSearchFocus()
        }

        /**
         * Closing resets the search text to empty and the position to 0.
         */
        private fun onSearchClosed(fragmentFullTextInput: FragmentFullTextInput): Boolean {
            // Returning true tells SearchView that the listener replaces its default close
            // behaviour.
            fragmentFullTextInput.clearSearchFocus()
            getCommunicator(fragmentFullTextInput).onSearchQueryChanged("")
            getCommunicator(fragmentFullTextInput).onPositionSelected(0)
            return true
        }

        /**
         * These companion helpers let the static-style callbacks reach the fragment's private
         * members.
         */
        private fun getPathSearchView(fragment: FragmentFullTextInput): PathSearchView? {
            return fragment.pathSearchView
        }

        private fun getEndSearchViewOf(fragment: FragmentFullTextInput): PathTextView {
            return fragment.endSearchView
        }

        private fun getCommunicator(fragment: FragmentFullTextInput): SearchCommunicator {
            return fragment.communicator
        }
    }
}
