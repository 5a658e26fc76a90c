/*
 * Searches phrases by the user's chosen paths, query and source language, then shows the results
 * and a count in the action bar title. It also schedules interstitial ads. Path and query
 * callbacks first store the new value in the user view model and then call performSearch.
 * performSearch drops the observer on the previous search's LiveData and observes a new one, and
 * each emission updates the title and the result fragment. Searches are skipped until the first
 * onResume. An ad is preloaded in onCreate, and an ad timer is started in each onResume and
 * cancelled in each onPause.
 */
package com.xf.smcp.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.xf.smcp.R
import com.xf.smcp.SmcpApplication
import app.checklist.Path
import app.checklist.Phrase
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.util.UiHelper
import com.xf.smcp.viewmodel.InterstitialAdViewModel
import com.xf.smcp.ui.fragment.communicator.ReadCommunicator
import com.xf.smcp.ui.fragment.communicator.SearchCommunicator
import com.xf.smcp.ui.fragment.communicator.SearchInputCommunicator
import com.xf.smcp.ui.fragment.communicator.SearchResultCommunicator
import java.util.Timer

class ActivitySearchPhrase : AbstractRecordableSmcpActivity(intArrayOf(R.menu.search_options, R.menu.tts_options)), UiHelper, SearchCommunicator {

    private lateinit var searchResultCommunicator: SearchResultCommunicator<Phrase>
    private lateinit var searchInputCommunicator: SearchInputCommunicator
    lateinit var readCommunicator: ReadCommunicator
    /**
     * Only ever set to true, in onResume; until then performSearch returns without searching.
     */
    private var isReady = false
    /**
     * Replaced in each onResume; onPause cancels whichever timer is current.
     */
    private var searchTimer: Timer = Timer()
    /**
     * The results of the latest search, so its observer can be removed when a new search starts.
     */
    private var searchData: LiveData<*>? = null

    companion object Launcher {
        private val TAG = ActivitySearchPhrase::class.java.simpleName

        fun createIntent(activity: AppCompatActivity): Intent {
            return Intent(activity, ActivitySearchPhrase::class.java)
        }
    }

    private fun performSearch() {
        if (!isReady) {
            Log.i(TAG, "onSearch not ready. Bypassed.")
            return
        }

        searchResultCommunicator.onReset()

        val query = userViewModel.searchQuery
        Log.i(TAG, "onSearch (searchQuery: '" + query + "')")
        Log.i(TAG, "\tfrom:" + userViewModel.sourceLanguage)
        Log.i(TAG, "\tto:" + userViewModel.targetLanguage)

        // Removing observers on the previous results stops a late emission from an older search
        // from overwriting the newer results.
        searchData?.removeObservers(this)
        // Reads the paths, query and language from userViewModel rather than from callback
        // arguments, with 100 passed as the last argument.
        val data = smcpViewModel.searchPhrases(userViewModel.getSearchPaths(), query, userViewModel.sourceLanguage, 100)
        searchData = data
        data.observe(this, Observer { phrases ->
            val actionbar = supportActionBar
            if (null != actionbar) {
                // A size above 100 selects the searchResults100 format and an empty list the
                // toTitle0 title. Any other size, e.g. 7, is formatted into searchResults, giving
                // a title built from 7.
                val title: String = if (100 < phrases.size) {
                    getString(R.string.searchResults100).format(phrases.size)
                } else if (phrases.isEmpty()) {
                    getString(R.string.toTitle0)
                } else {
                    getString(R.string.searchResults).format(phrases.size)
                }

                actionbar.title = title
            }
            // Unlike the history and answer screens, the actual query is passed along, with null
            // as the third argument.
            searchResultCommunicator.showResults(phrases, query, null)
        })
    }

    override fun onPathChanged(path: ArrayList<*>) {
        // Unchecked cast: every element is assumed to be a Path.
        userViewModel.setSearchPaths(path as ArrayList<Path>)
        this.performSearch()
    }

    override fun onSearchQueryChanged(query: String) {
        // The query is stored first because performSearch reads it from userViewModel, not from
        // this parameter.
        userViewModel.searchQuery = query
        this.performSearch()
    }

    override fun onPositionSelected(position: Int) {
        searchResultCommunicator.onItemClick(position)
    }

    /**
     * The argument is unused here; performSearch reads the source language from userViewModel
     * instead.
     */
    override fun onSourceLanguageChanged(language: LanguageEnum) {
        this.performSearch()
    }

    override fun onTargetLanguageChanged(language: LanguageEnum) {
        this.performSearch()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        val actionBar = this.supportActionBar
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setTitle(this.getString(R.string.toTitle0))
        }

        // Setup bottom navigation bar
        setupBottomNavigation(R.id.menu_search)

        searchResultCommunicator = this.supportFragmentManager.findFragmentById(R.id.fragmentSearch) as SearchResultCommunicator<Phrase>
        searchInputCommunicator = this.supportFragmentManager.findFragmentById(R.id.fragmentInput) as SearchInputCommunicator
        // Public and lateinit, so any access before this line throws
        // UninitializedPropertyAccessException.
        readCommunicator = this.supportFragmentManager.findFragmentById(R.id.fragmentWrite) as ReadCommunicator

        // On dismissal the same callback object is passed back, since this refers to the anonymous
        // object. This starts the next preload after each ad.
        SmcpApplication.sharedViewModel.preloadAd(this, object : InterstitialAdViewModel.AdCallback {
            override fun onAdShown() {
            }

            override fun onAdDismissed() {
                // Preload ad when the current ad is dismissed
                SmcpApplication.sharedViewModel.preloadAd(this@ActivitySearchPhrase, this)
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // A cancelled java.util.Timer cannot schedule more tasks, which is why onResume stores a
        // new timer.
        searchTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Set before scheduling, so fragment callbacks from here on trigger real searches.
        isReady = true

        // The returned Timer is kept so that the next onPause can cancel it.
        searchTimer = SmcpApplication.sharedViewModel.scheduleAdTimer(this, object : InterstitialAdViewModel.AdCallback {
            override fun onAdShown() {
            }

            override fun onAdDismissed() {
                // Preload ad when the current ad is dismissed
                SmcpApplication.sharedViewModel.preloadAd(this@ActivitySearchPhrase, this)
            }
        })
    }
}
