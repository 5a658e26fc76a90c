/*
 * Hosts an EditText for typed answers. It reports the field's full text to the host activity after
 * every edit, and asks the activity to scroll when the field gains focus. The listeners are
 * attached in onBindingCreated through bindBinding. The communicator is taken from the activity in
 * onCreate, so the activity must implement QuestionInputCommunicator. setEnabled lets callers lock
 * the field.
 */
package com.xf.smcp.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding.FragmentQuestionTextInputBinding2
import com.xf.smcp.R
import com.xf.smcp.util.DataBindingFragment
import com.xf.smcp.util.UiHelper
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionTextInputCommunicator

class FragmentQuestionTextInput : DataBindingFragment<FragmentQuestionTextInputBinding2>(
    R.layout.fragment_question_text_input
), QuestionTextInputCommunicator, UiHelper {
    companion object {
        // region event sent from
        private fun onFocusChanged(f: FragmentQuestionTextInput, v: View, focused: Boolean) {
            // Only gaining focus triggers the scroll request; losing focus is ignored.
            if (focused) {
                f.communicator.onScrollReady()
            }
        }
        // endregion
    }

    private lateinit var communicator: QuestionInputCommunicator



    // region bind listeners
    fun bindBinding(binding: FragmentQuestionTextInputBinding2) {
        // The listeners are attached to this fragment's own binding field, not to the parameter
        // passed in.
        this.binding.editText.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(this, v, hasFocus) }
        this.binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                /* not handled */
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                /* not handled */
            }

            override fun afterTextChanged(s: Editable?) {
                // The whole current text is sent after each change, not just the edited part, so
                // the receiver always holds the complete answer. Programmatic text changes fire
                // this as well.
                communicator.onInputChanged(binding.editText.text.toString())
            }

        })
    }
    override fun onBindingCreated(binding: FragmentQuestionTextInputBinding2) {
        bindBinding(binding)
    }
    // endregion

    // region implement question text input
    override fun setEnabled(enabled: Boolean) {
        // Disabling only the EditText stops further typing, and with it any further onInputChanged
        // calls.
        binding.editText.isEnabled = enabled
    }
    // endregion



    // region override fragment methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        communicator = activity as QuestionInputCommunicator
    }
    // endregion
}
