/*
 * Shows instruction text pushed in by its communicator, on a background tinted once when the
 * binding is created.
 */
package com.xf.smcp.ui.fragment

import com.xf.smcp.R
import com.xf.smcp.util.DataBindingFragment
import com.xf.smcp.util.UiHelper
import com.xf.smcp.ui.fragment.communicator.QuestionInstructionCommunicator
import app.binding.AbstractLinearTextBinding

class FragmentQuestionInstruction :
    DataBindingFragment<AbstractLinearTextBinding>(R.layout.fragment_question_instruction),
    QuestionInstructionCommunicator,
    UiHelper {
    override fun onBindingCreated(binding: AbstractLinearTextBinding) {
        // The tint is applied only here, so setInstructionText changes the words but never the
        // colour.
        binding.rootLayout.backgroundTintList = R.color.instruction_tint.toColorStateList(requireContext())
    }

    override fun setInstructionText(text: String) {
        binding.textView.text = text
    }
}
