/*
 * Renders a question's answer choices as tappable Material buttons inside the FlowLayout root, and
 * reports the tapped label to the host activity. showPropositions rebuilds the layout from
 * scratch. For each proposition it picks a display label, works out whether that choice is already
 * selected, and builds a styled button through createTagButton. A tap passes the label to the
 * QuestionInputCommunicator taken from the activity in onCreate, so the host activity must
 * implement that interface or the cast throws. setTagsEnabled switches the layout and every button
 * on or off together.
 */
package com.xf.smcp.ui.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import app.binding.FragmentQuestionTagInputBinding2
import com.google.android.material.button.MaterialButton
import com.nex3z.flowlayout.FlowLayout
import com.xf.smcp.R
import com.xf.smcp.SmcpApplication
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.Proposition
import com.xf.smcp.data.generator.back.unit.test.Question
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.dialogue.DialogueQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.sentence.SentenceQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.soundex.SoundexQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.transcript.TranscriptQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.translate.TranslateQuestion
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.DataBindingFragment
import com.xf.smcp.util.UiHelper
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionTagInputCommunicator

class FragmentQuestionTagInput : DataBindingFragment<FragmentQuestionTagInputBinding2>(
    R.layout.fragment_question_tag_input
), QuestionTagInputCommunicator, UiHelper {

    private lateinit var communicator: QuestionInputCommunicator

    override fun showPropositions(
        question: Question,
        propositions: List<Proposition>,
        fullWidthTag: Boolean,
        language: LanguageEnum,
        transform: QuestionTagInputCommunicator.CaseTransform
    ) {
        val f = binding.root as FlowLayout
        // Clearing first makes repeated calls replace the previous tags instead of appending to
        // them.
        f.removeAllViews()

        val activity = requireActivity() as AbstractSmcpActivity

        for (proposition in propositions) {
            // Dialogue, translate and soundex questions show the raw sentence form that the user
            // view model derives from the proposition's phrase wrapper; every other question type
            // shows the proposition's own text.
            val label = if (question is DialogueQuestion || question is TranslateQuestion || question is SoundexQuestion) {
                activity.userViewModel.getHowSentenceMustBeRaw(proposition.phraseWrapper())
            } else {
                // Here the text must be non-null; a null text throws a NullPointerException.
                proposition.text!!
            }
            // The first matching branch wins. Transcript and sentence questions keep a collection
            // of chosen propositions and are tested by containment. Other UserAnswerQuestion types
            // keep one answer text, compared to the label ignoring case, so an answer "Port" marks
            // the tag "port" as selected.
            val selected = when (question) {
                is TranscriptQuestion -> question.userAnswers.contains(proposition)
                is SentenceQuestion -> question.userAnswers.contains(proposition)
                is UserAnswerQuestion -> question.userAnswerText().equals(label, ignoreCase = true)
                else -> false
            }

            // The button receives the untransformed label, and that same label is what a click
            // reports, whatever case transform is shown.
            val tag = createTagButton(fullWidthTag, selected, label, language, transform)
            (binding.root as FlowLayout).addView(tag)
        }
    }

    override fun setTagsEnabled(selectable: Boolean) {
        val f = binding.root
        f.isEnabled = selectable
        // Disabled buttons do not fire their click listeners, so disabling stops any further input
        // changes from the tags.
        for (i in 0 until (f as FlowLayout).childCount) {
            f[i].isEnabled = selectable
        }
    }

    private fun createTagButton(
        fullWidthTag: Boolean,
        selected: Boolean,
        label: String,
        language: LanguageEnum,
        caseTransform: QuestionTagInputCommunicator.CaseTransform
    ): MaterialButton {
        val typeface = ResourcesCompat.getFont(requireContext(), SmcpApplication.getFontResId())

        val button = MaterialButton(requireContext())

        button.letterSpacing = 0f
        button.cornerRadius = resources.getDimension(R.dimen.dimenMicroRadius).toInt()

        // Only the displayed text is re-cased, using the question language's locale; any transform
        // other than these two leaves the label as it is.
        button.text = when(caseTransform) {
            QuestionTagInputCommunicator.CaseTransform.DECAPITALIZE -> label.decapitalizeUnlessAcronym(language.locale)
            QuestionTagInputCommunicator.CaseTransform.CAPITALIZE -> label.capitalize(language.locale)
            else -> label
        }
        button.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.dimenDefaultText)
        )
        button.typeface = typeface
        // Turning off all-caps keeps the casing chosen above from being overridden by button
        // styling.
        button.setSupportAllCaps(false)
        button.textAlignment = View.TEXT_ALIGNMENT_VIEW_START

        // A selected tag gets the language colour as its fill and that colour darkened by a factor
        // of .8 as its stroke; an unselected tag uses the fixed secondary fill and primary-variant
        // stroke.
        button.strokeColor = if (selected) {
            ColorStateList.valueOf(AppUtils.darkenColor(language.getColor(requireContext()), .8f))
        } else {
            toColorStateList(R.color.colorPrimaryVariant, requireContext())
        }
        button.setTextColor(color(R.color.onAccentText, requireContext()))
        button.strokeWidth = 2

        button.setBackgroundColor(
            if (selected) color(
                language.colorId,
                requireContext()
            )
            else color(R.color.secondaryColor, requireContext())
        )

        button.setOnClickListener { onTagClicked(this, label, it) }
        // MATCH_PARENT width puts each tag on its own row in the FlowLayout; otherwise tags wrap
        // to their text. Only a right margin is set, spacing the tags horizontally.
        button.layoutParams =
            LinearLayout.LayoutParams(if (fullWidthTag) LinearLayout.LayoutParams.MATCH_PARENT else LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).also {
                it.setMargins(0, 0, resources.getDimension(R.dimen.dimenSmallMargin).toInt(), 0)
            }

        return button
    }




    // region override fragment methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity is cast once here, and the click handler below relies on it.
        communicator = activity as QuestionInputCommunicator
    }
    // endregion

    companion object {
        // region event sent from
        private fun onTagClicked(f: FragmentQuestionTagInput, content: String, v: View) {
            // The label reported here replaces the current input, so the activity receives the
            // whole chosen answer, not a toggle.
            f.communicator.onInputChanged(content)
        }
        // endregion
    }
}
