/*
 * Binds a Speech into a detail card and wires its controls. Tapping the badge opens a TagDialog,
 * the title marks the speech as selected in the activity, the subtitle opens a sheet for copy,
 * share and delete, and the footer acts as the text-to-speech button. The speech XML is turned
 * into plain text, wrapped and styled for English, then handed to a TtsButton built over the
 * included sheet layout. That button drives the callback from createTtsCallback, which rewrites
 * and restyles the sheet's text view as speech starts and progresses. The companion helpers take
 * the holder as a parameter so they can reach its private binding.
 */
package app.holder

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.SourceType
import app.binding.DetailBaseBinding
import app.checklist.Speech
import app.path.PathLayoutHelper
import app.sheet.SpeechOptionsSheet
import app.sheet.TagDialog
import app.speech.ui.TtsButton
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.activity.ActivitySearchSpeech
import com.xf.smcp.data.enums.InterferenceEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.XmlDocument
import com.xf.smcp.speech.TypeEnum
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper

class SpeechHolder(

    private val binding: DetailBaseBinding

) : RecyclerView.ViewHolder(binding.root), UiHelper {

    private var busy = false

    companion object {

        private val TAG = SpeechHolder::class.java.simpleName

        private fun showTagDialog(

            activity: ActivitySearchSpeech,
            dataObject: Speech,
            holder: SpeechHolder

        ) {

            // The lambda runs when the dialog closes, so the tag row is rebuilt from the speech's
            // state at that point.
            TagDialog(activity, dataObject) {

                onTagDialogDismissed(activity, dataObject, holder)

            }.show()

        }

        private fun onTagDialogDismissed(

            activity: ActivitySearchSpeech,
            dataObject: Speech,
            holder: SpeechHolder

        ) {

            Log.i(TAG, "Dismissed Tag dialog.")

            // Uses the same dimensions as the first bind so the rebuilt path row matches it.
            PathLayoutHelper.bindPathLayout(
                activity, dataObject, holder.binding.tagLayout,
                R.dimen.path_item_height, R.dimen.path_item_text_size
            )

        }

        private fun selectSpeech(activity: ActivitySearchSpeech, dataObject: Speech) {

            activity.setSelectedSpeech(dataObject)

        }

        private fun showSpeechOptions(activity: ActivitySearchSpeech, dataObject: Speech) {

            SpeechOptionsSheet(

                activity, dataObject, SpeechDialogListener(activity, dataObject)

            ).show()

        }

        /**
         * A footer tap is forwarded to the TtsButton's own layout, so both taps behave the same.
         */
        private fun onTtsClick(ttsButton: TtsButton, view: View) {

            ttsButton.ttsLayout.callOnClick()

        }

    }

    fun bind(activity: ActivitySearchSpeech, speech: Speech) {

        busy = true

        binding.apply {

            // Both bars take the English tint, matching the fixed LanguageEnum.EN used for the
            // text and speech below.
            footerLayout.backgroundTintList = LanguageEnum.EN.getColorStateList(activity)

            actionLayout.backgroundTintList = LanguageEnum.EN.getColorStateList(activity)

            badgeView.apply {

                visibility = View.VISIBLE

                setOnPulseClick(activity) {

                    showTagDialog(activity, speech, this@SpeechHolder)

                }

            }

            titleView.apply {

                visibility = View.VISIBLE

                setOnPulseClick(activity) {

                    selectSpeech(activity, speech)

                }

            }

            subtitleView.setOnPulseClick(activity) {

                showSpeechOptions(activity, speech)

            }

        }

        // Goes from XML to plain text, then is wrapped and styled for English. toString drops the
        // spans, so the TtsButton receives only the characters.
        val spannable = activity.userViewModel.buildSpannableText(
            activity.userViewModel.buildTextWrapper(XmlDocument.toText(speech.xml)), LanguageEnum.EN
        ).toString()

        // A new TtsButton is created on every bind and captured by the footer listener below, so a
        // recycled holder's footer always targets the button for the current speech.
        val ttsButton = TtsButton.createForLanguage(

            activity, TypeEnum.SPEAK, SourceType.SPEECH,
            binding.sheetInclude.root, LanguageEnum.EN,
            spannable, true, createTtsCallback(activity, speech)

        )

        binding.footerLayout.setOnClickListener {
            onTtsClick(ttsButton, it)
        }

        PathLayoutHelper.bindPathLayout(

            activity, speech, binding.tagLayout,
            R.dimen.path_item_height, R.dimen.path_item_text_size

        )

        busy = false
    }

    /**
     * Title and spoken text are read from the sheet text view each time they are requested, so
     * they follow whatever onStarted or onProgress last wrote there.
     */
    private fun createTtsCallback(activity: AbstractSmcpActivity, speech: Speech): TtsButton.TtsCallback {

        return object : TtsButton.TtsCallback {

            override fun getBackgroundRes(): Int

                = R.drawable.circle_bg

            override fun getTitleText(): Spannable

                {

                    return SpannableString.valueOf(

                        binding.sheetInclude.textView.text.toString()

                    )

                }

            override fun getSpokenText(): Spannable

                {

                    val sb = SpannableStringBuilder()

                    // Appending the CharSequence keeps any spans the text view holds. getTitleText
                    // converts to String first and so drops them.
                    sb.append(binding.sheetInclude.textView.text)

                    val spannable = SpannableString.valueOf(sb)

                    return spannable

                }

            override fun getActiveColor(): Int

                = R.color.NerdyBlue

            override fun getInterference(activity: AbstractSmcpActivity): InterferenceEnum {

                return InterferenceEnum.pickRandom(activity.userViewModel.getSpeechReading(SourceType.SPEECH))

            }

            /**
             * These callbacks touch views, so each update is posted with runOnUiThread. onStarted
             * resets the label to the fully styled speech text before the onProgress calls restyle
             * ranges of it.
             */
            override fun onStarted() {

                activity.runOnUiThread { setTtsLabel(activity, speech, this@SpeechHolder) }

            }

            override fun onProgress(start: Int, end: Int) {

                activity.runOnUiThread {

                    applySpansOnLabel(activity, this@SpeechHolder, start, end)

                }

            }

            override fun onResult(text: String) {

            }

            override fun release() {

            }

            /**
             * Rebuilds a fresh spannable from the label's current trimmed text on each progress
             * call, then passes it to setStyledText with the start and end offsets.
             */
            private fun applySpansOnLabel(

                activity: AbstractSmcpActivity, holder: SpeechHolder,
                start: Int, end: Int

            ) {

                val spannable = activity.userViewModel.run {

                    buildSpannableText(

                        buildTextWrapper(holder.binding.sheetInclude.textView.text.toString().trim()),
                        LanguageEnum.EN

                    )

                }

                AppUtils.Helper.setStyledText(

                    activity, spannable,
                    holder.binding.sheetInclude.textView,
                    start, end

                )

            }

            override fun onFinished() {

            }

            private fun setTtsLabel(

                activity: AbstractSmcpActivity, speech: Speech,
                holder: SpeechHolder

            ) {

                // Same pipeline as in bind, but the spans are kept here because the result goes
                // straight into the text view.
                val spannable = activity.userViewModel.buildSpannableText(

                    activity.userViewModel.buildTextWrapper(XmlDocument.toText(speech.xml)), LanguageEnum.EN

                )

                holder.binding.sheetInclude.textView.text = spannable

            }

        }

    }

    /**
     * Maps the sheet's three options to the activity: the first copies, the second shares and the
     * third deletes this speech.
     */
    class SpeechDialogListener(

        private val activity: ActivitySearchSpeech,
        private val speech: Speech

    ) : SpeechOptionsSheet.SpeechOptionsCallback {

        override fun onFirstOption() {

            activity.copySpeech(speech)

        }

        override fun onSecondOption() {

            activity.shareSpeech(speech)

        }

        override fun onThirdOption() {

            activity.deleteSpeech(speech)

        }

    }

}
