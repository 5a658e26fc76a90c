/*
 * getHint returns a Spanned, so the hint may carry styled text.
 */
package com.xf.smcp.ui.fragment.communicator

import android.text.Spanned

/**
 * Implemented by the question activities that give a hint while the user records an answer.
 */
interface ActivityHintProvider {
    fun getHint(): Spanned
}
