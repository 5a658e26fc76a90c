/*
 * Shows a single phrase together with its children, chosen by a phrase uid carried in the intent.
 * createIntent stores the uid, and refreshAnswer parses it again on every refresh. The phrase and
 * its children are then looked up in the view model and pushed to the result fragment. A refresh
 * runs in onStart and on every communicator callback except position selection, so every refresh
 * shows the same phrase.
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

class ActivityQuestionAnswer : AbstractRecordableSmcpActivity(intArrayOf(R.menu.tts_options)), UiHelper, SearchCommunicator {
    companion object Launcher {
        private val TAG = ActivityQuestionAnswer::class.java.simpleName
        /**
         * The extra key is derived from the class simple name, giving
         * "ActivityQuestionAnswer.MESSAGE".
         */
        private val MESSAGE_KEY = "$TAG.MESSAGE"

        fun createIntent(activity: FragmentActivity, phraseUid: String): Intent {
            val intent = Intent(activity, ActivityQuestionAnswer::class.java)
            intent.putExtra(MESSAGE_KEY, phraseUid)
            return intent
        }

        /**
         * The !! throws NullPointerException when the intent lacks the extra, so this activity
         * must be started with an intent from createIntent.
         */
        fun parsePhraseUid(intent: Intent): String {
            val uid = intent.getStringExtra(MESSAGE_KEY)!!
            Log.i(TAG, "Parsed uid $uid")
            return uid
        }
    }

    private fun refreshAnswer() {
        // The fragment is looked up on each refresh rather than cached. The cast throws if
        // fragmentSearch is missing or does not implement SearchResultCommunicator.
        val resultCommunicator = this.supportFragmentManager.findFragmentById(R.id.fragmentSearch) as SearchResultCommunicator<Phrase>
        resultCommunicator.onReset()
        val data = smcpViewModel.getPhraseWithChildren(Launcher.parsePhraseUid(this.intent))
        // An empty query and an empty list go with the results, the same as on the history screen.
        resultCommunicator.showResults(data, "", listOf())
    }

    override fun onPathChanged(path: ArrayList<*>) {
        refreshAnswer()
    }

    override fun onSearchQueryChanged(query: String) {
        refreshAnswer()
    }

    override fun onPositionSelected(position: Int) {
        // do nothing
    }

    override fun onSourceLanguageChanged(language: LanguageEnum) {
        refreshAnswer()
    }

    override fun onTargetLanguageChanged(language: LanguageEnum) {
        refreshAnswer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_answer)

        val actionBar = this.supportActionBar
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setTitle(this.getString(R.string.search_results))
        }
    }

    override fun onStart() {
        super.onStart()
        refreshAnswer()
    }
}
