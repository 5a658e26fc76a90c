package repository

import app.checklist.ChecklistItem
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.enums.PreferenceEnum
import com.xf.smcp.data.source.SmcpDatabase
import com.xf.smcp.data.source.UserDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The repositories on the real Room databases: smcp.db copied from the shipped asset, user.db from
 * its empty asset (Room creates the tables).
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {

    @Before
    fun openDatabases() {
        SmcpDatabase.getOrCreate(RuntimeEnvironment.getApplication())
        UserDatabase.getOrCreate(RuntimeEnvironment.getApplication())
    }

    @After
    fun closeDatabases() {
        SmcpDatabase.current?.close()
        UserDatabase.current?.close()
        SmcpDatabase.setCurrent(null)
        UserDatabase.setCurrent(null)
    }

    @Test
    fun phraseIsFoundByUidAndByText() {
        val repository = SmcpRepository()
        val phrase = repository.getPhrase("en.06.01.03p")
        assertEquals("ABANDON", phrase.cid)
        assertEquals("A1/1.3", phrase.inputId)
        assertEquals("fr.06.01.03p", repository.translatePhrase(phrase, LanguageEnum.FR).uid)
        assertEquals(listOf("en.06.02.03p.01p", "en.06.02.03p.02p"), repository.findPhrasesByUid("en.06.02.03p").map { it.uid })
        assertEquals(listOf("en.06.01.03p"), repository.searchPhrases(emptyList(), "abandoning  vessel", LanguageEnum.EN, 10).map { it.uid })
        // French text finds nothing among the English phrases; an unknown uid gives the empty phrase.
        assertTrue(repository.searchPhrases(emptyList(), "navire", LanguageEnum.EN, 10).isEmpty())
        assertEquals("", repository.getPhrase("en.99.99.99p").uid)
        // Every shipped phrase parses: its grammar expands and its drawing has a size.
        for (language in listOf(LanguageEnum.EN, LanguageEnum.FR)) {
            val phrases = repository.searchPhrases(emptyList(), "", language, 0)
            assertEquals(14, phrases.size)
            phrases.forEach { assertTrue(it.uid, it.data.expansionMap.isNotEmpty() && it.svg.width >= 720) }
        }
    }

    @Test
    fun tagIsAddedToAndRemovedFromPhrase() {
        val user = UserRepository()
        val search = SmcpRepository()
        val phrase = search.getPhrase("en.06.01.01p")
        // done: the tag filters the searches.
        val tag = ChecklistItem("t1", "Distress", 0, 0, true)
        user.saveTag(tag)
        // removePhraseTag links and addPhraseTag unlinks: PhraseViewModel2.addTagToPhrase and
        // removeTagFromPhrase call them so.
        user.removePhraseTag(phrase, tag)
        assertEquals(1, user.countPhraseTag(phrase, tag))
        // The link is by cid, so the French phrase carries the tag too.
        assertEquals(1, user.countPhraseTag(search.getPhrase("fr.06.01.01p"), tag))
        assertEquals(listOf(phrase.uid), search.searchPhrases(emptyList(), "", LanguageEnum.EN, 0).map { it.uid })
        user.addPhraseTag(phrase, tag)
        assertEquals(0, user.countPhraseTag(phrase, tag))
        assertTrue(search.searchPhrases(emptyList(), "", LanguageEnum.EN, 0).isEmpty())
        // Unlinking a phrase that no longer carries the tag changes nothing.
        user.addPhraseTag(phrase, tag)
        assertEquals(0, user.countPhraseTag(phrase, tag))
    }

    @Test
    fun expressionIsSelectedAndDeselected() {
        val user = UserRepository()
        val phrase = SmcpRepository().getPhrase("en.06.01.05p")
        val element = phrase.data.elements.first()
        // Deselecting a phrase that has no selection yet leaves the element unselected.
        user.setExpressionSelected(phrase, element, false)
        assertFalse(user.getPhraseSelection(phrase)!!.isExpressionSelected(element))
        user.setExpressionSelected(phrase, element, true)
        assertTrue(user.getPhraseSelection(phrase)!!.isExpressionSelected(element))
    }

    @Test
    fun parameterValueIsRemovedFromOnePhraseOnly() {
        val user = UserRepository()
        val search = SmcpRepository()
        val phrase = search.getPhrase("en.06.01.05p")
        val other = search.getPhrase("en.06.01.01p")
        val name = phrase.data.getElement("2")!!
        user.saveParameterPhrase(phrase, name, "Sea Star")
        user.saveParameterPhrase(other, name, "Sea Star")
        user.removeParameterPhrase(phrase, name, "Sea Star")
        assertNull(user.getParameterPhrase(phrase, name))
        // Another phrase holding the same parameter and value keeps it.
        assertEquals("Sea Star", user.getParameterPhrase(other, name)!!.value)
    }

    @Test
    fun preferenceIsSavedAndReadBack() {
        UserRepository().setPreferenceFloat(PreferenceEnum.USER_SPEECH_RATE, 1.5f)
        // user.db is a file: the value is still there once the database is opened again.
        UserDatabase.current!!.close()
        UserDatabase.setCurrent(null)
        UserDatabase.getOrCreate(RuntimeEnvironment.getApplication())
        val user = UserRepository()
        assertEquals(1.5f, user.getPreferenceFloat(PreferenceEnum.USER_SPEECH_RATE, 1f))
        // An unset key gives the default, and a text other than "true" reads as false.
        assertTrue(user.getPreferenceBoolean(PreferenceEnum.SHORT_PATH, true))
        user.setPreference(PreferenceEnum.SHORT_PATH.key, "yes")
        assertFalse(user.getPreferenceBoolean(PreferenceEnum.SHORT_PATH, true))
    }
}
