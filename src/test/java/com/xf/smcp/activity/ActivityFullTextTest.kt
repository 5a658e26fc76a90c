package com.xf.smcp.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.sheet.ConfirmDialog
import app.sheet.LanguagePickerSheet
import app.sheet.SearchResultSheet
import com.google.android.material.navigation.NavigationView
import com.xf.smcp.AppStorage
import com.xf.smcp.R
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.server.FullTextServer
import com.xf.smcp.ui.widget.path.PathTextView
import com.xf.smcp.viewmodel.PhraseViewModel2
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWebView
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ActivityFullTextTest {

    private lateinit var server: HttpServer
    private val started = ArrayList<ActivityController<*>>()
    private val context get() = RuntimeEnvironment.getApplication()
    private val connectivity get() = context.getSystemService(ConnectivityManager::class.java)

    @Before
    fun startServerAndNetwork() {
        server = FullTextServer.start(0, File("stubs/fulltext"))
        System.setProperty(BaseTextActivity.FULLTEXT_URL_SETTING, "http://127.0.0.1:${server.address.port}/fulltext")
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    @After
    fun stopServerAndScreens() {
        started.forEach { it.pause().stop().destroy() }
        PhraseViewModel2().apply { sourceLanguage = LanguageEnum.EN; targetLanguage = LanguageEnum.EN; setFullTextPaths(null) }
        server.stop(0)
        System.clearProperty(BaseTextActivity.FULLTEXT_URL_SETTING)
    }

    /** Starts the screen the intent names and waits for its text. */
    private fun <T : BaseTextActivity> open(intent: Intent, screen: Class<T> = ActivityFullText::class.java as Class<T>): T =
        Robolectric.buildActivity(screen, intent).setup().also { started.add(it) }.get()
            .also { Thread.sleep(1000); ShadowLooper.idleMainLooper() }

    private fun <T : BaseTextActivity> open(language: LanguageEnum, input: InputEnum = InputEnum.PART_06,
                                            screen: Class<T> = ActivityFullText::class.java as Class<T>): T =
        open(BaseTextActivity.createInputIntent(Robolectric.buildActivity(ActivityAbout::class.java).get(), input, language, screen), screen)

    private fun shown(activity: BaseTextActivity) = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data

    private fun <T : View> find(type: Class<T>, view: View, accept: (T) -> Boolean = { true }): T? {
        if (type.isInstance(view) && accept(type.cast(view))) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(type, view.getChildAt(i), accept)?.let { return it }
        return null
    }

    /**
     * The part's text comes from the full-text server (the stand-in in stubs/, set by its setting),
     * is cached and shown, the tutorial too; a part the server lacks caches
     * nothing; with no network and no cache the no-network dialog shows.
     */
    @Test
    fun partIsDownloadedCachedAndShownElseErrorsAreReported() {
        val cache = AppStorage(context)

        assertTrue(shown(open<ActivityFullText>(LanguageEnum.EN)).contains("External communication phrases"))
        assertEquals(listOf("06.en.en.smcp"), cache.listFulltextFiles().map { it.name })
        // The tutorial text comes the same way.
        assertTrue(shown(open(LanguageEnum.EN, InputEnum.PART_T0, ActivityTutorialText::class.java)).contains("How to use"))

        // The server has no French text of this part: nothing is cached.
        open<ActivityFullText>(LanguageEnum.FR)
        assertEquals(2, cache.listFulltextFiles().size)

        // No network and nothing cached: the no-network dialog.
        cache.listFulltextFiles().forEach { it.delete() }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        open<ActivityFullText>(LanguageEnum.EN)
        assertTrue(ShadowDialog.getLatestDialog() is ConfirmDialog)
        assertEquals(0, cache.listFulltextFiles().size)
    }

    /**
     * Home opens the full text at its first part (Annex 1), and each part the drawer offers opens
     * in a new full-text screen.
     */
    @Test
    fun homeOpensTheFirstPartAndTheDrawerEveryPart() {
        val home = Robolectric.buildActivity(ActivitySmcp::class.java).setup().also { started.add(it) }.get()
        home.userViewModel.setFullTextPaths(null)
        home.openFullText()
        val text = open<ActivityFullText>(shadowOf(home).nextStartedActivity)
        assertEquals(InputEnum.PART_01, text.input)
        assertTrue(shown(text).contains("Annex 1"))

        val drawer = text.findViewById<NavigationView>(R.id.navView).menu
        for (i in 0 until drawer.size()) {
            text.runOnUiThread { drawer.performIdentifierAction(drawer.getItem(i).itemId, 0) }
            val part = Robolectric.buildActivity(ActivityFullText::class.java, shadowOf(text).nextStartedActivity).setup()
            assertEquals(InputEnum.findByMenuId(drawer.getItem(i).itemId), part.get().input)
            part.pause().stop().destroy()
        }
        assertEquals(14, drawer.size())
    }

    /**
     * A search in the page shows the next-match button while a next match exists and the
     * previous-match button while a previous one does; the buttons move through the matches.
     */
    @Test
    @Config(shadows = [FindInPageWebView::class])
    fun findInPageMovesToTheNextAndPreviousMatch() {
        val text = open<ActivityFullText>(LanguageEnum.EN)
        find(SearchView::class.java, text.findViewById(R.id.fullTextInput))!!.setQuery("position", true)
        val next = text.findViewById<View>(R.id.fab_primary)
        val previous = text.findViewById<View>(R.id.fab_secondary)
        fun buttons() = listOf(next.visibility, previous.visibility)
        // "position ...", "Position and navigation" twice: three matches, the first one active.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), buttons())
        next.performClick()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), buttons())
        next.performClick()
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), buttons())
        previous.performClick()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), buttons())
    }

    /** A phrase link in the text (the page calls Android.phrase) opens the result sheet with that phrase, again once closed. */
    @Test
    fun phraseLinkOpensTheResultSheetWithThePhrase() {
        val text = open<ActivityFullText>(LanguageEnum.EN)
        assertTrue(shown(text).contains("Android.phrase('en.06.01.01p')"))
        val page = shadowOf(text.webView).getJavascriptInterface("Android") as BaseTextActivity.JsBridge
        page.phrase("en.06.01.01p")
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog() as SearchResultSheet
        find(RecyclerView::class.java, sheet.window!!.decorView)!!.apply { measure(0, 0); layout(0, 0, 1080, 3000) }
        assertNotNull(find(TextView::class.java, sheet.window!!.decorView) { it.text.contains("I am on fire") })
        // Closed, the sheet gives its result list back, so the next link opens a sheet again.
        sheet.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        page.phrase("en.06.01.02p")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog() !== sheet && ShadowDialog.getLatestDialog().isShowing)
    }

    /** The target language chip reloads the text with the new target; the source chip with the new source. */
    @Test
    fun languageChipsChangeTheTextLanguages() {
        var text = open<ActivityFullText>(LanguageEnum.EN)
        fun pick(chip: PathTextView, language: LanguageEnum) {
            chip.performClick()
            val picker = ShadowDialog.getLatestDialog() as LanguagePickerSheet
            var row: View = find(TextView::class.java, picker.window!!.decorView) { it.text == text.getString(language.stringId) }!!
            while (!row.hasOnClickListeners()) row = row.parent as View
            row.performClick()
            Thread.sleep(1000); ShadowLooper.idleMainLooper()
        }
        val chips = text.findViewById<ViewGroup>(R.id.flow_layout)
        pick(chips.getChildAt(chips.childCount - 1) as PathTextView, LanguageEnum.FR)
        assertTrue(shown(text).contains("Je suis en feu"))
        // The source chip recreates the screen in the new source language.
        pick(chips.getChildAt(0) as PathTextView, LanguageEnum.FR)
        Thread.sleep(1000); ShadowLooper.idleMainLooper()
        text = started.last().get() as ActivityFullText
        assertEquals(LanguageEnum.FR, text.userViewModel.sourceLanguage)
        assertTrue(shown(text).contains("Phrases de communication externe"))
        // A phrase link in the French text keeps French as the source language.
        (shadowOf(text.webView).getJavascriptInterface("Android") as BaseTextActivity.JsBridge).phrase("fr.06.01.01p")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LanguageEnum.FR, text.userViewModel.sourceLanguage)
    }

    /** Share sends a deep link to the part; the link opens the full-text screen at the same part. */
    @Test
    fun shareGivesADeepLinkThatOpensTheSamePart() {
        val text = open<ActivityFullText>(LanguageEnum.EN)
        shadowOf(text).clickMenuItem(R.id.action_share_app)
        val share = shadowOf(text).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val link = Regex("href=\"([^\"]+)\"").find(share.getStringExtra(Intent.EXTRA_HTML_TEXT)!!)!!.groupValues[1]
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(ActivityFullText::class.java.name, context.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
        val linked = open<ActivityFullText>(view)
        assertEquals(InputEnum.PART_06, linked.input)
        assertTrue(shown(linked).contains("External communication phrases"))
    }
}

/** Stand-in for the device web view's find-in-page: matches are counted in the loaded page's text. */
@Implements(WebView::class)
class FindInPageWebView : ShadowWebView() {
    private var listener: WebView.FindListener? = null
    private var matches = 0
    private var active = 0

    @Implementation
    protected fun setFindListener(listener: WebView.FindListener?) { this.listener = listener }

    @Implementation
    protected fun findAllAsync(find: String) {
        val page = lastLoadDataWithBaseURL?.data?.replace(Regex("<[^>]*>"), "") ?: ""
        matches = if (find.isEmpty()) 0 else Regex(Regex.escape(find), RegexOption.IGNORE_CASE).findAll(page).count()
        active = 0
        listener?.onFindResultReceived(active, matches, true)
    }

    @Implementation
    protected fun findNext(forward: Boolean) {
        if (matches == 0) return
        active = (active + if (forward) 1 else matches - 1) % matches
        listener?.onFindResultReceived(active, matches, true)
    }
}
