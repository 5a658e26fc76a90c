/*
 * Base activity for the app's screens: it sets the user's source language as the locale, wires up
 * the view models, permissions, screenshot detection and purchase tracking, and offers shared
 * menu, navigation, dialog and purchase-check helpers. Purchase state moves one way: billing
 * LiveData observed in onCreate fills the purchases map, and isPurchased, hasPurchase and
 * hasFeature read that map to gate actions such as copyToClipboard. The locale code is captured in
 * attachBaseContext and compared again in onResume, which recreates the screen when the view
 * model's source language has changed. Screenshot detection runs only between onResume and
 * onPause.
 */
package com.xf.smcp.activity

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LayerDrawable
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import com.xf.smcp.AppStorage
import com.xf.smcp.AssetPath
import com.xf.smcp.R
import com.xf.smcp.SmcpApplication
import com.xf.smcp.data.enums.FeatureEnum
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.enums.PurchaseEnum
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.repository.module.ModuleProgress
import com.xf.smcp.ui.share.DeepLink
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.LocaleSettings
import com.xf.smcp.util.UiHelper
import com.xf.smcp.viewmodel.PhraseViewModel
import com.xf.smcp.viewmodel.PhraseViewModel2
import app.sheet.AppListSheet
import app.sheet.ConfirmDialog
import app.sheet.SpeechSettingsDialog
import screenshot.ScreenShotDetector
import androidx.fragment.app.FragmentActivity
import app.analytics.SourceType
import app.analytics.TtsManager
import app.badge.TrackDirectory
import app.speech.ui.TtsButton
import java.io.File
import java.util.Locale

/**
 * Each id in menuIds is a menu resource inflated into one options menu, in array order. The class
 * itself is the LocationListener that startLocationUpdates registers.
 */
