package com.xf.smcp.activity.question

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.question.AbstractQuestionActivity
import com.xf.smcp.R
import com.xf.smcp.activity.ActivitySmcp
import com.xf.smcp.activity.ActivityTrack
import com.xf.smcp.activity.question.translate.TranslateQuestionType5Activity
import com.xf.smcp.activity.question.translate.TranslateQuestionType7Activity
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.generator.back.unit.test.flavor.translate.TranslateQuestion
import com.xf.smcp.data.repository.module.ModuleProgress
import com.xf.smcp.data.repository.module.ModuleStatusEnum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TranslateQuestionScreensTest {

    private val track = TrackEnum.SMCP_PART_06
    private val module = track.modules.first { it.id == "34" }

    /**
     * A picked tag is validated as right or wrong (with the correction), continue opens the next
     * question, and after the last one the track reopens with the module's result saved: 2 of 3
     * right is below the module's passing score.
     */
    @Test
    fun answersAreMarkedAndTheLastOneReturnsToTheTrackWithTheResultSaved() {
        val home = Robolectric.buildActivity(ActivitySmcp::class.java).setup().get()
        val questions = Unit.loadUnit(home, track, module).questions.map { it as TranslateQuestion }
        var next = AbstractQuestionActivity.createIntent(home, questions[0], track, module)
        for ((i, right) in listOf(true, false, true).withIndex()) {
            val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<AbstractQuestionActivity>, next).setup().get()
            assertEquals(if (i == 1) TranslateQuestionType7Activity::class.java else TranslateQuestionType5Activity::class.java, screen.javaClass)
            assertEquals("${i + 1} / 3", screen.findViewById<TextView>(R.id.message_text).text.toString())
            val answers = questions[i].propositionMap[if (i == 1) LanguageEnum.EN else screen.userViewModel.sourceLanguage]!!
                .map { screen.userViewModel.getHowSentenceMustBeRaw(it.phraseWrapper()) }
            tag(screen.window.decorView, answers[if (right) 0 else 1])!!.performClick()
            screen.findViewById<View>(R.id.validate_button).performClick()
            assertEquals(right, screen.findViewById<View>(R.id.footerLayout).visibility == View.VISIBLE)
            if (!right) assertEquals(answers[0], screen.findViewById<TextView>(R.id.dialogTitle).text.toString())
            screen.findViewById<View>(R.id.actionButton).performClick()
            next = shadowOf(screen).nextStartedActivity
        }
        assertEquals(ActivityTrack::class.java.name, next.component!!.className)
        val saved = ModuleProgress(home, track, module)
        assertEquals(1f, saved.progress())
        assertEquals(2f / 3, saved.result(), 0.001f)
        assertEquals(ModuleStatusEnum.FAILED, saved.status())
    }

    private fun tag(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.hasOnClickListeners() -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { tag(view.getChildAt(it), text) }
        else -> null
    }
}
