/*
 * Shows an optional single-line hint and hides the whole view whenever there is no hint text.
 */
package com.xf.smcp.ui.fragment

import android.view.View
import com.xf.smcp.R
import com.xf.smcp.util.DataBindingFragment
import com.xf.smcp.ui.fragment.communicator.QuestionHintCommunicator
import app.binding.AbstractSingleTextBinding

class FragmentQuestionHint: DataBindingFragment<AbstractSingleTextBinding>(R.layout.fragment_question_hint),
        QuestionHintCommunicator {

    override fun showHint(text: String?) {
        // A null or empty text hides the root view. The text is still assigned, so a later
        // non-empty hint both fills and reveals it.
        binding.root.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.labelText.text = text
    }

}
