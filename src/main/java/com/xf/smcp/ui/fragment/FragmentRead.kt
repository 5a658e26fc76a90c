/*
 * Puts styled text into a bottom sheet and expands or collapses that sheet. Hiding goes ahead even
 * with empty text, so the panel can always be closed.
 */
package com.xf.smcp.ui.fragment

import android.text.Spanned
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.binding.LinearRelativeBinding
import com.xf.smcp.R
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.DataBindingFragment
import com.xf.smcp.ui.fragment.communicator.ReadCommunicator

class FragmentRead : DataBindingFragment<LinearRelativeBinding>(
    R.layout.fragment_read
), ReadCommunicator {
    override fun showText(text: Spanned, visible: Boolean) {
        // Don't show the panel when there is no text.
        if (visible && text.isEmpty()) {
            return
        }

        binding.textView.text = text
        val sheet = binding.container
        // The sheet is moved once layout is done, using the activity's root decor view.
        val root = requireActivity().window.decorView.rootView
        AppUtils.expandSheetOnLayout(
            root,
            BottomSheetBehavior.from(sheet),
            sheet,
            visible
        )
    }
}
