/*
 * Drives the home screen. It sets up a collapsing toolbar, three shortcut lists and a row of tag
 * tabs, all built from userViewModel state when the activity is created. The top and middle lists
 * are vertical ShortcutAdapters, for phrase and speech shortcuts, and the bottom list is a
 * horizontal ShortcutAdapter2 of learning tracks. Premium tracks check hasPurchase when tapped and
 * open the purchase screen instead. Each tag tab and each search query change writes search state
 * into userViewModel before opening phrase search. The language fragment's paths are set up again
 * on every onStart.
 */
package com.xf.smcp.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.ShortcutAdapter
import app.adapter.ShortcutAdapter2
import app.badge.TrackDirectory
import app.binding.ActivityDetailBinding
import app.checklist.ChecklistItem

import com.xf.smcp.R
import com.xf.smcp.SmcpApplication
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.enums.PurchaseEnum
import com.xf.smcp.ui.fragment.communicator.AboutCallback
import com.xf.smcp.ui.fragment.communicator.LanguageCommunicator
import com.xf.smcp.ui.fragment.communicator.SearchCommunicator
import com.xf.smcp.ui.fragment.communicator.SearchInputCommunicator
import com.xf.smcp.ui.widget.path.PathTextView
import com.xf.smcp.ui.widget.path.SegmentedPathView.PathEndPoint
import com.xf.smcp.ui.widget.path.SegmentedPathView.PathStartPoint
import com.xf.smcp.util.UiHelper

import app.model.ShortcutItem

/**
 * Implements SearchCommunicator and AboutCallback so hosted fragments can call back into it. The
 * color(...) helper used in the item builders comes through UiHelper.
 */
class ActivitySmcp : AbstractRecordableSmcpActivity(intArrayOf(R.mipmap.version_reference, R.mipmap.version_urls)), UiHelper, AboutCallback, SearchCommunicator {
    private lateinit var binding: ActivityDetailBinding
    private lateinit var searchInput: SearchInputCommunicator

    /**
     * The order matters: the binding must exist before the toolbar, recyclers and tabs are set up,
     * and populatePathTabs adds its views into binding.tagLayout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_smcp)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setTitle(getString(R.string.app_name_short))
        }

        setToolbarBackground(R.drawable.bg_om)
        binding.fab.setOnClickListener { view -> onActionButtonClick(this, view) }
        // The block title is taken from the source language when the activity is created, and it
        // is not updated in onSourceLanguageChanged.
        binding.blockView.setBlockTitle(getString(userViewModel.sourceLanguage.stringId))

        binding.collapsingToolbar.apply {
            title = getString(R.string.app_name_short)
            setExpandedTitleTextAppearance(R.style.expanded_title_style)
            setCollapsedTitleTextAppearance(R.style.collapsed_title_style)
        }

        // The cast throws if no fragment is hosted at corner_layout or if that fragment does not
        // implement SearchInputCommunicator.
        searchInput = supportFragmentManager.findFragmentById(R.id.corner_layout) as SearchInputCommunicator
        // The debug bar is shown only when SmcpApplication.debugEnabled is true, and tapping it
        // opens ActivityDebug.
        binding.bottomBar.visibility = if (SmcpApplication.debugEnabled) View.VISIBLE else View.GONE
        binding.bottomBar.setOnClickListener { view -> onDebugButtonClick(this, view) }

        val shortcutAdapter0 = ShortcutAdapter(ArrayList()).also {
            binding.recyclerTop.apply {
                layoutManager = LinearLayoutManager(this@ActivitySmcp)
                adapter = it
            }
            it.setItems(this, buildPhraseItems())
        }

        val shortcutAdapter1 = ShortcutAdapter(ArrayList()).also {
            binding.recyclerMiddle.apply {
                layoutManager = LinearLayoutManager(this@ActivitySmcp)
                adapter = it
            }
            it.setItems(this, buildSpeechItems())
        }

        val shortcutAdapter2 = ShortcutAdapter2(ArrayList()).also {
            binding.recyclerBottom.apply {
                // A horizontal layout, so the track shortcuts scroll sideways, unlike the two
                // vertical lists above.
                layoutManager = LinearLayoutManager(this@ActivitySmcp, RecyclerView.HORIZONTAL, false)
                adapter = it
            }
            it.setShortcuts(this, buildTrackItems())
        }

        populatePathTabs()
    }

    /**
     * This runs on every start rather than only in onCreate, so the language fragment reads the
     * current source and target languages again when the user comes back to this screen.
     */
    override fun onStart() {
        super.onStart()

        val lsc = supportFragmentManager.findFragmentById(R.id.lsc) as LanguageCommunicator
        lsc.setupPaths(true, emptyList(), userViewModel.sourceLanguage, userViewModel.targetLanguage, R.dimen.lp_highlight)
    }

