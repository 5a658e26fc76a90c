/*
 * Defines the purchase levels, each with a badge, a product sku, a title, the FeatureEnum set it
 * grants and a billing type. A null billing type marks the free level, which purchasable leaves
 * out. The companion getters filter the entries by billing type to collect the skus of each kind.
 * buildFeatureLabel turns a level's features into bulleted text for display.
 */
package com.xf.smcp.data.enums

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.xf.smcp.R

/**
 * Какие возможности доступны по подписке пользователя.
 */
enum class PurchaseEnum @Keep constructor(@DrawableRes @Keep val drawableId: Int, @Keep val sku: String,
                                          @Keep val labelId: Int, val features: Array<FeatureEnum>, val skuType: String?) {

    /**
     * This is the only entry without a billing type, which is what makes isFree true for it.
     */
    @Keep
    FREE(R.drawable.smcp_free_purchase_badge, // Бесплатная подписка по умолчанию.
          "com.xf.smcp.free", R.string.purchase_title_free,
    arrayOf(FeatureEnum.PHRASES,
            FeatureEnum.TEST1, FeatureEnum.AD, FeatureEnum.NON_COMMERCIAL), null),

    @Keep
    PREMIUM(R.drawable.smcp_premium_purchase_badge,
             "com.xf.smcp.premium", R.string.purchase_title_premium,
    arrayOf(FeatureEnum.TEST1, FeatureEnum.TEST2, FeatureEnum.TEST3,
                             FeatureEnum.TAGS, FeatureEnum.FULLTEXT,
                             FeatureEnum.AD_FREE, FeatureEnum.NON_COMMERCIAL), "inapp");

    val isFree: Boolean
        get() {
            return skuType == null
        }

    /**
     * Joins the features in array order, one bullet per feature. Test features are wrapped as Test
     * "label", so the PREMIUM text starts with a bullet followed by Test and the quoted TEST1
     * label.
     */
    fun buildFeatureLabel(activity: Activity): String {
        val featuresText = StringBuilder()
        for (featureItem in features) {
            // The CRLF separator goes before every item except the first, so the text has no
            // trailing line break.
            if (featuresText.isNotEmpty()) {
                featuresText.append("\r\n")
            }
            featuresText.append("• ")
            // Тестовые возможности помечаются словом "Test".
            if (featureItem.test)
                featuresText.append("Test \"")
            featuresText.append(activity.getString(featureItem.labelId))
            if (featureItem.test)
                featuresText.append("\"")
        }
        return featuresText.toString()
    }

    val isSubscription: Boolean
        get() {
            // Оплата по подписке (на данный момент не поддерживается).
            return false
        }

    companion object {

        // Извлечь все "in-app" продукты.
        val inAppSkus: Array<String>
            get() {
                val result = ArrayList<String>()
                for (value in values()) {
                    // Only PREMIUM has the "inapp" type, so the array holds just its sku.
                    if (value.skuType != null && value.skuType == "inapp") {
                        result.add(value.sku)
                    }
                }
                return result.toTypedArray()
            }

        // Извлечь все "подписки" (продукты).
        val subscriptionSkus: Array<String>
            get() {
                val result = ArrayList<String>()
                for (value in values()) {
                    // No entry has the "subs" type, so this array is empty.
                    if (value.skuType != null && value.skuType == "subs") {
                        result.add(value.sku)
                    }
                }
                return result.toTypedArray()
            }

        // Список продукции, доступной для покупки.
        val purchasable: Array<PurchaseEnum>
            get() {
                // Keeps every level that has a billing type, so only PREMIUM is returned.
                val result = ArrayList<PurchaseEnum>()
                for (value in values()) {
                    // Пропустить "бесплатный" продукт - подписка "Free".
                    if (value.isFree) {
                        continue
                    }
                    result.add(value)
                }
                return result.toTypedArray()
            }
    }

}
