/*
 * Extends CallSignSource's filter list with a TripleRepeater step at its end, building a new list
 * and step on every read.
 */
package samples

import filters.TextFilter2
import filters3.TripleRepeater

/**
 * A vessel name as said in a distress or urgency call: spoken like CallSignSource's, three times.
 */
internal class MvRadioValidator : CallSignSource() {

    override val filters: List<TextFilter2>
        get() = super.filters + TripleRepeater()
}
