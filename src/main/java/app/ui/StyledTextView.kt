/*
 * Builds and styles plain AppCompatTextViews that act as buttons, through a companion factory
 * rather than through the abstract class itself. createView fixes the style to the material button
 * style and delegates to createStyledView. createStyledView creates the view and passes it to
 * applyStyle. applyStyle sets a fixed height, centered layout gravity, the text, the background, a
 * ripple foreground from the theme, padding, and an optional tinted start icon.
 */
package app.ui

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.util.UiHelper

/**
 * The factory returns AppCompatTextView instances, not subclasses of this abstract type.
 */
abstract class StyledTextView protected constructor(context: Context) : AppCompatTextView(context), UiHelper {

    companion object Factory {
        /**
         * Passing 0 for drawable skips the icon, as SubscriptionViewHolder does; tintColor is then
         * never read.
         */
        fun createView(
            activity: AbstractSmcpActivity,
            drawable: Int,
            text: String?,
            background: Int,
            tintColor: Int
        ): TextView {
            return createStyledView(activity, drawable, text, background, tintColor,
                R.style.text_style_material_button)
        }

        fun createStyledView(
            activity: AbstractSmcpActivity,
            drawable: Int,
            text: String?,
            background: Int,
            tintColor: Int,
            style: Int
        ): TextView {
            val textView = AppCompatTextView(activity)
            applyStyle(activity, textView, drawable, text, background, tintColor, style)
            return textView
        }

        fun applyStyle(
            activity: AbstractSmcpActivity,
            selector: TextView,
            drawable: Int,
            text: String?,
            background: Int,
            tintColor: Int,
            style: Int)
        {
            // One dimension is used as the padding on all four sides and as the gap between the
            // icon and the text.
            val insets = activity.resources.getDimensionPixelSize(R.dimen.button_insets)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                activity.resources.getDimensionPixelSize(R.dimen.material_button_height)
            )

            selector.apply {
                layoutParams = params.apply {
                    gravity = Gravity.CENTER
                }
                setText(text)
                gravity = Gravity.CENTER_VERTICAL
                setTextAppearance(activity, style)
                setBackground(ContextCompat.getDrawable(activity, background))
                isClickable = true
                textAlignment = View.TEXT_ALIGNMENT_GRAVITY

                // A drawable id of 0 means no icon. The drawable is mutated before tinting so the
                // tint does not spread to other users of the same cached drawable.
                if (drawable != 0) {
                    val wrap = ContextCompat
                        .getDrawable(activity, drawable)!!.mutate()
                    DrawableCompat.setTint(
                        wrap, ContextCompat.getColor(activity, tintColor)
                    )
                    setCompoundDrawablesWithIntrinsicBounds(wrap, null, null, null)
                }

                val typed = TypedValue()
                // Resolves the theme's selectableItemBackground to a resource id and sets it as
                // the foreground, so the ripple draws over the given background instead of
                // replacing it.
                activity.theme.resolveAttribute(android.R.attr.selectableItemBackground, typed, true)

                foreground = ContextCompat.getDrawable(activity, typed.resourceId)
                insets.let {
                    setPadding(it, it, it, it)
                }

                // Font padding is turned off so that the fixed height and the equal insets alone
                // decide the vertical spacing.
                includeFontPadding = false
                compoundDrawablePadding = insets
            }
        }
    }
}
