/*
 * Binds a ShortcutItem into a list row. bind fades the row in, sends taps to the item's action,
 * and sets the title, the two icons, the tinted title background, the optional badge and the
 * divider from the item's fields. The icons, badge and divider are set to VISIBLE or GONE on every
 * bind, because a recycled holder still shows what the last item set. The title's tint and extra
 * animation are the exceptions: they are written only when the item supplies them.
 */
package app.holder

import android.content.res.ColorStateList
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBinding
import app.model.ShortcutItem
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.util.UiHelper

class ShortcutHolder(

    private val binding: ListItemBinding

) : RecyclerView.ViewHolder(binding.root), UiHelper {

    fun bind(activity: AbstractSmcpActivity, dataObject: ShortcutItem) {

        // Alpha goes from fully transparent to opaque over 500 ms with no repeat, speeding up
        // toward the end.
        val animation: Animation = AlphaAnimation(0.0f, 1.0f)

        animation.apply {
            duration = 500
            interpolator = AccelerateInterpolator()
            repeatCount = 0
        }

        binding.root.apply {

            setAnimation(animation)

            setOnClickListener {

                runAction(dataObject, it)

            }

        }

        binding.detailText.text = dataObject.title

        binding.primaryImage.apply {

            // Each icon is shown only when it is set and differs from the other one, so two equal
            // icons are both hidden. Otherwise the icon is cleared and set back to GONE here.
            if (dataObject.primaryIconRes != null && dataObject.primaryIconRes != dataObject.secondaryIconRes) {

                visibility = View.VISIBLE

                setImageDrawable(drawable(dataObject.primaryIconRes!!, activity))

            } else {

                visibility = View.GONE

                setImageDrawable(null)

            }

        }

        binding.secondaryImage.apply {

            // Mirrors the primary check. With primaryIconRes set and secondaryIconRes null, only
            // the primary icon shows; with both null, both are GONE.
            if (dataObject.secondaryIconRes != null && dataObject.primaryIconRes != dataObject.secondaryIconRes) {

                visibility = View.VISIBLE

                setImageDrawable(drawable(dataObject.secondaryIconRes!!, activity))

            } else {

                visibility = View.GONE

                setImageDrawable(null)

            }

        }

        binding.titleText.apply {
            background = dataObject.backgroundRes?.let { drawable(it, activity) }

            // A tintColor of 0 skips tinting, so whatever backgroundTintList the view already had
            // stays in place.
            if (dataObject.tintColor != 0) {

                backgroundTintList = ColorStateList.valueOf(dataObject.tintColor)
            }

            if (dataObject.extraAnimation != null) {

                setAnimation(dataObject.extraAnimation)

            }

        }

        binding.subtitleText.apply {

            visibility = if (dataObject.badgeText == null) {

                View.GONE

            } else {

                View.VISIBLE
            }

            // Badge styling is applied only when badgeTintRes is set: the badge background gets
            // that tint and the text turns DarkRed. Without it, the background and text color keep
            // what the view already has.
            dataObject.badgeTintRes?.let {

                background = drawable(R.drawable.badge_bg, activity)
                backgroundTintList = toColorStateList(it, activity)

                binding.subtitleText.setTextColor(

                    color(R.color.DarkRed, activity)

                )
            }

            text = dataObject.badgeText.toString()

        }

        binding.divider.visibility = if (dataObject.showDivider) {

            View.VISIBLE

        } else {

            View.GONE
        }

    }

    companion object {

        /**
         * Called from the row's click listener to invoke the item's own action.
         */
        private fun runAction(dataObject: ShortcutItem, view: View) {

            dataObject.action.onClick()

        }
    }
}
