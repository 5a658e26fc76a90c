/*
 * Shows a search input as one path-styled search view inside the bound layout's root, and rebuilds
 * it each time the fragment starts. onCreate takes the host activity as the SearchCommunicator.
 * onStart then calls updateSearchInput, which builds the view from the user view model's saved
 * query and source language. Voice input goes from the view's record callback into the activity's
 * speech recognition. The recognized text is written back into the search view and reported to the
 * communicator.
 */
package com.xf.smcp.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractRecordableSmcpActivity
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.ui.widget.path.PathSearchView
import com.xf.smcp.util.DataBindingFragment
import com.xf.smcp.util.UiHelper
import com.xf.smcp.ui.fragment.communicator.SearchCommunicator
import com.xf.smcp.ui.fragment.communicator.SearchInputCommunicator
import app.binding.LinearContainerBindingBase
import app.holder.PhraseViewHolder
import app.ui.pathstate.PathState

class FragmentTextSearch : DataBindingFragment<LinearContainerBindingBase>(R.layout.fragment_text_search), UiHelper,
    SearchInputCommunicator {
    /**
     * Set in onCreate from the host activity and handed to each new PathSearchView, so it must be
     * set before onStart builds the view.
     */
    private lateinit var communicator: SearchCommunicator
    /**
     * Replaced on every createSearchView call and null until the first onStart, which is why
     * clearSearchFocus checks it first.
     */
    private var pathSearchView: PathSearchView? = null

    private fun createSearchView(): View {
        val inputText: String = (activity as AbstractSmcpActivity).userViewModel.searchQuery
        val pathState: PathState = PathState().apply {
            this.startText = inputText
            this.pathFillColor = (
                    requireActivity() as AbstractSmcpActivity
            ).userViewModel.sourceLanguage.colorId

            this.pathTextColor =
                R.color.gray_700
            this.pathHeight =
                getResources().getDimension(R.dimen.line_thickness).toInt()
            this.pathLength =
                R.layout.layout_simple_phrase_view
            this.endText = requireContext().getString(R.string.suggest)
            this.contentPadStart = 0
            this.contentPadEnd = 0
            this.startType = PathSearchView.PathStartEnum.START
            this.endType = PathSearchView.PathEndEnum.END
        }

        // The host must be an AbstractRecordableSmcpActivity, because the record callback starts
        // speech recognition through it; any other host makes this cast throw.
        val activity: AbstractRecordableSmcpActivity = (requireActivity() as AbstractRecordableSmcpActivity)
        pathSearchView = PathSearchView(
            activity.userViewModel.sourceLanguage,
            activity,
            pathState,
            communicator,
            SearchInputCallback(activity, this@FragmentTextSearch)
        ).apply {
            this.searchView?.setIconifiedByDefault(false)
            this.searchView?.setOnClickListener { view: View -> focusSearchView(view) }
            // Fixes the width at 40% of the screen width in pixels; a 1080 px wide screen gives
            // 432.
            this.setWidth(
                (
                    this.getResources().getDisplayMetrics().widthPixels * 0.4f
                ).toInt()
            )
            this.autoQuerySubmit = false
        }

        // A saved non-blank query removes focus from the input. This runs after pathSearchView is
        // assigned, so clearSearchFocus finds the new view.
        if (inputText.trim().isNotEmpty()) {
            clearSearchFocus()
        }

        return pathSearchView!!
    }

    /**
     * Turns a finished recording into a speech recognition request in the current source language.
     */
    private class SearchInputCallback(
        private val activity: AbstractRecordableSmcpActivity,
        private val fragment: FragmentTextSearch
    ) : PathSearchView.RecordCallback {
        override fun onRecordFinished() {
            activity.startSpeechRecognition(
                (
                        fragment.requireActivity() as AbstractSmcpActivity
                ).userViewModel.sourceLanguage,
                SearchSubmitListener(fragment)
            )
        }

        class SearchSubmitListener(private val fragment: FragmentTextSearch) : PhraseViewHolder.ResultCallback {
            /**
             * Puts the recognized text into the search view with submit set, then passes the same
             * text to the communicator.
             */
            override fun onRecorded(result: String, audioUri: Uri?) {
                fragment.pathSearchView!!.searchView!!.setQuery(result, true)
                fragment.communicator.onSearchQueryChanged(result)
            }

            override fun clearPartialResult() {
                //do nothing
            }
        }
    }

    override fun onStart() {
        super.onStart()
        updateSearchInput()
    }

    /**
     * Each call removes every child of the root and adds a newly built search view, so the
     * starting text is read again from the view model's search query.
     */
    fun updateSearchInput() {
        Log.i(TAG, "Updating search input fragment.")
        val rootLayout: LinearLayout = binding.rootLayout
        rootLayout.removeAllViews()

        rootLayout.addView(createSearchView())
        rootLayout.invalidate()
    }

    private fun clearSearchFocus() {
        if (pathSearchView == null) {
            return
        }
        pathSearchView!!.searchView?.clearFocus()
    }

    override fun setInputVisible(visible: Boolean) {
        //do nothing
    }

    override fun onResultCountChanged(count: Int) {
        //do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        communicator = activity as SearchCommunicator
    }

    /**
     * Click handler for the search view; the clicked view is ignored and focus goes to the inner
     * search view.
     */
    private fun focusSearchView(view: View) {
        pathSearchView!!.searchView?.requestFocus()
    }

    companion object {
        private val TAG = FragmentTextSearch::class.java.simpleName
    }
}
