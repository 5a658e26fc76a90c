/*
 * Checks ComplexityEnum.matches, where the argument acts as the filter and the receiver as the
 * level being tested.
 */
package com.xf.smcp.util.complexity

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ComplexityEnumTest {

    @Test
    fun anyAsFilterMatchesEveryLevelButNotTheOtherWayRound() {
        ComplexityEnum.values().forEach { assertTrue(it.matches(ComplexityEnum.ANY)) }
        assertTrue(ComplexityEnum.MODERATE.matches(ComplexityEnum.MODERATE))
        assertFalse(ComplexityEnum.MODERATE.matches(ComplexityEnum.DIFFICULT))
        // ANY as the receiver matches only ANY itself.
        assertFalse(ComplexityEnum.ANY.matches(ComplexityEnum.EASY))
    }
}
