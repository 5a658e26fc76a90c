/*
 * setupPaths takes the source, an optional target, the languages to hide and a path height;
 * setVisible shows or hides the paths.
 */
package com.xf.smcp.ui.fragment.communicator

import com.xf.smcp.data.enums.LanguageEnum

/**
 * Implemented by the language path fragment.
 */
interface LanguageCommunicator {
    fun setupPaths(
        editable: Boolean,
        hiddenLanguages: List<LanguageEnum>,
        source: LanguageEnum,
        target: LanguageEnum?,
        pathHeight: Int
    )

    fun setVisible(visibility: Boolean)
}
