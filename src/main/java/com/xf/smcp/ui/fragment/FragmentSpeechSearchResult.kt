/*
 * Shows speech search results in a vertical list, with an empty-state view when nothing matches.
 * The host calls showResults through SearchResultCommunicator. Non-empty results go to the adapter
 * together with the host activity, which must be an ActivitySearchSpeech. Scroll position is saved
 * on pause and restored on resume under a key built from the view model's search path segments,
 * query and language pair, so each search combination keeps its own position.
 */
package com.xf.smcp.ui.fragment

import android.util.Log
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SearchSpeechAdapter
import app.binding.ListBaseBinding
import app.checklist.Speech
import com.xf.smcp.ui.PhraseFlag
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.activity.ActivitySearchSpeech
import com.xf.smcp.ui.fragment.communicator.SearchResultCommunicator
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.DataBindingFragment

class FragmentSpeechSearchResult : DataBindingFragment<ListBaseBinding>(R.layout.fragment_speech_search_result),
    SearchResultCommunicator<Speech> {


    private var adapter = SearchSpeechAdapter(ArrayList())
    private var adapterReady = false

    /**
     * Produces the segment uids joined by slashes, followed by /query/source/target. For segments
     * x and y, query help and codes en and fr, the key is x/y/help/en/fr.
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


    override fun onBindingCreated(binding: ListBaseBinding) {
        binding.setupRecyclerView()
    }

    fun ListBaseBinding.setupRecyclerView() {
        binding.recyclerList.also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
        }
        adapterReady = true
    }

    override fun onItemClick(position: Int) {

    }

    override fun showResults(results: List<Speech>, searchQuery: String, hints: List<PhraseFlag>?) {
        val st = System.currentTimeMillis()

        if (results.isEmpty()) {
            // Resetting to the top before hiding means the next non-empty result starts at the
            // first row.
            binding.recyclerList.also {
                it.scrollToPosition(0)
                it.visibility = View.GONE
            }

            binding.listInclude.root.apply {
                visibility = View.VISIBLE

                // The NO_NO_RESULT hint suppresses the empty-state view, so an empty result then
                // shows neither the list nor the placeholder.
                if (hints != null && hints.contains(PhraseFlag.NO_NO_RESULT))
                    visibility = View.GONE
            }

        } else {
            binding.recyclerList.visibility = View.VISIBLE
            binding.listInclude.root.visibility = View.GONE

            // Throws ClassCastException if the host is any other activity.
            val activity = requireActivity() as ActivitySearchSpeech
            adapter.setItems(activity, results)
        }

        Log.i(TAG, "Recyclerview updated in ${System.currentTimeMillis() - st} ms")
    }

    override fun onPause() {
        super.onPause()
        AppUtils.saveScrollPosition(requireActivity(), binding.recyclerList, TAG, buildSearchPath())
    }
    override fun onResume() {
        super.onResume()
        AppUtils.restoreScrollPosition(requireActivity(), binding.recyclerList, TAG, 500, buildSearchPath())
    }

    companion object {
        private val TAG = FragmentSpeechSearchResult::class.java.simpleName
    }
}
