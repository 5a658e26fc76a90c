/*
 * Displays the full text for the selected input in a web view, with in-page search, match
 * navigation, sharing and interstitial ads. onCreate resolves the input from the intent or a deep
 * link, finds the search input fragment and then calls loadFullText. loadFullText reports the path
 * count to that fragment before the base class loads the text. Queries from the fragment highlight
 * matches in the web view, and each find result toggles the two floating buttons through
 * FullTextViewModel. Ads are preloaded in onCreate and again after each dismissal; onResume
 * schedules an ad timer that onPause cancels.
 */
package com.xf.smcp.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.DrawerMainBindingBase
import app.checklist.Path
import com.xf.smcp.AssetPath
import com.xf.smcp.R
import com.xf.smcp.SmcpApplication
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.ui.share.DeepLink
import com.xf.smcp.ui.share.ParamEnum
import com.xf.smcp.util.AppUtils
import com.xf.smcp.viewmodel.FullTextViewModel
import com.xf.smcp.viewmodel.InterstitialAdViewModel
import com.xf.smcp.ui.fragment.communicator.SearchCommunicator
import com.xf.smcp.ui.fragment.communicator.SearchInputCommunicator
import java.util.Timer

class ActivityFullText : BaseTextActivity(), SearchCommunicator  {

    /**
     * Decides from the current match ordinal and total whether each floating button is shown.
     */
    private lateinit var fullTextViewModel: FullTextViewModel
    private lateinit var binding: DrawerMainBindingBase
    /**
     * Must be set in onCreate before the first loadFullText call, because loadFullText reports
     * counts through it.
     */
    private lateinit var textInputCommunicator: SearchInputCommunicator
    /**
     * Starts as a fresh Timer so onPause can always cancel it. onResume replaces it with the timer
     * returned by scheduleAdTimer.
     */
    private var searchTimer: Timer = Timer()
    
    override fun loadFullText() {
        val currentNode = smcpViewModel.getPathForInput(input, userViewModel.targetLanguage)
        // When no path exists for the input and target language, the count falls back to 0 and is
        // still reported.
        val remainingTranslations = currentNode?.let { smcpViewModel.getPathCount(it) } ?: 0
        textInputCommunicator.onResultCountChanged(remainingTranslations)
        super.loadFullText()
    }

    override fun onPathChanged(selectedPath: ArrayList<*>) {
        if (selectedPath.isNotEmpty()) {
            // Only the first element is used; it must be a Path, and the !! throws if no InputEnum
            // matches it.
            val nextEnum = InputEnum.findByPath(selectedPath[0] as Path)!!
            input = nextEnum
        }
        // Reloads even for an empty selection, which keeps the current input.
        loadFullText()
    }

    override fun shareApp() {
        try {
            // A missing path makes !! throw; the catch below then logs the error and nothing is
            // shared.
            val node = smcpViewModel.getPathForInput(input, userViewModel.targetLanguage)!!
            val currentPathAsMarkdown = smcpViewModel.buildPathLabel(node.uid)
            // The arguments fill the HTML template's format placeholders by position, so their
            // order must match the template.
            val pickCard = String.format(
                AssetPath.HTML_SHARE_FULL_TEXT.readText(this),
                "",
                getString(R.string.default_share_link),
                getString(R.string.share_info),
                currentPathAsMarkdown,
                DeepLink.buildFullTextLink(this, input, userViewModel.sourceLanguage,
                    userViewModel.targetLanguage),
                getString(R.string.app_name),
                getString(R.string.shareFullTextDescription),
                getString(R.string.read_everything),
            )
            // The subject line formats the app name and the path label into shareFullTextSubject.
            AppUtils.sendShareIntent(
                this,
                getString(R.string.share_message_title),
                String.format(getString(R.string.shareFullTextSubject), getString(R.string.app_name),
                    currentPathAsMarkdown),
                pickCard,
                null
            )
        } catch (e: Exception) {
            Log.e(TAG, "Could not share phrase", e)
        }
    }

    override fun onSearchQueryChanged(newQuery: String) {
        startSearch(newQuery)
    }

    override fun onPositionSelected(position: Int) {
        // The scroll position is stored per input and source language.
        userViewModel.setScrollPosition(input, userViewModel.sourceLanguage, position)
    }

    override fun onSourceLanguageChanged(newLanguage: LanguageEnum) {
        loadFullText()
    }

