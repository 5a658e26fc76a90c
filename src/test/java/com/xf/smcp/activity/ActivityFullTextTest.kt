package com.xf.smcp.activity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.webkit.WebView
import app.sheet.ConfirmDialog
import com.xf.smcp.AppStorage
import com.xf.smcp.R
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.server.FullTextServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ActivityFullTextTest {

    /**
     * The part's text comes from the full-text server (the stand-in in stubs/, set by its setting),
     * is cached and shown, the tutorial too; a part the server lacks caches
     * nothing; with no network and no cache the no-network dialog shows.
     */
    @Test
    fun partIsDownloadedCachedAndShownElseErrorsAreReported() {
        val server = FullTextServer.start(0, File("stubs/fulltext"))
        System.setProperty(BaseTextActivity.FULLTEXT_URL_SETTING, "http://127.0.0.1:${server.address.port}/fulltext")
        try {
            val context = RuntimeEnvironment.getApplication()
            val connectivity = context.getSystemService(ConnectivityManager::class.java)
            val internet = ShadowNetworkCapabilities.newInstance()
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
            fun <T : BaseTextActivity> open(language: LanguageEnum, input: InputEnum = InputEnum.PART_06,
                                            screen: Class<T> = ActivityFullText::class.java as Class<T>): T {
                val intent = BaseTextActivity.createInputIntent(Robolectric.buildActivity(ActivityAbout::class.java).get(),
                    input, language, screen)
                return Robolectric.buildActivity(screen, intent).setup().get()
                    .also { Thread.sleep(1000); ShadowLooper.idleMainLooper() }
            }
            fun shown(activity: BaseTextActivity) = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data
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
        } finally {
            server.stop(0)
            System.clearProperty(BaseTextActivity.FULLTEXT_URL_SETTING)
        }
    }
}
