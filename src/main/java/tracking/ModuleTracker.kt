/*
 * Keeps a set of the correct answer uids seen since the last reset and uses it to turn away
 * repeated questions.
 */
package tracking

import com.xf.smcp.data.generator.back.unit.test.Question

/**
 * Filters the questions generated for the modules of one track: a question is accepted once per
 * correct answer, so two modules generated one after the other do not ask the same phrase. Units
 * start a new round with reset() or getFirstModule().
 */
class ModuleTracker {

    /**
     * Holds lowercased uids, so a question with uid Q7 is turned away after one with q7, because
     * HashSet.add returns false for the repeat; the set grows until reset.
     */
    private val acceptedUids = HashSet<String>()

    /**
     * True, and remembered, when no question with the same correct answer uid (ignoring case) was
     * accepted since the last reset.
     */
    fun accepts(question: Question): Boolean = acceptedUids.add(question.correctAnswerUid().lowercase())

    fun reset() {
        acceptedUids.clear()
    }

    /**
     * Generation starts again at the track's first module, so every question may be asked again.
     */
    fun getFirstModule() {
        reset()
    }
}
