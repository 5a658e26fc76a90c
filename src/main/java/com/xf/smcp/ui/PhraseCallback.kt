/*
 * Ties a TtsButton to one side of a phrase row: the button asks it for the title and spoken text
 * and reports when speech starts and how far it got, and it updates the row's label in return.
 * Both texts come from one Spannable that the user view model builds with the placeholder string.
 * getSpokenText hands out that cached object and onProgress restyles it in place, while
 * getTitleText gives a copy.
 */
package com.xf.smcp.ui

import android.text.Spannable
import android.text.SpannableString
import android.widget.RelativeLayout
import android.widget.TextView
import app.analytics.SourceType
import app.checklist.Phrase
import app.holder.PhraseViewHolder
import app.speech.ui.TtsButton
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.InterferenceEnum
import com.xf.smcp.util.AppUtils

/**
 * Text-to-speech callback of one side of a phrase row. The pronounce text of the phrase is built
 * on first use and kept until reset(), so values entered in the phrase show after a reset. The
 * label shows the text (with the search query tinted on the source side) and onProgress styles
 * the part being spoken.
 */
class PhraseCallback(
    private val activity: AbstractSmcpActivity,
    private val phrase: Phrase,
    private val ttsLayout: RelativeLayout,
    private val labelTextView: TextView,
    private val isSource: Boolean
) : TtsButton.TtsCallback {

    private var spannable: Spannable? = null

    /**
     * The first call builds and stores the text; later calls return the same object until reset()
     * clears it.
     */
    private fun pronounceText(): Spannable =
        spannable ?: activity.userViewModel.getPronounceText(phrase, activity.getString(R.string.placeHolder))
            .also { spannable = it }

    /**
     * Drops the cached text, so the next read builds it again from the phrase.
     */
    fun reset() {
        spannable = null
    }

    override fun onStarted() {
        // runOnUiThread runs the update at once when on the main thread and posts it there from
        // any other thread.
        activity.runOnUiThread {
            PhraseViewHolder.setSpokenText(activity, phrase.language, getTitleText(), labelTextView, ttsLayout, isSource)
        }
    }

    override fun onFinished() {
    }

    override fun onProgress(spokenIndex: Int, stringLength: Int) {
        // setStyledText clamps the range to the text, restyles the cached Spannable and sets it on
        // the label.
        AppUtils.setStyledText(activity, pronounceText(), labelTextView, spokenIndex, stringLength)
    }

    override fun release() {
    }

    override fun getActiveColor(): Int = R.color.active_icon

    override fun getBackgroundRes(): Int = R.drawable.background_icon_ecw90

    override fun onResult(progress: String) {
    }

    /**
     * A copy, so spans set on the label stay apart from the spoken text that onProgress styles.
     */
    override fun getTitleText(): Spannable = SpannableString(pronounceText())

    override fun getSpokenText(): Spannable = pronounceText()

    override fun getInterference(activity: AbstractSmcpActivity): InterferenceEnum? =
        InterferenceEnum.pickRandom(activity.userViewModel.getSpeechReading(SourceType.PHRASE))
}
