/*
 * Shows one text label inside a segmented path shape. The base class reads customView while
 * building its segments, and this class builds its TextView lazily on that first read from the
 * icon, text, size and font fields. Those fields must be set before the first read, because later
 * changes to them are not copied onto the existing TextView. Only setTextContent and
 * setLeftIconRes change it afterwards.
 */
package com.xf.smcp.ui.widget.path

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import androidx.appcompat.content.res.AppCompatResources

@SuppressLint("ViewConstructor")
class PathTextView(context: Context) : SegmentedPathView(context) {
    var iconLeft: Drawable? = null
    var iconRight: Drawable? = null
    var text: String? = ""
    var textSize = 0
    var textFont: Typeface? = null

    private var textView: TextView? = null

    /**
     * Needs customView to have been read already, otherwise textView is still null and the !!
     * throws; it replaces both side icons, so any right icon is dropped.
     */
    fun setLeftIconRes(activity: FragmentActivity, @DrawableRes iconRes: Int) {
        val icon = AppCompatResources.getDrawable(activity, iconRes)
        textView!!.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }

    override val customView: View
        get() {
            if (textView == null) {
                TextView(context).also { textView ->
                    this.textView = textView
                    textView.setPadding(
                        contentPadStart,
                        contentPadTop,
                        contentPadEnd,
                        contentPadBottom
                    )

                    // Left and right icons
                    textView.setCompoundDrawablesWithIntrinsicBounds(iconLeft, null, iconRight, null)

                    // Width
                    val pathMaxWidth = PathHelper.getPathMaxWidth(textView.resources)
                    // Set before setTextContent runs, because ellipsize measures against this
                    // width.
                    textView.maxWidth = pathMaxWidth

                    // Content
                    textView.gravity = Gravity.CENTER_VERTICAL

                    // Font
                    textView.typeface = textFont

                    // Font specification
                    textView.setTextColor(pathTextColor)
                    textView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // textSize is taken as raw pixels, not scaled units.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                    // text must be non-null here or the !! throws.
                    setTextContent(text!!)
                }
            }
            return textView!!
        }

    fun setTextContent(text: String) {
        // Fits the text to 80% of the max width: with a 1026 px max, the shown text must measure
        // under 820.8 px.
        textView!!.text = PathHelper.ellipsize(text, textView!!, 0.80f)
    }
}
