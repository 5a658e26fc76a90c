/*
 * Extends the parent's filter list with a CallSignPhrase step at its end, building a new list and
 * step on every read.
 */
package samples

import filters.TextFilter2
import filters3.CallSignPhrase

/**
 * A call sign as said on the radio: spelled like NatoSampleSource's, preceded by "Call sign".
 */
internal class IdRadioValidator : NatoSampleSource() {

    override val filters: List<TextFilter2>
        get() = super.filters + CallSignPhrase()
}
