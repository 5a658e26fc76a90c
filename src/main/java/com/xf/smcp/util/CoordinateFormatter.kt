/*
 * Turns a latitude or longitude in decimal degrees into display text with a hemisphere letter, in
 * one of three styles: decimal degrees, degrees with decimal minutes, or degrees-minutes-seconds.
 * Each public call goes through setValue, which stores the value and runs decompose to fill the
 * degree, minute and second fields. A private formatter then reads those fields and writes into
 * one reused StringBuilder. Every call overwrites this shared state, so only the returned String
 * outlasts the call.
 */
package com.xf.smcp.util

import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.round

class CoordinateFormatter {

    enum class FormatType {
        /**
         * Any other value, including Format and null, falls through to decimal degrees in
         * formatLatitude and formatLongitude.
         */
        DEGREES_MINUTES_SECONDS, DEGREES_DECIMAL_MINUTES, DEGREES_DECIMAL, Format
    }

    /**
     * Filled by decompose and read by the formatters; wholeDegrees keeps the sign, while minutes
     * and seconds are never negative.
     */
    private var decimalValue = 0.0
    private var wholeDegrees = .0
    private var wholeMinutes = .0
    private var seconds = .0

    /**
     * Degrees are zero-padded to three digits for longitude and two for latitude, e.g. 5 prints as
     * 005° or 05°.
     */
    private val longitudeDegreeFormat = DecimalFormat("000°")
    private val latitudeDegreeFormat = DecimalFormat("00°")
    private val twoDigitFormat = DecimalFormat("00")
    private val fractionFormat = DecimalFormat("00")
    private val latDecimalFormat = DecimalFormat("#0.###°")
    private val lonDecimalFormat = DecimalFormat("##0.###°")
    private val builder = StringBuilder()

    private fun decompose() {
        // For a negative value, floor plus one moves the degree part toward zero: -12.5 floors to
        // -13 and becomes -12, so delta is 3600*0.5 = 1800 seconds, giving 30 minutes and 0
        // seconds.
        wholeDegrees = floor(decimalValue)
        if (wholeDegrees < 0) {
            wholeDegrees += 1
        }
        val delta = 3600 * abs(decimalValue - wholeDegrees)
        wholeMinutes = floor(delta / 60)
        seconds = delta - 60 * wholeMinutes
        // Carries seconds that would print as 60 into the minutes, then 60 minutes into the
        // degrees, away from zero. For example, 10.99999 gives 59 minutes and 59.964 seconds,
        // which becomes 11 degrees 0 minutes.
        if (round(seconds) == 60.0) {
            wholeMinutes += 1
            seconds = 0.0
        }
        if (round(wholeMinutes) == 60.0) {
            wholeDegrees = if (wholeDegrees < 0) wholeDegrees - 1 else wholeDegrees + 1
            wholeMinutes = 0.0
        }
    }


    private fun formatLatDecimal(value: Double, withEW: Boolean): String {
        setValue(value)
        builder.setLength(0)
        if (withEW) {
            builder.append(if (value >= 0) "N" else "S")
        }
        // Formats the raw absolute value with up to three decimals, e.g. -33.86785 gives S33.868°.
        builder.append(latDecimalFormat.format(abs(value)))
        return builder.toString()
    }

    private fun formatLatDecimalMinutes(value: Double, withEW: Boolean): String {
        setValue(value)
        builder.setLength(0)
        if (withEW) {
            builder.append(if (value >= 0) "N " else "S ")
        }
        builder.append(latitudeDegreeFormat.format(abs(wholeDegrees)))
        builder.append(twoDigitFormat.format(wholeMinutes)).append(".")
        // Converts seconds to hundredths of a minute, e.g. 30 seconds gives 50, printed after the
        // minutes as 12.50'.
        builder.append(fractionFormat.format(seconds * 100f / 60f)).append("'")
        return builder.toString()
    }

    private fun formatLatDms(value: Double, withEW: Boolean): String {
        setValue(value)
        builder.setLength(0)
        if (withEW) {
            builder.append(if (value >= 0) "N " else "S ")
        }
        builder.append(latitudeDegreeFormat.format(abs(wholeDegrees)))
        builder.append(twoDigitFormat.format(wholeMinutes)).append("'")
        builder.append(twoDigitFormat.format(seconds)).append("\"")
        return builder.toString()
    }

    private fun formatLonDecimal(value: Double): String {
        setValue(value)
        builder.setLength(0)
        builder.append(if (value >= 0) "E" else "W")
        builder.append(lonDecimalFormat.format(abs(value)))
        return builder.toString()
    }

    private fun formatLonDecimalMinutes(value: Double): String {
        setValue(value)
        builder.setLength(0)
        builder.append(if (value >= 0) "E" else "W")
        builder.append(longitudeDegreeFormat.format(abs(wholeDegrees)))
        builder.append(twoDigitFormat.format(wholeMinutes)).append(".")
        builder.append(fractionFormat.format(seconds * 100f / 60f)).append("'")
        return builder.toString()
    }

    private fun formatLonDms(value: Double): String {
        setValue(value)
        builder.setLength(0)
        builder.append(if (value >= 0) "E" else "W")
        builder.append(longitudeDegreeFormat.format(abs(wholeDegrees)))
        builder.append(twoDigitFormat.format(wholeMinutes)).append("'")
        builder.append(twoDigitFormat.format(seconds)).append("\"")
        return builder.toString()
    }

    /**
     * Latitude always gets an N or S prefix because withEW is passed as true; zero counts as
     * north.
     */
    fun formatLatitude(value: Double, formatType: FormatType?): String = when (formatType) {
        FormatType.DEGREES_MINUTES_SECONDS -> formatLatDms(value, true)
        FormatType.DEGREES_DECIMAL_MINUTES -> formatLatDecimalMinutes(value, true)
        else -> formatLatDecimal(value, true)
    }

    fun formatLongitude(value: Double, formatType: FormatType?): String = when (formatType) {
        FormatType.DEGREES_MINUTES_SECONDS -> formatLonDms(value)
        FormatType.DEGREES_DECIMAL_MINUTES -> formatLonDecimalMinutes(value)
        else -> formatLonDecimal(value)
    }

    /**
     * The formatters call this themselves before reading the fields.
     */
    fun setValue(value: Double) {
        decimalValue = value
        decompose()
    }
}
