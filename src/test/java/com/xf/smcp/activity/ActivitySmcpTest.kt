/*
 * Robolectric test of the home screen. It clicks each shortcut, a tag chip, the search box, the
 * language picker and the floating button, and checks which screen each one starts or which sheet
 * it shows. opened drains the intents already recorded as started, performs a click, runs the main
 * looper and returns the class of the last activity started, so each check sees only what its own
 * click launched. A tag is saved on a phrase before the screen starts, and the tag, source
 * language and query are reset at the end because the user database keeps them.
 */
package com.xf.smcp.activity

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.checklist.ChecklistItem
import app.sheet.AppListSheet
import app.sheet.LanguagePickerSheet
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.viewmodel.PhraseViewModel
import com.xf.smcp.viewmodel.PhraseViewModel2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ActivitySmcpTest {

    /**
     * Returns view itself if it matches, otherwise the first match among its children in order, or
     * null.
     */
    private fun <T : View> find(type: Class<T>, view: View, accept: (T) -> Boolean = { true }): T? {
        if (type.isInstance(view) && accept(type.cast(view))) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(type, view.getChildAt(i), accept)?.let { return it }
        return null
    }

    /**
     * Home's shortcuts open their screens (premium tracks ask for the purchase), a path
     * chip and a typed query open the search with that tag/query, the language selector changes the
     * source language, its swap row turns the pair round on the open screen, and the FAB opens the
     * app list sheet.
     */
    @Test
    fun homeShortcutsChipQueryLanguageAndFabReachTheirScreens() {
        val tag = ChecklistItem("tag.home", "Home", Color.RED, Color.WHITE, false)
        // The tag and its link to a phrase are written before home starts, so the tag row includes
        // it.
        PhraseViewModel2().apply { saveTag(tag); addTagToPhrase(PhraseViewModel().getPhrase("en.06.01.01p"), tag) }
        val controller = Robolectric.buildActivity(ActivitySmcp::class.java).setup()
        val home = controller.get()
        fun opened(click: () -> Unit): String? {
            // Empties Robolectric's queue of started intents so earlier launches are not counted.
            while (shadowOf(home).nextStartedActivity != null) continue
            click()
            shadowOf(Looper.getMainLooper()).idle()
            // Pulls every remaining started intent and keeps the last class name; null when the
            // click started nothing.
            return generateSequence { shadowOf(home).nextStartedActivity }.mapNotNull { it.component?.className }.lastOrNull()
        }
        // Child at index in one of home's lists, as laid out by setup.
        fun row(id: Int, index: Int) = home.findViewById<RecyclerView>(id).getChildAt(index)

        assertEquals(ActivitySearchPhrase::class.java.name, opened { row(R.id.recycler_top, 0).performClick() })
        assertEquals(ActivitySearchSpeech::class.java.name, opened { row(R.id.recycler_middle, 0).performClick() })
        assertEquals(ActivityLearningPath::class.java.name, opened { row(R.id.recycler_bottom, 0).performClick() })
        // While unpaid the premium tracks open the purchase screen.
        assertEquals(ActivityPurchase::class.java.name, opened { row(R.id.recycler_bottom, 1).performClick() })
        assertEquals(ActivityPurchase::class.java.name, opened { row(R.id.recycler_bottom, 2).performClick() })

        val chips = home.findViewById<ViewGroup>(R.id.tag_layout)
        // The last chip is the saved tag's; clicking it opens search and marks the tag done in
        // usedTags.
        assertEquals(ActivitySearchPhrase::class.java.name, opened { chips.getChildAt(chips.childCount - 1).performClick() })
        assertTrue(home.userViewModel.usedTags.first { it == tag }.done)

        val query = find(SearchView::class.java, home.findViewById(R.id.corner_layout))!!
        // Submitting the query (true) opens search and stores the query in the view model.
        assertEquals(ActivitySearchPhrase::class.java.name, opened { query.setQuery("mayday", true) })
        assertEquals("mayday", home.userViewModel.searchQuery)

        val source = find(com.xf.smcp.ui.widget.path.PathTextView::class.java, home.findViewById(R.id.lsc))!!
        source.performClick()
        val picker = ShadowDialog.getLatestDialog() as LanguagePickerSheet
        val source0 = home.userViewModel.sourceLanguage
        // Any language other than the current source, so the pick is a real change.
        val target = LanguageEnum.values().first { it != source0 }
        var row: View = find(TextView::class.java, picker.window!!.decorView) { it.text == home.getString(target.stringId) }!!
        // The label sits inside its row; climbs parents up to the view with the click listener.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        assertEquals(target, home.userViewModel.sourceLanguage)

        home.findViewById<View>(R.id.fab).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is AppListSheet)
        // The picker's swap row turns the pair round, and the language block under the title shows it.
        shadowOf(Looper.getMainLooper()).idle()
        fun pair() = controller.get().let { listOf(it.userViewModel.sourceLanguage, it.userViewModel.targetLanguage) }
        val before = pair()
        // The source chip is looked up again on the controller's current activity.
        find(com.xf.smcp.ui.widget.path.PathTextView::class.java, controller.get().findViewById(R.id.lsc))!!.performClick()
        row = find(TextView::class.java, ShadowDialog.getLatestDialog().window!!.decorView) { it.text == home.getString(R.string.view_swap_languages) }!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the swap the pair reads target, then source.
        assertEquals(before.reversed(), pair())
        // The block under the title shows the former target, now the source language.
        assertTrue(find(TextView::class.java, controller.get().findViewById(R.id.block_view)) { it.text == home.getString(before[1].stringId) } != null)
        // The user database outlives the test.
        home.userViewModel.apply { removeTag(tag); sourceLanguage = source0; searchQuery = "" }
        // Takes the screen down so it stops observing the user database.
        controller.pause().stop().destroy()
    }
}