abstract class AbstractSmcpActivity(private val menuIds: IntArray) : AppCompatActivity(), UiHelper,
    LocationListener {

    /**
     * Both view models are assigned in onCreate, so reading them earlier, as in attachBaseContext,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var smcpViewModel: PhraseViewModel
    lateinit var userViewModel: PhraseViewModel2
    /**
     * Assigned in onCreateOptionsMenu. Calling updateMenuIcons before the menu exists throws.
     */
    protected lateinit var menu: Menu

    /**
     * Last fix delivered to onLocationChanged. It stays null until startLocationUpdates has run
     * with permission and a first update arrives. Only this class can set it.
     */
    var lastLocation: Location? = null
        private set


    /**
     * Source-language code the resources were configured with. onResume compares it with the view
     * model to detect a language change.
     */
    private lateinit var oldPrefLocaleCode: String
    /**
     * Assigned only inside startLocationUpdates.
     */
    private lateinit var locationManager: LocationManager
    private lateinit var screenShotDetectionDelegate: ScreenShotDetector

    override fun attachBaseContext(newBase: Context) {
        // This runs before onCreate, so the view model is not available yet and the static
        // currentSourceLanguage() is read instead. When it is null, the English code is used.
        oldPrefLocaleCode = PhraseViewModel2.currentSourceLanguage()?.code ?: LanguageEnum.EN.code
        // The override configuration is applied before the base context is attached and before any
        // resources load, so strings resolve in the stored language.
        applyOverrideConfiguration(LocaleSettings.getConfiguration2(oldPrefLocaleCode))
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes both view models to this activity, so they outlive
        // configuration changes but not the activity.
        smcpViewModel = ViewModelProvider(this).get(PhraseViewModel::class.java)
        userViewModel = ViewModelProvider(this).get(PhraseViewModel2::class.java)
        // Permission requests may be sent on every creation while either permission is missing.
        checkPermissions()
        setAppLocale(userViewModel.sourceLanguage.locale)
        // The detector is only built here. startDetection and stopDetection in onResume and
        // onPause control when it listens.
        screenShotDetectionDelegate = ScreenShotDetector(this,
            object : ScreenShotDetector.Listener {
                override fun onScreenShotCaptured(path: String) {
                    val message = getString(R.string.screen_shot_captured) + " ? " + path
                    AppUtils.Helper.showShareSnackbar(this@AbstractSmcpActivity, message, File(path))
                    Log.i(tag, "Screen shot captured : $path")
                }

                override fun onScreenShotDeniedPermission() {
                    Log.i(tag, "Screen shot captured with denied permission")
                }
            },
        )

        // Each PurchaseEnum's LiveData is observed with this activity as lifecycle owner, and
        // every emission stores the owned flag in purchases. A purchase is missing from the map
        // until its LiveData emits, and the query methods treat that case as not owned.
        val billingDataSource = SmcpApplication.obtainActivityHelper(this).getBillingDataSource(this)
        for (purchase in PurchaseEnum.values()) {
            billingDataSource.isPurchased(purchase!!.sku).observe(this) { isOwned ->
                purchases[purchase] = isOwned
                Log.i(tag,
                    "******** Is sku ${purchase.sku} purchased ? $isOwned (purchases has ${purchases.size} items).")
            }

        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu is stored for updateMenuIcons, which runs right after inflation.
        this.menu = menu!!
        menuIds.forEach {
            menuInflater.inflate(it, menu)
        }
        updateMenuIcons()

        return true
    }



    open fun updateMenuIcons() {
        // Each ?.let skips a menu that lacks the item. When the item is present, its icon must be
        // a LayerDrawable or the cast throws. The phrase item shows PHRASE reading settings and
        // the search item shows SPEECH settings.
        menu.findItem(R.id.action_swap_read_metadata)?.let {
            userViewModel.getSpeechReading(SourceType.PHRASE).applyIndicator(this, it.icon as LayerDrawable)
        }
        menu.findItem(R.id.action_swap_read_search)?.let {
            userViewModel.getSpeechReading(SourceType.SPEECH).applyIndicator(this, it.icon as LayerDrawable)
        }
        // The icons change in place. invalidateOptionsMenu() here would rebuild the menu, whose
        // onCreateOptionsMenu calls this method again, without end.
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each handled id returns true to consume the click. Any other id, such as the home
        // button, goes to the superclass.
        return when (item.itemId) {

            R.id.action_show_settings -> {
                openSettings()
                true
            }

            R.id.action_clear_tags -> {
                userViewModel.clearSearch()
                true
            }

            R.id.action_clear_data -> {
                showClearDataDialog()
                true
            }

            R.id.action_share_app -> {
                shareApp()
                true
            }

            R.id.action_rate_app -> {
                requestReview()
                true
            }

            R.id.action_feedback -> {
                sendFeedback()
                true
            }

            R.id.action_upgrade -> {
                openPurchase()
                true
            }

            R.id.action_about -> {
                openWebsite()
                true
            }

            // The phrase-reading dialog offers every LanguageEnum value, while the search-reading
            // dialog at 194 offers only English.
            R.id.action_swap_read_metadata -> {
                SpeechSettingsDialog(
                    this,
                    SourceType.PHRASE,
                    LanguageEnum.values().toList(),
                    null).show()
                true
            }

            R.id.action_swap_read_search -> {
                SpeechSettingsDialog(
                    this,
                    SourceType.SPEECH,
                    listOf(LanguageEnum.EN),
                    null).show()
                true
            }

            R.id.action_toggle_drawer -> {
                // The layout must contain drawer_layout. The drawer opens or closes depending on
                // its current state on that side.
                val layout = findViewById<DrawerLayout>(R.id.drawer_layout)
                    if (layout.isDrawerOpen(8388613)) layout.closeDrawer(8388613) else layout.openDrawer(8388613)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each handler takes the clicked View, the shape a layout onClick attribute needs, and ignores
     * it.
     */
    fun onHomeClicked(view: View) = openHome()
    fun onSmcpClicked(view: View) = openHome()
    fun onPhraseHistoryClicked(view: View) = openPhraseHistory()
    fun onAboutClicked(view: View) = openAbout()
    fun onMadeOfBlueClicked(view: View) = openWebsite()
    fun onPurchaseClicked(view: View) = openPurchase()

    override fun onResume() {
        // Example: the screen was attached with the English code and the user picks another source
        // language in settings. On return the codes differ, so the screen is recreated and the
        // field updated, and the next onResume does not recreate again.
        val currentPrefLocaleCode = userViewModel.sourceLanguage.code
        if (oldPrefLocaleCode != currentPrefLocaleCode) {
            recreate()
            oldPrefLocaleCode = currentPrefLocaleCode
        }
        // Detection runs only while the screen is in the foreground and pairs with stopDetection
        // in onPause.
        screenShotDetectionDelegate.startDetection()
        super.onResume()
    }



    override fun onPause() {
        screenShotDetectionDelegate.stopDetection()
        // All speech output stops when the screen leaves the foreground.
        TtsManager.getOrCreate(this).stopAll()
        super.onPause()

    }

    override fun onDestroy() {
        TtsButton.setCurrent(null)
        // removeObservers(this) drops every observer this activity registered on each sku's
        // LiveData, which ends the updates to purchases.
        val billingDataSource = SmcpApplication.obtainActivityHelper(this).getBillingDataSource(this)
        for (purchase in PurchaseEnum.values()) {
            val ownedLiveData = billingDataSource.isPurchased(purchase!!.sku)
            ownedLiveData.removeObservers(this)
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Request codes 102 and 103 match requestStoragePermission and
        // requestFineLocationPermission. Results are only logged. An empty grantResults, as from a
        // cancelled request, counts as denied.
        when (requestCode) {
            // storage permission request
            102 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Log.i(tag, "Permission to read external storage has been granted by user")
                } else {
                    Log.i(tag, "Permission to read external storage has been denied by user")
                }
            }
            // location permission request
            103 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Log.i(tag, "Permission to get location has been granted by user")
                } else {
                    Log.i(tag, "Permission to get location has been denied by user")
                }
            }
        }
    }

    /**
     * The view with this id becomes the screen's action bar when it is a Toolbar.
     */
    fun initToolbar(id: Int) {
        (findViewById<View>(id) as? androidx.appcompat.widget.Toolbar)?.let { setSupportActionBar(it) }
    }

    fun setToolbarBackground(resourceId: Int) {
        val toolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)

        // The resource must decode to a BitmapDrawable or the cast throws. Its width-to-height
        // ratio sets the toolbar's shape.
        val backgroundImage = drawable(resourceId, this) as BitmapDrawable
        val aspectRatio = backgroundImage.bitmap.width.toFloat() / backgroundImage.bitmap.height

        val displayMetrics = resources.displayMetrics
        val deviceWidth = displayMetrics.widthPixels
        val params = toolbarLayout.layoutParams
        params.width = deviceWidth
        // Example: a 1200×600 bitmap gives a ratio of 2.0, so on a 1080-pixel-wide screen the
        // toolbar becomes 1080×540.
        params.height = (deviceWidth / aspectRatio).toInt()
        toolbarLayout.layoutParams = params
        toolbarLayout.requestLayout()

    }


    /**
     * Each permission is checked on its own. When it is missing and the system says a rationale is
     * due, a ConfirmDialog explains first and requests on confirm. Otherwise the request goes out
     * at once. Answers arrive in onRequestPermissionsResult.
     */
    private fun checkPermissions() {

        val permissionReadExternalStorage = ContextCompat.checkSelfPermission(this,
            Manifest.permission.READ_EXTERNAL_STORAGE)

        Log.i(tag, "permissionReadExternalStorage : $permissionReadExternalStorage")

        if (permissionReadExternalStorage != PackageManager.PERMISSION_GRANTED) {
            Log.i(tag, "Permission to read external storage denied")

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                ConfirmDialog(this, R.string.permission, R.string.permission_storage_rationale) {
                    requestStoragePermission()
                }.show()
            } else {
                // No explanation needed, we can request the permission.
                requestStoragePermission()
            }
        }

        // The location check does not wait for the storage answer, so both requests can be issued
        // during the same onCreate.
        val permissionLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        Log.i(tag, "permissionLocation : $permissionLocation")
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            Log.i(tag, "Permission to get Location denied")
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                ConfirmDialog(this, R.string.permission, R.string.permission_location_rationale) {
                    requestFineLocationPermission()
                }.show()
            } else {
                // No explanation needed, we can request the permission.
                requestFineLocationPermission()
            }
        }
    }

    private fun requestStoragePermission() {
        ActivityCompat.requestPermissions(this,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            102)
    }

    private fun requestFineLocationPermission() {
        ActivityCompat.requestPermissions(this,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            103)
    }

    /**
     * Requests ReviewInfo asynchronously, then launches the in-app review flow with it. Failures
     * are logged with their error code.
     */
    private fun requestReview() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(this@AbstractSmcpActivity, reviewInfo)
                // The outcome of the review flow is not used
                flow.addOnCompleteListener { _ -> }
            } else {
                // There was some problem, log or handle the error code.
                val reviewErrorCode = (task.exception as ReviewException).errorCode
                Log.i(tag, "ReviewErrorCode=$reviewErrorCode")
            }
        }
    }

    /**
     * Keys appear only after the billing LiveData for that purchase emits. The value is the last
     * owned flag reported.
     */
    private val purchases = HashMap<PurchaseEnum, Boolean>()

    /**
     * Unlike hasPurchase, FREE gets no special case. A purchase that has not been reported returns
     * false, although the log shows null.
     */
    fun isPurchased(purchase: PurchaseEnum): Boolean {
        val isPurchased = purchases[purchase]
        Log.i(tag, "isOwned($purchase)=$isPurchased")
        return isPurchased ?: false
    }

    /**
     * A null purchase is never owned. FREE always counts as owned, even before billing data
     * arrives. Any other purchase returns its map value, or false when absent.
     */
    fun hasPurchase(purchase: PurchaseEnum?): Boolean {
        if (purchase == null) return false
        if (purchase == PurchaseEnum.FREE) return true
        return purchases[purchase] ?: false
    }

    /**
     * Example: without PREMIUM, a usageCount of 4 returns true and 5 returns false.
     */
    fun isPremiumOrUnderFreeLimit() = isPurchased(PurchaseEnum.PREMIUM) || userViewModel.usageCount < 5


    /**
     * Only features whose test flag is set are
     * checked, so a purchase with no such features returns true.
     */
    fun hasAllFeatures(purchase: PurchaseEnum) = purchase.features
                .filter { fe -> fe.test }
                .none { fe -> !hasFeature(fe) }

    /**
     * Features of free purchases pass first. Otherwise the first key in the map's iteration order
     * whose features contain the feature decides the result, even when it is not owned, so later
     * keys are not checked. A feature in no reported purchase returns false.
     */
    fun hasFeature(feature: FeatureEnum): Boolean {
        if (isFeatureInOwnedPurchase(feature)) return true
        for (purchase in purchases.keys) {
            if (purchase.features.contains(feature)) return hasPurchase(purchase)
        }
        Log.i(tag, "User does not own feature $feature")
        return false
    }

    /**
     * Returns true when any purchase marked isFree lists the feature. The purchases map is not
     * consulted.
     */
    private fun isFeatureInOwnedPurchase(feature: FeatureEnum): Boolean {
        for (purchase in PurchaseEnum.values()) {
            if (purchase.isFree && purchase.features.contains(feature)) return true
        }
        return false
    }

    /**
     * Returns silently when the layout has no bottom_navigation. Its background must be a
     * MaterialShapeDrawable, whose four corners all get the corner_radius dimension. The id given
     * is the item shown as selected.
     */
    fun setupBottomNavigation(id: Int) {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation) ?: return
        val drawable = bottomNavigationView.background as MaterialShapeDrawable
        val prevModel = drawable.shapeAppearanceModel
        val radius = resources.getDimension(R.dimen.corner_radius)
        val nextModel = prevModel.toBuilder()
            .setTopRightCorner(0, radius)
            .setTopLeftCorner(0, radius)
            .setBottomRightCorner(0, radius)
            .setBottomLeftCorner(0, radius)
            .build()
        drawable.setShapeAppearanceModel(nextModel)
        // The selection is set before the listener is attached, so marking the current item does
        // not start a navigation.
        bottomNavigationView.selectedItemId = id
        // Each known item starts a new screen, except help, which opens a sheet. Returning true
        // marks the item selected, and false rejects unknown ids.
        bottomNavigationView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.action_home -> {
                    openHome()
                    true
                }
                R.id.action_search -> {
                    openSearchPhrase()
                    true
                }
                R.id.action_speech -> {
                    openSpeechSearch()
                    true
                }
                R.id.action_text -> {
                    openFullText()
                    true
                }
                R.id.action_help -> {
                    openHelpDialog()
                    true
                }
                else -> false
            }
        }
    }

    fun showSimpleDialog() = ConfirmDialog(this, R.string.title_alert, R.string.message_alert) {}.show()

    /**
     * Swaps the two languages in the view model, then refreshes the current screen by subclass:
     * search translates its paths, full text restarts with the new source, a phrase opens its
     * counterpart, and the home screen recreates.
     */
    fun swapLanguages() {
        val sourceLang = userViewModel.sourceLanguage
        val targetLang = userViewModel.targetLanguage
        Log.i(tag, "Swapping languages ${sourceLang.code} <-> ${targetLang.code}")
        userViewModel.sourceLanguage = targetLang
        userViewModel.targetLanguage = sourceLang
        if (this is ActivitySearchPhrase) {
            // targetLang is the old target and now the source, so the search paths are translated
            // into it.
            userViewModel.translateSearchPaths(targetLang)
            this.refreshFragment(this)
        }

        else if (this is ActivityFullText) {
            // Restarts full text with the same input in the new source language.
            val intent = BaseTextActivity.createInputIntent(this, this.input, targetLang, ActivityFullText::class.java)
            this.startActivity(intent)
        } else if (this is ActivityPhrase) {
            val intent = ActivityPhrase.createIntent(this,
                ActivityPhrase.getUid(this.intent).replace(sourceLang.code, targetLang.code))
            this.startActivity(intent)
        } else if (this is ActivitySmcp) this.refreshFragment(this)

    }

    private fun sendFeedback() {
        // Builds an email-type send intent addressed to the developer and shows it through a
        // chooser.
        val i = Intent(Intent.ACTION_SEND)
        i.type = "text/email"
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        i.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.email_developer)))
        // The subject reads as feedback/app name (device info).
        i.putExtra(Intent.EXTRA_SUBJECT,
            getString(R.string.feedback) + "/" + getString(R.string.app_name) + " (" + AppUtils.Helper.deviceInfo + ")")
        i.putExtra(Intent.EXTRA_TEXT, "")
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(Intent.createChooser(i, "Send feedback:"))
    }

    fun copyToClipboard(text: String) {

        // Copying needs the TAGS feature. Without it the upgrade dialog is shown and nothing is
        // copied.
        if (!hasFeature(FeatureEnum.TAGS)) {
            showUpgradeDialog()
            return
        }

        // Get the clipboard system service
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Create the clipboard data
        val clip = ClipData.newPlainText(getString(R.string.app_name), text)
        // Set the clipboard data
        clipboard.setPrimaryClip(clip)
        // Show a Snackbar to notify the user
        AppUtils.Helper.showSnackbar(
            this,
            getString(R.string.copied_to_clipboard),
            getString(R.string.text_content_type),
            R.color.colorPrimaryDark,
            R.color.colorAccent,
            null,
            1000)
    }

    open fun shareApp() {
        try {
            // The HTML template from assets is filled positionally with eight values: empty
            // strings in the first and fifth slots, then credit, link, app name, tagline and about
            // text. Any exception, such as a missing asset or a format mismatch, is logged and
            // nothing is shared.
            val webPage =  String.format(
                AssetPath.HTML_SHARE_APP.readText(this),
                "",
                getString(R.string.by),
                getString(R.string.developer_name),
                "",
                DeepLink.buildAppLink(this),
                getString(R.string.app_name),
                getString(R.string.s_from_developer),
                getString(R.string.about))
            val title = getString(R.string.share_app_text_title)
            val shareAction = getString(R.string.shareAppSubject)
            AppUtils.Helper.sendShareIntent(this,
                title,
                String.format(shareAction, getString(R.string.app_name)),
                webPage,
                null)
        } catch (e: Exception) {
            Log.e(tag, "Could not share phrase", e)
        }
    }


    /**
     * After confirmation, the user files of every track in the directory are deleted, then the
     * screen is recreated to show the result.
     */
    fun confirmRemoveTrackDirectory(trackDirectory: TrackDirectory) =
        ConfirmDialog(this, R.string.delete_recent_tracks,
            R.string.delete_recent_tracks_confirmation) {
            trackDirectory.tracks.keys.forEach {
                ModuleProgress.deleteAllUserFiles(this, it)
            }
            refreshFragment(this)
        }.show()

    fun confirmRemoveTrack(track: TrackEnum) =
        ConfirmDialog(this, R.string.delete_recent_track,
            R.string.delete_recent_track_confirmation) {
            ModuleProgress.deleteAllUserFiles(this, track)
            refreshFragment(this)
        }.show()

    /**
     * The new language is stored first, then the activity is recreated, running attachBaseContext
     * and onCreate again.
     */
    open fun changeSourceLanguage(language: LanguageEnum) {
        userViewModel.sourceLanguage = language
        Log.i(tag, "Changing UI source language to ${language.code}")
        recreate()
    }

    open fun changeTargetLanguage(language: LanguageEnum) {
        userViewModel.targetLanguage = language
        Log.i(tag, "Changing UI target language to ${language.code}")
        recreate()
    }

    fun showUpgradeDialog() = ConfirmDialog(this,
        R.string.upgrade_confirmation_title,
        R.string.upgrade_confirmation_message) { openPurchase() }.show()

    private fun showClearDataDialog() {
        ConfirmDialog(this, R.string.dialog_clear_data_title, R.string.dialog_clear_data_message) {
            // History is cleared by assigning an empty list, then the user is sent home.
            userViewModel.phraseHistory = ArrayList()
            openHome()
        }.show()
    }

    open fun onToggleContent(v: View) {
        // v must contain both slide_header and slide_dialog. The helper toggles the panel with the
        // header as its control.
        val toggleButton = v.findViewById<TextView>(R.id.slide_header)
        val mainSlidingLayout = v.findViewById<LinearLayout>(R.id.slide_dialog)
        AppUtils.Helper.toggleSpinnerPan(mainSlidingLayout, toggleButton)
    }

    /**
     * Recreates the screen, so its rows and fragments are rebuilt from the current settings and
     * data.
     */
    fun refreshFragment(activity: FragmentActivity) {
        activity.recreate()
    }

    /**
     * Clears the view model's store, deletes every listed recording file, then recreates the
     * screen so the lists rebuild.
     */
    fun deleteUserRecordings() {
        userViewModel.clearStore()
        val recordings = AppStorage(this).listRecordings()
        Log.i(tag, "User has ${recordings.size} recordings in ${AppStorage(this).recordingDir.absolutePath}")
        recordings.forEach { it.delete() }
        Log.i(tag, "Deleted all user recordings.")
        refreshFragment(this)
    }

    fun deleteFullTextCache() {
        // Every cached full-text file is deleted before the screen is recreated.
        val files = AppStorage(this).listFulltextFiles()
        files.forEach { it.delete() }
        Log.i(tag, "Deleted all full text cache files.")
        refreshFragment(this)
    }

    fun openHome() {
        // The navigation helpers below start a new activity without finishing this one.
        startActivity(ActivitySmcp.createIntent(this))
    }

    fun openFullText() {
        startActivity(BaseTextActivity.createLanguageIntent(this,
            userViewModel.sourceLanguage, ActivityFullText::class.java))
    }

    fun openSearchPhrase() {
        startActivity(ActivitySearchPhrase.createIntent(this))
    }

    fun openSpeechSearch() {
        startActivity(ActivitySearchSpeech.createIntent(this))
    }

    fun openSettings() {
        startActivity(ActivitySettings.createIntent(this))
    }

    fun openTutorial() {
        // The tutorial makes the target language equal to the source before starting at
        // InputEnum.PART_T0.
        userViewModel.targetLanguage = userViewModel.sourceLanguage
        return startActivity(BaseTextActivity.createInputIntent(this,
            InputEnum.PART_T0,
            userViewModel.sourceLanguage
            , ActivityTutorialText::class.java))
    }

    fun openHelpDialog() = AppListSheet(this).show()

    fun openPhraseHistory() {
        startActivity(ActivityPhraseHistory.createIntent(this))
    }

    fun openAbout() {
        startActivity(ActivityAbout.createIntent(this))
    }

    /**
     * Opens the purchase screen with null as the purchase.
     */
    fun openPurchase() = openPurchaseScreen(null)

    fun openPurchaseScreen(p: PurchaseEnum?) {
        startActivity(ActivityPurchase.createIntent(this, p))
    }

    fun openLearningPath(trackDirectory: TrackDirectory) {
        startActivity(ActivityLearningPath.createIntent(
            this,  trackDirectory))
    }

    fun openTrack(track: TrackEnum) {
        // A track opens at its first module, with false passed as the last flag.
        startActivity(ActivityTrack.createIntent(this
            , track, track.firstModule, false))
    }

    private fun setAppLocale(locale: Locale) {
        Log.i(tag, "Setting application locale to $locale")
        val res = this.resources
        val conf = res.configuration
        Log.i(tag, "Setting application locale to:$locale")
        conf.setLocale(locale)
        this.createConfigurationContext(conf)
    }

    override fun onLocationChanged(location: Location) {
        // Keeps only the newest fix. Earlier ones are discarded.
        lastLocation = location
    }

    fun startLocationUpdates() {
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Updates are requested only with fine-location permission, from GPS, at most every 5000
        // ms and after at least 5 metres of movement. Without permission nothing is requested,
        // although locationManager is still assigned.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                5000L,
                5.0f,
                this
            )
        }
    }

    fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // A null capabilities result, or one without the internet capability, gives false.
        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    companion object {
        /**
         * simpleName of the base class, so every subclass logs under the same tag.
         */
        val tag: String = AbstractSmcpActivity::class.java.simpleName
    }

    private fun openWebsite() {
        // Opens the about_website string as a URI with ACTION_VIEW.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.about_website)))
        startActivity(browserIntent)
    }
}
