/*
 * Builds a bottom sheet that lists every AppEnum entry except SMCP as a row with a logo and two
 * texts. Tapping a row either launches that app's package or sends the user to the Google store
 * entry for it. All rows are built once in the initializer, and the click handler only reads the
 * tapped entry's package name.
 */
package app.sheet

import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.BottomSheetBaseBinding
import app.binding.ImageTextLinearBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.smcp.R
import com.xf.smcp.SmcpApplication
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.AppEnum
import com.xf.smcp.data.enums.StoreEnum
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper

/**
 * Starts or installs the supported SMCP apps.
 */
class AppListSheet(
    private val activity: AbstractSmcpActivity
): BottomSheetDialog(activity, R.style.styleBottomSheetRoundTop), UiHelper {

    init {

        // The layout is inflated without a parent and not attached; setContentView on the next
        // line is what places it in the sheet.
        val appListBinding: BottomSheetBaseBinding = DataBindingUtil.inflate(activity.layoutInflater, R.layout.dialog_mob, null, false)
        setContentView(appListBinding.root)

        val linearLayout = appListBinding.bottomSheetTitle.rootLayout
        AppUtils.Helper.setBottomSheetTitleRes(activity, this, linearLayout, R.string.support_text)

        // Rows appear in the enum's declaration order, so reordering AppEnum reorders the list.
        for(appEnum in AppEnum.values()){
            if(appEnum == AppEnum.SMCP){
                continue
            }

            val appBinding: ImageTextLinearBinding = DataBindingUtil.inflate(activity.layoutInflater, R.layout.item_app, null, false)
            appBinding.subtitle.text = activity.getString(appEnum.titleResourceId)
            appBinding.title.text = activity.getString(appEnum.subTitleResourceId)
            appBinding.icon.setImageDrawable(drawable(appEnum.logoResourceId, activity))
            // Each listener captures its own appEnum, because the for-loop variable is a fresh val
            // on every iteration.
            appBinding.root.setOnClickListener {
                onAppClicked(appEnum, it)
            }

            appListBinding.contentLayout.addView(appBinding.root)
        }
    }

    /**
     * Launches the app if it is installed, otherwise opens it on the Google Play Store.
     */
    private fun onAppClicked(app: AppEnum, view: View) {
        // The installed check runs at tap time rather than at build time, so an app installed
        // while the sheet is open is launched instead of being sent to the store.
        if(AppUtils.Helper.isPackageInstalled(activity, app.packageName)){
            AppUtils.Helper.launchPackage(activity, app.packageName)
        } else{
            // The GOOGLE store URI and the package name are both handed to the helper, which
            // decides what to open.
            AppUtils.Helper.openMarketOrUrl(activity, SmcpApplication.getStoreUri(StoreEnum.GOOGLE), app.packageName)
        }
    }
}
