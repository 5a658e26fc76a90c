/*
 * Checks TimeWriteFilter and NumberFilter under each policy the user can store. Policies are saved
 * through PhraseViewModel2 into the user database, which the Before method opens and the After
 * method closes and clears. Each test therefore starts with no current database left from another.
 * A policy change takes effect on the next transform call on the same filter.
 */
package com.xf.smcp.speech.filter.pronounce

import android.app.Application
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.source.UserDatabase
import com.xf.smcp.viewmodel.PhraseViewModel2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Times and decimals are spoken under the policy the user chose in the pronunciation options.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PronouncePoliciesTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun openUserDatabase() {
        // The database must exist before the policy setters store through it.
        UserDatabase.getOrCreate(context)
    }

    @After
    fun closeUserDatabase() {
        UserDatabase.current?.close()
        // Clearing the current instance makes the next getOrCreate build a new database.
        UserDatabase.setCurrent(null)
    }

    @Test
    fun timesUnderEachPolicy() {
        val filter = TimeWriteFilter()
        PhraseViewModel2().setTimePolicy(TimeWriteFilter.PolicyEnum.TRANSCRIPT)
        // Under TRANSCRIPT each time becomes spoken hour and minute words.
        assertEquals("ETA ZERO EIGHT HUNDRED and FOURTEEN FOURTY FIVE",
            filter.transform(context, "ETA 08:00 and 14:45", LanguageEnum.EN))
        // A one-digit hour gets a spoken zero; minutes below ten are a zero and the digit.
        assertEquals("at ZERO NINE 0 5", filter.transform(context, "at 9:05", LanguageEnum.EN))
        PhraseViewModel2().setTimePolicy(TimeWriteFilter.PolicyEnum.SPELL)
        // SPELL splits the time into digit groups in English.
        assertEquals("ETA 08 00", filter.transform(context, "ETA 08:00", LanguageEnum.EN))
        // French text is returned unchanged under SPELL.
        assertEquals("ETA 08:00", filter.transform(context, "ETA 08:00", LanguageEnum.FR))
    }

    @Test
    fun numbersUnderEachPolicy() {
        val filter = NumberFilter()
        PhraseViewModel2().setNumberPolicy(listOf(NumberFilter.PolicyEnum.POINT))
        // The decimal point is spoken as POINT, the unit is split from the figure, and the signed
        // number is read digit by digit.
        assertEquals("Drift 8 POINT 5 m at + 1 2", filter.transform(context, "Drift 8.5m at +12", LanguageEnum.EN))
        PhraseViewModel2().setNumberPolicy(listOf(NumberFilter.PolicyEnum.DECIMAL))
        // DECIMAL speaks the separator as DECIMAL and keeps the leading zero of 05.
        assertEquals("8 DECIMAL 0 5", filter.transform(context, "8.05", LanguageEnum.FR))
        // Text without figures comes back unchanged.
        assertEquals("no figures", filter.transform(context, "no figures", LanguageEnum.EN))
    }
}
