package com.xf.smcp.viewmodel

import androidx.lifecycle.ViewModel

/**
 * State of the full-text search: which of the two find buttons are shown for the current match.
 * The primary button goes to the next match, the secondary one to the previous match.
 */
class FullTextViewModel : ViewModel() {

    /**
     * A next match exists: the active match (0-based) is not the last one.
     */
    fun isFabPrimaryVisible(activeMatch: Int, matchCount: Int): Boolean = matchCount > 0 && activeMatch < matchCount - 1

    /**
     * A previous match exists: the active match is not the first one.
     */
    fun isFabSecondaryVisible(activeMatch: Int, matchCount: Int): Boolean = matchCount > 0 && activeMatch > 0
}
