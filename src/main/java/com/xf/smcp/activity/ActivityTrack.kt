/*
 * Shows one track as a list of its modules, titled with the track's path number, unit number and
 * title. The track key travels in the launching Intent and is read back by parseTrack each time it
 * is needed, so every method works on the same track. createModuleItems walks the modules twice:
 * first to pick the active module, then to build the list items while adding answered and total
 * counts into the progress fragment. Tapping an item first asks for a source language when none is
 * stored, then opens the track dialog.
 */
package com.xf.smcp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TrackAdapter
import app.badge.LanguageDialogTarget
import app.badge.TrackDirectory
import app.binding.ToolbarPanelBinding
import app.model.TrackModuleItem
import app.sheet.LanguagePickerSheet
import app.sheet.DialogTrack
import app.ui.path.PathViewFactory
import com.google.android.gms.ads.MobileAds
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.enums.PreferenceEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.repository.module.ModuleProgress
import com.xf.smcp.data.repository.module.ModuleStatusEnum
import com.xf.smcp.ui.fragment.FragmentProgress
import com.xf.smcp.ui.fragment.communicator.AboutCallback
import com.xf.smcp.ui.fragment.communicator.LanguageCommunicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityTrack : AbstractSmcpActivity(intArrayOf(R.menu.menu_blue, R.menu.menu_back)),
    AboutCallback {
    private lateinit var binding: ToolbarPanelBinding
    /** Fragment that lets the user select a language. */
    private lateinit var languageCommunicator: LanguageCommunicator
    /** Fragment that shows the overall progress. */
    private lateinit var progressFragment: FragmentProgress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before anything below reads binding.toolbar, binding.blockView
        // or the other bound views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_track)

        // Initialize the Mobile Ads SDK in a coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            // The empty lambda ignores the initialization status. The coroutine runs on the IO
            // dispatcher, so this call does not block onCreate.
            MobileAds.initialize(this@ActivityTrack) { }
        }

        val track = parseTrack(intent)
        val dir = TrackDirectory.findDirectory(track)
        // findDirectory returns a nullable value. A track with no directory stops onCreate here
        // with a NullPointerException from the !! check. The path number is the only argument
        // passed to the string's format.
        val trackName = getString(R.string.path).format(TrackDirectory.getPathNumber(dir!!))
        val moduleCount =
            getString(R.string.unit).format(dir.getUnitNumber(track))
        // One string is built and reused for the action bar, the block view and the collapsing
        // toolbar, so all three always show the same text.
        val title = "$trackName · $moduleCount · ${getString(track.titleRes)}"

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true) // Show back icon in place of hamburger icon
            this.title = title // Set title for the action bar
        }
        setToolbarBackground(R.drawable.bkg_gradient_blue)
        // Both casts throw if the layout holds a different fragment under these ids. Both fields
        // are lateinit and are first read in onStart, which runs after onCreate.
        languageCommunicator = supportFragmentManager
            .findFragmentById(R.id.fragmentAbout) as LanguageCommunicator
        progressFragment = supportFragmentManager
            .findFragmentById(R.id.fragmentProgress) as FragmentProgress
        // The source language supplies the accent color for both the block view and the header
        // panel.
        val accent = userViewModel.sourceLanguage
        binding.blockView.apply {
            setBlockTintList(accent.getColorStateList(this@ActivityTrack))
            setBlockTitle(title)
        }
        val collapsingToolbar: CollapsingToolbarLayout = binding.collapsingToolbar
        collapsingToolbar.title = title
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.TextAppearance_Expanded)
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.TextAppearance_Collapsed)
        binding.headerPanel.backgroundTintList = accent.getColorStateList(this@ActivityTrack)

        // Handle system back (gesture or button) using the OnBackPressedDispatcher
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // The callback is registered as enabled, so system back never simply finishes this
                // activity. Like a tap on the cover image, it opens the learning path for this
                // track's directory.
                override fun handleOnBackPressed() {
                    openLearningPath(dir)
                }
            }
        )
        binding.coverImage.setOnClickListener {
            openLearningPath(dir)
        }
        // The adapter starts with an empty list. Its items are set only after it is attached to
        // the RecyclerView.
        val adapter = TrackAdapter(mutableListOf<TrackModuleItem>())
        (findViewById<View>(R.id.list)!! as RecyclerView).also { it ->
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }

        // createModuleItems also adds to the progress fragment's counters, so this call runs once
        // per onCreate, before onStart refreshes that fragment.
        adapter.setItems(this, createModuleItems())
        setupBottomNavigation(R.id.navigation)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled: Boolean
        // Only the remove action is handled here. It asks for confirmation before removing the
        // track named in the Intent.
        if (item.itemId == R.id.action_remove) {
            confirmRemoveTrack(parseTrack(intent))
            handled = true
        } else { // If we got here, the user's action was not recognized. Invoke the superclass to handle it.
            handled = super.onOptionsItemSelected(item)
        }
        return handled
    }

    override fun onStart() {
        super.onStart()
        // Hide the language selector.
        languageCommunicator.setVisible(false)
        progressFragment.refresh()
    }

    private fun createModuleItems(): MutableList<TrackModuleItem> {
        val moduleItems = mutableListOf<TrackModuleItem>()
        val track = parseTrack(intent)
        // Determine which module is "active" (in progress or first incomplete)
        var activeModule: TrackModule? = null
        var foundInProgress = false
        var activeSet = false
        val progressMap = HashMap<TrackModule, ModuleProgress>()

        // Rules for the active module: any IN_PROGRESS module overrides an earlier choice, so the
        // last one wins. With none, the first TO_DO or FAILED module is used. Example: statuses
        // TO_DO, IN_PROGRESS, FAILED give the IN_PROGRESS module. Statuses FAILED, TO_DO give the
        // FAILED one. If every status falls into the else branch, activeModule stays null and no
        // item is active.
        for (module in track.modules) {
            val progress = ModuleProgress(this, track, module)
            // Modules without questions never enter progressMap, so the second loop builds no list
            // item for them.
            if (progress.hasNoQuestions()) {
                continue
            }
            progressMap[module] = progress
            when (progress.status()) {
                ModuleStatusEnum.IN_PROGRESS -> {
                    activeModule = module
                    foundInProgress = true
                }
                ModuleStatusEnum.TO_DO,
                ModuleStatusEnum.FAILED -> {
                    if (!activeSet && !foundInProgress) {
                        activeModule = module
                        activeSet = true
                    }
                }
                else -> {}
            }
        }

        for (module in track.modules) {
            val progress = progressMap[module] ?: continue
            if (progress.hasNoQuestions()) {
                continue
            }

            // One step is left out and the result never goes below zero: currentQuestion() = 3 adds 2,
            // and 0 adds 0. Counts are added on top of what the fragment already holds.
            val steps = maxOf(0, progress.currentQuestion() - 1)
            progressFragment.answeredCount+= steps
            // The total adds every listed module's full question count, while the answered count
            // leaves one question out per module.
            progressFragment.totalCount += progress.questionCount()

            // Matched by id ignoring case, so "m1" equals "M1". A null trackModuleId never marks the
            // item active.
            val isActive =
                activeModule != null &&
                        progress.trackModuleId()?.equals(activeModule.id, ignoreCase = true) == true

            val item = TrackModuleItem(
                track = track,
                module = module,
                isActive = isActive,
                progress = progress,
                activeColor = color(R.color.orange_bright,  this),
                callback = object : TrackModuleItem.Callback {
                    override fun onClick() {
                        // isActive is passed as the flag that becomes the dialog's allowContinue,
                        // so only the active module's dialog allows continuing.
                        startTrack(track, module, isActive)
                    }
                },
                null,
                null,
                activeAccent = userViewModel.sourceLanguage.getColor(this)
            )

            moduleItems.add(item)
        }
        return moduleItems
    }

    private fun showTrackDialog(  track:TrackEnum,  module:TrackModule,  openTracker:Boolean) = DialogTrack(
        activity = this,
        track = track,
        trackModule = module,
        allowContinue = openTracker
    ).show()


    private fun startTrack( track: TrackEnum, module: TrackModule, startTrack: Boolean ) {
        // The !! throws if the preference is null. An empty value opens a picker that cannot be
        // cancelled. The list passed as hiddenLanguages holds every LanguageEnum value except EN.
        // After a choice, the language is stored on the view model and the track dialog opens.
        if (userViewModel.getPreference(PreferenceEnum.SOURCE_LANGUAGE)!!.isEmpty()) {
            LanguagePickerSheet (
                activity =  this,
                scope =   LanguageDialogTarget.TRACK,
                hiddenLanguages =  LanguageEnum.values().filter { it != LanguageEnum.EN },
                languageSelectedCallback =  object :
                    PathViewFactory.SelectionCallback<LanguageEnum> {
                    override fun onSelected( selectedObject : LanguageEnum ) {
                        userViewModel.sourceLanguage = selectedObject
                        showTrackDialog( track, module, startTrack )
                    }
                },
                showHeader =   true
            ).apply { setCancelable(false) }.show()
        }  else  showTrackDialog( track, module, startTrack )
    }

    /**
     * The fields in this companion object are shared by every instance and live as long as the
     * process, not the activity.
     */
    companion object {
        /** Log tag, the simple name of this class. */
        val TAG: String = ActivityTrack::class.java.simpleName
        /** Name of Intent parameter used to pass the track ID. */
        private val INTENT_TRACK: String = "$TAG.track"

        /**
         * Creates an Intent that opens this activity on the given track.
         *
         * @param context Context used to launch an Activity.
         * @param track The track to view.
         * @param trackModule The module to remember when [startTracker] is `true`.
         * @param startTracker Whether to remember [trackModule].
         */
        fun createIntent( context: Context, track: TrackEnum,  trackModule: TrackModule, startTracker: Boolean ): Intent {
            val intent = Intent(context, ActivityTrack::class.java)
            // With NO_HISTORY the activity is not kept on the back stack once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.putExtra(INTENT_TRACK, track.key)
            // The module is stored in static fields rather than in the Intent, and it is stored
            // when the Intent is built, even if the Intent is never started.
            if (startTracker) {
                setPendingModule(trackModule)
                setLastModule(trackModule)
            }
            return intent
        }

        private var pendingModule: TrackModule? = null
        private var lastModule: TrackModule? = null
        /**
         * Returns the module last stored by createIntent or setLastModule. It stays null until one
         * of them stores a value.
         */
        fun getLastModule(): TrackModule? = lastModule
        fun setPendingModule(module: TrackModule?) { pendingModule = module }
        fun setLastModule(module: TrackModule?) { lastModule = module }

        fun parseTrack(intent: Intent): TrackEnum {
            // The !! throws if the Intent has no track extra. That happens whenever the Intent was
            // not built by createIntent.
            val key = intent.getStringExtra(INTENT_TRACK)!!
            val track = TrackEnum.fromName(key)
            Log.i(TAG, "Intent track '${track.key}'")
            return track
        }
    }
}
