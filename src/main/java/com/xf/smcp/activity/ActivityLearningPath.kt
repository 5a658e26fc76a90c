/*
 * Shows one learning path: a list of shortcuts, one per track in the track directory named by the
 * launching intent, plus the user's rank and phrase coverage for that directory. onCreate reads
 * the directory, builds the header and the shortcuts, and fills the list. Each onStart resets the
 * progress totals and asks the progress fragment to count the tracks. onModuleProgress then
 * collects one summary per shortcut and, after the last one, updates the rank on the UI thread. A
 * shortcut click either offers a purchase or opens the track.
 */
package com.xf.smcp.activity

import app.adapter.LearningPathAdapter
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.badge.Rank
import app.badge.TrackDirectory
import com.xf.smcp.R
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.repository.module.ModuleStatusEnum
import com.xf.smcp.ui.fragment.FragmentProgress
import com.xf.smcp.util.UiHelper
import app.binding.CollapsingMainBinding
import app.sheet.ConfirmDialog
import app.model.LearningPath

class ActivityLearningPath : AbstractRecordableSmcpActivity(intArrayOf(R.menu.menu_learning_path, R.menu.menu_help, R.menu.menu_language)), UiHelper {

    companion object LearningPathLauncher {
        private val TAG = ActivityLearningPath::class.java.simpleName
        fun getLogTag() = TAG
        private val EXTRA_MESSAGE = "$TAG.MESSAGE"

        /**
         * Stores the directory by its enum constant name, which readTrackDirectory turns back with
         * valueOf.
         */
        fun createIntent(activity: AppCompatActivity, trackDirectory: TrackDirectory): Intent {
            val intent = Intent(activity, ActivityLearningPath::class.java)
            val value = trackDirectory.name
            intent.putExtra(EXTRA_MESSAGE, value)
            return intent
        }

        /**
         * A missing extra falls back to SMCP with a warning, while a name that matches no constant
         * makes valueOf throw IllegalArgumentException.
         */
        fun readTrackDirectory(intent: Intent): TrackDirectory {
            val value = intent.getStringExtra(EXTRA_MESSAGE)
            return if (value == null)  {
                Log.w(getLogTag(), "Falling back to default track directory.")
                TrackDirectory.SMCP
            } else {
                TrackDirectory.valueOf(value)
            }
        }

    }

    private lateinit var binding: CollapsingMainBinding
    private lateinit var trackDirectory: TrackDirectory
    private lateinit var shortcuts: List<LearningPath>

    /**
     * Stays SEAMAN until updateCoverage runs after all track summaries have arrived.
     */
    private var level: Rank = Rank.SEAMAN
    /**
     * Sum of the progress values of completed modules only; it is averaged over the shortcut
     * count.
     */
    private var completedScore = 0f
    private var phraseCount = 0
    private var pendingCount = 0

    /**
     * The totals are reset on every start so that summaries from an earlier visit are not added
     * twice. The reset reads shortcuts, which onCreate must already have built.
     */
    override fun onStart() {
        super.onStart()
        val fragmentProgress = supportFragmentManager.findFragmentById(
            R.id.smcp_fragment_progress
        ) as FragmentProgress
        completedScore = 0f
        phraseCount = 0
        pendingCount = shortcuts.size
        fragmentProgress.countTracksAsync(trackDirectory)
    }

    private fun onStartClicked(view: View) {
        openHome()
    }

    /**
     * The rank comes from the mean completed progress. For example, with three shortcuts and
     * completed progress 1.0 and 0.5, the third not completed, the mean is 1.5 / 3 = 0.5. With no
     * shortcuts the float division gives NaN.
     */
    private fun updateCoverage() {
        level = Rank.fromScore(completedScore / shortcuts.size)
        userViewModel.setUserRank(trackDirectory, level)
        val coverage = phraseCount.toFloat() / smcpViewModel.totalCount
        Log.i(TAG, "Total phrase coverage : $coverage")
    }

