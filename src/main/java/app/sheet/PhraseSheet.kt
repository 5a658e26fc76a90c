/*
 * Shows one phrase in a bottom sheet tinted with the color of the phrase's language. The title
 * holds a copy action, and the body holds a text-to-speech control. The text to pronounce is
 * computed once in init and shared by the clipboard action and the nested TtsCallback. That
 * callback also holds the same binding, so it can write and highlight the text in the TTS layout
 * while speech runs. Closing or hiding the sheet stops all TTS output through TtsManager.
 */
package app.sheet

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.core.view.ViewCompat
import app.analytics.SourceType
import app.analytics.TtsManager
import app.binding.DialogPhraseBinding
import app.checklist.Phrase
import app.speech.ui.TtsButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.InterferenceEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.TypeEnum
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper

class PhraseSheet(val activity: AbstractSmcpActivity, private val phrase: Phrase) : BottomSheetDialog(activity, R.style.ThemeOverlay_Material3_BottomSheetDialog), UiHelper
{

    // Declared before init, so it is inflated first and both init and the TtsCallback built there
    // work on this one view tree.
    private val binding = DialogPhraseBinding.inflate(activity.layoutInflater, null, false)

    init
    {
        setContentView(binding.root)
        AppUtils.setBottomSheetTitleRes(activity, this, binding.bottomSheetTitle.rootLayout, R.string.alert_quick_phrase)
        ViewCompat.setBackgroundTintList(binding.root, LanguageEnum.findByCode(phrase.locale).getColorStateList(activity))
        // Computed once; the same Spannable is copied to the clipboard and handed to TtsCallback
        // for display and highlighting.
        val spokenText = activity.userViewModel.getPronounceText(phrase, activity.getString(R.string.placeHolder))
        val submitButton = binding.bottomSheetTitle.primaryText
        submitButton.background = drawable(R.drawable.background_icon_cw90_ac, activity)
        submitButton.visibility = View.VISIBLE
        submitButton.setOnPulseClick(activity) {
            // The sheet is dismissed before copying, so the overridden dismiss stops TTS first.
            dismiss()
            activity.copyToClipboard(spokenText.toString())
        }
        val ttsButton = TtsButton.createForPhrase(activity, TypeEnum.SPEAK, SourceType.PHRASE, phrase, binding.ttsLayout.root, TtsCallback(spokenText, this, binding))
        binding.ttsLayout.textView.setOnClickListener {
            // Tapping the text works the same as tapping the TTS button's layout.
            ttsButton.ttsLayout.callOnClick()
        }
    }

    override fun dismiss()
    {
        // Stops all TTS output before closing, so speech started from this sheet does not go on
        // after it is gone.
        TtsManager.getOrCreate(activity).stopAll()
        super.dismiss()
    }

    override fun hide()
    {
        TtsManager.getOrCreate(activity).stopAll()
        super.hide()
    }

    // Gives the TTS button the phrase text and its styling resources, and shows playback progress
    // in the sheet's text view.
    class TtsCallback(val spannable: Spannable, val sheet: PhraseSheet, val binding: DialogPhraseBinding) : TtsButton.TtsCallback
    {

        override fun getBackgroundRes() = R.drawable.background_icon_ecw90

        override fun getActiveColor() = R.color.active_icon

        override fun getInterference(activity: AbstractSmcpActivity): InterferenceEnum
        {
            return InterferenceEnum.pickRandom(activity.userViewModel.getSpeechReading(SourceType.PHRASE))
        }

        override fun getTitleText(): Spannable
            {
                // Returns a copy, so span changes made later on spannable do not appear in the
                // returned title text.
                return SpannableString(spannable)
            }

        override fun getSpokenText(): Spannable
            {
                return spannable
            }

        override fun onStarted()
        {
            // Posted through runOnUiThread, so the label is set on the main thread whichever
            // thread reports the start.
            val runnable = Runnable {
                showLabel(binding, spannable)
            }
            sheet.activity.runOnUiThread(runnable)
        }

        override fun onProgress(start: Int, end: Int)
        {
            // Styles the characters from start to end of spannable in the text view, tracking the
            // part being spoken.
            AppUtils.setStyledText(sheet.activity, spannable, binding.ttsLayout.textView, start, end)
        }

        override fun onFinished()
        {

        }

        override fun onResult(recognizedText: String)
        {

        }

        override fun release()
        {

        }

        fun showLabel(binding: DialogPhraseBinding, text: Spannable)
        {
            binding.ttsLayout.textView.text = text
        }

    }
}
