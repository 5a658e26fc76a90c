/*
 * Builds the settings screen as one RecyclerView of SettingsItem rows, each holding a title, a
 * suffix, an icon provider and a click handler. onCreate assembles the list once: three fixed
 * rows, then cache rows that appear only when AppStorage reports recordings or full-text files,
 * then two info rows, and passes it to SettingsAdapter. Clicks open sheets or ConfirmDialogs.
 * Closing a language dialog starts a new settings screen, and deleting personal data relaunches
 * this one, so the changed state is read again by onCreate.
 */
package com.xf.smcp.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter.SettingsAdapter
import app.analytics.SourceType
import app.binding.ToolbarRecyclerBinding
import app.sheet.ConfirmDialog
import app.sheet.PronounceOptionsSheet
import app.sheet.SpeechSettingsDialog
import app.sheet.VesselInfoSheet

import com.xf.smcp.AppStorage
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.source.UserDatabase

class ActivitySettings : AbstractSmcpActivity(IntArray(0)) {
    private lateinit var binding: ToolbarRecyclerBinding

    /**
     * Supplies a row's icon by calling getIcon rather than storing a Drawable, so the phrase and
     * speech icons show the reading state at the moment they are requested.
     */
    fun interface ItemIconProvider {
        fun getIcon(): Drawable?
    }

    /**
     * One settings row. titleSuffix carries extra text such as a directory size. clickListener is
     * nullable, but every row built in this class passes a handler.
     */
    class SettingsItem(
        val titleRes: Int,
        val titleSuffix: String,
        val callback: ItemIconProvider,
        val clickListener: View.OnClickListener?
    )

