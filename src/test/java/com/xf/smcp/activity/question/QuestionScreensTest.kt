/*
 * Walks the question screens as a user would. Each test builds the first question's intent with
 * AbstractQuestionActivity.createIntent, opens it, answers, validates and follows the intent the
 * screen starts next, until that intent names ActivityTrack. The generic open helper builds
 * whichever activity class the intent names, so a test need not know in advance which screen a
 * question uses. Results are checked through storage by loading the Unit, ModuleProgress or
 * ModuleSummary again for the same track and module. tag and clickable search a window's view tree
 * for answer chips and clickable rows.
 */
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
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import android.widget.EditText
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech
import app.analytics.TtsManager
import com.xf.smcp.data.repository.module.ModuleSummary
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.UserAnswersQuestion
import android.app.Activity
import android.speech.RecognizerIntent
import app.sheet.ConfirmDialog
import app.sheet.UnitReviewSheet
import com.xf.smcp.activity.question.placeholder.PlaceHolderQuestionType1Activity
import com.xf.smcp.activity.question.placeholder.PlaceHolderQuestionType3Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuestionScreensTest {

    private val track = TrackEnum.SMCP_PART_06
    /**
     * first throws NoSuchElementException when the track has no module with that id.
     */
    private fun module(id: String) = track.modules.first { it.id == id }

    /**
     * The activity class is loaded by name from the intent's component, so only explicit intents
     * can be opened; the cast to T is unchecked.
     */
    private fun <T : AbstractQuestionActivity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    private fun text(screen: AbstractQuestionActivity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /**
     * A picked tag is validated as right or wrong (with the correction), continue opens the next
     * question, and after the last one the track reopens with the module's result saved: 2 of 3
     * right is below the module's passing score.
     */
    @Test
    fun translateAnswersAreMarkedAndTheLastOneReturnsToTheTrackWithTheResultSaved() {
        val home = Robolectric.buildActivity(ActivitySmcp::class.java).setup().get()
        val module = module("34")
        val questions = Unit.loadUnit(home, track, module).questions.map { it as TranslateQuestion }
        var next = AbstractQuestionActivity.createIntent(home, questions[0], track, module)
        // Three answers in order: right, wrong, right. The index picks the question and the
        // expected screen class, type 7 for the second and type 5 for the others.
        for ((i, right) in listOf(true, false, true).withIndex()) {
            val screen = open<AbstractQuestionActivity>(next)
            assertEquals(if (i == 1) TranslateQuestionType7Activity::class.java else TranslateQuestionType5Activity::class.java, screen.javaClass)
            // The counter shows the one-based position over the unit's three questions.
            assertEquals("${i + 1} / 3", text(screen, R.id.message_text))
            // The second question's propositions are read in English and the others in the user's
            // source language. Each becomes the raw sentence shown on a chip; index 0 is picked as
            // the right answer and index 1 as a wrong one.
            val answers = questions[i].propositionMap[if (i == 1) LanguageEnum.EN else screen.userViewModel.sourceLanguage]!!
                .map { screen.userViewModel.getHowSentenceMustBeRaw(it.phraseWrapper()) }
            tag(screen.window.decorView, answers[if (right) 0 else 1])!!.performClick()
            screen.findViewById<View>(R.id.validate_button).performClick()
            // The footer is visible only after a right answer.
            assertEquals(right, screen.findViewById<View>(R.id.footerLayout).visibility == View.VISIBLE)
            // After a wrong answer the dialog title shows the right sentence.
            if (!right) assertEquals(answers[0], text(screen, R.id.dialogTitle))
            screen.findViewById<View>(R.id.actionButton).performClick()
            // The intent this screen started opens the next question; after the third it names
            // ActivityTrack.
            next = shadowOf(screen).nextStartedActivity
        }
        assertEquals(ActivityTrack::class.java.name, next.component!!.className)
        val saved = ModuleProgress(home, track, module)
        assertEquals(1f, saved.progress())
        // Two right of three gives a result of about 0.667, which is below the module's passing
        // score and so gives FAILED.
        assertEquals(2f / 3, saved.result(), 0.001f)
        assertEquals(ModuleStatusEnum.FAILED, saved.status())
    }

    /**
     * Placeholder screens: the sentence is played by speech synthesis; a question flagged from the review sheet moves on; a wrong word given
     * through speech recognition shows the correction; the flagged question reopens from the
     * sheet and takes a typed word; a question is reported by e-mail.
     */
    @Test
    fun placeholderWordTypedOrPickedFlaggedReopenedAndReported() {
        // The speech engine is kept app-wide: start this test with one of its own.
        TtsManager.instance = null
        val home = Robolectric.buildActivity(ActivitySmcp::class.java).setup().get()
        val module = module("31")
        val first = open<PlaceHolderQuestionType1Activity>(AbstractQuestionActivity.createIntent(home, Unit.loadUnit(home, track, module).questions[0], track, module))
        assertEquals(first.getString(R.string.questionType1Instruction), text(first, R.id.instruction_text))
        first.findViewById<View>(R.id.tts_button).performClick()
        // Lets the queued speech run so the shadow records the spoken text.
        ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText.contains("flooding"))
        // The progress counter opens the review sheet, and its table_button flags this question,
        // so the first screen starts the second question.
        first.findViewById<View>(R.id.question_progress_value).performClick()
        (ShadowDialog.getLatestDialog() as UnitReviewSheet).findViewById<View>(R.id.table_button)!!.performClick()

        val second = open<PlaceHolderQuestionType3Activity>(shadowOf(first).nextStartedActivity)
        // Module 31 has five questions, and this is the second.
        assertEquals("2 / 5", text(second, R.id.message_text))
        // The positive button starts speech recognition for a result; receiveResult hands back
        // "proceeding" as if it had been heard.
        second.findViewById<View>(R.id.positive_button).performClick()
        val listening = shadowOf(second).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listening.intent.action)
        shadowOf(second).receiveResult(listening.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("proceeding")))
        second.findViewById<View>(R.id.validate_button).performClick()
        // The wrong spoken word makes the title show the expected word.
        assertEquals("abandoning", text(second, R.id.dialogTitle))
        second.findViewById<View>(R.id.question_progress_value).performClick()
        val sheet = ShadowDialog.getLatestDialog() as UnitReviewSheet
        // The first clickable view in the review table reopens the flagged first question, which
        // the next two lines confirm.
        clickable(sheet.findViewById(R.id.table)!!)!!.performClick()

        val reopened = open<PlaceHolderQuestionType1Activity>(shadowOf(second).nextStartedActivity)
        assertTrue(reopened.question.flagged)
        reopened.findViewById<EditText>(R.id.edit_text).setText("flooding")
        reopened.findViewById<View>(R.id.validate_button).performClick()
        assertEquals(View.VISIBLE, reopened.findViewById<View>(R.id.footerLayout).visibility)
        // Answering the flagged question right clears its flag in the stored unit, so the reloaded
        // unit has no flags.
        assertEquals(0, Unit.loadUnit(home, track, module).flagCount)

        // The subtitle opens the report confirmation, and threeTexts confirms it. A chooser then
        // wraps the mail intent, whose text carries the question's uid.
        reopened.findViewById<View>(R.id.dialogSubtitle).performClick()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).findViewById<View>(R.id.threeTexts)!!.performClick()
        val mail = shadowOf(reopened).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        assertTrue((mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!).contains(reopened.question.uid))
    }

    /**
     * Every question type is answered the way it takes its answer (typed word, words or sentence
     * picked from the tags, a speech recognition result) and marked right; each module then returns
     * to the track passed.
     */
    @Test
    fun everyTypeTakesItsAnswerAndIsMarkedRight() {
        val home = Robolectric.buildActivity(ActivitySmcp::class.java).setup().get()
        val types = HashSet<QuestionTypeEnum>()
        // Four modules of the shared track and one of SMCP_PART_04, chosen so that together they
        // cover every question type.
        for ((track, id) in listOf(TrackEnum.SMCP_PART_04 to "20", track to "30", track to "31", track to "32", track to "33")) {
            val module = track.modules.first { it.id == id }
            var next = AbstractQuestionActivity.createIntent(home, Unit.loadUnit(home, track, module).questions[0], track, module)
            // Each module's screens are followed until the started intent names ActivityTrack.
            while (next.component!!.className != ActivityTrack::class.java.name) {
                val screen = open<AbstractQuestionActivity>(next)
                val question = screen.question
                types.add(question.questionType!!)
                val answer = question.correctAnswer.text
                val typed = screen.findViewById<EditText>(R.id.edit_text)
                val record = screen.findViewById<View>(R.id.positive_button)
                // The answer method depends on what the screen holds, tested in this order. An
                // edit text takes the answer typed. A record button means speech recognition,
                // which is fed the answer as its result. A UserAnswersQuestion has its word
                // propositions clicked in order. Otherwise the chip matching the answer is
                // clicked.
                when {
                    typed != null -> typed.setText(answer)
                    record != null -> {
                        record.performClick()
                        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
                            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(answer)))
                    }
                    // The error names the question type and the missing word, which identifies the
                    // screen that lacks the chip.
                    question is UserAnswersQuestion -> question.wordPropositions.map { it.text!! }.forEach { (tag(screen.window.decorView, it) ?: error("${question.questionType} $it")).performClick() }
                    else -> tag(screen.window.decorView, answer)!!.performClick()
                }
                screen.findViewById<View>(R.id.validate_button).performClick()
                // The type is the assertion message, so a failure names the question type.
                assertTrue("${question.questionType}", question.hasCorrectAnswer())
                assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.footerLayout).visibility)
                screen.findViewById<View>(R.id.actionButton).performClick()
                next = shadowOf(screen).nextStartedActivity
            }
            // Every answer being right leaves the module COMPLETED.
            assertEquals(ModuleStatusEnum.COMPLETED, ModuleProgress(home, track, module).status())
        }
        // The five modules must reach 18 distinct question types.
        assertEquals(18, types.size)
    }

    /**
     * An assessment module shows its countdown (40 s a question); once it has run out the
     * question screen validates at once, every question left is given up and the track reopens.
     */
    @Test
    fun assessmentTimerEndsTheModule() {
        val home = Robolectric.buildActivity(ActivitySmcp::class.java).setup().get()
        val module = module("37")
        val screen = open<AbstractQuestionActivity>(AbstractQuestionActivity.createIntent(home, Unit.loadUnit(home, track, module).questions[0], track, module))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.timerLayout).visibility)
        // 1:20 is 80 s, two questions at 40 s each.
        assertEquals("1:20", text(screen, R.id.timerTextView))
        // The 80 s pass (the clock the summary keeps is the wall clock), then the module reopens.
        ModuleSummary.loadOrCreate(home, track, module)!!.apply { assessmentEndMillis -= 81_000 }.save(home, track, module)
        val late = open<AbstractQuestionActivity>(AbstractQuestionActivity.createIntent(home, Unit.loadUnit(home, track, module).questions[0], track, module))
        // Lets the expired countdown's handling run before its effects are checked.
        ShadowLooper.idleMainLooper()
        assertEquals(ActivityTrack::class.java.name, shadowOf(late).nextStartedActivity.component!!.className)
        // Every question left counts as answered once given up, so progress reaches 1.
        assertTrue(Unit.loadUnit(home, track, module).questions.all { it.hasBeenAnswered() })
        assertEquals(1f, ModuleProgress(home, track, module).progress())
    }

    /**
     * Depth-first search for the first view with a click listener, the root included; null when
     * there is none.
     */
    private fun clickable(view: View): View? = when {
        view.hasOnClickListeners() -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Matches text ignoring case and only on clickable TextViews, so a plain label with the same
     * text is skipped.
     */
    private fun tag(view: View, text: String): View? = when {
        view is TextView && view.text.toString().equals(text, true) && view.hasOnClickListeners() -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { tag(view.getChildAt(it), text) }
        else -> null
    }
}
