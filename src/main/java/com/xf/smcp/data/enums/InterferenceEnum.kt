/*
 * Pairs each noise recording with the Rating it stands for and hands out a random recording for a
 * given rating as an android.resource Uri. pickRandom groups the entries by rating on first use
 * and keeps each group in a companion map. getUri builds an entry's Uri once and reuses it after
 * that. The single EXCELLENT entry has no recording.
 */
package com.xf.smcp.data.enums

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.annotation.Keep
import com.xf.smcp.R
import app.badge.Rating

/**
 * Шум
 */
@Suppress("unused")
enum class InterferenceEnum(@Keep val reading: Rating, @Keep private val rawId: Int?) {

    @Keep
    NOISE_BAD_1(Rating.BAD, R.raw.noise_bad_1),

    @Keep
    NOISE_BAD_2(Rating.BAD, R.raw.noise_bad_2),

    @Keep
    NOISE_BAD_3(Rating.BAD, R.raw.noise_bad_3),

    @Keep
    NOISE_BAD_4(Rating.BAD, R.raw.noise_bad_4),

    @Keep
    NOISE_BAD_5(Rating.BAD, R.raw.noise_bad_5),

    @Keep
    NOISE_POOR_1(Rating.POOR, R.raw.noise_poor_1),

    @Keep
    NOISE_POOR_2(Rating.POOR, R.raw.noise_poor_2),

    @Keep
    NOISE_POOR_3(Rating.POOR, R.raw.noise_poor_3),

    @Keep
    NOISE_POOR_4(Rating.POOR, R.raw.noise_poor_4),

    @Keep
    NOISE_FAIR_1(Rating.FAIR, R.raw.noise_fair_1),

    @Keep
    NOISE_FAIR_2(Rating.FAIR, R.raw.noise_fair_2),

    @Keep
    NOISE_FAIR_3(Rating.FAIR, R.raw.noise_fair_3),

    @Keep
    NOISE_FAIR_4(Rating.FAIR, R.raw.noise_fair_4),

    @Keep
    NOISE_FAIR_5(Rating.FAIR, R.raw.noise_fair_5),

    @Keep
    NOISE_GOOD_1(Rating.GOOD, R.raw.noise_good_1),

    @Keep
    NOISE_GOOD_2(Rating.GOOD, R.raw.noise_good_2),

    @Keep
    NOISE_GOOD_3(Rating.GOOD, R.raw.noise_good_3),

    @Keep
    NOISE_GOOD_4(Rating.GOOD, R.raw.noise_good_4),

    /**
     * This is the only entry with a null raw id, and pickRandom returns it directly for a null
     * rating.
     */
    @Keep
    NOISE_EXCELLENT_1(Rating.EXCELLENT, null),

    ; // EXCELLENT - не имеет файлов для подстановки.

    /**
     * Filled on the first getUri call and never cleared, so the package name from the first
     * Context used stays in it.
     */
    private var cachedUri: Uri? = null

    fun getUri(context: Context): Uri {
        if (cachedUri == null) {
            cachedUri = Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.packageName)
                .appendPath(rawId.toString())
                .build()
        }
        return cachedUri!!
    }

    companion object {

        private val tag = InterferenceEnum::class.java.simpleName

        /**
         * Holds one list per Rating, built on the first request and reused afterwards.
         */
        private val cache = HashMap<Rating, ArrayList<InterferenceEnum>>()

        fun pickRandom(reading: Rating?): InterferenceEnum {
            if (reading == null) {
                return NOISE_EXCELLENT_1
            }
            var variants = cache[reading]
            if (variants == null) { // Заполняем список всеми подходящими к данной оценке (reading) записями.
                variants = arrayListOf()
                for (value in values()) {
                    if (value.reading == reading) {
                        variants.add(value)
                    }
                }
                cache[reading] = variants
            }
            // For EXCELLENT the list holds only NOISE_EXCELLENT_1, so that entry is always chosen.
            // random() throws NoSuchElementException when no entry has the requested rating.
            val result = variants.random()
            Log.i(tag, "Random interference: $result")
            return result
        }

    }
}
