/*
 * Abstract base for every question kind, with shared state such as uid, hint, input, position,
 * flag, complexity and type. Jackson picks the concrete subclass from a "type" property. Two
 * questions are equal by uid alone. A per-instance map remembers whether each user answer text was
 * judged correct, so subclasses can check the map, store a result and then read it back. The
 * companion's startNextQuestion loads the unit, chooses the next question index from the current
 * position or the first unanswered or flagged question, and starts either that question's activity
 * or the track activity.
 */
package com.xf.smcp.data.generator.back.unit.test

import android.util.Log
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.activity.ActivityTrack
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.generator.back.unit.test.flavor.dialogue.DialogueQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.glossary.GlossaryQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.phrase.PhraseQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.placeholder.PlaceHolderQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.schema.SchemaQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.sentence.SentenceQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.soundex.SoundexQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.transcript.TranscriptQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.translate.TranslateQuestion
import com.xf.smcp.util.UiHelper
import com.xf.smcp.util.complexity.ComplexityEnum
import app.question.AbstractQuestionActivity
import app.speech.ComparableText
import java.util.UUID

/**
 * Jackson reads the JSON "type" value and builds the subclass registered under that name below. A
 * new subclass needs its own entry here to be read back.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes(value = [JsonSubTypes.Type(value = PlaceHolderQuestion::class, name = "placeholderQuestion"),
    JsonSubTypes.Type(value = SoundexQuestion::class, name = "soundexQuestion"),
    JsonSubTypes.Type(value = TranslateQuestion::class, name = "translateQuestion"),
    JsonSubTypes.Type(value = DialogueQuestion::class, name = "dialogueQuestion"),
    JsonSubTypes.Type(value = SchemaQuestion::class, name = "schemaQuestion"),
    JsonSubTypes.Type(value = GlossaryQuestion::class, name = "glossaryQuestion"),
    JsonSubTypes.Type(value = SentenceQuestion::class, name = "sentenceQuestion"),
    JsonSubTypes.Type(value = TranscriptQuestion::class, name = "transcriptQuestion"),
    JsonSubTypes.Type(value = PhraseQuestion::class, name = "phraseQuestion")])
abstract class Question : UiHelper {
    var hint: String? = null
    var input: InputEnum? = null
    /**
     * QUESTION_UID already ends in "-" and another "-" is appended, so new uids look like
     * "Q-UID--" followed by a random UUID.
     */
    var uid = QUESTION_UID + "-" + UUID.randomUUID()
    val proposition = Proposition()
    /**
     * This is the question's position in its unit's question list, and startNextQuestion steps
     * from it to index + 1.
     */
    var index = 0
    var flagged = false
    var complexity = ComplexityEnum.ANY
    var questionType: QuestionTypeEnum? = null

    /**
     * Both caches are marked transient, so they hold per-instance working state rather than
     * question data.
     */
    @Transient
    protected var cacheCorrectAnswerMap = HashMap<String, Boolean>()
    @Transient
    protected var cacheCorrectAnswerText: ComparableText? = null

    /**
     * Only the uid counts, compared ignoring case, so two questions with different content but the
     * same uid are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Question) return false
        return uid.equals(other.uid, true)
    }

    override fun hashCode(): Int {
        return uid.hashCode()
    }

    abstract fun propositionText(): String

    abstract fun propositionText(language: LanguageEnum): String

    open fun getCorrectAnswerLabel(): String {
        return correctAnswer.text
    }

    abstract val correctAnswer: ComparableText
    abstract fun hasBeenAnswered(): Boolean
    abstract fun hasCorrectAnswer(): Boolean
    abstract fun correctAnswerUid(): String
    abstract fun forceAnswer()

    /**
     * The result is true when the correct answer's uid carries the TEXT_UID prefix that
     * Proposition's text constructor gives.
     */
    fun textUid(): Boolean {
        return correctAnswerUid().startsWith(TEXT_UID)
    }

    fun cacheIsUserAnswerCorrect(userAnswerText: String): Boolean {
        // Precondition: cacheNotContainsUserAnswer must have returned false for this text.
        // Otherwise the lookup is null and the !! throws.
        return cacheCorrectAnswerMap[userAnswerText]!!
    }

    fun cacheNotContainsUserAnswer(userAnswerText: String): Boolean {
        return cacheCorrectAnswerMap[userAnswerText] == null
    }

    fun cacheUserAnswer(userAnswerText: String, isCorrect: Boolean) {
        // A repeated text overwrites the earlier result.
        cacheCorrectAnswerMap[userAnswerText] = isCorrect
    }

    companion object {
        const val FORCED = "<forced/>"
        const val QUESTION_UID = "Q-UID-"
        const val TEXT_UID = "T-UID-"
        private val TAG: String = Question::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        /**
         * Opens the next question of the unit, falling back to the first unanswered
         * or flagged one, or returns to the track when none is left.
         */
        fun startNextQuestion(activity: AbstractSmcpActivity, currentQuestion: Question?, trackEnum: TrackEnum, trackModule: TrackModule) {

            Log.i(TAG, "Going to next question.")
            // Both fallback indices are computed once from the freshly loaded unit, before any
            // branch uses them.
            val unit = Unit.loadUnit(activity, trackEnum, trackModule)
            val firstUnansweredQuestionIndex = unit.firstUnansweredQuestionIndex()
            var nextQuestionIndex = firstUnansweredQuestionIndex
            val firstFlaggedQuestionIndex = unit.firstFlaggedQuestionIndex()


            // Without a current question, the first unanswered question is chosen, or the first
            // flagged one if none is unanswered.
            if (currentQuestion == null) {
                Log.i(TAG, "No current question.")
                Log.i(TAG, "A. First unanswered question @$nextQuestionIndex")
                if (nextQuestionIndex == null) {
                    Log.i(TAG, "A. First flagged question @$firstFlaggedQuestionIndex")
                    nextQuestionIndex = firstFlaggedQuestionIndex
                }
            } else {
                val currentQuestionIndex = currentQuestion.index
                // For example, with the current index 2 in a unit of 5 questions, index 3 is tried
                // first.
                nextQuestionIndex = currentQuestionIndex + 1
                Log.i(TAG, "Next question index is @$nextQuestionIndex")
                // The size check comes first, so with 5 questions an index of 5 never reaches the
                // list access. Going past the end, or landing on an answered question, falls back
                // to the first unanswered and then the first flagged question.
                if (nextQuestionIndex >= unit.questions.size || unit.questions[nextQuestionIndex].hasBeenAnswered()) {
                    Log.i(TAG, "Question already answered or End of module.")
                    nextQuestionIndex = firstUnansweredQuestionIndex
                    Log.i(TAG, "B. First unanswered question @$nextQuestionIndex")
                    if (nextQuestionIndex == null) {
                        Log.i(TAG, "B. First flagged question @$firstFlaggedQuestionIndex")
                        nextQuestionIndex = firstFlaggedQuestionIndex
                    }
                }
            }
            // Null here means no question is unanswered or flagged, so the user goes back to the
            // track activity.
            if (nextQuestionIndex != null) {
                Log.i(TAG, "Going to question activity @$nextQuestionIndex")
                val question = unit.questions[nextQuestionIndex!!]
                val nextQuestion = AbstractQuestionActivity.createIntent(activity, question, trackEnum, trackModule)
                // A question without a questionType throws here, after its intent has already been
                // built.
                Log.i(TAG, "Starting question activity " + question.questionType!!.target + " ")
                activity.startActivity(nextQuestion)
            } else {
                Log.i(TAG, "Going back to track activity")
                activity.startActivity(ActivityTrack.createIntent(activity, trackEnum, trackModule, true))
            }
        }
    }
}
