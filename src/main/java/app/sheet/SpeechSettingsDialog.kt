package app.sheet

import android.util.Log
import android.view.View
import androidx.core.text.toSpannable
import androidx.databinding.DataBindingUtil
import app.analytics.SourceType
import app.analytics.TtsManager
import app.badge.Rating
import app.binding.MaterialButtonBinding
import app.binding.SheetFullBinding
import app.speech.ui.TtsButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.slider.Slider
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.InterferenceEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.TypeEnum
import com.xf.smcp.speech.VoiceOption
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper

class SpeechSettingsDialog(
    val activity: AbstractSmcpActivity,
    val source: SourceType,
    private val languages: List<LanguageEnum>,
    private val dismissCallback: DismissCallback?)
    : BottomSheetDialog(activity, R.style.Theme_StandardMedicalCodePad_SheetDialog), UiHelper {
    /**
     * Inflated without a parent; the init block makes it the sheet content.
     */
    private val binding = DataBindingUtil.inflate(activity.layoutInflater, R.layout.dialog_speech_settings, null, false) as SheetFullBinding

    interface DismissCallback {
        fun onDismiss()
    }

    init {
        setContentView(binding.root)

        //Setting up this bottom sheet
        val title = activity.getString(when (source) {
            SourceType.PHRASE -> R.string.label_phrases
            SourceType.SPEECH -> R.string.label_speech_settings_long
        })
        AppUtils.setBottomSheetTitleText(activity, this,  binding.titleInclude.rootLayout, title)

        updateHeader()

        binding.confirmButton.setOnClickListener { view -> onSpeakClick(view) }

        //The sheet layout contains a slider, set up its minimum/maximum values
        binding.startSlider.apply {
            // The stored rate must fall inside 0.1..2.1, since Slider rejects a value outside its
            // range.
            valueFrom = 0.1f
            valueTo = 2.1f
            value = activity.userViewModel.getSpeechRate(source, 1.0f)
            // The listener is added after the initial value is set, so loading the stored rate
            // does not write it back to the view model.
            addOnChangeListener { slider, value, fromUser -> onRateChanged(slider, value, fromUser) }
        }

        //The sheet layout contains a slider, set up its minimum/maximum values
        binding.endSlider.apply {
            // Pitch allows a wider range than rate: 0.1..3.1.
            valueFrom = 0.1f
            valueTo = 3.1f
            value = activity.userViewModel.getSpeechPitch(source, 1.0f)
            // Same ordering as the rate slider: the stored pitch is loaded before the listener
            // exists.
            addOnChangeListener { slider, value, fromUser -> onPitchChanged(slider, value, fromUser) }
        }

        // The subtitle tooltip resets pitch, while the title tooltip resets rate.
        binding.pulseSubtitle.setOnPulseClick(activity) {
            resetPitch()
        }

        binding.pulseTitle.setOnPulseClick(activity) {
            resetRate()
        }

        buildVoiceRows()
    }

    /**
     * Method fired when a voice button is clicked
     * @param voiceWrappers a list of voice wrappers for the selected locale
     * @param locale the locale to be set for the selected voice
     * @param view the source button
     * */
    private fun onVoiceRowClick(voiceWrappers: List<VoiceOption>, locale: LanguageEnum, view: View) {
        VoiceListSheet(activity, voiceWrappers, source, locale, object : VoiceListSheet.Callback {
            override fun onVoiceSelected(voiceWrapper: VoiceOption, locale: LanguageEnum) {
                activity.userViewModel.setVoice(source, locale, voiceWrapper)
            }

            override fun onDismissed() {
                // Rebuilding shows the newly chosen voice on its row; the choice itself was
                // already saved when it was selected.
                buildVoiceRows()
            }
        }).show()
    }

    /**
     * Event fired when the main button is clicked, letting the user pick the reading
     * @param view the button clicked
     * */
    private fun onSpeakClick(view: View) {
        ReadingPickerDialog(activity, source) {
            onReadingSelected(it)
        }.show()
    }

    /**
     * Method fired when a reading is selected
     * @param reading The [Rating] selected by the user
     * */
    private fun onReadingSelected(reading: Rating) {
        activity.userViewModel.setSpeechReading(source, reading)
        // Refreshes the tint and button label to match the new reading.
        updateHeader()
    }

    /**
     * Event fired when the pitch slider is changed
     * @param slider The slider which has changed
     * @param value The new value of the slider
     * @param fromUser Whether the value change came from the user
     * */
    private fun onPitchChanged(slider: Slider, value: Float, fromUser: Boolean) {
        applyPitch(slider, value, fromUser)
    }

    /**
     * Event fired when the rate slider is changed
     * @param slider The slider which has changed
     * @param value The new value of the slider
     * @param fromUser Whether the value change came from the user
     * */
    private fun onRateChanged(slider: Slider, value: Float, fromUser: Boolean) {
        applyRate(slider, value, fromUser)
    }


    private fun resetPitch() {
        // Assigning the value fires the change listener, which also saves the pitch of 1.0 for
        // this source.
        binding.endSlider.value = 1.0f
    }

    private fun resetRate(){
        // Fires the rate listener, so a rate of 1.0 is saved as well.
        binding.startSlider.value = 1.0f
    }

    private fun applyPitch(slider: Slider, value: Float, fromUser: Boolean) {
        activity.userViewModel.setSpeechPitch(source, value)
    }

    private fun applyRate(slider: Slider, value: Float, fromUser: Boolean) {
        activity.userViewModel.setSpeechRate(source, value)
    }

    /**
     * Method which creates, for each language, a button showing the selected voice which allows
     * choosing another one, and a play button.
     * */
    private fun buildVoiceRows() {
        // This runs again each time the voice list closes, so old rows are cleared first;
        // otherwise every language would get a duplicate row.
        binding.contentLayout.removeAllViews()

        languages.onEach { language ->
            val button = (DataBindingUtil.inflate(
                activity.layoutInflater,
                R.layout.layout_voice,
                null, false
            ) as MaterialButtonBinding)

            val voiceWrappers = TtsManager.getOrCreate(activity).voicesFor(language)
            val activeVoice = TtsManager.getOrCreate(activity).pickVoiceWrapper(activity, source, language) ?: return@onEach

            val bestVoiceName = activeVoice.description.capitalize(activeVoice.voice.locale)
            Log.i(TAG, "Voice for language '${language.code}' is $bestVoiceName (${voiceWrappers.size} voice for this language)")

            button.actionButton.apply {
                text = bestVoiceName
                // Only the part before the first "(" is shown, and only when "(" is not the first
                // character; "English (United States)" shows as "English ".
                if (bestVoiceName.indexOf("(") > 0) {
                    text = bestVoiceName.substring(0, bestVoiceName.indexOf("("))
                }
                setOnClickListener { view -> onVoiceRowClick(voiceWrappers, language, view) }
            }

            //Set up the play button of this voice row
            TtsButton.createForLanguage(
                activity = activity,
                speechType = TypeEnum.SPEAK,
                speechSource = source,
                ttsLayout = button.includedProgress.root,
                ttsLanguage = language,
                ttsText = "",
                ttsIsActive = true,
                ttsCallback = object : TtsButton.TtsCallback {
                    override fun onProgress(readingId: Int, wordPosition: Int) {}
                    override fun getBackgroundRes() = R.drawable.ic_outline_audiotrack_24
                    override fun getActiveColor() = R.color.color_outline
                    override fun getTitleText() = activity.getStringForLocale(
                        R.string.text_ttsbutton_disabled,
                        language.locale, language.locale.displayLanguage
                    ).toSpannable()
                    override fun getSpokenText() = getTitleText().toSpannable()
                    // Reads the reading stored at call time, so a reading picked later applies
                    // without rebuilding the rows.
                    override fun getInterference(activity: AbstractSmcpActivity) = InterferenceEnum.pickRandom(activity.userViewModel.getSpeechReading(source))
                    override fun release() {}
                    override fun onFinished() {}
                    override fun onStarted() {}
                    override fun onResult(text: String) {}
                })

            binding.contentLayout.addView(button.root)
        }
    }

    /**
     * Updates the reading details at the top of the bottom sheet
     * */
    private fun updateHeader() {
        val reading = activity.userViewModel.getSpeechReading(source)
        binding.subtitleView.apply {
            backgroundTintList = toColorStateList(reading.colorId, activity)
        }
        binding.confirmButton.text = String.format(
            activity.getString(R.string.twoParams),
            activity.getString(R.string.text_speech_settings_start),
            activity.getString(reading.labelId)
        )
    }

    override fun dismiss() {
        // Menu icons are refreshed before closing, and the callback runs only after the sheet has
        // been dismissed.
        activity.updateMenuIcons()
        super.dismiss()
        dismissCallback?.onDismiss()
    }

    companion object {
        private val TAG: String = SpeechSettingsDialog::class.java.simpleName
    }
}
