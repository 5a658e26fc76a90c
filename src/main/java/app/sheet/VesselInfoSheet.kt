/*
 * Shows a bottom-sheet form for the vessel's MMSI, call sign and vessel name, titled with the
 * caller's string resource. Each field is filled from the user view model's preferences when the
 * sheet is built. A TextWatcher on each field writes it back to the same preference after every
 * edit. Because of this there is no save step, and closing the sheet keeps whatever was last
 * typed.
 */
package app.sheet

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.InputFormBaseBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.PreferenceEnum
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper
import java.io.File

/**
 * Form for the vessel information (MMSI, call sign and vessel name)
 */
class VesselInfoSheet constructor(
    val activity: AbstractSmcpActivity,
    titleRes: Int
) : BottomSheetDialog(activity, R.style.BottomSheetDialogTheme), UiHelper {

    init {

        val binding =
            DataBindingUtil.inflate<InputFormBaseBinding>(activity.layoutInflater, R.layout.dialog_user_data, null, false)
        setContentView(binding.root)

        AppUtils.setBottomSheetTitleRes(activity, this, binding.titleInclude.rootLayout, titleRes)

        // The layout's emailInput field holds the MMSI. The stored preference must be non-null, or
        // the !! throws while the sheet is being built. The watcher is attached after setText, so
        // filling the field does not write the preference back.
        val mmsiInput = binding.emailInput
        val mmsi = activity.userViewModel.getPreference(PreferenceEnum.MMSI)!!
        mmsiInput.setText(mmsi)
        mmsiInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { activity.userViewModel.setPreference(PreferenceEnum.MMSI, mmsiInput.text.toString()) }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* NOOP */ }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* NOOP */ }
        })

        // nameInput holds the call sign, and it follows the same fill-then-watch order as the MMSI
        // field.
        val callSignInput = binding.nameInput
        val callSign = activity.userViewModel.getPreference(PreferenceEnum.CALL_SIGN)!!
        callSignInput.setText(callSign)
        callSignInput.addTextChangedListener(object : TextWatcher {
            // The call sign is stored uppercased while the field keeps what was typed, so typing
            // ab12 saves AB12.
            override fun afterTextChanged(s: Editable?) { activity.userViewModel.setPreference(PreferenceEnum.CALL_SIGN, callSignInput.text.toString().uppercase()) }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* NOOP */ }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* NOOP */ }
        })

        // phoneInput holds the vessel name, which is stored exactly as typed.
        val mvNameInput = binding.phoneInput
        val mvName = activity.userViewModel.getPreference(PreferenceEnum.MV_NAME)!!
        mvNameInput.setText(mvName)
        mvNameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { activity.userViewModel.setPreference(PreferenceEnum.MV_NAME, mvNameInput.text.toString()) }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* NOOP */ }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {  /* NOOP */ }
        })

    }

    /**
     * Each override forwards to UiHelper's own implementation, so behaviour stays that of the
     * interface.
     */
    override fun color(colorId: Int, context: Context) = super.color(colorId, context)

    override fun drawable(resId: Int, context: Context) = super.drawable(resId, context)

    override fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) =
        super.setMargins(view, left, top, right, bottom)

    override fun dpToPx(context: Context, dp: Float) = super.dpToPx(context, dp)

    override fun getDirectorySize(dir: File) = super.getDirectorySize(dir)

    override fun getStringSize(bytes: Long) = super.getStringSize(bytes)

}
