/*
 * Hosts each answer fragment in a minimal activity that implements QuestionInputCommunicator, and
 * checks what reaches the host. Host records every typed text and counts validate calls; its other
 * callbacks do nothing. host builds the activity and adds the fragment with commitNow, so the
 * fragment's view and binding exist when it returns.
 */
package com.xf.smcp.ui.fragment

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.xf.smcp.R
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The answer fragments of the question screens report to their host through
 * QuestionInputCommunicator: typed answers, and the validate button once it is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuestionInputFragmentsTest {

    class Host : AppCompatActivity(), QuestionInputCommunicator {
        val inputs = mutableListOf<String>()
        var validations = 0

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so that the fragments' views inflate with the
            // app's theme.
            setTheme(R.style.Theme_Smcp)
            super.onCreate(savedInstanceState)
            // The container is given the id that host passes to add, so the transaction can find
            // it.
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }

        override fun onInputChanged(text: String) { inputs += text }
        override fun validate() { validations++ }
        override fun proceedToNext() {}
        override fun flagQuestion() {}
        override fun showQuestionDetails() {}
        override fun onScrollReady() {}
    }

    private fun <F : Fragment> host(fragment: F): Pair<Host, F> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // commitNow runs the transaction at once rather than posting it.
        host.supportFragmentManager.beginTransaction().add(CONTAINER, fragment).commitNow()
        return host to fragment
    }

    @Test
    fun validateButtonAppearsOnlyWhenAskedAndValidatesTheHost() {
        val (host, fragment) = host(FragmentQuestionValidate())
        val button = fragment.binding.button
        // The validate button starts hidden.
        assertEquals(View.GONE, button.visibility)

        fragment.setValidateVisible(true)
        button.performClick()

        assertEquals(View.VISIBLE, button.visibility)
        assertEquals(1, host.validations)
    }

    @Test
    fun typedAnswerReachesTheHostAndInputCanBeDisabled() {
        val (host, fragment) = host(FragmentQuestionTextInput())

        fragment.binding.editText.setText("Mayday")
        // The text was already reported, so disabling afterwards leaves the host's list unchanged.
        fragment.setEnabled(false)

        assertEquals("Mayday", host.inputs.last())
        assertFalse(fragment.binding.editText.isEnabled)
    }

    companion object {
        /**
         * The one id shared by the host's container and the fragment transaction.
         */
        private const val CONTAINER = 0x7f0a0001
    }
}
