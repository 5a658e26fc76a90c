/*
 * Shows a single phrase, chosen by a deep link uid if the intent carries one, or otherwise by the
 * uid extra. onCreate resolves the uid, adds it to the phrase history and finds the result
 * fragment. onStart and every search event then call loadPhrase, which shows that same phrase
 * again whatever the query, path or language.
 */
package com.xf.smcp.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.checklist.Phrase
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.ui.share.DeepLink
import com.xf.smcp.ui.share.ParamEnum
import com.xf.smcp.util.UiHelper
import com.xf.smcp.ui.fragment.communicator.SearchCommunicator
import com.xf.smcp.ui.fragment.communicator.SearchResultCommunicator
import app.binding.CoordinatorFragmentBinding

class ActivityPhrase : AbstractRecordableSmcpActivity(intArrayOf(R.menu.menu_autoplay_toggle, R.menu.menu_language)),
    UiHelper,
    SearchCommunicator {
    companion object PhraseLauncher {
        private val TAG = ActivityPhrase::class.java.simpleName
        private val EXTRA_MESSAGE = "$TAG.MESSAGE"
        fun createIntent(activity: FragmentActivity, phraseUid: String): Intent {
            val intent = Intent(activity, ActivityPhrase::class.java)
            // With FLAG_ACTIVITY_NO_HISTORY the activity is not kept on the back stack once the
            // user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            return intent
                .putExtra(EXTRA_MESSAGE, phraseUid)
        }
        fun getUid(intent: Intent) = intent
            .getStringExtra(EXTRA_MESSAGE)!!
    }

    private lateinit var binding: CoordinatorFragmentBinding
    private lateinit var searchResultCommunicator: SearchResultCommunicator<Phrase>
    private lateinit var uid: String

    /**
     * A deep link must carry the UID parameter as a String; otherwise the non-null assertion or
     * the cast throws.
     */
    private fun readUid(): String {
        val deepLink = DeepLink.parseIntent(this, intent)
        if (deepLink != null) {
            val uid = deepLink.params.get(ParamEnum.UID.key)!! as String
            Log.i(TAG, "Deeplink uid override ${uid}")
            return uid
        }
        return getUid(intent)
    }

    /**
     * The result list is reset and refilled with the one phrase, an empty query and an empty third
     * list.
     */
    private fun loadPhrase() {
        val phrase = smcpViewModel.getPhrase(uid)
        searchResultCommunicator.onReset()
        searchResultCommunicator.showResults(listOf(phrase), "", listOf())
    }

    override fun onPathChanged(path: ArrayList<*>) {
        loadPhrase()
    }

    /**
     * The record item is hidden on this screen after the superclass has set up the menu icons.
     */
    override fun updateMenuIcons() {
        super.updateMenuIcons()
        menu.findItem(R.id.smcp_record).isVisible = false
    }

    override fun onSearchQueryChanged(query: String) {
        loadPhrase()
    }

    override fun onPositionSelected(position: Int) {
    }

    override fun onSourceLanguageChanged(language: LanguageEnum) {
        loadPhrase()
    }

    override fun onTargetLanguageChanged(language: LanguageEnum) {
        loadPhrase()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_phrase)
        val bar = supportActionBar
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true)
            bar.setTitle(getString(R.string.title_phrase_quickstart))
        }
        setupBottomNavigation(0)
        // Resolved before onStart, which calls loadPhrase and reads uid.
        uid = readUid()
        userViewModel.addToPhraseHistory(uid)
        searchResultCommunicator = supportFragmentManager.findFragmentById(R.id.fragment_result) as SearchResultCommunicator<Phrase>
    }

    /**
     * Reloads on each start, so the phrase is shown again after the activity returns to the
     * foreground.
     */
    override fun onStart() {
        super.onStart()
        loadPhrase()
    }

}
