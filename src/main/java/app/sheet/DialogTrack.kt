/*
 * Shows a module's progress and results in a bottom sheet, backed by a `ModuleProgress` repository
 * built from the track and module. The init block sets the title and the three buttons. It then
 * calls `showResults`, which fills the skill and input bars and, 500 ms later, pushes the score
 * into the `FragmentScore` found in the activity. The primary button either continues the module
 * at once, or, once no assessment time remains, goes through an interstitial ad whose dismissal
 * continues it. A per-second countdown runs on the shared handler. `dismiss` stops that handler
 * and removes the score fragment.
 */
package app.sheet

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import app.badge.Rank
import app.binding.ContentBaseBinding
import app.binding.ProgressTextBindingBase
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.smcp.R
import com.xf.smcp.SmcpApplication
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.SkillEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.test.Question
import com.xf.smcp.data.repository.module.ModuleProgress
import com.xf.smcp.ui.fragment.FragmentScore
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper
import com.xf.smcp.viewmodel.InterstitialAdViewModel

/**
 * `allowContinue` is only one of three conditions for showing the primary button; the other two
 * are the premium or free-limit check and the module not being passed.
 */
class DialogTrack(
    val activity: AbstractSmcpActivity,
    track: TrackEnum,
    trackModule: TrackModule,
    allowContinue: Boolean
) : BottomSheetDialog(activity, R.style.BottomSheetTheme), UiHelper,
    InterstitialAdViewModel.AdCallback {

    companion object {
        private val TAG: String = DialogTrack::class.java.simpleName
    }

    /**
     * Lets `populateList` draw skill rows and input rows with one loop. `getValue` returns a
     * fraction where -1 means the row is skipped, and `getTextId` returns a string resource for
     * the row label.
     */
    interface ItemSource {
        val items: Set<Any>
        fun getValue(item: Any): Float
        fun getTextId(item: Any): Int
    }

    private val binding = DataBindingUtil.inflate<ContentBaseBinding>(
        activity.layoutInflater,
        R.layout.dialog_track, null, false
    )
    /**
     * Assigned in init from the activity's fragment manager; the cast throws if the view with id
     * `score` is not a `FragmentScore`.
     */
    private var scoreFragment: FragmentScore
    /**
     * Drives the countdown only; `dismiss` clears every callback on it, which is what stops the
     * loop.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Declared before the init block, so it is built before init calls `title()`, `isAssessment()`
     * and the other repository methods.
     */
    private var repository: ModuleProgress = ModuleProgress(activity, track, trackModule)

    init {
        setContentView(binding.root)

        AppUtils.Helper.setBottomSheetTitleText(
            activity, this,
            binding.titleInclude.rootLayout, repository.title()
        )

        scoreFragment =
            activity.supportFragmentManager.findFragmentById(R.id.score) as FragmentScore

        binding.apply {
            title.apply {
                visibility = View.GONE
                if (repository.isAssessment()) {
                    visibility = View.VISIBLE
                    val message = activity.getString(R.string.helpAssessment)
                    text = String.format(
                        message,
                        40
                    )
                }
            }

            val showContinue: Boolean =
                activity.isPremiumOrUnderFreeLimit() && !repository.passed() && allowContinue

            val disabledColor = color(R.color.gray_disabled, activity)
            val enabledColor = color(R.color.red, activity)
            val primaryColor = color(R.color.white, activity)

            // Registers this dialog as the ad callback, so `onAdDismissed` later arrives here.
            SmcpApplication.sharedViewModel.preloadAd(activity, this@DialogTrack)

            primaryButton.apply {
                // The label comes from the repository, and the callback passed with it starts the
                // countdown when `onAssessmentReady` is invoked.
                text = repository.nextQuestionLabel(object : ModuleProgress.Callback { override fun onAssessmentReady() = onContinue() })
                visibility = if (showContinue) View.VISIBLE else View.GONE
                strokeColor = ColorStateList.valueOf(primaryColor)
                setTextColor(primaryColor)
                setBackgroundColor(enabledColor)

                // A non-clickable button is only greyed; the click listener is still attached
                // below.
                val buttonClickable = repository.passed() || showContinue
                if (!buttonClickable) {
                    setBackgroundColor(disabledColor)
                }
                setOnClickListener(::onPrimaryClick)
            }

            secondaryButton.setOnClickListener(::onFinishClicked)

            tertiaryButton.apply {
                val nextModule = track.getNextModule(trackModule)
                // Shown only when the module is completed and a next module exists, which is why
                // `onCertificateClick` can use `nextModule!!`.
                visibility = if (!repository.completed() || nextModule == null) View.GONE else View.VISIBLE
                setOnClickListener { onCertificateClick(track, nextModule, it) }
            }
        }

        showResults()
    }

    private fun onFinishClicked(v: View) {
        repository.finishModule(activity)
        activity.finish()
        dismiss()
    }

    private fun onContinue() {
        startCountdown()
    }

    private fun onPrimaryClick(v: View) {
        // Zero time left takes the ad path. When `showAd` returns false, `onAdDismissed` is called
        // directly, so the module still continues without an ad.
        if (repository.assessmentTimeRemaining() == 0L) {
            if (!SmcpApplication.sharedViewModel.showAd(activity)) {
                onAdDismissed()
            }
        } else {
            repository.continueModule(activity)
            dismiss()
        }
    }

    private fun onCertificateClick(track: TrackEnum, nextModule: TrackModule?, v: View) {
        Question.startNextQuestion(activity, null, track, nextModule!!)
        activity.finish()
        dismiss()
    }

    private fun showResults() {
        binding.apply {
            detail.text = repository.passingScoreLabel()

            // Hidden while an assessment is in progress or the result is empty. Shown for a
            // completed module. Hidden in every other case. The subtitle copies this visibility.
            footer.visibility = if (when {
                    repository.isAssessment() -> repository.isAssessmentInProgress()
                    repository.hasEmptyResult() -> true
                    repository.completed() -> false
                    else -> true
                }
            ) View.GONE else View.VISIBLE
            subtitle.visibility = footer.visibility

            // Both early returns leave the bars empty and the score fragment untouched.
            if (repository.isAssessmentInProgress()) {
                Log.d(TAG, "Assessment in progress. Do not show results.")
                return
            }

            if (!repository.completed()) {
                Log.d(TAG, "Module not completed. Do not show results.")
                return
            }

            // `level()` is the integer rating handed to `setRating`; `result()` is the float score
            // handed to `showScore`.
            val score = repository.level()
            Log.i(
                TAG,
                "Star rating for track module ${
                    repository.moduleId()
                } with score ${repository.result()}=$score"
            )

            val score2 = repository.result()
            populateList(R.id.skills, object : ItemSource {
                override val items: Set<Any> get() = repository.skillKeys()
                override fun getValue(item: Any) = repository.resultBySkill(item as SkillEnum)
                override fun getTextId(item: Any) = (item as SkillEnum).labelId
            })
            populateList(R.id.input_scores, object : ItemSource {
                override val items: Set<Any> get() = repository.inputKeys()
                override fun getValue(item: Any) = repository.resultByInput(item as InputEnum)
                override fun getTextId(item: Any) = (item as InputEnum).partLabelId
            })
            // Posted on a fresh main-looper handler, not the shared one, with a 500 ms delay
            // before the score is applied.
            Handler(Looper.getMainLooper()).postDelayed({ applyScore(score2, score) }, 500)
        }
    }

    /**
     * Inflates one row per item. Each row gets a label cut to 30 characters with an ellipsis and a
     * bar animated to the value as a percentage. Rows whose value is -1 are inflated but never
     * added to the container.
     */
    private fun populateList(listId: Int, item: ItemSource) {
        val container = findViewById<LinearLayout>(listId)!!

        item.items.forEach { skill ->
            val itemBinding = DataBindingUtil.inflate<ProgressTextBindingBase>(
                activity.layoutInflater,
                R.layout.item_text_progressbar, null, false
            )
            itemBinding.apply {
                messageText.apply {
                    val message = activity.getString(item.getTextId(skill))
                    text = message.ellipsize(30, "\u2026")
                }

                val fraction = item.getValue(skill)

                // `return@forEach` skips only this item; the loop goes on with the next one.
                if (fraction.toInt() == -1) return@forEach

                // A zero result still shows a minimal bar
                val rating =
                    percentToInt(fraction).takeIf { it != 0 } ?: 1

                container.addView(root)

                animateProgress(progressBar, rating)
            }
        }
    }

    private fun applyScore(scoreValue: Float, rating: Int) {
        scoreFragment.run {
            showScore(R.string.progress, scoreValue)
            setRating(rating)
        }
    }

    /**
     * Counts from 0 up to `rating` over 800 ms, updating the bar on every frame.
     */
    private fun animateProgress(progressBar: ProgressBar, rating: Int) {
        ValueAnimator.ofInt(0, rating).apply {
            duration = 800
            addUpdateListener {
                updateProgress(progressBar, it)
            }
            start()
        }
    }

    /**
     * Recomputes the tint on every frame from the current value. For example, 45 becomes 0.45 for
     * `Rank.fromScore`, so the colour can change as the bar grows.
     */
    private fun updateProgress(progressBar: ProgressBar, it: ValueAnimator) { // Animate the progress bar to the new percentage
        progressBar.apply {
            progress = it.animatedValue as Int
            val rating = it.animatedValue as Int
            val ratingValue = (rating / 100F)
            progressTintList =
                toColorStateList(Rank.fromScore(ratingValue).colorId, activity)
        }
    }

    /**
     * Posts immediately and then every 1000 ms while time remains, rewriting the button label each
     * tick. At zero it calls `onCountdownFinished`, dismisses the sheet and restarts the activity.
     */
    private fun startCountdown() {
        object : Runnable {
            override fun run() {
                val timeRemainingMillis = repository.assessmentTimeRemaining()
                val message = activity.getString(R.string.continueTime)
                binding.primaryButton.text = String.format(
                    message,
                    AppUtils.Helper.formatDuration(timeRemainingMillis)
                )

                when {
                    timeRemainingMillis > 0 -> {
                        handler.postDelayed(this, 1000)
                    }
                    else -> {
                        repository.onCountdownFinished()

                        dismiss()

                        activity.restartActivity()
                    }
                }
            }
        }.apply {
            handler.post(this)
        }
    }

    override fun onAdShown() {
    }

    /**
     * Closes the sheet first, then continues the module.
     */
    override fun onAdDismissed() {
        dismiss()

        repository.continueModule(activity)
    }

    /**
     * Also reached from the finish, certificate and countdown paths. Clearing the handler stops a
     * running countdown, and the score fragment is removed in its own transaction.
     */
    override fun dismiss() {
        super.dismiss()
        handler.removeCallbacksAndMessages(null)
        scoreFragment.dismiss()
        activity.supportFragmentManager.beginTransaction().remove(scoreFragment).commit()
    }
}
