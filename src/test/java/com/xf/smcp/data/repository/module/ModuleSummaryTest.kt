/*
 * Checks the grading rules of ModuleSummary, Rank and ScoreLevel on direct values. The summary
 * helper builds a bare ModuleSummary for module "01" with the given progress and result, so status
 * depends on those two values alone.
 */
package com.xf.smcp.data.repository.module

import android.app.Application
import com.xf.smcp.data.enums.TrackModule
import org.junit.Assert.assertEquals
import org.junit.Test
import app.badge.Rank
import app.badge.ScoreLevel
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * How a module's summary grades the user: the status of an attempt and its level from 1 to 5.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModuleSummaryTest {

    // Module "01" of SMCP_DISCOVER needs .6 to pass.
    private fun summary(progress: Float, result: Float) = ModuleSummary().apply {
        trackModuleId = "01"
        this.progress = progress
        this.result = result
    }

    @Test
    fun statusFollowsProgressAndThePassingScore() {
        // Zero progress is TO_DO, and partial progress is IN_PROGRESS even with a full result.
        // Full progress is COMPLETED from exactly .6 and FAILED at .59.
        assertEquals(ModuleStatusEnum.TO_DO, summary(0f, 0f).status())
        assertEquals(ModuleStatusEnum.IN_PROGRESS, summary(.5f, 1f).status())
        assertEquals(ModuleStatusEnum.COMPLETED, summary(1f, .6f).status())
        assertEquals(ModuleStatusEnum.FAILED, summary(1f, .59f).status())
    }

    @Test
    fun levelBandsStartAtThePassingScore() {
        val module = TrackModule.findById("01")!!
        // Five bands of (1 - .6) / 5 + .01 = .09 from .6 on.
        assertEquals(listOf(0, 1, 1, 2, 5, 0),
            listOf(.59f, .6f, .68f, .7f, 1f, Float.NaN).map { ModuleSummary.levelFor(module, it) })
    }

    @Test
    fun rankAndScoreLevelBands() {
        // Six equal rank buckets from SEAMAN up; a perfect score is CAPTAIN.
        assertEquals(listOf(Rank.SEAMAN, Rank.DECK_CADET, Rank.THIRD_OFFICER, Rank.CAPTAIN, Rank.SEAMAN),
            listOf(.1f, .3f, .5f, 1f, 1.5f).map { Rank.fromScore(it) })
        // The first level whose threshold the score does not pass.
        assertEquals(listOf(ScoreLevel.BAD, ScoreLevel.FAIR, ScoreLevel.EXCELLENT),
            listOf(.3f, .6f, .93f).map { ScoreLevel.fromScore(it) })
    }
}
