/*
 * Shows a phrase's path in a bottom sheet dialog. The sheet titles itself with the phrase's input
 * id and hands the phrase to the PathRenderer fragment that the activity hosts under
 * R.id.path_renderer. The title's primary text and the renderer share one action that dismisses
 * the sheet. Dismissing also removes that fragment from the activity.
 */
package app.sheet

import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.DialogPathBinding
import app.checklist.Phrase
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper
import com.xf.smcp.ui.fragment.communicator.PathRenderer
import launcher.ActionLauncher

class PhrasePathSheet(
    private val activity: AbstractSmcpActivity,
    private val phrase: Phrase,
    keepLastFact: Boolean
    ) : BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme), UiHelper {

    private val binding = DataBindingUtil.inflate<DialogPathBinding>(
        activity.layoutInflater, R.layout.dialog_path, null, false)

    init {
        setContentView(binding.root)
        AppUtils.Helper.setBottomSheetTitleText(activity, this, binding.bottomSheetTitle.rootLayout, phrase.inputId)

        val action = ActionLauncher.Action { dismiss() }
        binding.bottomSheetTitle.primaryText.apply {
            visibility = View.VISIBLE
            setOnPulseClick(activity, action)
        }
        (activity.supportFragmentManager.findFragmentById(R.id.path_renderer) as PathRenderer).apply {
            bindPhrase(phrase, action, false, keepLastFact,
                color(R.color.colorQuestionText, context))
        }
    }

    override fun dismiss() {
        super.dismiss()

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.path_renderer)
        if (fragment != null) {
            // The removal goes through the activity's fragment manager, so the renderer leaves the
            // activity itself and does not just close along with the sheet.
            activity.supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }
}
