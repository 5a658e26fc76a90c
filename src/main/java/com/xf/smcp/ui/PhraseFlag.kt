/*
 * Two constants with no data; a list of them travels as the hints of showResults.
 */
package com.xf.smcp.ui

/**
 * Display flags a result list passes to its rows: NO_TOOLBAR hides a phrase row's toolbar,
 * NO_NO_RESULT keeps the speech list from showing its "no result" view.
 */
enum class PhraseFlag {
    NO_TOOLBAR,
    NO_NO_RESULT
}
