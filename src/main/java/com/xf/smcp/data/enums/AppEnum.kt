/*
 * Lists the sibling apps as fixed entries. Each bundles a title and a subtitle string resource, a
 * logo drawable and the Android package name, so UI code can show the app and also find or launch
 * it by its package.
 */
package com.xf.smcp.data.enums

import androidx.annotation.Keep
import com.xf.smcp.R

/**
 * Сигнатуры приложений.
 */
enum class AppEnum(val titleResourceId: Int, val subTitleResourceId: Int,
                   @Keep val logoResourceId: Int,
                   @Keep val packageName: String) {

    @Keep
    RIPAM(R.string.pref_title_ripam_guide, R.string.pref_subtitle_ripam_guide,
          R.drawable.icon_product_ripam, "com.xf.ripam"),

    @Keep
    SIG(R.string.pref_title_sig_guide, R.string.pref_subtitle_sig_guide,
        R.drawable.icon_product_sig, "com.xf.sig"),

    @Keep
    IALA(R.string.pref_title_iala_guide, R.string.pref_subtitle_iala_guide,
         R.drawable.icon_product_iala, "com.xf.iala"),

    @Keep
    SMCP(R.string.pref_title_smcp_guide, R.string.pref_subtitle_smcp_guide,
         R.drawable.icon_product_smcp, "com.xf.smcp");

}
