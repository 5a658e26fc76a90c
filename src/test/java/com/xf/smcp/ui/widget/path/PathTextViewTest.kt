/*
 * Robolectric checks of the children PathTextView creates in buildLayout. pathView sets every view
 * up alike (100 path height, 30 text size, blue fill, both caps) but does not build, so a test can
 * still change a property first.
 */
package com.xf.smcp.ui.widget.path

import android.app.Application
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PathTextViewTest {

    private fun pathView(text: String) = PathTextView(RuntimeEnvironment.getApplication()).apply {
        this.text = text
        textSize = 30
        pathHeight = 100
        pathTextColor = Color.BLACK
        pathFillColor = Color.BLUE
        applyCaps(SegmentedPathView.PathStartPoint.START, SegmentedPathView.PathEndPoint.TO)
    }

    @Test
    fun buildsCapsAroundTheTextAndEllipsizesLongText() {
        val view = pathView("x".repeat(5000))
        view.buildLayout()
        assertEquals(3, view.childCount)
        // Caps are 15% of the path height wide.
        assertEquals(15, (view.getChildAt(0).layoutParams as LinearLayout.LayoutParams).width)
        val textView = (view.getChildAt(1) as LinearLayout).getChildAt(0) as TextView
        // The 5000 characters come back cut short, ending in an ellipsis.
        assertTrue(textView.text.endsWith("\u2026"))
        // The text size set as 30 reaches the TextView unchanged.
        assertEquals(30f, textView.textSize)
    }

    @Test
    fun fillAndStrokeTogetherAreRejected() {
        val view = pathView("tag")
        view.pathStrokeColor = Color.RED
        // Setting a stroke beside the fill does not throw by itself; only buildLayout rejects the
        // pair.
        assertThrows(RuntimeException::class.java) { view.buildLayout() }
    }
}
