package app.holder

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBaseBinding
import com.xf.smcp.activity.ActivitySettings
import com.xf.smcp.util.UiHelper

/**
 * [ViewHolder] pour les éléments de la liste de réglages
 */
class SettingViewHolder(
    private val binding: CardItemBaseBinding
) : RecyclerView.ViewHolder(binding.root), UiHelper {

    /**
     * Applique les données [setting] à l'item de la liste de réglages
     */
    fun bindSetting(activity: FragmentActivity, setting: ActivitySettings.SettingsItem) {
        // Replaced on every bind, so a recycled row never keeps the previous setting's click
        // action.
        binding.root.setOnClickListener(setting.clickListener)

        binding.iconCircle.background = setting.callback.getIcon()
        binding.labelText.text = activity.getString(setting.titleRes)

        // The label is reset above on each bind, so the suffix is added only once. For example,
        // "Voice" with suffix "2" gives "Voice (2)".
        if (setting.titleSuffix.isNotEmpty()) {
            binding.labelText.text = "${binding.labelText.text} (${setting.titleSuffix})"
        }
    }
}
