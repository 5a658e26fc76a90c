/*
 * Builds the purchase choices shown to the user, one per PurchaseEnum value, with the option equal
 * to the current purchase flagged as selected.
 */
package com.xf.smcp.viewmodel

import androidx.lifecycle.ViewModel

import com.xf.smcp.data.enums.PurchaseEnum

class PurchaseOptionsViewModel : ViewModel() {

    class PurchaseOption(val purchase: PurchaseEnum, val selected: Boolean)

    /**
     * Options follow enum declaration order; a null currentPurchase leaves every option
     * unselected.
     */
    fun buildPurchaseOptions(currentPurchase: PurchaseEnum?): ArrayList<PurchaseOption> {
        val options = ArrayList<PurchaseOption>()
        for (purchase in PurchaseEnum.values()) {
            options.add(PurchaseOption(purchase, purchase == currentPurchase))
        }
        return options
    }

}
