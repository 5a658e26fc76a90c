/*
 * Has one show method per question flavour, plus showText for a bare string. All of them except
 * showPhrase also take the language. showPlaceHolder and showDialogue take a separate text besides
 * the question.
 */
package com.xf.smcp.ui.fragment.communicator

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.dialogue.DialogueQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.phrase.PhraseQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.placeholder.PlaceHolderQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.sentence.SentenceQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.transcript.TranscriptQuestion

/**
 * Implemented by the fragment that shows the question's sentence.
 */
interface QuestionSentenceCommunicator {
    fun showSentence(question: SentenceQuestion, language: LanguageEnum)
    fun showPhrase(question: PhraseQuestion)
    fun showPlaceHolder(question: PlaceHolderQuestion, text: String, language: LanguageEnum)
    fun showTranscript(question: TranscriptQuestion, language: LanguageEnum)
    fun showText(text: String, language: LanguageEnum)
    /**
     * Takes a drawable resource id, not a Drawable.
     */
    fun setBackgroundRes(@DrawableRes drawableRes: Int)
    fun setTextColor(@ColorRes colorRes: Int)
    fun showDialogue(question: DialogueQuestion, text: String, language: LanguageEnum)
}
