/*
 * Configures one new PathTextView on each call and returns it; nothing is cached, so every chip is
 * a separate view. The text, sizes, colours, padding and caps are all set before buildLayout runs,
 * and the margins are set after it.
 */
package app.chip

import android.content.Context
import androidx.annotation.ColorRes
import app.checklist.ChecklistItem
import com.xf.smcp.R
import com.xf.smcp.ui.widget.path.PathTextView
import com.xf.smcp.ui.widget.path.SegmentedPathView
import com.xf.smcp.util.UiHelper

/**
 * Builds the path chip of one tag in the tag sheets. A checked tag shows its own colours
 * (priority = fill, order = text); an unchecked one the sheet's colours (backgroundTintResId fill,
 * chipBackgroundTintResId text). The first chip starts with the start cap and the last ends with
 * the end cap, so the row reads as one path. strokeWidthDp pads the text on both sides and
 * marginDp spaces the chips.
 */
object TagChipFactory : UiHelper {

    fun createChip(
        context: Context,
        tag: ChecklistItem,
        isChecked: Boolean,
        isFirst: Boolean,
        isLast: Boolean,
        @ColorRes backgroundTintResId: Int,
        @ColorRes chipBackgroundTintResId: Int,
        strokeWidthDp: Int,
        marginDp: Int
    ): PathTextView {
        return PathTextView(context).apply {
            text = tag.text
            // getDimension returns pixels as a float, and toInt truncates them; for example, 14.7
            // becomes 14.
            textSize = resources.getDimension(R.dimen.path_text_size).toInt()
            pathHeight = resources.getDimension(R.dimen.path_height).toInt()
            // priority and order already hold colour ints, while the two resource ids must first
            // be resolved through color.
            pathFillColor = if (isChecked) tag.priority else color(backgroundTintResId, context)
            pathTextColor = if (isChecked) tag.order else color(chipBackgroundTintResId, context)
            contentPadStart = dpToPx(context, strokeWidthDp.toFloat())
            contentPadEnd = dpToPx(context, strokeWidthDp.toFloat())
            // A chip that is neither first nor last gets FROM and TO, so it joins its neighbours
            // on both sides; a single tag gets both START and END.
            applyCaps(
                if (isFirst) SegmentedPathView.PathStartPoint.START else SegmentedPathView.PathStartPoint.FROM,
                if (isLast) SegmentedPathView.PathEndPoint.END else SegmentedPathView.PathEndPoint.TO
            )
            buildLayout()
            val margin = dpToPx(context, marginDp.toFloat())
            setMargins(margin, margin, margin, margin)
        }
    }
}