    private fun openDebug() {
        startActivity(Intent(this, ActivityDebug::class.java))
    }

    /**
     * Both phrase shortcuts use the shared text and indicator colors. The search entry clears any
     * previous search in userViewModel before opening, so it starts blank.
     */
    private fun buildPhraseItems(): List<ShortcutItem> {
        val txtColor = color(R.color.color2, this)
        val indColor = color(R.color.colorIndicator, this)

        return ArrayList<ShortcutItem>().apply {
            this@ActivitySmcp.let { activity ->
                add(ShortcutItem(null, getString(R.string.phraseSearchTitle), R.drawable.badge_search_24, null, null, null, txtColor, indColor, this@ActivitySmcp.let { object : ShortcutItem.OnClickAction { override fun onClick() {
                    activity.userViewModel.clearSearch()
                    activity.openSearchPhrase()
                } } }, getString(R.string.shortcut_search_phrases_desc)))
                add(ShortcutItem(null, getString(R.string.fullTextTitle), R.drawable.badge_view_headline_24, null, null, null, txtColor, indColor, this@ActivitySmcp.let { object : ShortcutItem.OnClickAction { override fun onClick() {
                    activity.openFullText()
                } } }, getString(R.string.shortcut_fulltext_desc), null, true))
            }
        }
    }

    /**
     * Builds three tracks. SMCP is FREE and uses the source language's icon and color. The other
     * two are PREMIUM, use the EN color, and check hasPurchase on each tap rather than when the
     * list is built. Each item gets its own Animation instance. The first starts after a 5000 ms
     * offset and the others after 5750 ms. Each description fills the path format string with
     * getPathNumber for its directory.
     */
    private fun buildTrackItems(): List<ShortcutItem> {
        val indColor = color(R.color.colorIndicator, this)

        return ArrayList<ShortcutItem>().apply {
            this@ActivitySmcp.let { activity ->
                add(ShortcutItem(null, getString(R.string.trackSmcp), R.drawable.badge_road, userViewModel.sourceLanguage.iconId, R.drawable.circle, createRotationAnimation(5000L), color(userViewModel.sourceLanguage.colorId, this@ActivitySmcp), indColor, this@ActivitySmcp.let { object : ShortcutItem.OnClickAction { override fun onClick() {
                    activity.openLearningPath(TrackDirectory.SMCP)
                } } }, String.format(getString(R.string.path), TrackDirectory.getPathNumber(TrackDirectory.SMCP)), null, false, PurchaseEnum.FREE))
                add(ShortcutItem(null, getString(R.string.trackSmcpEnglish), R.drawable.badge_road, null, R.drawable.circle, createRotationAnimation(5750L), color(LanguageEnum.EN.colorId, this@ActivitySmcp), indColor, this@ActivitySmcp.let { object : ShortcutItem.OnClickAction { override fun onClick() {
                    if (activity.hasPurchase(PurchaseEnum.PREMIUM)) {
                        activity.openLearningPath(TrackDirectory.SMCP_ENGLISH)
                    } else {
                        activity.openPurchaseScreen(PurchaseEnum.PREMIUM)
                    }
                } } }, String.format(getString(R.string.path), TrackDirectory.getPathNumber(TrackDirectory.SMCP_ENGLISH)), null, false, PurchaseEnum.PREMIUM))
                add(ShortcutItem(null, getString(R.string.trackSmcpSpecialized), R.drawable.badge_road, null, R.drawable.circle, createRotationAnimation(5750L), color(LanguageEnum.EN.colorId, this@ActivitySmcp), indColor, this@ActivitySmcp.let { object : ShortcutItem.OnClickAction { override fun onClick() {
                    if (activity.hasPurchase(PurchaseEnum.PREMIUM)) {
                        activity.openLearningPath(TrackDirectory.SPECIALIZED)
                    } else {
                        activity.openPurchaseScreen(PurchaseEnum.PREMIUM)
                    }
                } } }, String.format(getString(R.string.path), TrackDirectory.getPathNumber(TrackDirectory.SPECIALIZED)), null, false, PurchaseEnum.PREMIUM))
            }
        }
    }