    override fun onTargetLanguageChanged(newLanguage: LanguageEnum) {
        loadFullText()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_full_text)
        run {
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setTitle(getString(R.string.full_text))
            }
        }
        setupBottomNavigation(R.id.navigation_full_text)
        fullTextViewModel = ViewModelProvider(this).get(FullTextViewModel::class.java)
        // The cast fails if the fullTextInput fragment is missing or does not implement
        // SearchInputCommunicator.
        textInputCommunicator = supportFragmentManager.findFragmentById(R.id.fullTextInput) as SearchInputCommunicator
        // The input must be initialized before loadFullText reads it on the next line.
        initialize(resolveInputEnum())
        loadFullText()
        // On dismissal the callback preloads again, passing itself, so each shown ad is followed
        // by a fresh preload.
        SmcpApplication.sharedViewModel.preloadAd(this, object : InterstitialAdViewModel.AdCallback {
            override fun onAdShown() = Unit
            override fun onAdDismissed() {
                SmcpApplication.sharedViewModel.preloadAd(this@ActivityFullText, this)
            }
        })
    }

    fun onNextOccurenceClicked(view: View?) {
        // true searches forward to the next highlighted match; the previous-occurrence handler
        // passes false to go backward.
        webView.findNext(true)
    }

    override fun onPause() {
        super.onPause()
        // Cancelling stops any pending ad task while the screen is not visible.
        searchTimer.cancel()
    }

    fun onPreviousOccurenceClicked(view: View?) {
        webView.findNext(false)
    }

    override fun onResume() {
        super.onResume()
        // Each resume replaces the timer with a newly scheduled one, which the next onPause
        // cancels.
        searchTimer = SmcpApplication.sharedViewModel.scheduleAdTimer(
            this,
            object : InterstitialAdViewModel.AdCallback {
                override fun onAdShown() = Unit
                override fun onAdDismissed() {
                    SmcpApplication.sharedViewModel.preloadAd(this@ActivityFullText, this)
                }
            }
        )
    }

    /**
     * A deep link overrides the stored input and both languages. A missing or unknown input name
     * keeps the stored input.
     */
    private fun resolveInputEnum(): InputEnum {
        var resolvedInput = BaseTextActivity.resolveInputFromIntent(this)
        val deepLink = DeepLink.parseIntent(this, intent)
        if (deepLink != null) {
            resolvedInput = InputEnum.findByName(deepLink.params[ParamEnum.INPUT.key] as String?) ?: resolvedInput
            userViewModel.sourceLanguage = (LanguageEnum.findByCode(deepLink.params[ParamEnum.SOURCE.key] as String?))
            userViewModel.targetLanguage = (LanguageEnum.findByCode(deepLink.params[ParamEnum.TARGET.key] as String?))
            Log.i(TAG, "Deeplink input override $resolvedInput")
        }
        Log.i(TAG, "Displaying input $resolvedInput")
        return resolvedInput
    }

    /**
     * Saves the query, tints both floating buttons in the source language color and hides them
     * until find results arrive, then clears old highlights.
     */
    private fun startSearch(query: CharSequence) {
        userViewModel.searchFullTextQuery = query.toString()
        val color = userViewModel.sourceLanguage.getColorStateList(applicationContext)
        binding.fabPrimary.backgroundTintList = color
        binding.fabPrimary.setVisibility(View.INVISIBLE)
        binding.fabSecondary.backgroundTintList = color
        binding.fabSecondary.setVisibility(View.INVISIBLE)
        webView.clearMatches()
        // The listener is installed before findAllAsync starts, so the first result is already
        // delivered to onFindResult.
        webView.setFindListener { activeMatchOrdinal: Int, numberOfMatches: Int, isDoneCounting: Boolean ->
            this@ActivityFullText.onFindResult(
                this@ActivityFullText,
                activeMatchOrdinal,
                numberOfMatches,
                isDoneCounting
            )
        }
        webView.findAllAsync(query.toString())
    }

    /**
     * Called for each find update. Each button becomes visible only when FullTextViewModel
     * approves the current ordinal and total; otherwise it stays invisible.
     */
    private fun onFindResult(
        activity: ActivityFullText,
        currentIndex: Int,
        totalMatches: Int,
        isDoneCounting: Boolean
    ) {
        activity.binding.fabPrimary.setVisibility(
            if (activity.fullTextViewModel.isFabPrimaryVisible(
                    currentIndex,
                    totalMatches
                )
            ) View.VISIBLE else View.INVISIBLE
        )
        activity.binding.fabSecondary.setVisibility(if (activity.fullTextViewModel.isFabSecondaryVisible(
                currentIndex,
                totalMatches
            )
        ) View.VISIBLE else View.INVISIBLE)
    }

    companion object {
        private val TAG = ActivityFullText::class.java.simpleName
    }
}
