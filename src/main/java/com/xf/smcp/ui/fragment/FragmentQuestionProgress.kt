/*
 * Shows a progress label and a flag counter for the current question. The host activity, cast to
 * QuestionInputCommunicator in onCreate, sets the label, starts the animation and updates the flag
 * count through QuestionProgressCommunicator. Taps on either the value text or the label text both
 * ask the activity to show question details.
 */
package com.xf.smcp.ui.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import com.xf.smcp.R
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.DataBindingFragment
import com.xf.smcp.util.UiHelper
import com.xf.smcp.ui.fragment.communicator.QuestionProgressCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import app.binding.TripleTextBaseBinding

class FragmentQuestionProgress: DataBindingFragment<TripleTextBaseBinding>(R.layout.fragment_question_progress),
    QuestionProgressCommunicator, UiHelper {

    /**
     * Assigned in onCreate, and the cast there throws if the host activity does not implement
     * QuestionInputCommunicator.
     */
    private lateinit var communicator: QuestionInputCommunicator

    override fun onBindingCreated(binding: TripleTextBaseBinding) {
        binding.valueText.setOnClickListener { view -> onCloseClick(view) }
        // The two handlers have different names but both call showQuestionDetails, so either tap
        // does the same thing.
        binding.labelText.setOnClickListener { view -> onBarClick(view) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        communicator = activity as QuestionInputCommunicator
    }

    private fun onCloseClick(view: View) {
        communicator.showQuestionDetails()
    }

    private fun onBarClick(view: View) {
        communicator.showQuestionDetails()
    }

    override fun setProgressLabel(text: String) {
        binding.actionText.setText(text)
    }

    override fun startAnimation() {
        binding.valueText.animation = AppUtils.createPulseAnimation(0.8f, 1.0f)
    }

    /**
     * A count of zero or less hides the label and uses the assist colour, while a count of 3 shows
     * "3" in view_background. Both cases also tint valueText with that same colour, and the label
     * text is set even when it is hidden.
     */
    override fun showFlagCount(flagCount: Int) {

        // Show or hide the flag icon and count
        val flagColor= color(if (flagCount <= 0) R.color.assist else R.color.view_background, requireContext())

        binding.labelText.let {
            it.setTextColor(flagColor)
            it.visibility = if (flagCount <= 0) View.GONE else View.VISIBLE
            it.text = flagCount.toString()
        }

        binding.valueText.backgroundTintList = ColorStateList
                .valueOf(flagColor)
    }

}
