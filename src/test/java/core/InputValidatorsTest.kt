/*
 * Robolectric checks of validators that read string resources, each given the application context
 * and English. Besides accepting and refusing sample inputs, each validator's generate must
 * produce an answer that its own isValid accepts.
 */
package core

import android.app.Application
import app.checklist.ParameterValue
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import samples.IdRadioValidator

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InputValidatorsTest {

    private val context get() = RuntimeEnvironment.getApplication()
    private val en = LanguageEnum.EN

    @Test
    fun listAnswersAreTheBarSeparatedEntriesOfEveryList() {
        val validator = ListValidator(R.string._USER_INPUT_ASSISTANCE_ANSWERS, R.string._USER_INPUT_CONTOUR_ANSWERS)
        // Both resources are split and combined into 10 answers.
        val answers = validator.answers(context, en)
        assertEquals(10, answers.size)
        assertTrue(answers.containsAll(listOf("tug assistance", "towing", "ahead", "abeam")))
        // generate returns one of those answers.
        assertTrue(validator.generate(context, en) in answers)
        // The default answer is hidden only once every answer is among the user's values.
        val values = answers.map { ParameterValue("assistance", it, "en") }
        assertTrue(validator.shouldHideDefault(context, en, values))
        // Dropping a single value is enough to keep the default shown.
        assertFalse(validator.shouldHideDefault(context, en, values.drop(1)))
        assertFalse(validator.isValid("x", en))
    }

    @Test
    fun channelsTimesAndPositionsAreCheckedAndGeneratedValid() {
        assertTrue(ChannelValidator().isValid("06", en))
        // Channel 30 and extra words fail, while 06 with its leading zero passes.
        assertFalse(ChannelValidator().isValid("30", en))
        assertFalse(ChannelValidator().isValid("channel 16", en))
        assertTrue(TimeValidator().isValid("8:05", en))
        // A one-digit hour passes, and 24 is refused as an hour.
        assertFalse(TimeValidator().isValid("24:00", en))
        assertTrue(PositionValidator().isValid("48°22.5N 004°45.12W", en))
        // Latitude must come before longitude.
        assertFalse(PositionValidator().isValid("004°45.12W 48°22.5N", en))
        for (validator in listOf(ChannelValidator(), TimeValidator(), PositionValidator(), PositionRadioValidator())) {
            assertTrue(validator.isValid(validator.generate(context, en), en))
        }
    }

    @Test
    fun aCallSignOnTheRadioIsSpelledAfterCallSign() {
        // Each filter transforms the previous filter's output, starting from DA 3, and the result
        // ends in a space.
        val spoken = IdRadioValidator().filters.fold("DA 3") { text, filter -> filter.transform(context, text, en) }
        assertEquals("Call sign DELL-TAH AL-FAH TREE ", spoken)
    }
}
