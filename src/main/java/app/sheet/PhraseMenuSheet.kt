/*
 * Builds a bottom-sheet menu of actions for one phrase, drawing languages, saved scales, pronounce
 * text and validity checks from the host activity's userViewModel. The init block inflates a
 * titled layout and appends rows to its LinearLayout root in a fixed order. Some rows are added
 * only when the phrase type is known, the phrase has more than one element, the phrase is valid,
 * the target language is English, or the two languages differ. Each row hides or dismisses the
 * sheet before it opens another screen, dialog or share flow. The slider and the auto-scale button
 * save a PhraseScale for the phrase and then reload the PhraseWebView so it renders at that scale.
 */
package app.sheet

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.analytics.TtsManager
import app.binding.AbstractPulseTextBinding
import app.binding.AbstractSheetTitleBinding
import app.binding.ItemScaleSliderBinding
import app.checklist.Phrase
import app.checklist.PhraseScale
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.slider.Slider
import com.xf.smcp.AssetPath
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.activity.ActivityFullText
import com.xf.smcp.activity.ActivityPhrase
import com.xf.smcp.activity.ActivityQuestionAnswer
import com.xf.smcp.activity.ActivitySearchSpeech
import com.xf.smcp.activity.BaseTextActivity
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.enums.PhraseTypeEnum
import com.xf.smcp.ui.share.DeepLink
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper
import phrase.webview.PhraseWebView
import java.io.File
import java.io.FileOutputStream

/**
 * Common menu options for a phrase
 */
