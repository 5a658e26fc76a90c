/*
 * Shows the user's phrase history in a search-result fragment and reloads it when the activity
 * starts and on every path, query or language callback. Position selections are ignored. Each
 * reload resets the fragment, looks up phrases by the uids stored in the user view model's
 * history, and shows them with an empty query and an empty list. The fragment must be found in
 * onCreate before any reload, because the communicator field is lateinit.
 */
package com.xf.smcp.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.xf.smcp.R
import app.checklist.Phrase
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.util.UiHelper
import com.xf.smcp.ui.fragment.communicator.SearchCommunicator
import com.xf.smcp.ui.fragment.communicator.SearchResultCommunicator

class ActivityPhraseHistory : AbstractRecordableSmcpActivity(intArrayOf(R.menu.history_options, R.menu.tts_options)), UiHelper, SearchCommunicator {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var searchResultCommunicator: SearchResultCommunicator<Phrase>

    companion object Launcher {
        private val TAG = ActivityPhraseHistory::class.java.simpleName

        fun createIntent(activity: FragmentActivity): Intent {
            return Intent(activity, ActivityPhraseHistory::class.java)
        }
    }

    private fun refreshHistory() {
        val start = System.currentTimeMillis()
        searchResultCommunicator.onReset()

        // filterNotNull drops null uids from the history before the lookup, so null entries never
        // reach the view model.
        searchResultCommunicator.showResults(smcpViewModel.getPhrasesByUids(userViewModel.phraseHistory.filterNotNull()), "", listOf())

        // Elapsed wall-clock time, e.g. a start of 1000 and an end of 1042 logs "Loaded history in
        // 42 ms".
        val time = System.currentTimeMillis() - start
        Log.i(TAG, "Loaded history in $time ms")
    }

    override fun onPathChanged(path: ArrayList<*>) {
        refreshHistory()
    }

    override fun onSearchQueryChanged(query: String) {
        refreshHistory()
    }

    override fun onPositionSelected(position: Int) {
        // do nothing
    }

    override fun onSourceLanguageChanged(language: LanguageEnum) {
        refreshHistory()
    }

    override fun onTargetLanguageChanged(language: LanguageEnum) {
        refreshHistory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phrase_history)

        val actionBar = this.supportActionBar
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setTitle(this.getString(R.string.recent_history))
        }

        setupBottomNavigation(0)

        // Unchecked cast: the layout must hold a fragment with id fragmentSearch that implements
        // SearchResultCommunicator, or this throws.
        searchResultCommunicator = this.supportFragmentManager.findFragmentById(R.id.fragmentSearch) as SearchResultCommunicator<Phrase>
    }

    /**
     * Reloading in onStart makes history added while the activity was stopped appear on return.
     */
    override fun onStart() {
        super.onStart()
        refreshHistory()
    }
}
