/*
 * Wraps one module of a track for the screens that show and drive it. Scores, counts, status and
 * labels come from a ModuleSummary loaded on first use. The navigation methods open the lesson,
 * glossary or next-question screens. Timed assessments go through startAssessment, the
 * remaining-time checks and onCountdownFinished, which closes an expired Unit and writes it back
 * into the summary. finishModule records the module to resume and syncs progress.
 */
package com.xf.smcp.data.repository.module

import android.content.Context
import android.view.View
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.activity.ActivityFullText
import com.xf.smcp.activity.ActivityLesson
import com.xf.smcp.activity.BaseTextActivity
import com.xf.smcp.data.enums.EncodingEnum
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.SkillEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.generator.back.unit.test.Question
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper
import java.io.File

class ModuleProgress(
    private val context: Context,
    private val track: TrackEnum,
    private val trackModule: TrackModule
) : UiHelper {

    interface Callback {
        fun onAssessmentReady()
    }

    /**
     * Loaded or created on first access and reused after that; a null from loadOrCreate throws
     * NullPointerException here, so every summary-backed method fails the same way.
     */
    private val summary: ModuleSummary by lazy {
        ModuleSummary.loadOrCreate(context, track, trackModule)!!
    }

    private fun assessmentDuration(): Long = summary.assessmentDurationInSeconds()

    /**
     * Uses the track and module id stored in the summary rather than the constructor arguments; a
     * null id, or one findById cannot match, throws.
     */
    private fun deleteUserFiles() {
        ModuleSummary.deleteUserFiles(
            context = context,
            track = summary.track!!,
            trackModule = TrackModule.findById(summary.trackModuleId!!)!!
        )
    }

    fun isAssessment(): Boolean {
        return trackModule.isAssessment
    }

    fun isAssessmentInProgress(): Boolean {
        return summary.isAssessmentInProgress
    }

    /**
     * Expiry is judged from this object's summary, while the save and summary update use the given
     * arguments; returns true only when the assessment has started and zero or fewer seconds
     * remain, and false leaves everything untouched.
     */
    fun finishAssessmentIfExpired(
        context: Context,
        unit: Unit,
        track: TrackEnum,
        trackModule: TrackModule
    ): Boolean {
        if (summary.isAssessmentStarted && assessmentTimeRemaining() <= 0L) {
            unit.save(context, track, trackModule, EncodingEnum.ENCRYPTED)
            ModuleSummary.updateFromUnit(context, track, trackModule, unit)
            return true
        }
        return false
    }

    fun hasNoQuestions(): Boolean = questionCount() <= 0

    /**
     * Glossary modules open the full-text screen for input PART_04 in the user's source language;
     * every other module opens the lesson screen with the summary's uids.
     */
    fun openModule(activity: AbstractSmcpActivity) {
        with(TrackModule.findById(summary.trackModuleId!!)!!) {
            activity.startActivity(
                if (isGlossary)
                    BaseTextActivity.createInputIntent(
                        activity,
                        InputEnum.PART_04,
                        activity.userViewModel.sourceLanguage,
                        ActivityFullText::class.java
                    )
                else
                    ActivityLesson.createIntent(activity, summary.uids)
            )
        }
    }

    /**
     * A completed but failed module has its user files removed before the next question starts;
     * unfinished or passed modules keep them.
     */
    fun continueModule(activity: AbstractSmcpActivity) {
        if (completed() && !passed()) {
            deleteUserFiles()
        }
        startNextQuestion(activity)
    }

    fun startNextQuestion(activity: AbstractSmcpActivity) {
        Question.startNextQuestion(
            activity,
            null,
            summary.track!!,
            TrackModule.findById(summary.trackModuleId!!)!!
        )
    }

    fun passed(): Boolean = summary.passed()

    /**
     * The user is done with the module's sheet: the track and the module to resume (the next one
     * once this one is passed, else this one) are stored, and the saved progress is synced.
     */
    fun finishModule(activity: AbstractSmcpActivity) {
        activity.userViewModel.setTrackInProgress(track)
        // Example: a passed module with a later one in the track stores that later module; a
        // passed last module (getNextModule returns null) or a failed one stores this module.
        activity.userViewModel.setTrackModuleInProgress(
            if (passed()) track.getNextModule(trackModule) ?: trackModule else trackModule
        )
        AppUtils.syncProgress(activity, null)
    }

    /**
     * The assessment countdown reached zero: as on a timed-out question screen, the expired
     * assessment is closed, its unanswered questions are answered as given up and the unit and
     * summary are saved.
     */
    fun onCountdownFinished() {
        val unit = Unit.loadUnit(context, track, trackModule)
        // The check saves the unit before answerAll runs, so the second save below is what stores
        // the given-up answers, and the summary is refreshed from them.
        if (finishAssessmentIfExpired(context, unit, track, trackModule)) {
            unit.answerAll()
            unit.save(context, track, trackModule, EncodingEnum.ENCRYPTED)
            updateFromUnit(context, unit)
        }
    }

    fun resetFromAsset() {
        ModuleSummary.resetFromAsset(context, track, trackModule)
    }

    fun startAssessment(question: Question) {
        summary.startAssessment(context, question)
    }

    override fun percentToInt(f: Float): Int {
        return super.percentToInt(f)
    }

    fun updateFromUnit(context: Context, unit: Unit) {
        ModuleSummary.updateFromUnit(context, track, trackModule, unit)
    }

    fun completed(): Boolean = summary.completed()

    fun hasEmptyResult(): Boolean = summary.emptyResult()

    fun assessmentTimeRemaining(): Long = summary.getAssessmentTimeRemainingInSeconds()

    // Notifies the callback when an assessment is already in progress.
    fun nextQuestionLabel(callback: Callback): String {
        val f: String = context.getString(R.string.nextQuestion)
        // Trace: the callback fires only for an assessment that is in progress and not completed.
        // A completed module returns a next or start-again label. With zero progress, a plain
        // module gets start and an assessment not in progress gets the timed start label.
        if (progressPercentage() != 0) {
            if (completed()) {
                return if (passed())
                    context.getString(R.string.nextQuestion)
                else
                    if (isAssessment())
                        // Failed assessments show the full assessment duration, formatted by
                        // AppUtils, in the retry label.
                        String.format(
                            context.getString(R.string.startAgainTime),
                            AppUtils.formatDuration(assessmentDuration())
                        )
                    else
                        context.getString(R.string.startAgain)
            } else if (!isAssessment() || !isAssessmentInProgress()) {
                return f
            }
        } else {
            if (!isAssessment()) {
                return context.getString(R.string.start)
            } else if (!isAssessmentInProgress()) {
                return String.format(
                    context.getString(R.string.startTime),
                    AppUtils.formatDuration(assessmentDuration())
                )
            }
        }
        callback.onAssessmentReady()
        return f
    }

    fun currentQuestion(): Int = summary.currentQuestion

    fun moduleId(): String = trackModule.id

    /**
     * Fills the format with the question count and the passing score run through percentToInt,
     * then uppercases the whole label.
     */
    fun passingScoreLabel(): String {
        return String.format(
            context.getString(R.string.passingScore),
            summary.questions,
            percentToInt(trackModule.passingScore)
        ).uppercase()
    }

    fun progress(): Float = summary.progress

    fun progressPercentage(): Int = summary.progressPercentage

    fun questionCount(): Int = summary.questions

    fun result(): Float = summary.result

    /**
     * Throws NullPointerException when the map has no entry for the key; inputKeys and skillKeys
     * give the keys that are present.
     */
    fun resultByInput(input: InputEnum): Float = summary.resultByInput[input]!!

    fun resultBySkill(skill: SkillEnum): Float = summary.resultBySkill[skill]!!

    fun inputKeys(): Set<InputEnum> = summary.resultByInput.keys

    fun skillKeys(): Set<SkillEnum> = summary.resultBySkill.keys

    fun level(): Int {
        return ModuleSummary.levelFor(trackModule, summary.result)
    }

    fun status(): ModuleStatusEnum = summary.status()

    fun title(): String {
        return String.format(
            context.getString(R.string.learningModule),
            context.getString(trackModule.labelId)
        ).uppercase()
    }

    /**
     * Read from the stored summary and may be null, unlike moduleId, which reads the constructor's
     * module.
     */
    fun trackModuleId(): String? = summary.trackModuleId

    fun uids(): ArrayList<String> = summary.uids

    /**
     * This override and the five after it, like percentToInt above, only forward to the UiHelper
     * defaults.
     */
    override fun color(i: Int, context2: Context) = super.color(i, context2)

    override fun dpToPx(context2: Context, f: Float) = super.dpToPx(context2, f)

    override fun drawable(i: Int, context2: Context) = super.drawable(i, context2)

    override fun getDirectorySize(dir: File) = super.getDirectorySize(dir)

    override fun getStringSize(size2: Long) = super.getStringSize(size2)

    override fun setMargins(view: View, i: Int, i2: Int, i3: Int, i4: Int) {
        super.setMargins(view, i, i2, i3, i4)
    }

    companion object {
        /**
         * Runs ModuleSummary.deleteUserFiles for every module of the track, needing no
         * ModuleProgress instance.
         */
        fun deleteAllUserFiles(context: Context, track: TrackEnum) {
            for (trackModule in track.modules) {
                ModuleSummary.deleteUserFiles(context, track, trackModule)
            }
        }
    }
}
