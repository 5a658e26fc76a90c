/*
 * Opens ActivityPhrase from a search screen under Robolectric and checks that its list holds
 * exactly one row, labelled with the phrase's input id; an @After step clears the phrase history
 * the screen records.
 */
package app.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xf.smcp.R
import com.xf.smcp.activity.ActivityPhrase
import com.xf.smcp.activity.ActivitySearchPhrase
import com.xf.smcp.viewmodel.PhraseViewModel
import com.xf.smcp.viewmodel.PhraseViewModel2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhraseViewHolderTest {

    /**
     * Pre-order depth-first search that returns the first RecyclerView in the tree, or null if the
     * screen has none.
     */
    private fun findList(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
        return null
    }

    /** Opening the phrase put it in the history, which the user database keeps for later tests. */
    @After
    fun forgetHistory() {
        // A fresh PhraseViewModel2 reaches the same stored history, so it can clear what the test
        // added.
        PhraseViewModel2().phraseHistory = ArrayList()
    }

    /**
     * Opening a phrase shows it as one phrase row whose label is the phrase's input id.
     */
    @Test
    fun phraseScreenShowsTheRequestedPhraseAsOneRow() {
        val uid = "en.06.01.01p"
        val opener = Robolectric.buildActivity(ActivitySearchPhrase::class.java).get()
        // setup() runs the screen through create, start, resume and visible before the list is
        // searched.
        val screen = Robolectric.buildActivity(ActivityPhrase::class.java, ActivityPhrase.createIntent(opener, uid)).setup().get()

        val list = findList(screen.window.decorView)!!
        // The adapter count, not the laid-out children, proves there is exactly one row.
        assertEquals(1, list.adapter!!.itemCount)
        val label = list.getChildAt(0).findViewById<TextView>(R.id.phrase_label)
        assertEquals(PhraseViewModel().getPhrase(uid).inputId, label.text.toString())
    }
}