class PhraseMenuSheet(
    private val activity: AbstractSmcpActivity,
    private val phraseWebView: PhraseWebView,
    private val phrase: Phrase,
    pathLayout: ViewGroup,
    callback: TagDialog.Callback,
) : BottomSheetDialog(activity, R.style.BottomSheetDialogTheme), UiHelper {

    /**
     * Rows appear in the order they are added, so moving a block moves its row in the menu. Every
     * addView casts the root to LinearLayout, which requires dialog_common to have a LinearLayout
     * root.
     */
    init {

        val binding =
            DataBindingUtil.inflate<AbstractSheetTitleBinding>(activity.layoutInflater, R.layout.dialog_common, null, false)
        setContentView(binding.root)

        AppUtils.setBottomSheetTitleRes(activity, this, binding.sheetTitle.rootLayout, R.string.menu)

        // Both languages are read once, when the menu is built. The row conditions and the
        // full-text action use these captured values even if the languages change while the sheet
        // is open.
        val inputLanguage = activity.userViewModel.sourceLanguage
        val targetLanguage = activity.userViewModel.targetLanguage

        // The question-and-answer row needs the phrase type to resolve to a known PhraseTypeEnum.
        // Its click hides the sheet, opens the Q&A screen for the phrase uid, and then dismisses
        // the sheet.
        if (PhraseTypeEnum.findById(phrase.type).isKnown) {
            (binding.root as LinearLayout).addView(createMenuItem(R.drawable.ic_action_comment, R.string.question_answer) {
                hide()
                activity.startActivity(ActivityQuestionAnswer.createIntent(activity, phrase.uid))
                dismiss()
            })
        }

        // The scale slider appears only when the phrase has data.
        // A single element has no web view attached (PhraseViewHolder), so nothing to scale.
        if (phrase.data.elements.size > 1) {
            (binding.root as LinearLayout).addView(createScaleSlider())
        }

        // This row is left out when the host is already a BaseTextActivity. Its click sets the
        // source language to the captured target language before opening ActivityFullText anchored
        // at this phrase. InputEnum.findByPhrase must return non-null, or the !! throws.
        if (activity !is BaseTextActivity) {
            (binding.root as LinearLayout).addView(createMenuItem(R.drawable.ic_action_full_text, R.string.full_text_ellipsis) {
                hide()
                Log.i(TAG, "Showing full text @phrase ${phrase.uid}")
                activity.userViewModel.sourceLanguage = targetLanguage
                activity.startActivity(
                    BaseTextActivity.createAnchorIntent(
                        activity,
                        InputEnum.findByPhrase(phrase)!!,
                        phrase.uid,
                        targetLanguage,
                        ActivityFullText::class.java))
            })
        }

        (binding.root as LinearLayout).addView(createMenuItem(R.drawable.ic_action_edit, R.string.edit_ellipsis) {
            // Edit only hides the sheet rather than dismissing it, then opens the phrase editor by
            // uid.
            hide()
            activity.startActivity(ActivityPhrase.createIntent(activity, phrase.uid))
        })

        (binding.root as LinearLayout).addView(createMenuItem(R.drawable.ic_action_comment, R.string.comment_ellipsis) {
            // The sheet is dismissed before the TagDialog is shown, so only the tag dialog stays
            // on screen. The constructor's callback is passed to it unchanged.
            dismiss()
            val tagDialog = TagDialog(
                activity,
                target = phrase,
                callback
            )
            tagDialog.show()
        })

        // Properties, copy, speech search and audio export all require the phrase to pass
        // isPhraseValid. Speech search and export also require English as the target language.
        if (activity.userViewModel.isPhraseValid(phrase)) {

            (binding.root as LinearLayout).addView(createMenuItem(R.drawable.ic_action_analytics, R.string.properties_ellipsis) {
                hide()
                PhraseSheet(activity, phrase).show()
            })

            (binding.root as LinearLayout).addView(createMenuItem(R.drawable.ic_action_copy, R.string.copy_to_clipboard) {
                hide()
                // Copy places the pronounce text, built with the placeholder string, on the
                // clipboard as a plain string.
                activity.copyToClipboard(
                    activity.userViewModel.getPronounceText(
                        phrase,
                        activity.getString(R.string.placeHolder))
                        .toString())
            })

            if (targetLanguage == LanguageEnum.EN) {
                (binding.root as LinearLayout).addView(createMenuItem(R.drawable.ic_action_copy, R.string.speech_search_ellipsis) {
                    hide()
                    startSpeechSearch(activity)
                })
            }

            if (targetLanguage == LanguageEnum.EN) {
                (binding.root as LinearLayout).addView(createMenuItem(R.drawable.ic_action_speech_bubble, R.string.export_audio_ellipsis) {
                    dismiss()
                    // TtsManager.instance must already be set, or the !! throws inside the click
                    // handler.
                    TtsManager.instance!!.exportPhrase(activity, activity.userViewModel.buildPhraseWrapper(phrase, activity.getString(R.string.placeHolder)))
                })
            }

        }

        // Swap is offered only when the captured source and target languages differ.
        if (inputLanguage != targetLanguage) {
            (binding.root as LinearLayout).addView(createMenuItem(R.drawable.ic_action_swap_languages, R.string.swap_languages) {
                hide()
                activity.swapLanguages()
            })
        }

        (binding.root as LinearLayout).addView(createMenuItem(R.drawable.ic_action_share_image, R.string.share_image_ellipsis) {
            hide()
            sharePhraseImage()
        })

        (binding.root as LinearLayout).addView(createMenuItem(R.drawable.ic_action_share, R.string.share_text_ellipsis) {
            hide()
            sharePhraseText()
        })

    }

    /**
     * Takes the web view's current scale as the optimum and stores it as this phrase's
     * PhraseScale. It then reloads the HTML so the stored value is applied. The button handler
     * hides the sheet before this call and dismisses it afterwards.
     */
    private fun applyAutoScale() {
        val optimumScale = phraseWebView.getScale()
        Log.i(TAG, "AutoScale:$optimumScale")
        activity.userViewModel.savePhraseScale(PhraseScale(phrase.uid, optimumScale))
        phraseWebView.loadHtmlAsync()
    }

    /**
     * Builds the same pronounce text as the copy action and opens the speech search screen
     * prefilled with it.
     */
    private fun startSpeechSearch(activity: AbstractSmcpActivity) {
        val pronounceText = activity.userViewModel.getPronounceText(phrase, activity.getString(R.string.placeHolder))
        activity.startActivity(ActivitySearchSpeech.createIntentWithText(activity, pronounceText.toString()))
    }

    /**
     * Inflates one menu row without a parent, so the caller must add it to a layout. The icon
     * becomes titleText's background, the label goes into subtitleText, and the listener is
     * attached to the whole row.
     */
    private fun createMenuItem(iconRes: Int, labelRes: Int, listener: View.OnClickListener): View {
        val binding = DataBindingUtil.inflate<AbstractPulseTextBinding>(activity.layoutInflater, R.layout.item_parameter_value, null, false)
        binding.titleText.background = drawable(iconRes, activity)
        binding.subtitleText.text = activity.getString(labelRes)
        binding.root.setOnClickListener(listener)
        return binding.root
    }

    /**
     * Builds the per-phrase scale control. Every reported slider change saves the new value and
     * reloads the web view, so a drag causes one save and one reload per value it reports.
     */
    private fun createScaleSlider(): View {
        val binding = DataBindingUtil.inflate<ItemScaleSliderBinding>(activity.layoutInflater, R.layout.item_scale_slider, null, false)
        val scale = activity.userViewModel.getPhraseScale(phrase)
        val scaleSliderListener = Slider.OnChangeListener { _, value, _ ->
            Log.i(TAG, "Slider onChange $value")
            activity.userViewModel.savePhraseScale(PhraseScale(phrase.uid, value))
            phraseWebView.loadHtmlAsync()
        }
        binding.autoScaleButton.setOnClickListener {
            hide()
            applyAutoScale()
            dismiss()
        }
        binding.scaleSlider.apply {
            valueFrom = 0.25f
            valueTo = 2.3f
            // With no saved scale the slider starts at 1.0. A saved value outside the range is
            // clamped: 3.0 shows as 2.3 and 0.1 shows as 0.25, because a Slider's value must lie
            // within valueFrom..valueTo. The listener is added after this assignment, so setting
            // the initial value does not save it back.
            value = (scale?.scale ?: 1.0f).coerceIn(0.25f, 2.3f)
            addOnChangeListener(scaleSliderListener)
        }
        return binding.root
    }

    /**
     * Fills the HTML_REPORT_PHRASE template with the pronounce text, labels, input id and a deep
     * link, then sends the result as the share body with no attachment. The arguments fill the
     * template's format specifiers in order, so their order must match the template. Any exception
     * is logged and nothing is shared.
     */
    private fun sharePhraseText() {
        try {
            val pronounceText =
                activity.userViewModel.getPronounceText(phrase,
                    activity.getString(R.string.placeHolder))
            val html = String.format(
                AssetPath.HTML_REPORT_PHRASE.readText(activity),
                pronounceText,
                activity.getString(R.string.share_text),
                activity.getString(R.string.phrase_file_text),
                phrase.inputId,
                DeepLink.buildPhraseLink(activity, phrase, activity.userViewModel.targetLanguage),
                activity.getString(R.string.app_name),
                activity.getString(R.string.model_released),
                activity.getString(R.string.app_home))
            AppUtils.sendShareIntent(activity,
                activity.getString(R.string.share_dialog),
                String.format(activity.getString(R.string.sharePhraseSubject), activity.getString(R.string.app_name), phrase.inputId),
                html, null)
        } catch (e: Exception) {
            Log.e(TAG, "Could not share phrase", e)
        }
    }

    private fun sharePhraseImage() {
        try {
            // The screenshot goes into the app's external files directory as phrase_<uid>.png,
            // replacing any earlier file for the same uid. getExternalFilesDir returns null when
            // external storage is unavailable, and the !! then throws into the catch.
            val file = File(context.getExternalFilesDir(null)!!.absolutePath + File.separator + "phrase_${phrase.uid}.png")
            val bitmap = AppUtils.captureScreenshot(phraseWebView.webView)
            val stream = FileOutputStream(file)
            // A null screenshot makes this !! throw, so no file is written and nothing is shared.
            bitmap!!.compress(Bitmap.CompressFormat.PNG, 90, stream)
            stream.flush()
            stream.close()
            // Unlike the text share, this uses the read spannable and appends a path label built
            // from cleanId after the input id. The subject also uses the spannable instead of the
            // input id.
            val pronounceText = activity.userViewModel.buildReadSpannable(phrase, activity.getString(R.string.placeHolder))
            val html = String.format(
                AssetPath.HTML_SHARE_PHRASE.readText(activity),
                pronounceText,
                activity.getString(R.string.share_text),
                activity.getString(R.string.share_phrase_text),
                phrase.inputId + ":" + activity.smcpViewModel.buildPathLabel(phrase.cleanId),
                DeepLink.buildPhraseLink(activity, phrase, activity.userViewModel.targetLanguage),
                activity.getString(R.string.app_name),
                activity.getString(R.string.model_released),
                activity.getString(R.string.app_home))
            // The PNG file is attached alongside the HTML body.
            AppUtils.sendShareIntent(activity,
                activity.getString(R.string.share_dialog),
                String.format(activity.getString(R.string.sharePhraseSubject), activity.getString(R.string.app_name), pronounceText),
                html, file)
        } catch (e: Exception) {
            Log.e(TAG, "Could not share phrase", e)
        }
    }

    /**
     * These overrides forward to UiHelper's implementations. Of them, only drawable is called
     * here, to set the row icons.
     */
    override fun color(colorId: Int, context: Context) = super.color(colorId, context)

    override fun drawable(resId: Int, context: Context) = super.drawable(resId, context)

    override fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) =
        super.setMargins(view, left, top, right, bottom)

    override fun dpToPx(context: Context, dp: Float) = super.dpToPx(context, dp)

    override fun getDirectorySize(dir: File) = super.getDirectorySize(dir)

    override fun getStringSize(bytes: Long) = super.getStringSize(bytes)

    companion object {
        // Log tag taken from the simple class name, shared by all log calls in this class.
        private val TAG = PhraseMenuSheet::class.java.simpleName
    }
}
