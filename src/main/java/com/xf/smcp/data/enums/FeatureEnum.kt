package com.xf.smcp.data.enums

import androidx.annotation.Keep
import com.xf.smcp.R

/**
 * Возможности программы.
 */
enum class FeatureEnum(@Keep val labelId: Int, @Keep val test: Boolean) {

    /**
     * test marks a feature whose label PurchaseEnum.buildFeatureLabel wraps as Test "label". Only
     * TEST1 to TEST3 set it.
     */
    @Keep
    NON_COMMERCIAL(R.string.purchase_feature_non_commercial_use, false), // Некоммерческое использование

    @Keep
    TAGS(R.string.purchase_feature_tags, false), // Поиск по тегам

    @Keep
    PHRASES(R.string.purchase_feature_sound, false), // Функция прослушивания фраз

    @Keep
    FULLTEXT(R.string.purchase_feature_fulltext, false), // Полнотекстовый поиск.

    // Тестовые функции.
    @Keep
    TEST1(R.string.purchase_feature_test1, true), // Тестовая опция

    @Keep
    TEST2(R.string.purchase_feature_test2, true), // Тестовая опция

    @Keep
    TEST3(R.string.purchase_feature_test3, true), // Тестовая опция

    // Свойства покупки (поведение).
    @Keep
    AD(R.string.purchase_feature_ad,false),  // Показ рекламы

    /**
     * AD and AD_FREE describe purchase behaviour. Each PurchaseEnum entry lists exactly one of
     * them.
     */
    @Keep
    AD_FREE(R.string.purchase_feature_ad_free, false);  // Без рекламы

}
