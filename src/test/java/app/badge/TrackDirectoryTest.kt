/*
 * Walks every TrackEnum value and checks where it sits among the TrackDirectory paths, then pins
 * two unit numbers in the SMCP path.
 */
package app.badge

import com.xf.smcp.data.enums.PurchaseEnum
import com.xf.smcp.data.generator.back.track.TrackEnum
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The learning paths: every track sits in one path (the question screen's bread crumb needs it),
 * and only the SMCP path is free.
 */
class TrackDirectoryTest {

    @Test
    fun everyTrackHasOnePathAndOnlySmcpIsFree() {
        for (track in TrackEnum.values()) {
            // The track's name is the failure message, so a track found in no path, or in two, is
            // named.
            assertEquals(track.name, 1, TrackDirectory.values().count { it.tracks.containsKey(track) })
            val directory = TrackDirectory.findDirectory(track)!!
            val free = directory.tracks[track] == PurchaseEnum.FREE
            // Checked both ways: a non-FREE track in SMCP fails, and so does a FREE track in
            // another path.
            assertEquals(track.name, directory == TrackDirectory.SMCP, free)
        }
        assertEquals(2, TrackDirectory.SMCP.getUnitNumber(TrackEnum.SMCP_PART_03))
        assertEquals(0, TrackDirectory.SMCP.getUnitNumber(TrackEnum.SPECIALIZED_SCHEMA))
    }
}
