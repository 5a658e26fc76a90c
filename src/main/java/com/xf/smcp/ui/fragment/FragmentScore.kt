/*
 * Shows a score label and a rating of up to five stars. Filled stars pulse in colour through
 * callbacks posted to a main-thread handler, each one staggered after the last. dismiss drops
 * every pending callback. It runs before each new rating and in onDestroyView, so no pulse touches
 * a destroyed view. The root stays GONE until showScore or setRating makes it visible.
 */
package com.xf.smcp.ui.fragment

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import app.binding.ImageGridBinding
import com.xf.smcp.R
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.DataBindingFragment
import com.xf.smcp.util.UiHelper
import java.util.Locale

class FragmentScore : DataBindingFragment<ImageGridBinding>(
    R.layout.fragment_score
), UiHelper {
    private val handler = Handler(Looper.getMainLooper())

    private fun showStars(
        context: Context,
        rating: Int,
        stars: List<ImageView>
    ) {
        // Old pulses are cancelled so a new rating does not mix with animations from the last one.
        dismiss()

        val filledColor = color(R.color.spring, context)
        val unfilledColor = color(R.color.winter, context)
        val animationDuration = 200
        val delayBetweenAnimations = 100
        val unfilledTint = toColorStateList(R.color.colorSecondary, context)

        // Start color pulse animations with a delay between them
        for (i in 0 until rating) {
            val star = stars[i]
            star.bringToFront()
            // Each star starts 100 ms after the one before, with a 200 ms base: star 0 at 200 ms,
            // star 2 at 400 ms, star 4 at 600 ms.
            val startTime = i * delayBetweenAnimations + animationDuration
            AppUtils.startColorPulse(
                handler,
                filledColor,
                unfilledColor,
                star,
                startTime.toLong()
            )
        }

        // Set unfilled stars to default color
        for (i in rating until stars.size) {
            // Stars beyond the rating are set to a static tint right away, with no animation.
            stars[i].imageTintList = unfilledTint
        }

    }

    fun dismiss() {
        // Passing null removes every callback and message on this handler, that is, all the
        // pending star pulses.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drop pending star animations
        dismiss()
    }

    fun showScore(@StringRes labelId: Int, score: Float) {
        binding.root.visibility = View.VISIBLE
        // The label string is formatted with the score converted by percentToInt, then upper-cased
        // with Locale.ROOT so the result does not depend on the device locale.
        binding.labelText.text = requireContext()
            .getString(labelId).format(percentToInt(score).toString()).uppercase(Locale.ROOT)
    }

    fun setRating(rating: Int) {
        binding.root.visibility = View.VISIBLE
        showStars(requireContext(), rating, stars)
    }

    /**
     * This is filled in bindBinding, and calling setRating before that throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var stars: List<ImageView>

    fun bindBinding(binding: ImageGridBinding) {
        // The root starts hidden, and showScore or setRating reveals it.
        this.binding.root.visibility = View.GONE
        stars = arrayListOf(
            this.binding.iconA,
            this.binding.iconB,
            this.binding.iconC,
            this.binding.iconD,
            this.binding.iconE
        )
    }
    override fun onBindingCreated(binding: ImageGridBinding) {
        bindBinding(binding)
    }
}
