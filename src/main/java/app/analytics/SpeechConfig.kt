/*
 * Captures the voice, speech rate and pitch for one source and language, and writes them back to
 * the user's settings through apply. create reads the voice from TtsManager and reads rate and
 * pitch from the user view model, each with a default of 1.0.
 */
package app.analytics

import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.VoiceOption

class SpeechConfig(
    private val engine: VoiceOption?,
    private val rate: Float,
    private val pitch: Float
) {

    companion object {
        fun create(activity: AbstractSmcpActivity, source: SourceType, language: LanguageEnum): SpeechConfig {
            // Throws if TtsManager has no instance yet, so that instance must be set before create
            // is called.
            val ttsManager = TtsManager.instance!!

            val engine = ttsManager.pickVoiceWrapper(activity, source, language)
            val rate = activity.userViewModel.getSpeechRate(source, 1.0F)
            val pitch = activity.userViewModel.getSpeechPitch(source, 1.0F)

            return SpeechConfig(engine, rate, pitch)
        }
    }

    fun apply(activity: AbstractSmcpActivity, source: SourceType, language: LanguageEnum) {

        // With no voice picked, nothing is stored: rate and pitch are skipped as well.
        engine?.let {
            activity.userViewModel.setVoice(source, language, it)
            activity.userViewModel.setSpeechRate(source, rate)
            activity.userViewModel.setSpeechPitch(source, pitch)
        }
    }
}
