/*
 * Presents pronunciation settings as checkboxes and two radio buttons, each bound to a property of
 * the activity's userViewModel. Every control is set from the stored value before its listener is
 * attached, so filling the form writes nothing back. After that, each change is written to the
 * view model at once. The two number-format checkboxes share one handler, which rebuilds the whole
 * policy list from both boxes and never stores an empty list.
 */
package app.sheet

import android.widget.CompoundButton
import app.binding.OptionsFormBindingBase
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.speech.filter.pronounce.NumberFilter
import com.xf.smcp.speech.filter.pronounce.TimeWriteFilter
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper

class PronounceOptionsSheet(private val activity: AbstractSmcpActivity, titleRes: Int) : BottomSheetDialog(activity, R.style.ThemeOverlay_Material3_BottomSheetDialog), UiHelper
{

    init
    {
        // Inflated locally; the number listeners capture it so the shared handler can read both
        // checkboxes.
        val binding = OptionsFormBindingBase.inflate(activity.layoutInflater, null, false)
        setContentView(binding.root)
        AppUtils.setBottomSheetTitleRes(activity, this, binding.titleInclude.rootLayout, titleRes)
        binding.soundCheck.isChecked = activity.userViewModel.isAutoscaleDiagram
        binding.soundCheck.setOnCheckedChangeListener(::onFirstSettingChanged)
        binding.lastCheck.isChecked = activity.userViewModel.isSynchronizeSelectionOnIdenticalGrammars
        binding.lastCheck.setOnCheckedChangeListener(::onSecondSettingChanged)
        binding.vibrateCheck.isChecked = activity.userViewModel.isAutoSelectGrammar
        binding.vibrateCheck.setOnCheckedChangeListener(::onThirdSettingChanged)
        binding.hideCheck.isChecked = activity.userViewModel.isShortPath
        binding.hideCheck.setOnCheckedChangeListener(::onFourthSettingChanged)
        // Checked state comes from timePolicy; if the policy is neither SPELL nor TRANSCRIPT, both
        // options start unchecked.
        binding.altOptionRadio.isChecked = (activity.userViewModel.timePolicy == TimeWriteFilter.PolicyEnum.SPELL)
        binding.optionRadio.isChecked = (activity.userViewModel.timePolicy == TimeWriteFilter.PolicyEnum.TRANSCRIPT)
        binding.altOptionRadio.setOnCheckedChangeListener(::onSpellPolicySelected)
        binding.optionRadio.setOnCheckedChangeListener(::onTranscriptPolicySelected)
        // numberPolicy is read once to seed both checkboxes: POINT maps to showCheck and DECIMAL
        // maps to enableCheck.
        val enumSet = activity.userViewModel.numberPolicy
        binding.showCheck.isChecked = enumSet.contains(NumberFilter.PolicyEnum.POINT)
        binding.enableCheck.isChecked = enumSet.contains(NumberFilter.PolicyEnum.DECIMAL)
        binding.enableCheck.setOnCheckedChangeListener { compoundButton, b -> onNumberOptionChanged(binding, this, compoundButton, b) }
        binding.showCheck.setOnCheckedChangeListener { compoundButton, b -> onNumberOptionChanged(binding, this, compoundButton, b) }
    }


    private fun onFirstSettingChanged(button: CompoundButton, checked: Boolean): Unit
    {
        activity.userViewModel.isAutoscaleDiagram = checked
    }

    private fun onSecondSettingChanged(button: CompoundButton, checked: Boolean): Unit
    {
        activity.userViewModel.isSynchronizeSelectionOnIdenticalGrammars = checked
    }

    private fun onThirdSettingChanged(button: CompoundButton, checked: Boolean): Unit
    {
        activity.userViewModel.isAutoSelectGrammar = checked
    }

    private fun onFourthSettingChanged(button: CompoundButton, checked: Boolean): Unit
    {
        activity.userViewModel.isShortPath = checked
    }

    // An unchecked event is ignored, so only the option that becomes checked writes the time
    // policy.
    private fun onSpellPolicySelected(button: CompoundButton?, checked: Boolean): Unit
    {
        if (checked) activity.userViewModel.setTimePolicy(TimeWriteFilter.PolicyEnum.SPELL)
    }

    private fun onTranscriptPolicySelected(button: CompoundButton?, checked: Boolean): Unit
    {
        if (checked) activity.userViewModel.setTimePolicy(TimeWriteFilter.PolicyEnum.TRANSCRIPT)
    }

    // Builds the list from the current state of both checkboxes, not from isChecked alone. For
    // example, with only DECIMAL set, unchecking enableCheck yields an empty list, so DECIMAL is
    // added back and enableCheck is checked again. Checking it again fires this listener a second
    // time, which stores the same one-item list before the outer call stores it too.
    private fun onNumberOptionChanged(binding: OptionsFormBindingBase, dialog: PronounceOptionsSheet, buttonPressed: CompoundButton, isChecked: Boolean): Unit
    {
        val enumSet = ArrayList<NumberFilter.PolicyEnum>()
        if (binding.enableCheck.isChecked) enumSet += NumberFilter.PolicyEnum.DECIMAL
        if (binding.showCheck.isChecked) enumSet += NumberFilter.PolicyEnum.POINT
        // At least one number policy must stay selected
        if (enumSet.isEmpty())
        {
            if (buttonPressed === binding.enableCheck) enumSet += NumberFilter.PolicyEnum.DECIMAL
            if (buttonPressed === binding.showCheck) enumSet += NumberFilter.PolicyEnum.POINT
            // Reverts the press so the checkbox matches the policy that gets stored.
            buttonPressed.isChecked = true
        }
        activity.userViewModel.setNumberPolicy(enumSet)
    }
}
