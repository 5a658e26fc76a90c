package com.xf.smcp.activity

import android.os.Bundle
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.databinding.DataBindingUtil
import app.binding.AvatarBinding
import com.xf.smcp.R

/**
 * Welcome screen that animates its images and then opens [ActivitySmcp].
 */
class ActivityWelcomeScreen : AbstractSmcpActivity(intArrayOf()) {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the layout is inflated.
        core.StartupHelper.apply(this)
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<AvatarBinding>(this, R.layout.fragment_avatar)
        // The badge fades in over 700 ms after a 50 ms offset, so it ends at about 750 ms, in step
        // with the avatar fade.
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)

        alphaAnimation.interpolator = DecelerateInterpolator()
        //add the below line to start animation after the defined time offset
        alphaAnimation.startOffset = 50L
        //to change the animation duration
        alphaAnimation.duration = 700L

        // When this 750 ms fade ends, the main screen starts. This activity is not finished here.
        val da = AlphaAnimation(0.0f, 1.0f).apply { duration = 750L }
        da.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                startActivity(ActivitySmcp.createIntent(this@ActivityWelcomeScreen))
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding.badgeImage.startAnimation(alphaAnimation)
        // The avatar grows from 0.6 to 1.5 over 450 ms with overshoot and stays at 1.5.
        binding.avatarImage.apply {
            scaleX=0.6f
            scaleY=0.6f
            animate()
                .setStartDelay(50L)
                .setInterpolator(OvershootInterpolator())
                .setDuration(450L)
                .scaleX(1.5f)
                .scaleY(1.5f)
            startAnimation(da)
        }
    }
}
