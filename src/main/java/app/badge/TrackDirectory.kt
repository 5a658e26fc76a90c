/*
 * Places each track on a path: findDirectory gives the path holding it, getUnitNumber gives its
 * 1-based position there, and the map value gives the purchase it needs. Each map is built by
 * purchases, which gives every track of a path one purchase and keeps the listed order, so
 * reordering the lines below renumbers units. getPathNumber numbers paths by declaration order in
 * the same way.
 */
package app.badge

import androidx.annotation.StringRes
import com.xf.smcp.R
import com.xf.smcp.data.enums.PurchaseEnum
import com.xf.smcp.data.generator.back.track.TrackEnum

/**
 * The three learning paths and the tracks each holds, in the order shown, with the purchase each
 * track needs. The SMCP path is free; the English and specialised paths need PREMIUM.
 */
enum class TrackDirectory(@StringRes val labelId: Int, @StringRes val descId: Int, val tracks: Map<TrackEnum, PurchaseEnum>) {
    /**
     * Path 1, ten tracks: SMCP_DISCOVER is unit 1, SMCP_PART_03 unit 2 and SMCP_ALL_PARTS unit 10.
     */
    SMCP(R.string.trackSmcp, R.string.trackSmcpDescription, purchases(PurchaseEnum.FREE,
        TrackEnum.SMCP_DISCOVER, TrackEnum.SMCP_PART_03, TrackEnum.SMCP_PART_04, TrackEnum.SMCP_PART_06,
        TrackEnum.SMCP_PART_08, TrackEnum.SMCP_PART_10, TrackEnum.SMCP_PART_11, TrackEnum.SMCP_PART_12,
        TrackEnum.SMCP_PART_13, TrackEnum.SMCP_ALL_PARTS)),
    /**
     * Path 2; every track, from SMCP_ENGLISH_DISCOVER (unit 1) to SMCP_ENGLISH_ALL_PARTS (unit
     * 10), needs PREMIUM.
     */
    SMCP_ENGLISH(R.string.trackSmcpEnglish, R.string.trackSmcpEnglishDescription, purchases(PurchaseEnum.PREMIUM,
        TrackEnum.SMCP_ENGLISH_DISCOVER, TrackEnum.SMCP_ENGLISH_PART_03, TrackEnum.SMCP_ENGLISH_PART_04,
        TrackEnum.SMCP_ENGLISH_PART_06, TrackEnum.SMCP_ENGLISH_PART_08, TrackEnum.SMCP_ENGLISH_PART_10,
        TrackEnum.SMCP_ENGLISH_PART_11, TrackEnum.SMCP_ENGLISH_PART_12, TrackEnum.SMCP_ENGLISH_PART_13,
        TrackEnum.SMCP_ENGLISH_ALL_PARTS)),
    /**
     * Path 3, seven tracks; SPECIALIZED_TRANSLATE_PHRASE is unit 7.
     */
    SPECIALIZED(R.string.trackSmcpSpecialized, R.string.trackSmcpSpecializedDescription, purchases(PurchaseEnum.PREMIUM,
        TrackEnum.SPECIALIZED_DIALOGUE, TrackEnum.SPECIALIZED_SCHEMA, TrackEnum.SPECIALIZED_PLACEHOLDER,
        TrackEnum.SPECIALIZED_SENTENCE, TrackEnum.SPECIALIZED_SOUNDEX, TrackEnum.SPECIALIZED_TRANSLATE_SOUNDEX,
        TrackEnum.SPECIALIZED_TRANSLATE_PHRASE));

    /**
     * 1-based position of the track in this path, 0 when the path does not hold it.
     */
    fun getUnitNumber(track: TrackEnum): Int = tracks.keys.indexOf(track) + 1

    /**
     * findDirectory scans paths in declaration order and returns the first match, so it also
     * returns null when no path lists the track.
     */
    companion object {

        /**
         * The path holding the track, or null for a null track.
         */
        fun findDirectory(track: TrackEnum?): TrackDirectory? = values().firstOrNull { it.tracks.containsKey(track) }

        /**
         * 1-based number of the path, in declaration order.
         */
        fun getPathNumber(directory: TrackDirectory): Int = directory.ordinal + 1
    }
}

// Keeps the given order, so paths list their tracks as written above.
private fun purchases(purchase: PurchaseEnum, vararg tracks: TrackEnum): Map<TrackEnum, PurchaseEnum> =
    linkedMapOf(*tracks.map { it to purchase }.toTypedArray())
