/*
 * Tests ModuleProgress.onCountdownFinished on the first assessment module of SMCP_PART_03.
 * startAssessment stores a unit of two unanswered questions and a summary with progress zero and a
 * given end time for the same track and module. Each test then calls onCountdownFinished and
 * checks status and answers through fresh ModuleProgress and Unit loads from storage.
 */
package com.xf.smcp.data.repository.module

import com.xf.smcp.data.enums.EncodingEnum
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.soundex.SoundexQuestion
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A timed assessment whose countdown ran out is closed: its unanswered questions count as given
 * up and the module is completed (and failed); one with time left is not touched.
 */
@RunWith(RobolectricTestRunner::class)
class ModuleProgressTest {

    /**
     * A getter, so each use fetches the current test application.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val track = TrackEnum.SMCP_PART_03
    private val assessment = track.modules.first { it.isAssessment }

    private fun startAssessment(endMillis: Long) {
        // The module's unit is serialized and parsed, and questions are added to the parsed unit.
        val unit = assessment.unit.fromJson(assessment.unit.toJson(false))
        for (i in 0..1) unit.questions.add(SoundexQuestion().apply {
            index = i
            input = InputEnum.PART_03
            questionType = QuestionTypeEnum.SOUNDEX_4_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_SENTENCE_ENGLISH
            // Each question gets a one-element phrase as its proposition.
            proposition.xml = "<phrase><text eid='1'>Stop engine</text></phrase>"
        })
        unit.save(context, track, assessment, EncodingEnum.ENCRYPTED)
        // The summary starts at zero progress, with the countdown ending at the given wall-clock
        // time.
        unit.summary(track, assessment).apply { progress = 0f; assessmentEndMillis = endMillis }.save(context, track, assessment)
    }

    @Test
    fun expiredCountdownClosesTheAssessment() {
        // The end time is one second in the past, so the countdown has run out.
        startAssessment(System.currentTimeMillis() - 1000)
        ModuleProgress(context, track, assessment).onCountdownFinished()

        val progress = ModuleProgress(context, track, assessment)
        assertEquals(ModuleStatusEnum.FAILED, progress.status())
        // Both questions count as answered once given up.
        assertEquals(2, Unit.loadUnit(context, track, assessment).questions.count { it.hasBeenAnswered() })
    }

    @Test
    fun countdownWithTimeLeftChangesNothing() {
        // One minute is left, so nothing must change.
        startAssessment(System.currentTimeMillis() + 60_000)
        ModuleProgress(context, track, assessment).onCountdownFinished()

        assertEquals(ModuleStatusEnum.TO_DO, ModuleProgress(context, track, assessment).status())
        assertEquals(0, Unit.loadUnit(context, track, assessment).questions.count { it.hasBeenAnswered() })
    }
}
