/*
 * Draws a horizontal path segment made of three child layouts, all pathHeight tall: a start cap, a
 * middle holding the subclass's customView, and an end cap. Callers fill the config fields,
 * through readAttributes or directly, choose caps with applyCaps, and then call buildLayout.
 * buildLayout reads that state once to create and add the children. The fill or stroke color
 * decides both the shape style and the tint of every segment, and setTint recolors the built
 * segments afterwards. PathHelper holds the text-fitting and width helpers that subclasses use.
 */
package com.xf.smcp.ui.widget.path

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.xf.smcp.util.UiHelper
import app.ui.pathstate.IconStyle
import app.ui.pathstate.PathStateBase
import app.widget2.ClickableRowLayout

abstract class SegmentedPathView
constructor(context: Context) : ClickableRowLayout(context), UiHelper {
    /*====================
       *       Config
       =====================*/
    var pathHeight = 0

    private var pathGravity = -1

    var pathStrokeColor = 0
    var pathFillColor = 0
    var pathTextColor = 0

    var horizontalPadding = 0
    var verticalPadding = 0

    var contentPadStart = 0
    var contentPadEnd = 0
    var contentPadTop = 0
    var contentPadBottom = 0

    // FILL whenever a fill color is set and STROKE otherwise, so the style follows pathFillColor
    // alone.
    private val style: IconStyle
        get() = if (pathFillColor != 0) IconStyle.FILL else IconStyle.STROKE
    /*====================
       *       Layout
       =====================*/
    private var startLayout: LinearLayout? = null
    private var middleLayout: LinearLayout? = null
    private var endLayout: LinearLayout? = null

    private var startDrawable: Drawable? = null
    private var endDrawable: Drawable? = null

    /*-------------------
       *   Segment Layout
       ---------------------*/
    // Custom View
    abstract val customView: View

    // Wraps the custom view in a box that is pathHeight tall and as wide as its content, with the
    // highlight shape tinted by activeColor.
    private fun createMiddleLayout(view: View?): LinearLayout {
        val layout = LinearLayout(context)
        layout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            pathHeight
        )
        layout.orientation = LinearLayout.HORIZONTAL
        layout.gravity = Gravity.CENTER_VERTICAL
        layout.background = style.getHighlightDrawable(layout.context)
        layout.background.setTint(activeColor)

        if (view != null)
            layout.addView(view)

        return layout
    }

    // Must run after the config fields are set and applyCaps is called, because cap drawables,
    // height and colors are read only here; each call creates and adds three new children.
    open fun buildLayout() {
        // Both colors together are rejected because style and activeColor would both quietly favor
        // the fill color.
        if (pathFillColor != 0 && pathStrokeColor != 0) {
            throw RuntimeException("Please specify pathFillColor XOR pathStrokeColor (not both $pathFillColor $pathStrokeColor).")
        }

        // Padding
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        // Segment Container
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            pathHeight
        )
        orientation = LinearLayout.HORIZONTAL
        setHorizontalGravity(Gravity.START)

        // Segments
        startLayout = createCapLayout(startDrawable)
        // Reading customView here is what makes a subclass build its content view.
        middleLayout = createMiddleLayout(customView)
        endLayout =
            createCapLayout(endDrawable)

        // Added in this order so the caps sit before and after the middle in the horizontal row.
        addView(startLayout)
        addView(middleLayout)
        addView(endLayout)

        invalidate()
    }

    // Recomputed from the current style on each read; applyCaps uses this one as the END cap and
    // tailDrawable as the FROM cap.
    val bodyDrawable: Drawable
        get() = style.getDisabledDrawable(context)

    val tailDrawable: Drawable
        get() = style.getInactiveDrawable(context)


    /*-------------------
       *   Shape Layout
       ---------------------*/
    fun setTint(tint: Int) {
        // Requires buildLayout first and both caps built from a drawable; a cap made from a null
        // drawable has no background, and the call fails on it.
        startLayout!!.background.setTint(tint)
        middleLayout!!.background.setTint(tint)
        endLayout!!.background.setTint(tint)
    }

    protected fun createCapLayout(drawable: Drawable?): LinearLayout {
        val layout = LinearLayout(context)

        // Caps are 15% of the path height wide, so a 100 px path gets 15 px caps; toInt truncates
        // fractions.
        val width = (pathHeight * 0.15f).toInt()
        layout.layoutParams = LinearLayout.LayoutParams(
            width,
            pathHeight
        )
        layout.orientation = LinearLayout.HORIZONTAL
        layout.gravity = Gravity.CENTER_VERTICAL
        layout.gravity = Gravity.START

        if (drawable != null) {
            // mutate gives this layout its own drawable state, so the tint below does not spread
            // to other drawables loaded from the same resource.
            layout.background = drawable.mutate()
            layout.background.setTint(activeColor)
        }

        return layout
    }

    /*====================
       *     Segments
       =====================*/
    enum class PathStartPoint {
        FROM,  // tailDrawable
        START, // startCapDrawable
    }

    enum class PathEndPoint {
        END, // bodyDrawable
        TO,  // endCapDrawable
    }

    /*--------------
       *     Styling
       ----------------*/
    protected fun readAttributes(attr: PathStateBase) {
        horizontalPadding = attr.horizontalPadding
        verticalPadding = attr.verticalPadding
        pathHeight = attr.pathHeight

        // Zero means unset, so a zero stroke or fill leaves the current field untouched instead of
        // resolving it.
        attr.pathStrokeColor.takeIf { it != 0 }?.let {
            pathStrokeColor = color(it, context)
        }
        attr.pathFillColor.takeIf { it != 0 }?.let {
            pathFillColor = color(it, context)
        }
        // The text color is resolved every time, even when it is zero.
        pathTextColor = color(attr.pathTextColor, context)
        contentPadStart = attr.contentPadStart
        contentPadEnd = attr.contentPadEnd
        contentPadTop = attr.contentPadTop
        contentPadBottom = attr.contentPadBottom
        pathGravity = attr.pathGravity
    }

    // Tints the caps and the middle: with fill 0 and a stroke color set, the stroke color is used.
    protected val activeColor: Int
        get() = if (pathFillColor != 0) pathFillColor else pathStrokeColor

    /*--------------
       *   Behavior
       ----------------*/
    fun applyCaps(start: PathStartPoint, end: PathEndPoint) {
        // Only records the drawables; they take effect at the next buildLayout.
        when (start) {
            PathStartPoint.FROM -> setStart(tailDrawable)
            PathStartPoint.START -> setStart(startCapDrawable)
        }
        when (end) {
            PathEndPoint.END -> setEnd(bodyDrawable)
            PathEndPoint.TO -> setEnd(endCapDrawable)
        }
    }

    fun setStart(drawable: Drawable) {
        startDrawable = drawable
    }

    fun setEnd(drawable: Drawable) {
        endDrawable = drawable
    }

    // Like the other cap getters, this builds from the current style on each read, so a later
    // color change alters what the next read returns.
    val startCapDrawable: Drawable
        get() = style.getActiveDrawable(
            context
        )

    val endCapDrawable: Drawable
        get() = style.getPressedDrawable(
            context
        )

    /*====================
       *     Helpers
       =====================*/
    companion object PathHelper {
        // Tries prefixes from the full text downward, two characters at a time, and returns the
        // first one that measures under maxWidth times maxPercentage, adding an ellipsis when the
        // text was shortened. The length keeps its parity: a 5-character text tries lengths 5, 3
        // and 1, and a 4-character one tries 4, 2 and 0. If no tried prefix is narrow enough, the
        // text comes back unchanged. It relies on the view's max width already being set, which
        // PathTextView does first.
        fun ellipsize(text: String, view: TextView, maxPercentage: Float): String {
            val paint = view.paint

            for (i in text.length downTo text.length % 2 step 2) {
                val sub = text.substring(0, i)
                if (paint.measureText(sub) < view.maxWidth * maxPercentage) {
                    return sub + if (sub.length != text.length) "\u2026" else ""
                }
            }
            return text
        }

        // 95% of the screen width in pixels: a 1080 px screen gives 1026.
        fun getPathMaxWidth(resources: Resources): Int {
            return (resources.displayMetrics.widthPixels * 0.95f).toInt()
        }
    }
}
