/*
 * Shows a list of voice options in a bottom sheet backed by VoiceAdapter and reports the chosen
 * voice through Callback. The adapter receives this sheet along with the voices. selectVoice is
 * the path that notifies the caller and then closes the sheet.
 */
package app.sheet

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.VoiceAdapter
import app.analytics.SourceType
import app.binding.RecyclerHeaderBindingBase
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.VoiceOption
import com.xf.smcp.util.AppUtils

/**
 * Lists the given voices for one language. The list is passed to the adapter as is.
 */
class VoiceListSheet(val activity: AbstractSmcpActivity, private val voiceWrappers: List<VoiceOption>, private val source: SourceType, private val language: LanguageEnum, private val callback: VoiceListSheet.Callback) : BottomSheetDialog(activity, R.style.ThemeOverlay_Material3_BottomSheetDialog)
{

    interface Callback
    {
        fun onVoiceSelected(voiceWrapper: VoiceOption, languageEnum: LanguageEnum)
        fun onDismissed()
    }

    private val adapter: VoiceAdapter

    init
    {
        // Starts empty; the voices are supplied in loadVoices, after the recycler view has its
        // layout manager and adapter.
        adapter = VoiceAdapter(ArrayList())
        val binding = RecyclerHeaderBindingBase.inflate(activity.layoutInflater, null, false)
        setContentView(binding.root)
        AppUtils.setBottomSheetTitleRes(activity, this, binding.titleInclude.rootLayout, R.string.sub_voices)
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        loadVoices()
    }

    private fun loadVoices()
    {
        adapter.setVoices(activity, source, this, voiceWrappers, language)
    }

    /**
     * Reports the selection before onDismissed, then closes the sheet. In this class, onDismissed
     * is called only from here, not when the sheet is closed in any other way.
     */
    fun selectVoice(voiceWrapper: VoiceOption, language: LanguageEnum)
    {
        callback.onVoiceSelected(voiceWrapper, language)
        callback.onDismissed()
        dismiss()
    }
}
