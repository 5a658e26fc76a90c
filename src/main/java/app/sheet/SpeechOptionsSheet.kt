/*
 * Builds a bottom sheet with four option rows for one speech, in a fixed order. Each of the first
 * three rows hides the sheet and calls the matching callback method. The fourth row hides the
 * sheet and exports the speech, parsing its stored XML into an XmlDocument at tap time and passing
 * it to the shared TtsManager instance.
 */
package app.sheet

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.analytics.TtsManager
import app.binding.AbstractPulseTextBinding
import app.binding.AbstractSheetTitleBinding
import app.checklist.Speech
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.smcp.R
import com.xf.smcp.activity.ActivitySearchSpeech
import com.xf.smcp.data.generator.back.unit.test.XmlDocument
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper

/**
 * Bottom sheet with options for a speech, including sharing it.
 */
class SpeechOptionsSheet(
    private val activity: ActivitySearchSpeech,
    private val speech: Speech,
    callback: SpeechOptionsCallback
): BottomSheetDialog(activity, R.style.styleBottomSheetRoundTop), UiHelper {
    init {
        val optionsSheetBinding: AbstractSheetTitleBinding = DataBindingUtil.inflate(activity.layoutInflater, R.layout.dialog_common, null, false)
        setContentView(optionsSheetBinding.root)
        val linearLayout = optionsSheetBinding.sheetTitle.rootLayout
        AppUtils.Helper.setBottomSheetTitleRes(activity, this, linearLayout, R.string.view_speech_text)
        // The cast requires the dialog_common root to be a LinearLayout, and the rows are appended
        // after the title in the order they are added below.
        val group: ViewGroup = optionsSheetBinding.root as LinearLayout
        group.addView(createOptionItem(R.drawable.ic_menu_book, R.string.settings_results_title_option){
            // hide() only makes the window invisible without dismissing it, so dismiss listeners
            // do not fire and the same sheet can be shown again.
            hide()
            callback.onFirstOption()
        })
        group.addView(createOptionItem(R.drawable.ic_playlist_add_check, R.string.settings_results_include_option){
            hide()
            callback.onSecondOption()
        })
        group.addView(createOptionItem(R.drawable.ic_chat_bubble, R.string.settings_results_phrase_option){
            hide()
            callback.onThirdOption()
        })
        group.addView(createOptionItem(R.drawable.ic_share, R.string.share_speech_text){
            hide()
            // TtsManager.instance must be set before this row is tapped, because the !! throws a
            // NullPointerException when it is null.
            TtsManager.instance!!.exportPhrase(activity, XmlDocument.fromSerializedXml(speech.xml))
        })
    }

    /**
     * Creates option item.
     */
    private fun createOptionItem(iconId: Int, string: Int, listener: View.OnClickListener): View {
        // The icon is set as the background of titleText rather than as an image, and the label
        // goes into subtitleText.
        val binding: AbstractPulseTextBinding = DataBindingUtil.inflate(activity.layoutInflater, R.layout.item_parameter_value, null, false)
        binding.titleText.background = drawable(iconId, activity)
        binding.subtitleText.text = activity.getString(string)
        binding.root.setOnClickListener(listener)
        return binding.root
    }

    /**
     * Lets the creator know which option was chosen.
     */
    interface SpeechOptionsCallback {
        /**
         * The three methods map to the first three rows in the order they are added to the sheet.
         */
        fun onFirstOption()
        fun onSecondOption()
        fun onThirdOption()
    }
}
