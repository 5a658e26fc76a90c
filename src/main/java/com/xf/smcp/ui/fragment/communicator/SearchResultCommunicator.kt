/*
 * showResults takes the items, the query and optional PhraseFlag hints; onItemClick passes a list
 * position and onReset takes nothing.
 */
package com.xf.smcp.ui.fragment.communicator

import com.xf.smcp.ui.PhraseFlag

/**
 * Implemented by the result list fragments; T is the kind of item the host shows.
 */
interface SearchResultCommunicator<T> {
    fun showResults(results: List<T>, searchQuery: String, hints: List<PhraseFlag>?)
    fun onItemClick(position: Int)
    fun onReset()
}
