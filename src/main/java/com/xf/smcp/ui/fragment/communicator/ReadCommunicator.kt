/*
 * showText takes styled text and a flag for whether the sheet shows.
 */
package com.xf.smcp.ui.fragment.communicator

import android.text.Spanned

/**
 * Implemented by the fragment that shows a text to read (a hint or the expected answer) in a
 * bottom sheet.
 */
interface ReadCommunicator {
    fun showText(text: Spanned, visible: Boolean)
}
