/*
 * Shows the feedback panel that follows an answered question. The host activity drives it through
 * the QuestionContinueCommunicator methods, and the action button hands control back through
 * proceedToNext. showQuestionResult colours the body, footer and button by whether
 * hasCorrectAnswer is true. showCorrectAnswer prints the answer as plain text, or, for spoken
 * answer types, moves it into a speech panel with a text-to-speech button. Tapping the subtitle or
 * value text opens a confirm dialog, and confirming fills an HTML template and sends it by email
 * as a question report.
 */
package com.xf.smcp.ui.fragment

import app.analytics.SourceType
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import androidx.core.widget.TextViewCompat
import app.checklist.Phrase
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.xf.smcp.AssetPath
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.InterferenceEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.Question
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion
import com.xf.smcp.speech.TypeEnum
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.DataBindingFragment
import com.xf.smcp.util.UiHelper
import com.xf.smcp.ui.fragment.communicator.QuestionContinueCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import app.binding.AbstractDialogContentBinding
import app.question.AbstractQuestionActivity
import app.sheet.ConfirmDialog
import app.speech.ui.TtsButton

class FragmentQuestionContinue : DataBindingFragment<AbstractDialogContentBinding>(R.layout.fragment_question_continue),
        QuestionContinueCommunicator, UiHelper {

    /**
     * Set in onCreate, so any communicator call made before onCreate throws an
     * uninitialized-property error.
     */
    private lateinit var communicator: QuestionInputCommunicator

    override fun onBindingCreated(binding: AbstractDialogContentBinding) {
        // A tap goes through onContinueClick, which only asks the host activity to move on to the
        // next step.
        binding.actionButton.setOnClickListener { view -> onContinueClick(view) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast fails at creation if the host activity does not implement
        // QuestionInputCommunicator, so this fragment can only live in such activities.
        communicator = activity as QuestionInputCommunicator
    }

    private fun onContinueClick(view: View) {
        communicator.proceedToNext()
    }

    private fun reportQuestion() {
        // This cast sits outside the try block, so a host that is not an AbstractQuestionActivity
        // throws instead of being logged below.
        val activity = requireActivity() as AbstractQuestionActivity
        try {
            val assetPath = AssetPath.HTML_REPORT_QUESTION
            val questionInfo = assetPath.readText(activity)
            val packageInfo = activity.getString(R.string.kit_application_name)
            // The asset text is used as a positional format string, filled in order with the app
            // name, the report title, the question uid and three more strings. Its placeholders
            // must match that order, and too few arguments throws, which the catch below logs.
            val reportMessage =  String.format(questionInfo,
                    packageInfo,
                    getString(R.string.email_question_report_title),
                    activity.question.uid,
                    getString(R.string.email_report_question_success),
                    getString(R.string.email_report_question_ask),
                    getString(R.string.email_report_question_tip)
            )
            // For a question uid of 42, the dialog title becomes the reportQuestion string
            // followed by " [42]", while the subject keeps only the plain string.
            val dialogTitle =  getString(R.string.reportQuestion) + " [${activity.question.uid}]"
            val subjectTitle =  getString(R.string.reportQuestion)
            AppUtils.sendEmail(requireActivity(), subjectTitle, dialogTitle, reportMessage,
                getString(R.string.emailContact))
        } catch (e: Exception) {
            // Any failure here is logged and swallowed, including reading the asset, formatting
            // the template or starting the email, so the user gets no error shown.
            Log.e(TAG, "Could not share question report", e)
        }
    }

    /**
     * The report is only built from the dialog's confirm listener, so closing the dialog any other
     * way sends nothing.
     */
    private fun showReportDialog(view: View) {
        val activity = requireActivity() as AbstractSmcpActivity
        val listener = ConfirmDialog.ConfirmListener { onReportConfirmed() }
        val dialog = ConfirmDialog(activity, R.string.reportQuestion,
                R.string.report_question_ask, listener)
        dialog.show()
    }

    private fun onReportConfirmed() {
        reportQuestion()
    }

    override fun showUserAnswer(userAnswerQuestion: UserAnswerQuestion) {
        // Returns early when the fragment is not resumed, so an answer delivered while paused is
        // dropped rather than shown later.
        if (!isResumed) return
        binding.leftText.visibility = View.VISIBLE
        binding.rightText.let {
            it.text = userAnswerQuestion.userAnswerText()
            it.visibility = View.VISIBLE
        }
    }

    override fun showLoadingState() {
        binding.actionButton.visibility = View.GONE
        binding.loadingBar.visibility = View.VISIBLE
    }

    /**
     * BottomSheetBehavior.from throws unless bodyLayout is a direct child of a CoordinatorLayout
     * with a bottom-sheet behavior. requireView also needs the fragment's view to exist.
     */
    override fun setBottomSheetVisible(visible: Boolean) {
        val body = binding.bodyLayout
        val behavior = BottomSheetBehavior.from(body)
        AppUtils.expandSheetOnLayout(requireView(), behavior, body, visible)
    }

    /**
     * Both text views share one listener, so either tap opens the same report confirmation.
     */
    override fun setReportListeners(phrase: Phrase) {
        val listener = View.OnClickListener { view -> showReportDialog(view) }
        // Set listener for the 2 text views in the layout
        binding.subtitleText.setOnClickListener(listener)
        binding.valueText.setOnClickListener(listener)
    }

    override fun focusContinueButton() {
        binding.actionButton.requestFocus()
    }

    /**
     * Every branch keys off hasCorrectAnswer. When it is true, the footer shows, the button row
     * hides and the positive colours apply, and when it is false the opposite holds.
     */
    override fun showQuestionResult(question: Question, visible: Boolean) {

        binding.footerLayout.visibility = if (question.hasCorrectAnswer()) View.VISIBLE else View.GONE
        binding.buttonRow.visibility = if (question.hasCorrectAnswer()) View.GONE else View.VISIBLE
        binding.bodyLayout.setBackgroundColor(color(
            if (question.hasCorrectAnswer()) R.color.answer_positive
            else R.color.answer_negative, requireContext()))

        val button = binding.actionButton
        // Shows the button again after showLoadingState hid it.
        button.visibility = View.VISIBLE
        button.setTextColor(color(if (question.hasCorrectAnswer())
            R.color.positive else R.color.negative, requireContext()))
        button.strokeColor = (if (question.hasCorrectAnswer())
            R.color.positive else R.color.negative).toColorStateList(requireContext())
        button.setBackgroundColor(color(if (question.hasCorrectAnswer())
            R.color.answer_positive_tint else R.color.answer_negative_tint, requireContext()))
    }

    /**
     * Starts from the plain-text form, then switches to the speech panel below only for spoken
     * answer types.
     */
    override fun showCorrectAnswer(question: Question) {

        // Show the correct answer as plain text
        binding.buttonPanel.root.visibility = View.GONE

        binding.titleText.let {
            it.text = question.correctAnswer.text
            it.visibility = View.VISIBLE
        }

        // This colour is later applied both to the panel's text and to the pulse tint in
        // updateAnswerLabel.
        val correctAnswerColor = color(if (question.hasCorrectAnswer())
            R.color.positive else R.color.negative, requireContext())

        // Spoken answers are shown in the speech layout instead and read out
        val questionType = question.questionType!!

        // questionType is asserted non-null just above, so a question without a type throws before
        // reaching this check.
        if (questionType.isSpokenAnswer()) {
            binding.titleText.visibility = View.GONE
            binding.buttonPanel.root.visibility = View.VISIBLE
            binding.buttonPanel.also {
                TextViewCompat.setTextAppearance(it.textView, R.style.Theme_Smcp_TextAppearance_PulseInfo)
                it.textView.setTextColor(correctAnswerColor)
                // The spoken language is fixed to EN here, and the button is given the
                // correct-answer label. The callback below supplies its texts, colours and
                // progress handling.
                TtsButton.createForLanguage(requireActivity() as AbstractSmcpActivity, TypeEnum.SPEAK,
                    SourceType.PHRASE, binding.buttonPanel.root, LanguageEnum.EN,
                    question.getCorrectAnswerLabel(), true, object : TtsButton.TtsCallback {

                    // The title and the spoken text both come from correctAnswer.text, so the
                    // label shows exactly what is read out.
                    override fun getTitleText(): Spannable {
                        return SpannableString
                                .valueOf(getSpokenText())
                    }

                    // Posted to the UI thread because updateAnswerLabel changes views.
                    override fun onStarted() {
                        requireActivity().runOnUiThread {
                            updateAnswerLabel(this, correctAnswerColor)
                        }
                    }

                    override fun onResult(text: String) {}

                    override fun release() {}

                    override fun getActiveColor() = R.color.assist

                    override fun getBackgroundRes() = R.drawable.pulse_background

                    override fun getInterference(activity: AbstractSmcpActivity) = InterferenceEnum.pickRandom(null)

                    // A new Spannable is built on each call, so the styling done in onProgress
                    // never builds up on a shared instance.
                    override fun getSpokenText(): Spannable {
                        val builder = SpannableStringBuilder()
                        builder.append(question.correctAnswer.text)
                        return SpannableString.valueOf(builder)
                    }

                    // For each progress callback, a fresh copy of the answer text is styled over
                    // the start-to-end range and set on the panel's text view.
                    override fun onProgress(start: Int, end: Int) {
                        AppUtils.setStyledText(requireContext(), getSpokenText(), binding
                            .buttonPanel.textView, start, end)
                    }

                    override fun onFinished() {}

                    // Sets the title text and tints the pulse background with the answer colour.
                    private fun updateAnswerLabel(ttsCallback: TtsButton.TtsCallback, answerColor: Int) {
                        binding.buttonPanel.also {
                            it.textView.text = ttsCallback.getTitleText()
                            it.pulseText.backgroundTintList = ColorStateList.valueOf(answerColor)
                        }
                    }

                })
            }
        }
    }

    companion object {
        /**
         * Log tag used when a question report fails.
         */
        private val TAG = FragmentQuestionContinue::class.java.simpleName
    }

}
