/*
 * Checks that StringListConverter turns an ArrayList of strings into JSON text and back without
 * loss.
 */
package com.xf.smcp.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StringListConverterTest {

    private val converter = StringListConverter()

    @Test
    fun listSurvivesTheRoundTrip() {
        // Spaces, quotes, brackets and commas must not split or alter an entry.
        val list = arrayListOf("eid-1", "two words", "a \"quoted\" [x], y")
        assertEquals(list, converter.fromJson(converter.toJson(list)))
    }

    @Test
    fun emptyListIsStoredAsEmptyArray() {
        assertEquals("[]", converter.toJson(ArrayList()))
        assertTrue(converter.fromJson("[]").isEmpty())
    }
}
