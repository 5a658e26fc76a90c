/*
 * Shows a lesson made of the phrases whose uids the launching intent carries. Every search event
 * (path, query, source or target language) stores its value where needed and reruns runSearch.
 * runSearch hides the search input and then, once the activity has been resumed, observes the
 * phrases for those uids. Each emission retitles the action bar with the phrase count and shows
 * the phrases in the result fragment.
 */
package com.xf.smcp.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.checklist.Path
import app.checklist.Phrase
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.util.UiHelper
import com.xf.smcp.ui.fragment.communicator.SearchCommunicator
import com.xf.smcp.ui.fragment.communicator.SearchInputCommunicator
import com.xf.smcp.ui.fragment.communicator.SearchResultCommunicator

class ActivityLesson : AbstractRecordableSmcpActivity(intArrayOf(R.menu.menu_autoplay_toggle, R.menu.menu_language)), UiHelper,
    SearchCommunicator {

    companion object LessonLauncher {
        private val TAG = ActivityLesson::class.java.simpleName
        private val EXTRA_UIDS = "$TAG.uids"

        /**
         * The uid list travels as a string array extra. getUids turns it back into a list and
         * throws if the extra is absent.
         */
        fun createIntent(activity: AppCompatActivity, uids: ArrayList<String>): Intent {
            val intent = Intent(activity, ActivityLesson::class.java)
            val value = uids.toTypedArray()
            intent.putExtra(EXTRA_UIDS, value)
            return intent
        }

        fun getUids(intent: Intent): List<String> {
            val uids = intent.getStringArrayExtra(EXTRA_UIDS)!!.asList()
            Log.i(TAG, "uids=$uids")
            return uids
        }
    }

    private lateinit var searchResultCommunicator: SearchResultCommunicator<Phrase>
    private lateinit var searchInputCommunicator: SearchInputCommunicator
    /**
     * Blocks searches fired before the first onResume, when the fragments may not be ready.
     */
    private var resumed: Boolean = false
    /**
     * Kept so that a new search can detach the observers of the previous one.
     */
    private var phrasesLiveData: LiveData<*>? = null

    /**
     * The lookup is by the intent's uids only; the stored query is passed to the result fragment
     * with the phrases.
     */
    private fun runSearch() {
        searchInputCommunicator.setInputVisible(false)
        if (!resumed) {
            Log.i(TAG, "onSearch not ready. Bypassed.")
            return
        }
        searchResultCommunicator.onReset()
        Log.i(TAG, "onSearch (searchQuery: '${userViewModel.searchQuery}')")
        Log.i(TAG, "\tfrom:${userViewModel.sourceLanguage}")
        Log.i(TAG, "\tto:${userViewModel.targetLanguage}")

        val uids = getUids(intent)
        val liveData = smcpViewModel.observePhrasesByUids(uids)
        // Without this, every earlier search would keep pushing its results into the same
        // fragment.
        phrasesLiveData?.removeObservers(this)
        phrasesLiveData = liveData
        liveData.observe(this) {
            Log.i(TAG, "Founds ${it.size} phrases.")

            val bar: ActionBar? = supportActionBar
            if (bar != null) {
                bar.title = String.format(getString(
                    R.string.lessonTitle),
                    it.size
                )
            }
            searchResultCommunicator.showResults(it, userViewModel.searchQuery, null)
        }
    }

    override fun onPathChanged(path: ArrayList<*>) {
        // The cast is unchecked, so the list's elements are only treated as Path when they are
        // used.
        userViewModel.setSearchPaths(path as ArrayList<Path>)
        runSearch()
    }

    override fun onSearchQueryChanged(query: String) {
        userViewModel.searchQuery = query
        runSearch()
    }

    override fun onPositionSelected(position: Int) {
    }

    override fun onSourceLanguageChanged(language: LanguageEnum) {
        runSearch()
    }

    override fun onTargetLanguageChanged(language: LanguageEnum) {
        runSearch()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_containers)
        val bar = supportActionBar
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true)
            bar.setTitle(getString(R.string.title_phrase_lesson))
        }
        // Clears any search left in the shared user view model before the fragments read it.
        userViewModel.clearSearch()
        searchResultCommunicator = supportFragmentManager.findFragmentById(R.id.fragment_result) as SearchResultCommunicator<Phrase>
        searchInputCommunicator = supportFragmentManager.findFragmentById(R.id.fragment_filter) as SearchInputCommunicator
    }

    /**
     * This is the first point where runSearch passes its guard, so the first result list is loaded
     * here.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        runSearch()
    }
}
