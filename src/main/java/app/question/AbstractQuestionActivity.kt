/*
 * Hosts one question of a unit, with concrete subclasses chosen per question type. createIntent
 * packs the track key, the question index and the module id into an intent. onCreate reads them
 * back, loads the unit and picks the question. Subclasses must call bindViews before bindQuestion,
 * because bindQuestion uses the views and communicators that bindViews assigns. validate saves
 * progress, then either moves straight to the next question (assessments) or shows the continue
 * sheet. In assessments, a loop on the main-thread handler refreshes the countdown every second
 * and validates at zero; onPause stops it and onResume restarts it.
 */
package app.question

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.NestedScrollView
import app.badge.Rating
import app.badge.TrackDirectory
import app.checklist.Phrase
import com.xf.smcp.ui.fragment.communicator.LanguageCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionContinueCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionHintCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionInstructionCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionProgressCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionValidateCommunicator
import app.sheet.PhrasePathSheet
import app.sheet.SearchResultSheet
import app.sheet.UnitReviewSheet
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractRecordableSmcpActivity
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.activity.ActivityTrack
import com.xf.smcp.data.enums.EncodingEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.generator.back.unit.test.Question
import com.xf.smcp.data.generator.back.unit.test.flavor.glossary.GlossaryQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.schema.SchemaQuestion
import com.xf.smcp.data.repository.module.ModuleProgress
import com.xf.smcp.util.AppUtils

/**
 * The menu resource array goes to the parent constructor. Most fields below are lateinit and throw
 * UninitializedPropertyAccessException if they are read before onCreate, bindViews or bindQuestion
 * has assigned them.
 */
