/*
 * Binds one voice option in the voice list sheet. It shows the capitalized description, uses bold
 * when that voice is the selected one, and on tap passes the voice together with the language to
 * the sheet's selectVoice.
 */
package app.holder

import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoTextBindingBase
import app.sheet.VoiceListSheet
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.VoiceOption
import com.xf.smcp.util.UiHelper

class VoiceViewHolder(private val binding: TwoTextBindingBase) :
    RecyclerView.ViewHolder(binding.root),
    UiHelper {

        fun bind(
            dialog: VoiceListSheet,
            voiceWrapper: VoiceOption,
            language: LanguageEnum,
            isSelected: Boolean
    ) {
        binding.subtitleText.apply {
            // The name is localized against the voice's own locale.
            text = voiceWrapper.description.capitalize(
                voiceWrapper.voice.locale
            )
            // The selected row adds bold to the current typeface. Other rows rebuild a
            // normal-style typeface from the current one, so a recycled bold row returns to
            // normal.
            if (isSelected) {
                setTypeface(typeface, Typeface.BOLD)
            } else {
                setTypeface(Typeface.create(typeface, Typeface.NORMAL))
            }
            setOnClickListener {
                // The language is passed with the voice, so the sheet knows which language the
                // choice applies to.
                dialog.selectVoice(voiceWrapper, language)
            }
        }
    }
}
