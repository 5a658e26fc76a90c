/*
 * Has two calls only: one toggles the input, the other passes the latest result count.
 */
package com.xf.smcp.ui.fragment.communicator

/**
 * Implemented by the search input fragments; the host shows or hides the input and passes on a
 * count of results.
 */
interface SearchInputCommunicator {
    fun setInputVisible(visible: Boolean)
    fun onResultCountChanged(count: Int)
}