    /**
     * The row list is built only here. Cache sizes and whether each row is shown are fixed for
     * this instance until the screen is started again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        setupBottomNavigation(0)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(getString(R.string.settings))
        }

        /**
         * The adapter starts empty and attached, and is filled by setItems once the list is
         * complete.
         */
        val settingsAdapter = SettingsAdapter(ArrayList())

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ActivitySettings)
            adapter = settingsAdapter
        }

        /**
         * The order of adds is the display order. For example, with no recordings but some
         * full-text files the list has 6 rows: phrase, speech, delete, full-text cache, feedback,
         * pronounce options.
         */
        val items = ArrayList<SettingsItem>().apply {
            this@ActivitySettings.let { activity ->
                add(SettingsItem(R.string.preference_select_phrase_language, "", { loadPhraseIcon(activity) }, { view -> showPhraseLanguageDialog(activity, view) }))
                add(SettingsItem(R.string.label_select_speech_recognition_language, "", { loadSpeechIcon(activity) }, { view -> showSpeechLanguageDialog(activity, view) }))
                add(SettingsItem(R.string.preference_delete_all_personal_data_header, "", { loadDeleteDataIcon(activity) }, { view -> confirmDeleteData(activity, view) }))
            }

            // One AppStorage instance is shared by both cache checks and their size suffixes.
            val storage = AppStorage(this@ActivitySettings)

            if (storage.listRecordings().isNotEmpty()) {
                // The title suffix is the size of the recordings directory. The
                // row only exists when listRecordings is non-empty.
                add(SettingsItem(R.string.preference_clear_recordings_cache_header, storage.recordingDir.formatDirectorySize(), { loadResetIcon(this@ActivitySettings) }, { view -> confirmReset(this@ActivitySettings, view) }))
            }

            // The full-text row behaves like the recordings row: its suffix is the size of
            // getFulltextDir, and the row is added only when listFulltextFiles is non-empty.
            if (storage.listFulltextFiles().isNotEmpty()) {
                add(SettingsItem(R.string.preference_clear_fulltext_cache_header, storage.getFulltextDir().formatDirectorySize(), { loadSyncIcon(this@ActivitySettings) }, { view -> confirmSync(this@ActivitySettings, view) }))
            }

            this@ActivitySettings.let { activity ->
                add(SettingsItem(R.string.feedback, "", { loadFeedbackIcon(activity) }, { view -> showInfoDialog(activity, view) }))
                add(SettingsItem(R.string.pronounce_options, "", { loadAboutIcon(activity) }, { view -> showAboutDialog(activity, view) }))
            }
        }

        /**
         * Passes the activity along with the finished list, so the adapter receives the complete
         * rows in one call.
         */
        settingsAdapter.setItems(this, items)
    }

    private fun loadAboutIcon(activity: ActivitySettings): Drawable? {
        return R.drawable.badge_mail.tintDrawable(activity, R.color.color2)
    }

    private fun showAboutDialog(activity: ActivitySettings, view: View) {
        PronounceOptionsSheet(activity, R.string.pronounce_options).show()
    }

    /**
     * The tinted drawable is cast to LayerDrawable so the reading indicator can be applied to one
     * of its layers. If tintDrawable returns any other type, the cast throws ClassCastException.
     */
    private fun loadPhraseIcon(activity: ActivitySettings): Drawable? {
        val provider = activity.userViewModel.getSpeechReading(SourceType.PHRASE)
        return R.drawable.badge_translate.tintDrawable(activity, R.color.color2).apply {
            provider.applyIndicator(activity, this as LayerDrawable)
        }
    }

    /**
     * The phrase dialog offers every LanguageEnum value. The speech dialog offers only EN.
     */
    private fun showPhraseLanguageDialog(activity: ActivitySettings, view: View) {
        SpeechSettingsDialog(
            activity = activity,
            source = SourceType.PHRASE,
            languages = LanguageEnum.values().toList(),
            dismissCallback = object : SpeechSettingsDialog.DismissCallback { override fun onDismiss() = restartForPhrase(activity) }
        ).show()
    }

    /**
     * Starts a new ActivitySettings through createIntent, so onCreate runs again and the phrase
     * row's indicator icon is rebuilt.
     */
    private fun restartForPhrase(activity: ActivitySettings) {
        activity.startActivity(createIntent(activity))
    }

    /**
     * Uses the same badge and LayerDrawable cast as loadPhraseIcon, but reads the SPEECH reading.
     */
    private fun loadSpeechIcon(activity: ActivitySettings): Drawable? {
        val provider = activity.userViewModel.getSpeechReading(SourceType.SPEECH)
        return R.drawable.badge_translate.tintDrawable(activity, R.color.color2).apply {
            provider.applyIndicator(activity, this as LayerDrawable)
        }
    }

    private fun showSpeechLanguageDialog(activity: ActivitySettings, view: View) {
        SpeechSettingsDialog(
            activity = activity,
            source = SourceType.SPEECH,
            languages = listOf(LanguageEnum.EN),
            dismissCallback = object : SpeechSettingsDialog.DismissCallback { override fun onDismiss() = restartForSpeech(activity) }
        ).show()
    }

    /**
     * Works like restartForPhrase and is called when the speech dialog is dismissed.
     */
    private fun restartForSpeech(activity: ActivitySettings) {
        activity.startActivity(createIntent(activity))
    }

    private fun loadDeleteDataIcon(activity: ActivitySettings): Drawable? {
        return R.drawable.badge_delete.tintDrawable(activity, R.color.color2)
    }

    private fun confirmDeleteData(activity: ActivitySettings, view: View) {
        ConfirmDialog(
            activity = activity,
            titleRes = R.string.preference_delete_all_personal_data_header,
            messageRes = R.string.preference_delete_all_personal_data_description
        ) {
            deleteUserDatabase(activity)
        }.show()
    }

    /**
     * The open database is emptied in place (its file is held by Room). The activity then
     * finishes and relaunches with its own intent, so the row list is rebuilt from scratch.
     */
    private fun deleteUserDatabase(activity: ActivitySettings) {
        UserDatabase.getOrCreate(activity).clearAllTables()
        // finish only marks this instance to close, so the following startActivity still launches
        // the replacement.
        activity.finish()
        activity.startActivity(activity.intent)
    }

    private fun loadResetIcon(activity: ActivitySettings): Drawable? {
        return R.drawable.badge_cached_12dp.tintDrawable(activity, R.color.color2)
    }

    private fun confirmReset(activity: ActivitySettings, view: View) {
        ConfirmDialog(
            activity = activity,
            titleRes = R.string.preference_clear_recordings_cache_header,
            messageRes = R.string.preference_clear_recordings_cache_description
        ) {
            performReset(activity)
        }.show()
    }

    /**
     * Runs only after the user confirms. The row list is not rebuilt here, so the recordings row
     * and its size suffix stay as they were built.
     */
    private fun performReset(activity: ActivitySettings) {
        activity.deleteUserRecordings()
    }

    private fun loadSyncIcon(activity: ActivitySettings): Drawable? {
        return R.drawable.badge_cached.tintDrawable(activity, R.color.color2)
    }

    private fun confirmSync(activity: ActivitySettings, view: View) {
        ConfirmDialog(
            activity = activity,
            titleRes = R.string.preference_clear_fulltext_cache_title,
            messageRes = R.string.preference_clear_fulltext_cache_description
        ) {
            performSync(activity)
        }.show()
    }

    /**
     * Runs only after confirmation. Like performReset, it does not refresh the full-text row.
     */
    private fun performSync(activity: ActivitySettings) {
        activity.deleteFullTextCache()
    }

    private fun loadFeedbackIcon(activity: ActivitySettings): Drawable? {
        return R.drawable.badge_feedback.tintDrawable(activity, R.color.color2)
    }

    private fun showInfoDialog(activity: ActivitySettings, view: View) {
        VesselInfoSheet(activity, R.string.feedback).show()
    }

    companion object {
        private val TAG: String = ActivitySettings::class.java.simpleName

        /**
         * Accepts any AppCompatActivity as the context. The same factory is used to restart this
         * screen after a language dialog closes.
         */
        fun createIntent(activity: AppCompatActivity): Intent {
            return Intent(activity, ActivitySettings::class.java)
        }
    }
}
