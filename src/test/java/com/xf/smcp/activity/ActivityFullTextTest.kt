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
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
}
