package com.xf.smcp.data.enums

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.xf.smcp.AppStorage
import com.xf.smcp.AssetPath
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.generator.back.unit.localized.SmcpAssessmentUnit

/**
 * Jackson skips unknown JSON properties when reading this type instead of failing the whole read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class TrackModule(number: String,
                  val passingScore: Float,
                  @StringRes
                  titleRes: Int,
                  @DrawableRes
                  iconRes: Int,
                  val unit: Unit,
                  numberVocabularyItems: Int) {

    /**
     * The track lists name the constructor parameters number, titleRes, iconRes and
     * numberVocabularyItems; readers use these names.
     */
    val id: String = number

    @StringRes
    val labelId: Int = titleRes

    @DrawableRes
    val iconId: Int = iconRes

    val questionCount: Int = numberVocabularyItems

    companion object {

        const val SUMMARY = "summary"

        private val TAG = TrackModule::class.java.simpleName

        /**
         * Searches the modules of every track for the one whose id matches, ignoring case.
         * @param trackModuleId the id of the module to find
         * @return The found module or null
         */
        fun findById(trackModuleId: String): TrackModule? {
            TrackEnum.values().forEach {
                it.modules.forEach { module ->
                    if (module.id.equals(trackModuleId, true)) {
                        // First match wins, searching tracks in TrackEnum order and then modules
                        // in list order, so a module with the same id further on is never
                        // returned.
                        return module
                    }
                }
            }
            return null
        }
    }

    fun getAssetDirectory(track: TrackEnum): String {
        // Path relative to the assets root, e.g. track key "a" and id "m1" give "<tracks
        // path>/a/m1"; the external variant below prefixes the same path with the storage assets
        // dir.
        return "${AssetPath.TRACKS.path}/${track.key}/${id}"
    }

    fun getExternalStorageDirectory(context: Context, track: TrackEnum): String {
        return "${AppStorage(context).assetsDir}/${AssetPath.TRACKS.path}/${track.key}/${id}"
    }

    fun getSummaryId(): String {
        // With id "m1" this gives "summary.m1".
        return "$SUMMARY.${id}"
    }

    val isAssessment: Boolean
        get() = unit is SmcpAssessmentUnit

    val isGlossary: Boolean
        get() = unit.inputs.contains(InputEnum.PART_04)
}
