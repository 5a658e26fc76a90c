/*
 * Reuses ContainerNumberAnswer's checks and output and only appends MmsiPhrase as the last
 * pronunciation filter.
 */
package core

import filters.TextFilter2
import filters3.MmsiPhrase

/**
 * An MMSI as said on the radio: spoken like ContainerNumberAnswer's, preceded by "MMSI".
 */
class MmsiRadioValidator : ContainerNumberAnswer() {

    override val filters: List<TextFilter2>
        get() = super.filters + MmsiPhrase()
}
