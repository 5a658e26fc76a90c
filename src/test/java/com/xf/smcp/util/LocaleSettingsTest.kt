/*
 * Checks the Configuration that LocaleSettings.getConfiguration2 builds from a language setting. A
 * language code is used as given, and sys_def takes the device language that each test sets
 * through its Robolectric qualifiers.
 */
package com.xf.smcp.util

import android.app.Application
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocaleSettingsTest {

    @Test
    fun chosenLanguageIsUsedWithoutItsRegion() {
        val config = LocaleSettings.getConfiguration2("fr")
        assertEquals("fr", config.locales[0].toString())
        assertEquals(View.LAYOUT_DIRECTION_LTR, config.layoutDirection)
    }

    @Test
    @Config(qualifiers = "it-rIT")
    fun systemDefaultTakesASupportedSystemLanguage() {
        assertEquals("it", LocaleSettings.getConfiguration2("sys_def").locales[0].toString())
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun systemDefaultFallsBackToEnglishForAnUnsupportedLanguage() {
        // de-DE becomes en while it-IT keeps it, so German is not among the supported languages.
        assertEquals("en", LocaleSettings.getConfiguration2("sys_def").locales[0].toString())
    }
}