abstract class AbstractQuestionActivity : AbstractRecordableSmcpActivity(
    intArrayOf(
        R.menu.menu_activity_question
    )
) {
    companion object {
        private val tag: String = AbstractQuestionActivity::class.java.simpleName
        /**
         * The extra keys are built from this abstract class's simple name, so every subclass
         * writes and reads the same keys.
         */
        private val trackExtraKey:String = "${tag}.track"
        private val moduleExtraKey:String = "${tag}.track.module"
        private val questionIndexExtraKey:String = "${tag}.question.index"

        fun getLogTag (): String {
            return tag
        }

        fun getTrackFromIntent(intent: Intent) : TrackEnum {
            // The non-null assertion throws if the intent has no track extra; intents built by
            // createIntent always carry one.
            val key : String = intent.getStringExtra(trackExtraKey)!!
            val track : TrackEnum = TrackEnum.fromName(key)
            Log.i(getLogTag(), "Intent track ${track.key}")
            return track
        }
        fun getModuleFromIntent(intent: Intent) : TrackModule {
            val key : String = intent.getStringExtra(moduleExtraKey)!!
            // This throws if the extra is missing, or if findById returns null for the stored id.
            val track : TrackModule = TrackModule.findById(key)!!
            Log.i(getLogTag(), "Intent track ${track.id}")
            return track
        }
        fun getQuestionIndex(intent: Intent): Int {
            // If the extra is missing, this falls back to 0, the first question of the unit.
            val questionIndex = intent.getIntExtra(questionIndexExtraKey,0)
            Log.i(getLogTag(), "Intent question index is @${questionIndex}")
            return questionIndex
        }
        fun createIntent(activity: AbstractSmcpActivity, question: Question, track: TrackEnum, trackModule: TrackModule) : Intent {
            // The target activity class comes from the question's type, so each type opens its own
            // subclass. A null type or target throws here.
            val tocClass = question.questionType!!.target!!
            val intent = Intent(activity, tocClass)
            intent.putExtra(trackExtraKey,track.key)
            intent.putExtra(questionIndexExtraKey,question.index)
            intent.putExtra(moduleExtraKey,trackModule.id)
            Log.i(getLogTag(),"createIntent(${track.key}, @${question.index}, ${trackModule.id})")
            return intent
        }
    }

    lateinit var languageCommunicator: LanguageCommunicator
    lateinit var instructionCommunicator: QuestionInstructionCommunicator

    lateinit var questionContinueCommunicator: QuestionContinueCommunicator
    private lateinit var hintCommunicator: QuestionHintCommunicator
    lateinit var questionValidateCommunicator: QuestionValidateCommunicator

    private lateinit var progressCommunicator: QuestionProgressCommunicator

    private lateinit var identifierLayout: RelativeLayout
    private lateinit var timerLayout: RelativeLayout
    lateinit var timerTextView: TextView
    private lateinit var identifierTextView: TextView
    private lateinit var identifierIconTextView: TextView
    private lateinit var typeTextView: TextView
    /**
     * This flag is set on every resume and cleared by consumeJustResumed, so only the first caller
     * after a resume sees true.
     */
    private var justResumed: Boolean = false
    /**
     * The timer loop and any subclass posts share this handler, and onPause removes everything
     * queued on it at once.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    lateinit var scrollLayout: NestedScrollView
    lateinit var question: Question
    lateinit var track: TrackEnum
    lateinit var trackModule: TrackModule
    lateinit var unit: Unit

    lateinit var questionLanguage: LanguageEnum
    lateinit var answerLanguage: LanguageEnum

    /**
     * This is created in bindQuestion and polled by the timer loop for the remaining assessment
     * time.
     */
    lateinit var moduleRepository: ModuleProgress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Track and module must be read before Unit.loadUnit, which needs both.
        this.track = getTrackFromIntent(intent)
        this.trackModule = getModuleFromIntent(intent)
        userViewModel.setTrackInProgress(this.track)
        userViewModel.setTrackModuleInProgress(this.trackModule)
        this.unit = Unit.loadUnit(this, this.track, this.trackModule)
        val questionIndex = getQuestionIndex(intent)
        Log.i(tag, "On question @questionIndex")
        // An index outside unit.questions throws IndexOutOfBoundsException.
        this.question = this.unit.questions[questionIndex]
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Back presses are always taken over, so back relaunches the track activity instead of
        // popping the task stack.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                returnToTrack()
            }
        })
    }

    private fun returnToTrack() {
        // This passes false as the final argument; the assessment-timeout path in validate passes
        // true.
        startActivity(ActivityTrack.createIntent(this, this.track, this.trackModule, false))
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home) {
            returnToTrack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Removing every callback stops the timer loop while the screen is not visible.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // updateTimer needs timerLayout from bindViews. In assessments it also needs
        // moduleRepository from bindQuestion, so both must have run before the first resume.
        justResumed = true
        updateTimer()
    }

    /**
     * By default the validate button is visible only once the question reports that it has been
     * answered; subclasses may override this.
     */
    open fun onInputChanged(text: String) = questionValidateCommunicator.setValidateVisible(question.hasBeenAnswered())

    open fun bindViews() {
        // Each cast throws ClassCastException if the layout's fragment does not implement the
        // expected communicator.
        this.questionValidateCommunicator = supportFragmentManager.findFragmentById(R.id.questionValidateFragment) as QuestionValidateCommunicator
        this.questionContinueCommunicator = supportFragmentManager.findFragmentById(R.id.questionContinueFragment) as QuestionContinueCommunicator
        this.instructionCommunicator = supportFragmentManager.findFragmentById(R.id.instructionFragment) as QuestionInstructionCommunicator
        this.hintCommunicator = supportFragmentManager.findFragmentById(R.id.questionHintFragment) as QuestionHintCommunicator
        this.progressCommunicator = supportFragmentManager.findFragmentById(R.id.questionProgressFragment) as QuestionProgressCommunicator
        this.languageCommunicator = supportFragmentManager.findFragmentById(R.id.languageFragment) as LanguageCommunicator
        this.timerLayout = findViewById(R.id.timerLayout)
        this.timerTextView = findViewById(R.id.timerTextView)
        this.identifierLayout = findViewById(R.id.identifierLayout)
        this.identifierTextView = findViewById(R.id.identifierTextView)
        this.identifierIconTextView = findViewById(R.id.identifierIconTextView)
        this.typeTextView = findViewById(R.id.typeTextView)
        this.scrollLayout = findViewById(R.id.scrollLayout)
        // The starting state shows the validate panel and hides the continue sheet until validate
        // runs.
        this.questionValidateCommunicator.setPanelVisible(true)
        this.questionContinueCommunicator.setBottomSheetVisible(false)
    }

    fun bindQuestion() {
        Log.i(tag, "question:" + this.question.input!!.name + " type:" + this.question.questionType!!.name)
        val count = this.unit.questions.size
        // A fresh ModuleProgress is created on every bind, and startAssessment is called with the
        // current question.
        this.moduleRepository = ModuleProgress(this, this.track, this.trackModule)
        this.moduleRepository.startAssessment(this.question)
        val trackDirectory = TrackDirectory.findDirectory(this.track)!!
        val course = String.format(getString(R.string.path), TrackDirectory.getPathNumber(trackDirectory))
        val module = String.format(getString(R.string.unit), trackDirectory.getUnitNumber(this.track))
        val section = String.format(getString(R.string.level), track.getModuleNumber(this.trackModule))
        // Example: with path 2, unit 3 and level 1, the title reads "path · unit · level · module
        // label", joined by middle dots, with each number in its localized format.
        val breadCrumb = "${course} · ${module} · ${section} · ${getString(this.trackModule.labelId)}"
        if(supportActionBar != null) {
            supportActionBar!!.setTitle(breadCrumb)
        }
        this.typeTextView.text = this.question.questionType!!.name
        this.progressCommunicator.showFlagCount(this.unit.flagCount)
        // The label is one-based: question index 0 in a 10-question unit shows "1 / 10".
        this.progressCommunicator.setProgressLabel((this.question.index + 1).toString() + " / " + count)
        val correctAnswerUid = this.question.correctAnswerUid()
        this.updateTimer()
        // Hiding the identifier first means schema, glossary and text-uid questions keep it
        // hidden, because the block below is skipped for them.
        this.bindIdentifier(null)
        // For other questions, the correct-answer phrase is switched to the user's source
        // language. The matching phrase then supplies the identifier text and the report
        // listeners.
        if (this.question !is SchemaQuestion && this.question !is GlossaryQuestion && !this.question.textUid()) {
            val correctAnswer = smcpViewModel.getPhrase(correctAnswerUid)
            val questionTerm = correctAnswer.withLanguage(userViewModel.sourceLanguage)
            val phrase = smcpViewModel.getPhrase(questionTerm)

            this.identifierTextView.text = phrase.inputId
            this.bindIdentifier(phrase)
            this.questionContinueCommunicator.setReportListeners(phrase)
        }

        this.hintCommunicator.showHint(this.question.hint)
        // Revisiting an answered question skips validation and shows its stored result directly.
        if (this.question.hasBeenAnswered()) {
            this.questionValidateCommunicator.setPanelVisible(false)
            this.questionContinueCommunicator.showQuestionResult(this.question, true)
        }

        // A flagged question starts the progress fragment's animation.
        if (this.question.flagged) {
            this.progressCommunicator.startAnimation()
        }
    }

    fun proceedToNext() {
        this.questionContinueCommunicator.showLoadingState()
        // The loading state is shown first, because the next question is opened asynchronously
        // from the user's view.
        Question.startNextQuestion(this, this.question, this.track, this.trackModule)
    }

    fun flagQuestion() {
        // The flag is saved before moving on, so skipping a question still records it as flagged.
        this.question.flagged = true
        this.persistProgress()
        this.proceedToNext()
    }

    fun showQuestionDetails() {
        UnitReviewSheet(this, this.unit, this.track, this.trackModule, this.question).show()
    }

    open fun validate() {
        if (this.trackModule.isAssessment) {
            Log.d(tag, "Validate. In assessment.")
            // If the assessment has expired, every unanswered question is answered, progress is
            // saved and the user returns to the track. The return skips the flag reset and
            // proceedToNext below.
            if (this.moduleRepository.finishAssessmentIfExpired(this, this.unit, this.track, this.trackModule)) {
                Log.d(tag, "Assessment is timed out. Forcing all unanswered questions and going back to track activity.")
                this.unit.answerAll()
                this.persistProgress()
                this.startActivity(
                    ActivityTrack.createIntent(
                        this,
                        this.track,
                        this.trackModule,
                        true
                    )
                )
                finish()
                return
            }

            Log.d(tag, "Assessment is not timed out.")
        } else {
            // Outside assessments, the result appears right away, and the correct answer is added
            // when the given answer was wrong. Inside assessments, no result is shown.
            this.questionValidateCommunicator.setPanelVisible(false)
            this.questionContinueCommunicator.showQuestionResult(this.question, true)
            if (!this.question.hasCorrectAnswer()) {
                this.questionContinueCommunicator.showCorrectAnswer(this.question)
            }
        }

        // Validating always clears the flag, so answering a flagged question unflags it.
        this.question.flagged = false
        this.persistProgress()
        // Assessments advance with no pause; practice waits for the user to continue from the
        // bottom sheet.
        if (this.trackModule.isAssessment) {
            this.proceedToNext()
        } else {
            this.questionContinueCommunicator.setBottomSheetVisible(true)
        }
    }

    private fun persistProgress() {
        // The order is: write the encrypted unit, update the module progress from it, then sync
        // with a null second argument.
        this.unit.save(this, this.track, this.trackModule, EncodingEnum.ENCRYPTED)
        this.moduleRepository.updateFromUnit(this, this.unit)
        AppUtils.syncProgress(this, null)
    }

    fun consumeJustResumed(): Boolean {
        // This returns true at most once per resume, then resets the flag.
        return if (justResumed) {
            justResumed = false
            true
        } else {
            false
        }
    }

    /**
     * By default, a subclass's ready signal triggers the scroll animation; overrides can replace
     * it.
     */
    open fun onScrollReady() = animateScrollToBottom()

    /**
     * Assessments read their questions under a random radio interference rating; outside
     * assessments there is no timer, so this is null.
     */
    val timerConfig: Rating? get() = if (trackModule.isAssessment) Rating.pickRandom() else null

    private fun bindIdentifier(phrase: Phrase?) {
        // The identifier row is shown only for a non-null phrase outside assessments. The click
        // listeners are still attached in assessments, even though the row is hidden.
        this.identifierLayout.visibility = if (phrase != null && !this.trackModule.isAssessment) View.VISIBLE else View.GONE
        if (phrase != null) {
            this.identifierTextView.setOnClickListener { PhrasePathSheet(this, phrase, false).show() }
            this.identifierIconTextView.setOnClickListener { SearchResultSheet(this, phrase, null).show() }
        }
    }

    private fun animateScrollToBottom() {
        val xyDuration = 1000L
        // This animates the scrollY property over one second, towards the scroll view's own bottom
        // coordinate.
        val animate = ObjectAnimator.ofInt(scrollLayout, "scrollY", scrollLayout.bottom)
        animate.duration = xyDuration
        animate.start()
    }

    private fun updateTimer() {
        // Outside assessments, the timer row is hidden and no loop is posted.
        this.timerLayout.visibility = if (this.trackModule.isAssessment) View.VISIBLE else View.GONE
        if (this.trackModule.isAssessment) {
            // Drops any loop already posted so only one timer runs.
            mainHandler.removeCallbacksAndMessages(null)
            // Refreshes the remaining time every second and validates once it has run out.
            val timer = object : Runnable {
                override fun run() {
                    // Example: with 5 seconds left, the text shows the formatted 5 and the loop
                    // reposts after 1000 ms. At 0 or below, it calls validate and does not repost,
                    // which ends the loop.
                    val seconds = moduleRepository.assessmentTimeRemaining()
                    this@AbstractQuestionActivity.timerTextView.text = AppUtils.formatDuration(seconds)
                    if (seconds <= 0) {
                        this@AbstractQuestionActivity.validate()
                    } else {
                        mainHandler.postDelayed(this, DateUtils.SECOND_IN_MILLIS)
                    }
                }
            }
            // The first tick runs immediately, so the remaining time appears without a one-second
            // delay.
            mainHandler.post(timer)
        }
    }
}
