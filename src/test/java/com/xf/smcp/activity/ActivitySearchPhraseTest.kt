/*
 * Robolectric tests of the phrase search screen. They drive it through its search box, path chips,
 * tag list and language chips, and read the result count from the action bar title. find walks a
 * view tree depth-first for the first view of a type that passes a filter. assertResults polls the
 * main looper until the title shows the expected count, since a search finishes on other threads.
 * Each test clears the search held in the user view model before and after, and the second also
 * restores the languages and removes its tag, because that state outlives the screen.
 */
package com.xf.smcp.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.sheet.PathPickerSheet
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ActivitySearchPhraseTest {

    /**
     * Returns view itself if it matches, otherwise the first match among its children in order, or
     * null; accept is applied only to views of the requested type.
     */
    private fun <T : View> find(type: Class<T>, view: View, accept: (T) -> Boolean = { true }): T? {
        if (type.isInstance(view) && accept(type.cast(view))) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(type, view.getChildAt(i), accept)?.let { return it }
        return null
    }

    /**
     * An empty query lists every English phrase, a typed query lists the matching ones, a query with
     * no match shows the "no phrases" state, and paths picked from the path chip narrow the list.
     */
    @Test
    fun typedQueryListsMatchesNoMatchShowsItsStateAndPickedPathsNarrow() {
        val controller = Robolectric.buildActivity(ActivitySearchPhrase::class.java).setup()
        val search = controller.get()
        search.userViewModel.clearSearch()
        // Sleeps so background search work can run, then runs what it posted to the main looper.
        fun idle() { Thread.sleep(400); shadowOf(Looper.getMainLooper()).idle() }
        fun title() = search.supportActionBar!!.title.toString()
        // Sets the text without submitting it (false), so only the query-change path filters the
        // list.
        fun type(text: String) { find(SearchView::class.java, search.findViewById(R.id.fragmentInput))!!.setQuery(text, false); idle() }

        type("")
        // With an empty query all 14 phrases are listed.
        assertResults(search, 14)
        type("position")
        assertResults(search, 5)
        type("iceberg")
        // With no match the title is the toTitle0 text instead of a count, and the list is hidden.
        assertEquals(search.getString(R.string.toTitle0), title())
        assertEquals(View.GONE, search.findViewById<View>(R.id.item_list).visibility)

        // The path chip offers the paths one level down: picking a part, then a section, narrows the list.
        type("")

        // Opens the picker from the chip after those already chosen, clicks the row labelled label
        // and waits for the search.
        fun pick(label: String) {
            val chips = find(com.xf.smcp.ui.widget.path.PathTextView::class.java, search.findViewById(R.id.fragmentInput))!!.parent as ViewGroup
            // Chip index is the number of paths already chosen plus one: the first pick opens the
            // chip at index 1, the second the chip at index 2.
            chips.getChildAt(search.userViewModel.getSearchPaths().size + 1).performClick()
            val picker = ShadowDialog.getLatestDialog() as PathPickerSheet
            idle()
            // The picker's rows are bound only after a layout pass.
            find(androidx.recyclerview.widget.RecyclerView::class.java, picker.window!!.decorView)!!.apply { measure(0, 0); layout(0, 0, 1080, 3000) }
            var row: View = find(TextView::class.java, picker.window!!.decorView) { it.text.toString() == label }!!
            // The label sits inside its row; climbs parents up to the view that carries the click
            // listener.
            while (!row.hasOnClickListeners()) row = row.parent as View
            row.performClick()
            idle()
        }
        pick("External communication phrases")
        pick("Distress communications")
        // Picking the part and then the section leaves 6 phrases.
        assertResults(search, 6)
        search.userViewModel.clearSearch()
        // Takes the screen down so it stops observing the user database.
        controller.pause().stop().destroy()
    }

    /**
     * Checking a tag in the tag list keeps only the phrases carrying it, unchecking lists them all again;
     * the target chip picks French and the source chip's swap row turns the pair round.
     */
    @Test
    fun checkedTagFiltersTheListAndLanguageChipsSwapTheLanguages() {
        // The first row's fixed parts are selected up front (a row does it on a worker thread) so it shows its text.
        listOf("en", "fr").forEach { com.xf.smcp.viewmodel.PhraseViewModel2().selectAllMatchingExpressions(com.xf.smcp.viewmodel.PhraseViewModel().getPhrase("$it.06.01.01p")) }
        val controller = Robolectric.buildActivity(ActivitySearchPhrase::class.java).setup()
        val search = controller.get()
        val settings = search.userViewModel
        // Saved so both languages can be restored at the end.
        val (source0, target0) = settings.sourceLanguage to settings.targetLanguage
        settings.clearSearch()
        // The checked tags reach the search through Room's change tracking, a few hops between threads.
        fun idle() = repeat(3) { Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle() }
        // The chip row is the parent of the PathTextView; the test uses its first child as the
        // source language chip, the second to last as the tag chip and the last as the target
        // language chip.
        fun chips() = find(com.xf.smcp.ui.widget.path.PathTextView::class.java, search.findViewById(R.id.fragmentInput))!!.parent as ViewGroup
        fun tap(dialog: android.app.Dialog, label: String) {
            var row: View = find(TextView::class.java, dialog.window!!.decorView) { it.text.toString() == label }!!
            while (!row.hasOnClickListeners()) row = row.parent as View
            row.performClick()
            idle()
        }
        // Only the label Watch is used later, to find the tag's row in the tag list.
        val tag = app.checklist.ChecklistItem("watch", "Watch", 0, 0, false)
        settings.saveTag(tag)
        // Two phrases carry the tag, so checking it must leave 2 results.
        listOf("en.06.01.01p", "en.06.02.01p").forEach { settings.addTagToPhrase(com.xf.smcp.viewmodel.PhraseViewModel().getPhrase(it), tag) }
        idle()
        // Saving the tag leaves the unfiltered list at 14.
        assertResults(search, 14)

        chips().let { it.getChildAt(it.childCount - 2) }.performClick()
        val tags = ShadowDialog.getLatestDialog() as app.sheet.TagListDialog
        idle()
        tap(tags, "Watch")
        assertResults(search, 2)
        // Tapping the same row again unchecks the tag.
        tap(tags, "Watch")
        assertResults(search, 14)
        tags.dismiss()

        chips().let { it.getChildAt(it.childCount - 1) }.performClick()
        // Picking French on the target chip makes French the target language.
        tap(ShadowDialog.getLatestDialog(), search.getString(LanguageEnum.FR.stringId))
        // The first row shows its phrase in the source language, then in the target language.
        fun shown() = find(androidx.recyclerview.widget.RecyclerView::class.java, controller.get().findViewById(R.id.fragmentSearch))!!
            .apply { measure(0, 0); layout(0, 0, 1080, 3000) }.getChildAt(0)
            .let { row -> listOf(R.id.first_include, R.id.second_include).map { row.findViewById<View>(it).findViewById<TextView>(R.id.textTTS).text.toString().trim() } }
        assertEquals(listOf("I am on fire in position", "Je suis en feu en position"), shown())
        chips().getChildAt(0).performClick()
        // The source chip's sheet offers the swap row.
        tap(ShadowDialog.getLatestDialog(), search.getString(R.string.view_swap_languages))
        assertEquals(LanguageEnum.FR to LanguageEnum.EN, settings.sourceLanguage to settings.targetLanguage)
        assertEquals(listOf("Je suis en feu en position", "I am on fire in position"), shown())

        // Removes the tag and restores the languages and search, which the user database keeps
        // past the screen.
        settings.removeTag(tag)
        settings.sourceLanguage = source0
        settings.targetLanguage = target0
        settings.clearSearch()
        controller.pause().stop().destroy()
    }

    /** The list's count shows in the title once the search, which hops between threads, is done. */
    private fun assertResults(search: ActivitySearchPhrase, count: Int) {
        // searchResults is a format string taking the count, so 5 yields the title shown for five
        // matches.
        val expected = search.getString(R.string.searchResults).format(count)
        fun title() = search.supportActionBar!!.title.toString()
        (1..50).firstOrNull { shadowOf(Looper.getMainLooper()).idle(); title() == expected || run { Thread.sleep(100); false } }
        assertEquals(expected, title())
    }
}
