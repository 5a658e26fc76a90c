package app.unit.validator

import core.InputValidator
import java.text.DecimalFormat

/**
 * Subclasses supply a DecimalFormat number pattern and a unit. By default the formatter reads and
 * writes the number, a space, then the unit.
 */
abstract class UnitValidator(numberFormat: String, unit: String)
    : InputValidator {

    /** Format du nombre. */
    val numberPattern = numberFormat

    /** Unité de mesure. */
    val unit = unit

    /** Unité suffixe utilisée par le formateur. */
    var unitSuffix = " $unit"

    /** Format complet : nombre suivi de l'unité. */
    var fullPattern = numberPattern + unitSuffix

    /** Formateur de décimal. */
    var formatter: DecimalFormat = DecimalFormat(fullPattern)

    override val isSilent: Boolean get() {
        return false
    }

    /** Longueur de la saisie sans l'unité. */
    override fun toNumber(userInput: String): Int {
        // This assumes the suffix is present, so "12 kg" gives 2. Input shorter than the suffix
        // gives a negative length.
        return userInput.length - unitSuffix.length
    }

    override fun normalize(userInput: String) = appendUnit(userInput)

    /** Ajoute l'unité en fin de saisie si elle manque. */
    fun appendUnit(userInput: String): String {
        // Trailing spaces are dropped first, so "12 " becomes "12 kg" rather than getting a second
        // space.
        var result = userInput.trimEnd()

        if (!result.endsWith(unitSuffix)) {
            result += unitSuffix
        }

        if (result.length > unitSuffix.length && result.startsWith(unitSuffix)) {
            result = result.substring(unitSuffix.length)
        }

        return result
    }
}
