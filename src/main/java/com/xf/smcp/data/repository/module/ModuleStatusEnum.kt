/*
 * Gives each module status a color resource and a drawable resource, so UI code can style a status
 * from the enum value alone.
 */
package com.xf.smcp.data.repository.module

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep

import com.xf.smcp.R

enum class ModuleStatusEnum(@ColorRes val colorId: Int, @DrawableRes val drawableId: Int) {
    @Keep
    FAILED(R.color.red, R.drawable.circle_red),

    @Keep
    IN_PROGRESS(
        R.color.yellowWarning,
        R.drawable.circle_blue_selected,
    ),

    /**
     * Shares R.color.red with FAILED; only the drawable tells them apart.
     */
    @Keep
    TO_DO(R.color.red, R.drawable.rectangle_white),

    @Keep
    COMPLETED(R.color.green, R.drawable.ic_icon_check),
}
