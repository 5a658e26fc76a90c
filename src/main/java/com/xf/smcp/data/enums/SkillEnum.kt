/*
 * Lists the language skills, each tied to a string resource id for its display label; @Keep on
 * every constant keeps the shrinker from removing or renaming it.
 */
package com.xf.smcp.data.enums

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.xf.smcp.R

enum class SkillEnum(@StringRes val labelId: Int) {

    @Keep
    ORAL_COMPREHENSION(R.string.label_oral_comprehension),

    @Keep
    ORAL_INTERACTION(R.string.label_oral_interaction),

    @Keep
    WRITTEN_PRODUCTION(R.string.label_written_production),

    @Keep
    READING_COMPREHENSION(R.string.label_reading_comprehension),
    @Keep
    TRANSLATION_VERSION(R.string.label_translation_version),
    @Keep
    TRANSLATION_THEME(R.string.label_translation_theme),
    @Keep
    VOCABULARY(R.string.label_vocabulary),
    /**
     * valueOf matches names case-sensitively, so this constant resolves only as Reading_FLUENCY.
     */
    @Keep
    Reading_FLUENCY(R.string.label_reading_fluency);

}
