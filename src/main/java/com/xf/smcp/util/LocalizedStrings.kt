/*
 * Returns a string resource in a chosen language whatever the app's current locale, caching one
 * configuration context per LanguageEnum.
 */
package com.xf.smcp.util

import android.content.Context
import android.content.res.Configuration
import com.xf.smcp.data.enums.LanguageEnum
import java.util.HashMap

abstract class LocalizedStrings {

    companion object {
        private val localeContexts = HashMap<LanguageEnum, Context>()

        fun getString2(context: Context, language: LanguageEnum, stringResource: Int): String {

            // The first call for a language copies the given context's configuration with that
            // locale; later calls reuse the cached context, whatever context is passed.
            if (!localeContexts.containsKey(language)) {
                val config = Configuration(context.resources.configuration)
                config.setLocale(language.locale)
                localeContexts[language] = context.createConfigurationContext(config)
            }

            return localeContexts[language]!!.getString(stringResource)
        }
    }
}
