/*
 * Shows a validate button inside a bottom sheet and calls the communicator's validate when it is
 * pressed. bindBinding hides the button at first. setValidateVisible shows or hides the button and
 * opens or closes the sheet to match, while setPanelVisible moves only the sheet. The communicator
 * comes from the host activity in onCreate.
 */
package com.xf.smcp.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding.ButtonRowBinding2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.xf.smcp.R
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.DataBindingFragment
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionValidateCommunicator

class FragmentQuestionValidate : DataBindingFragment<ButtonRowBinding2>(
    R.layout.fragment_question_validate
), QuestionValidateCommunicator {

    private lateinit var communicator: QuestionInputCommunicator

    override fun setValidateVisible(visible: Boolean) {
        binding.button.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The sheet follows the button's state, so hiding the button also collapses the panel.
        setPanelVisible(visible)
    }

    override fun setPanelVisible(visible: Boolean) {
        // requireView throws if the fragment has no view, so this may only be called while the
        // view exists.
        AppUtils.expandSheetOnLayout(
            requireView(),
            BottomSheetBehavior.from(binding.container),
            binding.container,
            visible
        )
    }




    // region bind listeners
    fun bindBinding(binding: ButtonRowBinding2) {
        // The button stays hidden until a caller asks for validation to be shown.
        binding.button.setVisibility(View.GONE)
        binding.button.setOnClickListener { onValidateClicked(this, it) }
    }
    override fun onBindingCreated(binding: ButtonRowBinding2) {
        bindBinding(binding)
    }
    // endregion

    // region override fragment methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        communicator = activity as QuestionInputCommunicator
    }
    // endregion

    companion object {
        // region event sent from
        private fun onValidateClicked(f: FragmentQuestionValidate, v: View) {
            f.communicator.validate()
        }
        // endregion
    }
}
