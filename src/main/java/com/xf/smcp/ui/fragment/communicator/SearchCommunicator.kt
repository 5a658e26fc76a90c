/*
 * The path comes as an ArrayList of unknown element type; source and target languages are reported
 * one side at a time.
 */
package com.xf.smcp.ui.fragment.communicator

import com.xf.smcp.data.enums.LanguageEnum

/**
 * Implemented by the host activity of a search input fragment, which reports the user's path,
 * query, position and language choices through it.
 */
interface SearchCommunicator {
    fun onPathChanged(path: ArrayList<*>)
    fun onSearchQueryChanged(query: String)
    fun onPositionSelected(position: Int)
    fun onSourceLanguageChanged(language: LanguageEnum)
    fun onTargetLanguageChanged(language: LanguageEnum)
}
