/*
 * Builds a Configuration for a stored language code; the code sys_def means following the device's
 * first system locale. The fallback in resolveLocale runs before the Configuration is built.
 */
package com.xf.smcp.util

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import androidx.core.os.ConfigurationCompat
import com.xf.smcp.data.enums.LanguageEnum
import java.util.Locale

abstract class LocaleSettings {


    companion object {

        private val supportedLanguages = LanguageEnum.codes

        /**
         * Determines the correct locale and handles fallback language logic internally.
         */
        private fun resolveLocale(localeCode: String): Locale {
            var code = localeCode

            // For sys_def, the first system locale's language is used only if it is in
            // LanguageEnum.codes. If there are no system locales, or the language is not listed,
            // English is used. Any other code goes to Locale unchecked.
            if (code == "sys_def") {
                val systemLocales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                code = if (systemLocales.isEmpty())
                    LanguageEnum.EN.code
                else
                    if (systemLocales.get(0)!!.language in supportedLanguages) systemLocales.get(0)!!.language else LanguageEnum.EN.code
            }
            return Locale(code)
        }

        /**
         * Builds the final configuration for the locale.
         */
        private fun buildConfiguration(locale: Locale): Configuration {
            val config = Configuration()
            // Layout direction follows the locale, so a right-to-left language flips the layout.
            config.setLayoutDirection(locale)
            val sdkVersion = Build.VERSION.SDK_INT
            config.setLocale(locale)

            // On API 26 and above, this also replaces the process-wide default LocaleList, a side
            // effect beyond the returned Configuration.
            if (sdkVersion >= Build.VERSION_CODES.O) {
                val localeList = LocaleList(locale)
                LocaleList.setDefault(localeList)
                config.setLocales(localeList)
            }

            return config
        }

        fun getConfiguration2(prefLocaleCode: String): Configuration {
            val locale = resolveLocale(prefLocaleCode)
            return buildConfiguration(locale)
        }
    }
}
