/*
 * createView builds a fresh view tree on every call from the immutable constructor values. The
 * tree is a horizontal LinearLayout holding an optional ImageView and a vertical column of
 * TextViews for whichever of header, label and footer are not null. Every dp value (padding, least
 * height and icon size) goes through UiHelper's dpToPx before use.
 */
package app.ui.cell

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.util.UiHelper

/**
 * One cell of a table built by TableBuilder: an icon (tinted with iconColor) before a label (in
 * textColor), with an optional header above and footer below the label and an optional background
 * (a drawable, else a colour). A tap runs the action. The track's title is read out with the label
 * as the cell's content description. size is the icon size in dp.
 */
class TableCell(
    private val header: String?,
    private val track: TrackEnum?,
    private val label: String,
    @DrawableRes private val iconRes: Int?,
    private val footer: String?,
    @DrawableRes private val backgroundRes: Int?,
    @ColorInt private val backgroundColor: Int?,
    @ColorInt private val textColor: Int,
    @ColorInt private val iconColor: Int,
    private val action: Action?,
    private val size: Int
) : UiHelper {

    /**
     * What a tap on the cell does.
     */
    abstract class Action {
        abstract fun openFlaggedQuestion()
    }

    /**
     * minHeightDp (else size) is the cell's least height; textSizeSp (else the default) sizes the
     * texts.
     */
    fun createView(context: Context, minHeightDp: Int, textSizeSp: Float?, paddingDp: Int?): View {
        // Null padding means 4 dp; the one pixel value pads all four sides and is also the gap
        // after the icon.
        val padding = dpToPx(context, (paddingDp ?: 4).toFloat())
        val cell = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            minimumHeight = dpToPx(context, minHeightDp.toFloat())
            setPadding(padding, padding, padding, padding)
            // setBackgroundResource returns Unit, so the let is never null when backgroundRes is
            // set. The colour applies only when there is no drawable, and with neither the cell
            // has no background.
            backgroundRes?.let { setBackgroundResource(it) } ?: backgroundColor?.let { setBackgroundColor(it) }
            // With a track whose title is Safety and the label Fire, the description reads "Safety
            // Fire".
            contentDescription = if (track == null) label else "${context.getString(track.titleRes)} $label"
            // Without an action no listener is set, so the cell stays unclickable;
            // setOnClickListener makes the whole cell clickable.
            action?.let { cellAction -> setOnClickListener { cellAction.openFlaggedQuestion() } }
        }
        iconRes?.let {
            cell.addView(ImageView(context).apply {
                setImageDrawable(drawable(it, context))
                imageTintList = ColorStateList.valueOf(iconColor)
                val iconSize = dpToPx(context, size.toFloat())
                layoutParams = LinearLayout.LayoutParams(iconSize, iconSize).apply { marginEnd = padding }
            })
        }
        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // listOfNotNull keeps header, label and footer in that order and drops only nulls; an
        // empty header still gets its own TextView.
        listOfNotNull(header, label, footer).forEach { text ->
            texts.addView(TextView(context).apply {
                this.text = text
                setTextColor(textColor)
                // TextView's textSize setter takes sp; null keeps the style's default size.
                textSizeSp?.let { textSize = it }
            })
        }
        cell.addView(texts)
        return cell
    }
}
