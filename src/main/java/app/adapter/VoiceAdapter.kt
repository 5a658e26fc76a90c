package app.adapter

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.SourceType
import app.binding.TwoTextBindingBase
import app.holder.VoiceViewHolder
import app.sheet.VoiceListSheet
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.VoiceOption

/**
 * Adapter utilisé dans le [VoiceListSheet] qui affiche la liste des voix disponibles.
 * On y définit la logique de binding pour le rendu visuel et des interactions.
 */
class VoiceAdapter(
    private val dataSet: ArrayList<VoiceOption>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only updated when a voice matches. Otherwise it keeps its previous value, which starts at 0,
     * so the first row is highlighted.
     */
    private var selectedIndex: Int = 0
    private lateinit var dialog: VoiceListSheet
    private lateinit var language: LanguageEnum
    private lateinit var activity: AbstractSmcpActivity

    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as VoiceViewHolder, position)
    }

    /**
     * Délègue l'accrochage des données au [VoiceViewHolder].
     */
    fun bindItem(viewHolder: VoiceViewHolder, position: Int) {
        // Exactly one row, the one at selectedIndex, is bound as selected.
        viewHolder.bind(dialog, dataSet[position], language, position == selectedIndex)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): VoiceViewHolder {
        val binding = DataBindingUtil.inflate<TwoTextBindingBase>(
            activity.layoutInflater, R.layout.item_voice, null, false
        )
        return VoiceViewHolder(binding)
    }

    fun setVoices(
        activity: AbstractSmcpActivity,
        source: SourceType,
        dialog: VoiceListSheet,
        voiceWrappers: List<VoiceOption>,
        language: LanguageEnum
    ) {
        this.activity = activity

        // Recherche de l'index de la voix actuellement utilisée pour pouvoir
        // l'identifier visuellement dans la liste
        val currentVoiceId = dialog.activity.userViewModel.getSpeechPreferenceValue(source, language)

        // The first voice whose name matches wins. Later duplicates are ignored because of the
        // break.
        for ((index, voiceWrapper) in voiceWrappers.withIndex()) {
            if (voiceWrapper.voice.name == currentVoiceId) {
                this.selectedIndex = index
                break
            }
        }

        // The new list replaces the old one before the refresh, so selectedIndex refers to indices
        // in voiceWrappers.
        dataSet.clear()
        dataSet.addAll(voiceWrappers)

        // The dialog and language must be set before notifyDataSetChanged, because bindItem reads
        // them for every row.
        this.dialog = dialog
        this.language = language

        notifyDataSetChanged()
    }
}
