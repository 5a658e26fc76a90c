/*
 * Binds one ShortcutItem as a menu row. It sets a fade-in, a click gate for PREMIUM items, the
 * footer, a bottom row tinted by the user's source language, up to two icons, the title styling, a
 * badge and a purchase subtitle. Purchase state is read from SmcpApplication.isReady and
 * activity.hasPurchase. The subtitle reads it when the row is bound, and the click gate reads
 * isReady when the row is tapped, so a ready state that arrives later only changes the subtitle
 * after a rebind.
 */
package app.holder

import android.content.res.ColorStateList
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRowBaseBinding
import app.model.ShortcutItem
import com.xf.smcp.R
import com.xf.smcp.SmcpApplication
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.PurchaseEnum
import com.xf.smcp.util.UiHelper

class ShortcutViewHolder(private val binding: ItemRowBaseBinding) :
    RecyclerView.ViewHolder(binding.root),
    UiHelper {

    fun bind(
        activity: AbstractSmcpActivity,
        shortcut: ShortcutItem
    ) {
        // Every bind creates its own 500 ms fade from fully transparent to opaque. It accelerates
        // and plays once, and it is attached through the view's animation property.
        val fadeIn = AlphaAnimation(0f, 1f).apply {
            duration = 500L
            interpolator = AccelerateInterpolator()
            repeatCount = 0
        }
        binding.root.apply {
            animation = fadeIn
            setOnClickListener {
                // PREMIUM rows show the simple dialog instead of running the action until
                // SmcpApplication.isReady is true. FREE and null purchase rows always run the
                // action.
                if (shortcut.purchase == PurchaseEnum.PREMIUM) {
                    if (!SmcpApplication.isReady) {
                        activity.showSimpleDialog()
                    } else {
                        shortcut.action.onClick()
                    }
                } else {
                    shortcut.action.onClick()
                }
            }
        }
        binding.footerView.text = shortcut.footer
        binding.bottomRow.backgroundTintList =
            activity.userViewModel.sourceLanguage.getColorStateList(activity)
        // Both icons are hidden first, so a recycled row cannot keep icons from an earlier
        // shortcut.
        binding.iconLeft.isVisible = false
        binding.iconRight.isVisible = false
        // Each icon shows only when its id is non-null and differs from the other. For example,
        // primary A with secondary null shows only the left icon, A with B shows both, and A with
        // A shows neither.
        if (shortcut.primaryIconRes != null
            && shortcut.primaryIconRes != shortcut.secondaryIconRes
        ) {
            binding.iconLeft.apply {
                isVisible = true
                setImageDrawable(
                    drawable(shortcut.primaryIconRes, activity)
                )
            }
        }
        if (shortcut.secondaryIconRes != null
            && shortcut.primaryIconRes != shortcut.secondaryIconRes
        ) {
            binding.iconRight.apply {
                isVisible = true
                setImageDrawable(
                    drawable(shortcut.secondaryIconRes, activity)
                )
            }
        }
        binding.titleView.apply {
            // A null backgroundRes sets a null background, clearing any previous drawable. The
            // sage tint is applied in every case.
            background = shortcut.backgroundRes?.let { drawable(it, activity) }
            backgroundTintList = ColorStateList.valueOf(
                color(R.color.sage, activity)
            )
            if (shortcut.extraAnimation != null) {
                this.setAnimation(shortcut.extraAnimation)
            }
        }
        binding.valueView.apply {
            // The badge is visible only when badgeText is non-null.
            isVisible = shortcut.badgeText != null
            // The outline background, badge tint and theme text color are set only when a tint
            // resource is given.
            if (shortcut.badgeTintRes != null) {
                background = drawable(R.drawable.outline_round_small, activity)
                backgroundTintList =
                    toColorStateList(shortcut.badgeTintRes, activity)
                this.setTextColor(
                    color(R.color.theme_text, activity)
                )
            }
            // Calling toString on a null badgeText yields the text "null", but the view is hidden
            // in that case.
            text = shortcut.badgeText.toString()
        }
        binding.subtitleView.apply {
            // The when covers every purchase value plus null. FREE shows an empty silver subtitle,
            // and null hides the subtitle.
            when (shortcut.purchase) {
                PurchaseEnum.FREE -> {
                    isVisible = true
                    text = ""
                    setTextColor(
                        color(R.color.silver, activity)
                    )
                }
                PurchaseEnum.PREMIUM -> {
                    val hasPurchase = activity.hasPurchase(
                        PurchaseEnum.PREMIUM
                    )
                    // The PREMIUM subtitle shows once SmcpApplication.isReady is true. It
                    // is empty and silver once PREMIUM is purchased, and the red button_premium
                    // text otherwise.
                    this.isVisible = SmcpApplication.isReady
                    text = if (hasPurchase) {
                        ""
                    } else {
                        activity.getString(
                            R.string.button_premium
                        )
                    }
                    setTextColor(
                        if (hasPurchase) {
                            color(R.color.silver, activity)
                        } else {
                            color(R.color.red, activity)
                        }
                    )
                }
                null -> isVisible = false
            }
        }
    }
}
