/*
 * Shows phrase search results in a vertical list and remembers how far the user scrolled for each
 * distinct search. The host activity calls showResults through SearchResultCommunicator. That call
 * either swaps in the header view for an empty result or hands the phrases, query and hints to the
 * adapter. Scroll position is saved on pause and on item click, and restored on resume. Both use a
 * key built from the view model's current search path, query and language pair, so the position
 * found on restore depends on that state being the same as when it was saved.
 */
package com.xf.smcp.ui.fragment

import android.util.Log
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SearchWordAdapter
import app.binding.ListContainerBinding
import app.checklist.Phrase
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.ui.PhraseFlag
import com.xf.smcp.ui.fragment.communicator.SearchResultCommunicator
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.DataBindingFragment

class FragmentSearchResult : DataBindingFragment<ListContainerBinding>(R.layout.fragment_phrase_search_result),
    SearchResultCommunicator<Phrase> {

    private var adapter = SearchWordAdapter(ArrayList())
    private var adapterReady = false

    /**
     * Joins the segment uids with slashes, then appends the query and both language codes. With
     * uids a and b, query fire and codes en and de, the result is a/b/fire/en/de. With no segments
     * the key starts with a slash, as in /fire/en/de.
     */
    private fun buildSearchPath(): String {
        val activity = requireActivity() as AbstractSmcpActivity

        val pathString = StringBuilder()
        for (segment in activity.userViewModel.getSearchPaths()) {
            if (pathString.isNotEmpty()) pathString.append("/")
            pathString.append(segment.uid)
        }

        pathString
            .append("/")
            .append(activity.userViewModel.searchQuery)
            .append("/")
            .append(activity.userViewModel.sourceLanguage.code)
            .append("/")
            .append(activity.userViewModel.targetLanguage.code)

        return pathString.toString()
    }

    override fun onReset() {

    }


    override fun onBindingCreated(binding: ListContainerBinding) {
        binding.setupRecyclerView()
    }

    fun ListContainerBinding.setupRecyclerView() {
        binding.listView.also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
        }
        adapterReady = true
    }

    override fun onItemClick(position: Int) {
        // Scrolls first, so the position saved right after already reflects the clicked row.
        binding.listView.scrollToPosition(position)
        AppUtils.saveScrollPosition(requireActivity(), binding.listView, TAG, buildSearchPath())
    }

    override fun showResults(results: List<Phrase>, searchQuery: String, hints: List<PhraseFlag>?) {

        val st = System.currentTimeMillis()

        // An empty result resets the list to the top before hiding it, so the next non-empty
        // result starts from the first row.
        if (results.isEmpty()) {
            binding.listView
                .also {
                    it.scrollToPosition(0)
                    it.visibility = View.GONE
                }
            binding.headerInclude.root.visibility = View.VISIBLE

        } else {
            binding.listView.visibility = View.VISIBLE
            binding.headerInclude.root.visibility = View.GONE

            // Throws ClassCastException if the host is not an AbstractSmcpActivity.
            val activity = requireActivity() as AbstractSmcpActivity
            adapter.setItems(activity, searchQuery, results, hints)
        }

        Log.i(TAG, "Recyclerview updated in ${System.currentTimeMillis() - st} ms")
    }

    override fun onPause() {
        super.onPause()
        AppUtils.saveScrollPosition(requireActivity(), binding.listView, TAG, buildSearchPath())
    }
    override fun onResume() {
        super.onResume()
        AppUtils.restoreScrollPosition(requireActivity(), binding.listView, TAG, 500, buildSearchPath())
    }

    companion object {
        private val TAG = FragmentSearchResult::class.java.simpleName
    }
}
