/*
 * bindPhrase takes the phrase, an optional close action and display choices: a short label, the
 * phrase id and the Int primary.
 */
package com.xf.smcp.ui.fragment.communicator

import app.checklist.Phrase
import launcher.ActionLauncher

/**
 * Implemented by the fragment that draws a phrase's path.
 */
interface PathRenderer {
    fun bindPhrase(
        phrase: Phrase,
        closeCallback: ActionLauncher.Action?,
        useShortLabel: Boolean,
        showPhraseId: Boolean,
        primary: Int
    )
}
