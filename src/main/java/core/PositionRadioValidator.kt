/*
 * Inherits every check and generator of PositionValidator and only appends PositionPhrase after
 * its pronunciation filters.
 */
package core

import filters.TextFilter2
import filters3.PositionPhrase

/**
 * A position as said on the radio: spoken like PositionValidator's, preceded by "position".
 */
class PositionRadioValidator : PositionValidator() {

    override val filters: List<TextFilter2>
        get() = super.filters + PositionPhrase()
}
