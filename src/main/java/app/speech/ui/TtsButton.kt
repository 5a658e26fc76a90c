/*
 * Connects a speak button inside a RelativeLayout to TtsManager, so a tap either reads the
 * callback's text aloud or stops speech already playing. The constructor styles the views,
 * forwards taps on the layout to the pulse button and calls onStarted; the createFor factories
 * then register togglePhrase, toggleSource or toggleLanguage as the tap handlers. A
 * companion-level sharedView records which layout owns speech: a tap goes ahead only if no other
 * layout owns it, otherwise TtsManager shows a snackbar, and the listener from createTtsListener
 * clears it when speech ends or fails. While speech is being prepared, a ProgressBar replaces the
 * pulse button.
 */
package app.speech.ui

import android.text.Spannable
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.analytics.SourceType
import app.analytics.TtsManager
import app.checklist.Phrase
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.InterferenceEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.TypeEnum
import com.xf.smcp.ui.widget.pulse.PulseTextView
import java.util.Timer
import java.util.TimerTask

/**
 * ttsIsActive is fixed for the button's life. With false, onSpeakClick and togglePhrase only show
 * the snackbar, while toggleSource and toggleLanguage still speak and use the flag only to pick
 * the idle tint.
 */
class TtsButton(
    val activity: AbstractSmcpActivity,
    private val speechType: TypeEnum,
    private val speechSource: SourceType,
    val ttsLanguage: LanguageEnum,
    private val ttsText: String,
    val ttsLayout: RelativeLayout,
    val ttsIsActive: Boolean,
    val ttsCallback: TtsCallback
) : TtsLayoutBase() {

    /**
     * Supplies each button's text, colours and background and receives its lifecycle events.
     * onStarted fires at setup, after speech ends or fails, and when onSpeakClick or togglePhrase
     * stops speech; onFinished fires once audio actually begins, from the listener's onStart.
     */
    interface TtsCallback {
        fun onStarted()
        fun onFinished()
        fun onProgress(spokenIndex: Int, stringLength: Int)
        fun release()
        fun getActiveColor(): Int
        fun getBackgroundRes(): Int
        /**
         * Receives the value speakText returns; only toggleLanguage and toggleSource call it.
         */
        fun onResult(progress: String)
        fun getTitleText(): Spannable?
        fun getSpokenText(): Spannable?
        fun getInterference(activity: AbstractSmcpActivity): InterferenceEnum?
    }

    /**
     * The layout must contain R.id.buttonTTS, R.id.textTTS and R.id.progressBar; each view is
     * looked up once here and reused for the button's life.
     */
    private val pulseButton =
        ttsLayout.findViewById<PulseTextView>(R.id.buttonTTS)

    private val textView =
        ttsLayout.findViewById<TextView>(R.id.textTTS)

    private val progressBar =
        ttsLayout.findViewById<ProgressBar>(R.id.progressBar)

    /**
     * runOnUiThread runs updateUi at once when the button is built on the UI thread and otherwise
     * queues it, so the listeners and onStarted below may come before the styling.
     */
    init {
        activity.runOnUiThread {
            updateUi()
        }

        // The createFor factories register their own handlers on both views after this constructor
        // returns.
        pulseButton.setOnPulseClick(activity) {
            onSpeakClick()
        }

        ttsLayout.setOnClickListener {
            onButtonClick(it)
        }

        ttsCallback.onStarted()
    }

    private fun updateUi() {
        pulseButton.background = drawable(
            ttsCallback.getBackgroundRes(),
            activity
        )

        // Skipped for empty text, which createForPhrase passes, leaving the text view with
        // whatever text and visibility the layout already gives it.
        if (ttsText.isNotEmpty()) {
            textView.text = ttsText
            textView.visibility = View.VISIBLE
        }

        // Runs after the background assignment above, because it tints the drawable currently set
        // on the button.
        tintBackground(
            ttsLayout = ttsLayout,
            activity = activity,
            ttsIsActive = ttsIsActive,
            activeColor = ttsCallback.getActiveColor()
        )

        ttsLayout.invalidate()
    }

    /**
     * callOnClick fires the pulse button's own click listener, so a tap on the surrounding layout
     * acts like a tap on the button.
     */
    private fun onButtonClick(view: View) {
        pulseButton.callOnClick()
    }

    private fun onSpeakClick() {
        // The layout already held in sharedView passes this check, which is how a second tap on
        // the same button reaches the stop branch.
        if (ttsIsActive && !isShowingOther(ttsLayout)) {
            setCurrent(ttsLayout)

            // Speaking means this tap stops: all TtsManager speech is halted, the idle style
            // returns and onStarted is reported, while sharedView stays pointed at this layout.
            if (TtsManager.getOrCreate(activity).isSpeaking) {
                TtsManager.getOrCreate(activity).stopAll()

                resetStyle(ttsIsActive)

                ttsCallback.onStarted()
            } else {
                // The spinner stays until the listener's onStart hides it. getSpokenText() must be
                // non-null here, and no interference is passed, unlike the companion toggles.
                setLoading(true)

                TtsManager.getOrCreate(activity).speakText(
                    activity = activity,
                    source = speechSource,
                    language = ttsLanguage,
                    text = ttsCallback.getSpokenText()!!.toString(),
                    type = speechType,
                    interference = null,
                    callback = createTtsListener(
                        isActive = ttsIsActive,
                        ttsCallback = ttsCallback
                    )
                )
            }
        } else {
            TtsManager.showSnackbar(activity)
        }
    }

    /**
     * The two views are exclusive: true makes the pulse button GONE and shows the spinner, false
     * does the reverse.
     */
    private fun setProgressVisible(visible: Boolean) {
        pulseButton.visibility = if (visible) {
            View.GONE
        } else {
            View.VISIBLE
        }

        progressBar.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Posts to the UI thread so it may be called from any thread, as the listener's onStart does.
     */
    fun setLoading(visible: Boolean) {
        activity.runOnUiThread {
            setProgressVisible(visible)
        }
    }

    /**
     * Restores the idle look with a fresh background drawable, tinted with the callback's active
     * colour when isActive, else R.color.light. It touches views directly, so callers off the UI
     * thread wrap it in runOnUiThread.
     */
    fun resetStyle(isActive: Boolean) {
        textView.setTextColor(
            color(R.color.neutral_light, activity)
        )

        pulseButton.background =
            drawable(ttsCallback.getBackgroundRes(), activity)

        pulseButton.background.setTint(
            color(
                if (isActive) {
                    ttsCallback.getActiveColor()
                } else {
                    R.color.light
                },
                activity
            )
        )
    }

    /**
     * Applies the speaking look 100 ms later: the java.util.Timer fires on its own thread and
     * posts the change, the language's dark text colour and an orange-tinted neutral background,
     * to the UI thread.
     */
    fun resetColorsDelayed() {
        Timer().schedule(
            object : TimerTask() {
                override fun run() = activity.runOnUiThread {
                    textView.setTextColor(
                        ttsLanguage.getColorDark(activity)
                    )

                    pulseButton.background =
                        drawable(
                            R.drawable.background_buttion_neutral,
                            activity
                        )

                    pulseButton.background.setTint(
                        color(R.color.orange, activity)
                    )
                }
            },
            100
        )
    }

    /**
     * Builds the listener for one utterance. isActive is used only by resetStyle to pick the idle
     * tint; onSpeakClick and togglePhrase pass the button's flag, the other toggles pass true.
     */
    private fun createTtsListener(
        isActive: Boolean,
        ttsCallback: TtsCallback
    ): TtsManager.TtsCallback {
        return object : TtsManager.TtsCallback {
            /**
             * Audio has begun, so the spinner goes, the callback gets onFinished and the speaking
             * colours follow shortly after.
             */
            override fun onStart() {
                setLoading(false)
                ttsCallback.onFinished()
                resetColorsDelayed()
            }

            override fun onDone() {
                activity.runOnUiThread { resetStyle(isActive) }

                // Freeing ownership lets every other button pass isShowingOther again; onError
                // repeats this whole teardown.
                setCurrent(null)

                ttsCallback.release()

                ttsCallback.onStarted()
            }

            override fun onError() {
                activity.runOnUiThread { resetStyle(isActive) }

                setCurrent(null)

                ttsCallback.release()

                ttsCallback.onStarted()
            }

            /**
             * start and end are passed on as onProgress's two arguments, posted to the UI thread
             * like the other view work.
             */
            override fun onRangeStart(start: Int, end: Int) {
                activity.runOnUiThread {
                    ttsCallback.onProgress(start, end)
                }
            }
        }
    }

    /**
     * Everything here is shared by all TtsButton instances, so at most one layout owns speech at a
     * time.
     */
    companion object {
        // Layout of the button that currently owns speech output
        private var sharedView: View? = null

        /**
         * The three clickFrom helpers behave alike: each fires the pulse button's click listener,
         * making a layout tap equal to a button tap.
         */
        private fun clickFromPhrase(
            button: PulseTextView,
            view: View
        ) {
            button.callOnClick()
        }

        private fun clickFromSource(
            button: PulseTextView,
            view: View
        ) {
            button.callOnClick()
        }

        private fun clickFromLanguage(
            button: PulseTextView,
            view: View
        ) {
            button.callOnClick()
        }

        /**
         * False when nothing owns speech or when current is the owner itself; only a different
         * owning layout returns true.
         */
        fun isShowingOther(current: View): Boolean {
            return sharedView != null && sharedView != current
        }

        fun setCurrent(view: View?) {
            sharedView = view
        }

        /**
         * Phrase version of onSpeakClick: the language comes from phrase, interference from the
         * callback, and a null spoken text is handled instead of forced with !!.
         */
        fun togglePhrase(
            ttsIsActive: Boolean,
            ttsLayout: RelativeLayout,
            activity: AbstractSmcpActivity,
            it: TtsButton,
            ttsCallback: TtsCallback,
            speechSource: SourceType,
            phrase: Phrase,
            speechType: TypeEnum
        ) {
            if (ttsIsActive && !isShowingOther(ttsLayout)) {
                setCurrent(ttsLayout)

                if (TtsManager.getOrCreate(activity).isSpeaking) {
                    TtsManager.getOrCreate(activity).stopAll()

                    it.resetStyle(ttsIsActive)

                    ttsCallback.onStarted()
                } else {
                    it.setLoading(true)

                    ttsCallback
                        .getSpokenText()
                        ?.let { speechText ->
                            TtsManager.getOrCreate(activity).speakText(
                                activity = activity,
                                source = speechSource,
                                language = phrase.language,
                                text = speechText.toString(),
                                type = speechType,
                                interference =
                                    ttsCallback.getInterference(activity),
                                callback =
                                    it.createTtsListener(ttsIsActive, ttsCallback)
                            )
                        }
                        ?: run {
                            // Nothing was spoken, so the spinner is hidden and the ownership
                            // claimed above is handed back, or this layout would keep every other
                            // button blocked.
                            it.setLoading(false)
                            setCurrent(null)
                        }
                }
            } else {
                TtsManager.showSnackbar(activity)
            }
        }

        /**
         * Gating checks ownership only, not ttsIsActive, and the stop branch reports no onStarted.
         * The returned speakText value goes to onResult, and the listener always gets isActive =
         * true.
         */
        fun toggleLanguage(
            ttsLayout: RelativeLayout,
            activity: AbstractSmcpActivity,
            it: TtsButton,
            ttsIsActive: Boolean,
            ttsSpeechSource: SourceType,
            ttsLanguage: LanguageEnum,
            ttsCallback: TtsCallback,
            ttsSpeechType: TypeEnum
        ) {
            if (!isShowingOther(ttsLayout)) {
                setCurrent(ttsLayout)

                if (TtsManager.getOrCreate(activity).isSpeaking) {
                    TtsManager.getOrCreate(activity).stopAll()

                    it.resetStyle(ttsIsActive)
                } else {
                    it.setLoading(true)

                    val progress =
                        TtsManager.getOrCreate(activity).speakText(
                            activity = activity,
                            source = ttsSpeechSource,
                            language = ttsLanguage,
                            text = ttsCallback.getSpokenText()!!.toString(),
                            type = ttsSpeechType,
                            interference =
                                ttsCallback.getInterference(activity),
                            callback =
                                it.createTtsListener(true, ttsCallback)
                        )

                    ttsCallback.onResult(progress)
                }
            } else {
                TtsManager.showSnackbar(activity)
            }
        }

        /**
         * Flow matches toggleLanguage step for step; createForSource is the factory that wires
         * this one.
         */
        fun toggleSource(
            ttsLayout: RelativeLayout,
            activity: AbstractSmcpActivity,
            it: TtsButton,
            ttsIsActive: Boolean,
            ttsSpeechSource: SourceType,
            ttsLanguage: LanguageEnum,
            ttsCallback: TtsCallback,
            ttsSpeechType: TypeEnum
        ) {
            if (!isShowingOther(ttsLayout)) {
                setCurrent(ttsLayout)

                if (TtsManager.getOrCreate(activity).isSpeaking) {
                    TtsManager.getOrCreate(activity).stopAll()

                    it.resetStyle(ttsIsActive)
                } else {
                    it.setLoading(true)

                    val progress =
                        TtsManager.getOrCreate(activity).speakText(
                            activity = activity,
                            source = ttsSpeechSource,
                            language = ttsLanguage,
                            text = ttsCallback.getSpokenText()!!.toString(),
                            type = ttsSpeechType,
                            interference = ttsCallback
                                .getInterference(activity),
                            callback =
                                it.createTtsListener(true, ttsCallback)
                        )

                    ttsCallback.onResult(progress)
                }
            } else {
                TtsManager.showSnackbar(activity)
            }
        }

        /**
         * The constructor already wired onSpeakClick and called onStarted; this factory registers
         * togglePhrase as the tap handler and calls onStarted again, so a phrase callback sees
         * onStarted twice at creation. Phrase buttons are always active with empty text.
         */
        fun createForPhrase(
            activity: AbstractSmcpActivity,
            speechType: TypeEnum,
            speechSource: SourceType,
            phrase: Phrase,
            ttsLayout: RelativeLayout,
            ttsCallback: TtsCallback
        ): TtsButton {
            val button = TtsButton(
                activity = activity,
                speechType = speechType,
                speechSource = speechSource,
                ttsLanguage = phrase.language,
                ttsText = "",
                ttsLayout = ttsLayout,
                ttsIsActive = true,
                ttsCallback = ttsCallback
            )

            // Finds the same R.id.buttonTTS view the new button holds privately, so the handlers
            // below attach to that very button.
            val pulseButton =
                ttsLayout.findViewById<PulseTextView>(R.id.buttonTTS)
            pulseButton.setOnPulseClick(activity) {
                togglePhrase(
                    true,
                    ttsLayout,
                    activity,
                    button,
                    ttsCallback,
                    speechSource,
                    phrase,
                    speechType
                )
            }

            ttsLayout.setOnClickListener {
                clickFromPhrase(pulseButton, it)
            }

            ttsCallback.onStarted()
            return button
        }

        /**
         * Same wiring as createForPhrase but with toggleSource and caller-chosen text and active
         * flag; onStarted again fires twice.
         */
        fun createForSource(
            activity: AbstractSmcpActivity,
            speechType: TypeEnum,
            speechSource: SourceType,
            ttsLayout: RelativeLayout,
            ttsLanguage: LanguageEnum,
            ttsText: String,
            ttsIsActive: Boolean,
            ttsCallback: TtsCallback
        ): TtsButton {
            val button = TtsButton(
                activity = activity,
                speechType = speechType,
                speechSource = speechSource,
                ttsLanguage = ttsLanguage,
                ttsText = ttsText,
                ttsLayout = ttsLayout,
                ttsIsActive = ttsIsActive,
                ttsCallback = ttsCallback
            )

            val pulseButton =
                ttsLayout.findViewById<PulseTextView>(R.id.buttonTTS)
            pulseButton.setOnPulseClick(activity) {
                toggleSource(
                    ttsLayout,
                    activity,
                    button,
                    ttsIsActive,
                    speechSource,
                    ttsLanguage,
                    ttsCallback,
                    speechType
                )
            }

            ttsLayout.setOnClickListener {
                clickFromSource(pulseButton, it)
            }

            ttsCallback.onStarted()
            return button
        }

        /**
         * Same wiring again, routed to toggleLanguage.
         */
        fun createForLanguage(
            activity: AbstractSmcpActivity,
            speechType: TypeEnum,
            speechSource: SourceType,
            ttsLayout: RelativeLayout,
            ttsLanguage: LanguageEnum,
            ttsText: String,
            ttsIsActive: Boolean,
            ttsCallback: TtsCallback
        ): TtsButton {
            val button = TtsButton(
                activity = activity,
                speechType = speechType,
                speechSource = speechSource,
                ttsLanguage = ttsLanguage,
                ttsText = ttsText,
                ttsLayout = ttsLayout,
                ttsIsActive = ttsIsActive,
                ttsCallback = ttsCallback
            )

            val pulseButton =
                ttsLayout.findViewById<PulseTextView>(R.id.buttonTTS)
            pulseButton.setOnPulseClick(activity) {
                toggleLanguage(
                    ttsLayout,
                    activity,
                    button,
                    ttsIsActive,
                    speechSource,
                    ttsLanguage,
                    ttsCallback,
                    speechType
                )
            }

            ttsLayout.setOnClickListener {
                clickFromLanguage(pulseButton, it)
            }

            ttsCallback.onStarted()
            return button
        }
    }
}