    /**
     * Each summary adds to the totals and counts down pendingCount once. Any call that leaves the
     * count at zero or below triggers an update, and a duplicate summary is counted again.
     */
    fun onModuleProgress(dataObject: TrackEnum.ProgressSummary) {

        if (dataObject.status == ModuleStatusEnum.COMPLETED) {
            completedScore += dataObject.progress
        }
        phraseCount += dataObject.count
        pendingCount--
        if (pendingCount <= 0) {
            // The summaries may arrive off the main thread, and updateCoverage touches the view
            // models, so it is posted to the UI thread.
            runOnUiThread { updateCoverage() }
        }
    }

    /**
     * One shortcut is built per key of the directory's track map, in the map's iteration order.
     * All shortcuts share the white background and the dark primary description colour.
     */
    private fun buildShortcuts(): List<LearningPath> {
        val backgroundColor = color(R.color.colorWhite, this)
        val shortcuts: MutableList<LearningPath> = ArrayList()
        for (track in trackDirectory.tracks.keys) {
            val title = getString(track.titleRes)
            val descColor = color(R.color.colorPrimaryDark, this)
            val shortcut = LearningPath(
                trackDirectory,
                track,
                title,
                R.drawable.selector_play,
                null,
                null,
                null,
                descColor,
                backgroundColor,
                object : LearningPath.ShortcutClickListener {
                    override fun onClick() {
                        // The track comes from this map's own key set, so the lookup finds its
                        // entry.
                        val purchaseEnum = trackDirectory.tracks[track]!!
                        // Without every feature of the track's purchase, a confirm dialog is shown
                        // whose confirm action opens the purchase screen for that purchase.
                        if (!hasAllFeatures(purchaseEnum)) {
                            ConfirmDialog(
                                this@ActivityLearningPath,
                                R.string.banner_lesson_purchase,
                                R.string.caption_coverage_descriptor
                            ) {
                                startActivity(
                                    ActivityPurchase.createIntent(
                                        this@ActivityLearningPath,
                                        purchaseEnum
                                    )
                                )
                            }.show()
                        } else {
                            this@ActivityLearningPath.openTrack(track)
                        }
                    }
                },
                userViewModel.sourceLanguage.code
            )
            shortcuts.add(shortcut)
        }

        // With exactly two tracks the second one is opened right away.
        if (shortcuts.size == 2) {
            shortcuts[1].clickListener.onClick()
        }

        return shortcuts
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the title and the shortcuts are built, because both read trackDirectory.
        trackDirectory = LearningPathLauncher.readTrackDirectory(intent)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_learn_smcp
        )
        // The title is the path format string filled with the directory's path number, then a
        // middle dot and the directory label. It is shared by the toolbar, the block view and the
        // collapsing toolbar.
        val title = "${
            String.format(
                getString(R.string.path),
                TrackDirectory.getPathNumber(trackDirectory)
            )
        } · ${getString(trackDirectory.labelId)}"

        setSupportActionBar(binding.toolbar)
        val bar = supportActionBar
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true)
            bar.setTitle(title)
        }

        setToolbarBackground(R.drawable.ripple_fab)

        binding.blockView.setBlockTitle(title)
        binding.blockView.setBlockDescription(
            getString(
                trackDirectory.descId
            )
        )
        binding.blockView.setBlockTintList(
            userViewModel.sourceLanguage.getColorStateList(
                this
            )
        )

        binding.collapsingToolbar.title = title
        binding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.collapsingToolbarExpanded)
        binding.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collapsingToolbarCollapsed)

        binding.headerImage.setOnClickListener {
             onStartClicked(it)
        }

        // Built here so that onStart and updateCoverage can use shortcuts.size.
        shortcuts = buildShortcuts()

        // Number of track summaries still awaited before the coverage is computed.
        pendingCount = shortcuts.size
        // Starts empty; the shortcuts are handed over through setItems once the recycler view is
        // wired.
        val listViewAdapter = LearningPathAdapter(
            ArrayList()
        )

        val mRecyclerView = findViewById<RecyclerView>(R.id.recycler_view_shortcuts)!!
        val layoutManager = LinearLayoutManager(this)
        // use a linear layout manager
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = listViewAdapter

        listViewAdapter.setItems(this, shortcuts)

        setupBottomNavigation(R.id.bottom_menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Asks for confirmation before removing this directory. Any other item is handled by the
        // superclass.
        if (id == R.id.smcp_remove) {
            this.confirmRemoveTrackDirectory(trackDirectory)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