    /**
     * The history row is added only when phraseHistory is non-empty, so this list has 2 or 3
     * entries. It is checked once in onCreate, so history added later does not show the row until
     * the activity is created again.
     */
    private fun buildSpeechItems(): List<ShortcutItem> {
        val txtColor = color(R.color.color2, this)
        val indColor = color(R.color.colorIndicator, this)

        return ArrayList<ShortcutItem>().apply {
            this@ActivitySmcp.let { activity ->
                add(ShortcutItem(null, getString(R.string.textToSpeechTitle), R.drawable.badge_speech, null, null, null, txtColor, indColor, this@ActivitySmcp.let { object : ShortcutItem.OnClickAction { override fun onClick() {
                    activity.openSpeechSearch()
                } } }, getString(R.string.shortcut_speech_translate_desc)))
                if (userViewModel.phraseHistory.size > 0) {
                    add(ShortcutItem(null, getString(R.string.lastPhrase), R.drawable.badge_history, null, null, null, txtColor, indColor, this@ActivitySmcp.let { object : ShortcutItem.OnClickAction { override fun onClick() {
                        activity.openPhraseHistory()
                    } } }, getString(R.string.history_title)))
                }
                add(ShortcutItem(null, getString(R.string.aboutTitle), R.drawable.badge_settings_24, null, null, null, txtColor, indColor, this@ActivitySmcp.let { object : ShortcutItem.OnClickAction { override fun onClick() {
                    activity.openAbout()
                } } }, getString(R.string.shortcut_settings_desc), null, false))
            }
        }
    }

    /**
     * Adds one PathTextView per used tag to tagLayout. The end caps depend on position: the first
     * view gets START and the others FROM, and the last gets END and the others TO. With 3 tags
     * this gives START/TO, FROM/TO, FROM/END. A single tag gets START/END, and an empty list adds
     * nothing.
     */
    private fun populatePathTabs() {
        userViewModel.usedTags.let { list ->
            list.forEachIndexed { index, tag ->
                this@ActivitySmcp.let { activity ->
                    PathTextView(activity).let { view ->
                        view.text = tag.text
                        // getDimension returns pixels as a float, and toInt truncates the
                        // fraction.
                        view.textSize = view.getResources().getDimension(R.dimen.path_text_size).toInt()
                        view.pathFillColor = tag.priority
                        view.pathTextColor = tag.order
                        view.textFont = ResourcesCompat.getFont(activity, SmcpApplication.getFontResId())
                        view.pathHeight = view.getResources().getDimension(R.dimen.path_width).toInt()
                        view.applyCaps(if (index == 0) PathStartPoint.START else PathStartPoint.FROM,
                            if (index == list.size - 1) PathEndPoint.END else PathEndPoint.TO)
                        view.contentPadEnd = 15
                        view.contentPadStart = 20
                        view.bindClickListener(this) {
                            selectPathTag(activity, tag)
                        }
                        // Called once every property on the view has been set, and before the view
                        // is added to the layout.
                        view.buildLayout()
                        binding.tagLayout.addView(view)
                    }
                }
            }
        }
    }

    /**
     * Clears the search paths, activates the tapped tag and resets the query before opening
     * search, so no text from an earlier search carries over.
     */
    private fun selectPathTag(activity: ActivitySmcp, tag: ChecklistItem) {
        activity.userViewModel.setSearchPaths(null)
        activity.userViewModel.activateTag(tag)
        activity.userViewModel.searchQuery = ""
        activity.openSearchPhrase()
    }

    override fun onPathChanged(path: ArrayList<*>) {
        // 路径变化回调
    }

    /**
     * Every query change is stored and then reopens phrase search with the new text.
     */
    override fun onSearchQueryChanged(query: String) {
        userViewModel.searchQuery = query
        openSearchPhrase()
    }

    override fun onPositionSelected(position: Int) {
        // 位置选择回调
    }

    override fun onSourceLanguageChanged(language: LanguageEnum) {}
    override fun onTargetLanguageChanged(language: LanguageEnum) {}

    private fun onActionButtonClick(activity: ActivitySmcp, view: View) {
        activity.openHelpDialog()
    }
    private fun onDebugButtonClick(activity: ActivitySmcp, view: View) {
        activity.openDebug()
    }

    companion object {
        /**
         * Rotates a full turn, 0 to 359 degrees, around the view's center (0.5 relative on both
         * axes). Each turn lasts 1500 ms and it repeats without end. The delay argument becomes
         * startOffset, so with 5000 the first turn begins 5 s after start and ends at 6.5 s.
         */
        fun createRotationAnimation(delay: Long): Animation {
            return RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 1500L
                repeatCount = Animation.INFINITE
                startOffset = delay
            }
        }

        fun createIntent(activity: AppCompatActivity): Intent {
            return Intent(activity, ActivitySmcp::class.java)
        }
    }
}
