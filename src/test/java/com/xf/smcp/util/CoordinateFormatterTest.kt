/*
 * Checks CoordinateFormatter's output for each format type. In the minute formats, latitudes put a
 * space after N or S, while longitudes show three-digit degrees with no space, as in W004.
 */
package com.xf.smcp.util

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.Locale

class CoordinateFormatterTest {

    private lateinit var formatter: CoordinateFormatter

    @Before
    fun setUp() {
        // The expected strings use dot decimals, so the default locale is pinned before the
        // formatter is made.
        Locale.setDefault(Locale.US)
        formatter = CoordinateFormatter()
    }

    @Test
    fun degreesMinutesSecondsWithHemispheres() {
        assertEquals("N 12°30'00\"", formatter.formatLatitude(12.5, CoordinateFormatter.FormatType.DEGREES_MINUTES_SECONDS))
        // Degrees truncate toward zero, so -12.5 is 12° 30' south, not 13°.
        assertEquals("S 12°30'00\"", formatter.formatLatitude(-12.5, CoordinateFormatter.FormatType.DEGREES_MINUTES_SECONDS))
        // -4.26° is 4° and 0.26 × 60 = 15.6', that is 15' and 0.6 × 60 = 36", and it is west
        // because it is negative.
        assertEquals("W004°15'36\"", formatter.formatLongitude(-4.26, CoordinateFormatter.FormatType.DEGREES_MINUTES_SECONDS))
    }

    @Test
    fun decimalMinutesKeepHundredthsOfAMinute() {
        // 3 seconds are 0.05 minutes.
        assertEquals("N 12°30.05'", formatter.formatLatitude(12 + 30 / 60.0 + 3 / 3600.0, CoordinateFormatter.FormatType.DEGREES_DECIMAL_MINUTES))
        // Below one degree the hemisphere still follows the sign.
        assertEquals("W000°30.00'", formatter.formatLongitude(-0.5, CoordinateFormatter.FormatType.DEGREES_DECIMAL_MINUTES))
    }

    @Test
    fun secondsThatRoundToSixtyCarryIntoDegrees() {
        // 12.99999° is 12°59'59.964", whose seconds round to 60 and so carry all the way up to
        // 13°.
        assertEquals("N 13°00'00\"", formatter.formatLatitude(12.99999, CoordinateFormatter.FormatType.DEGREES_MINUTES_SECONDS))
        assertEquals("S 13°00'00\"", formatter.formatLatitude(-12.99999, CoordinateFormatter.FormatType.DEGREES_MINUTES_SECONDS))
    }

    @Test
    fun missingFormatFallsBackToDecimalDegrees() {
        assertEquals("N12.5°", formatter.formatLatitude(12.5, null))
        // Format also gives decimal degrees, rounded to three places.
        assertEquals("E123.457°", formatter.formatLongitude(123.45678, CoordinateFormatter.FormatType.Format))
    }
}
