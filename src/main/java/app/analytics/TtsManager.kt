/*
 * Speaks text through the Android TextToSpeech engine, either directly or by synthesizing it to an
 * audio file and replaying that file, optionally over a background-noise track. It also compares
 * spoken transcripts against reference text. A lazily built engine fills the list of offline
 * voices for supported languages. Before each utterance, speakText applies the voice, rate and
 * pitch stored in the activity's userViewModel, then installs one of two progress listeners that
 * relay start, word-range, done and error events to a TtsCallback. Callers share one instance
 * through getOrCreate, and exportPhrase and showSnackbar dereference that instance, so getOrCreate
 * must have run first.
 */
package app.analytics

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.xf.smcp.AppStorage
import com.xf.smcp.R
import com.xf.smcp.SmcpApplication
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.FeatureEnum
import com.xf.smcp.data.enums.InterferenceEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.XmlDocument
import com.xf.smcp.speech.TypeEnum
import com.xf.smcp.speech.VoiceOption
import com.xf.smcp.speech.filter.AlphabetEnum
import com.xf.smcp.speech.filter.pronounce.NumberFilter
import com.xf.smcp.speech.filter.pronounce.TimeWriteFilter
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper
import app.badge.Rating
import app.speech.ui.TtsButton
import similarity.SimilarityScorer
import filters.TextFilter2
import filters.WhitespaceNormalizer
import filters2.AlphabetFilter
import filters2.CardinalDirectionFilter
import filters2.ContainerLengthFilter
import filters2.DashFilter
import filters2.DegreeFilter
import filters2.MaritimePhraseFilter
import filters2.MegaHertzFilter
import filters2.SignSpeechFilter
import filters2.SteerFilter
import filters2.WheelOrderFilter
import filters3.CardinalExpander
import java.io.File
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

class TtsManager(val context: Context) : UiHelper {

    /**
     * Filters run in list order, and each one transforms the output of the one before it.
     * NumberFilter appears twice, so numbers are handled both first and again after the maritime
     * and frequency filters.
     */
    val filters = listOf(
        NumberFilter(),
        CardinalExpander(),
        DashFilter(),
        SignSpeechFilter(),
        ContainerLengthFilter(),
        DegreeFilter(),
        MaritimePhraseFilter(),
        MegaHertzFilter(),
        NumberFilter(),
        CardinalDirectionFilter(),
        AlphabetFilter(),
        SteerFilter(),
        TimeWriteFilter(),
        WheelOrderFilter(),
    )
    /**
     * Set true by either listener's onStart and cleared on done, on error or by stopAll;
     * isSpeaking also counts playback started through playUri.
     */
    private var speaking = false
    /**
     * Holds the file of the latest file-path synthesis and is replaced on each such speakText
     * call. It is deleted after playback or on error, except on the export path, where it stays
     * for exportPhrase to report.
     */
    var audioFile: File? = null
        private set

    /** For playing audio from a URI */
    private val player = MediaPlayer().apply {
        // Reused across playUri calls; the fields below are recreated per utterance instead.
        setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
    }

    /** For speaking text */
    private var utterancePlayer: MediaPlayer? = null

    /** For playing background noise */
    private var responsePlayer: MediaPlayer? = null

    /**
     * Stays empty until the engine's init listener reports SUCCESS, so lookups made earlier find
     * no voices.
     */
    private val voiceWrappers = mutableListOf<VoiceOption>()
    val mainHandler = Handler(Looper.getMainLooper())
    var snackbar: Snackbar? = null
    /**
     * The engine is not created until tts is first read; getOrCreate triggers that read through
     * logStatus.
     */
    private val ttsLazy = lazy {
        TextToSpeech(context)
        {
            if (it == TextToSpeech.SUCCESS) {
                val languages = LanguageEnum.codes
                // Reads the voices from the same engine this listener belongs to. The contains
                // check depends on VoiceOption equality to skip duplicates.
                for (voice in tts.voices) {
                    val lang = voice.locale.language.lowercase()
                    // Keeps only voices whose language code is in LanguageEnum.codes and that need
                    // no network connection.
                    if (languages.contains(lang) && !voice.isNetworkConnectionRequired) {
                        val voiceOption = VoiceOption(voice)
                        if (!voiceWrappers.contains(voiceOption)) {
                            voiceWrappers.add(voiceOption)
                        }
                    }
                }
                Log.i(
                    TAG,
                    "Found " + voiceWrappers.size + " voices."
                )
            }
        }
    }
    private val tts: TextToSpeech get() = ttsLazy.value

    /**
     * Picks a random voice, speech rate and pitch for the source
     */
    private fun chooseRandomVoice(
        activity: AbstractSmcpActivity,
        source: SourceType,
        language: LanguageEnum
    ) {
        // Only stores the choice in the view model. speakText applies the stored voice, rate and
        // pitch before it calls this, so the new picks take effect on the following call.
        val voiceWrapper = voicesFor(language).randomOrNull()
        if (voiceWrapper == null) {
            Log.w(TAG, "No voice wrapper ready.")
            return
        }
        activity.userViewModel.setVoice(source, language, voiceWrapper)
        val speed = randomFloat(0.5f, 1.5f)
        activity.userViewModel.setSpeechRate(source, speed)
        val pitch = randomFloat(0.7f, 1.3f)
        activity.userViewModel.setSpeechPitch(source, pitch)
    }

    /**
     * Sets voice to specified language if available, else default voice
     */
    private fun applyVoiceFor(
        activity: AbstractSmcpActivity,
        source: SourceType,
        language: LanguageEnum
    ) {
        // The saved preference wins. Otherwise the loop has no break, so the last voice whose name
        // starts with the language code is chosen, not the first.
        var voice = activity.userViewModel.getSpeechPreferenceValue(source, language)
        if (voice == null) {
            for (voiceWrapper in voiceWrappers) {
                if (voiceWrapper.voice.name.startsWith(language.code)) {
                    voice = voiceWrapper.voice.name
                }
            }
        }
        if (voice != null) {
            // If the name is not found, findVoiceWrapper falls back to the first known voice, so a
            // stale preference still sets some voice.
            val voiceWrapper = findVoiceWrapper(voice)
            if (voiceWrapper != null) {
                tts.setVoice(voiceWrapper.voice)
                tts.setLanguage(voiceWrapper.voice.locale)
            }
            // Logs whatever voice the engine reports, even when no wrapper was found and nothing
            // was set.
            Log.i(
                TAG,
                "Setting voice for language " + language.code + " : " + tts.voice?.name
            )
        } else {
            Log.w(
                TAG,
                "Could not set voice for language " + language.code + " : " + tts.voice?.name
            )
        }
    }

    /**
     * A released player cannot be reused, so every caller also sets its field to null or
     * overwrites it afterwards.
     */
    private fun stopAndRelease(mediaPlayer: MediaPlayer?) {
        if (mediaPlayer != null) {
            mediaPlayer.stop()
            mediaPlayer.release()
        }
    }

    private fun findVoiceWrapper(voice: String?): VoiceOption? {
        // For example, with voices named a and b, looking up c or null returns a; with no voices
        // it returns null.
        return voiceWrappers.find { it.voice.name == voice } ?: voiceWrappers.firstOrNull()
    }

    /**
     * Stops text to speech and playing sounds.
     */
    fun stopAll() {
        // Stops the engine and both kinds of playback, then resets the state that the listeners
        // would otherwise reset in onDone.
        tts.stop()
        player.stop()
        stopAndRelease(utterancePlayer)
        stopAndRelease(responsePlayer)
        utterancePlayer = null
        responsePlayer = null
        speaking = false
        TtsButton.setCurrent(null)
    }

    /** True if speaking at moment */
    val isSpeaking get() = speaking || player.isPlaying

    /** Log for debugging */
    fun logStatus() {
        Log.i(TAG, "TTS: "+tts)
    }

    /**
     * Play audio loaded from the given URI
     */
    fun playUri(uri: Uri, completionListener: MediaPlayer.OnCompletionListener) {
        Log.i(TAG, "Playing " + uri)
        try {
            // reset returns the shared player to the idle state, so setDataSource can be called
            // again on it. prepare is synchronous and blocks the calling thread until the source
            // is ready.
            player.reset()
            player.setOnCompletionListener(completionListener)
            player.setDataSource(context, uri)
            player.prepare()
            player.start()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun applyFilters(text: String, language: LanguageEnum) = applyFilters(filters, text, language)

    /**
     * Speaks the text of the given phrase in the given language and returns that text.
     */
    fun speakPhrase(
        activity: AbstractSmcpActivity,
        source: SourceType,
        language: LanguageEnum,
        phraseWrapper: XmlDocument,
        type: TypeEnum,
        interference: InterferenceEnum?,
        callback: TtsCallback
    ): String {
        // The phrase is rendered to spannable text and then reduced to a plain string, so only the
        // characters are spoken.
        val text = activity.userViewModel.buildSpannableText(phraseWrapper, language).toString()
        // Empty text is returned without speaking, so the callback receives no events at all.
        if (text.isEmpty()) {
            Log.i(TAG, "Empty text.")
        } else {
            return speakText(activity, source, language, text, type, interference, callback)
        }
        return text
    }

    /**
     * Speaks the text directly, or synthesizes it to a file and plays it back (with background noise unless the
     * interference is excellent) when exporting or when interference is requested.
     */
    fun speakText(
            activity: AbstractSmcpActivity,
            source: SourceType,
            language: LanguageEnum,
            text: String,
            type: TypeEnum,
            interference: InterferenceEnum?,
            callback: TtsCallback
    ): String {
        // Dismisses the stop-playback snackbar left over from showSnackbar.
        if (snackbar != null) {
            snackbar!!.dismiss()
            snackbar = null
        }

        applyVoiceFor(activity, source, language)
        Log.i(
                TAG,
                "Speech language is " + language.locale + ". Voice is " + tts.voice + " for type " + type,
        )
        tts.setSpeechRate(activity.userViewModel.getSpeechRate(source, 1f))
        tts.setPitch(activity.userViewModel.getSpeechPitch(source, 1f))

        // The config is captured before any random choice and is reapplied in onDone on both
        // paths.
        val speechConfig = SpeechConfig.create(activity, source, language)

        if (type == TypeEnum.SPEAK_RANDOM_VOICE) {
            chooseRandomVoice(activity, source, language)
        }

        // A null interference is treated as NOISE_EXCELLENT_1.
        val interference = interference ?: InterferenceEnum.NOISE_EXCELLENT_1

        // Exports, and any interference whose reading is not EXCELLENT, go through a file;
        // everything else is spoken live.
        if (type.isExport || interference.reading != Rating.EXCELLENT) {
            val ranges = mutableListOf<UtteranceRange>()
            // The millisecond timestamp in the name keeps successive recordings in the recording
            // directory from overwriting each other.
            audioFile = File(
                    (AppStorage(context)).recordingDir.absolutePath + "/smcp.syntax.audio." + System.currentTimeMillis() + ".amr"
            )
            // During synthesis, ranges records the nanoTime of onStart as a (0,0) marker, then one
            // entry for each word range, so the timing can be replayed against the file later.
            tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {
                    callback.onStart()
                    speaking = true
                    ranges.add(UtteranceRange(0, 0, System.nanoTime()))
                }

                override fun onDone(utteranceId: String) {
                    // Runs once synthesis has finished writing the file, not when playback ends.
                    speechConfig.apply(activity, source, language)
                    val file = audioFile!!
                    Log.i(
                            TAG,
                            "Saved tts audio to " + audioFile + " " + file.length() + " bytes."
                    )

                    stopAndRelease(utterancePlayer)
                    stopAndRelease(responsePlayer)
                    responsePlayer = null
                    if (!interference.reading.isExcellent()) {
                        // A noise player is created only when the reading is not excellent;
                        // otherwise responsePlayer stays null and only speech plays.
                        responsePlayer = MediaPlayer.create(activity, interference.getUri(activity))
                    }

                    utterancePlayer = MediaPlayer.create(activity, Uri.fromFile(file))
                    val mp = utterancePlayer!!
                    Log.i(
                            TAG,
                            "Audio file duration " + mp.duration + "ms"
                    )

                    // Rescale all utterances to match audio file duration
                    val totalRangeDuration =
                        ranges.last().timestamp - ranges.first().timestamp
                    // Converts nanosecond gaps into milliseconds of audio. For example, if
                    // synthesis spanned 2,000,000,000 ns and the file lasts 4000 ms, the factor is
                    // 0.000002, so a 500,000,000 ns gap becomes a 1000 ms delay.
                    val durationFactor = mp.duration / totalRangeDuration.toFloat()

                    // Do the scaling
                    for (i in ranges.indices) {
                        // The first entry is the onStart marker, so it has no gap before it.
                        if (i == 0) {
                            ranges.get(i).delay = 0
                        } else {
                            val delay =
                                ((ranges.get(i).timestamp - ranges.get(i - 1).timestamp) * durationFactor).toLong()
                            ranges.get(i).delay = delay
                        }
                    }

                    // When speech playback ends, both players are released, the temporary file is
                    // deleted unless exporting, and the caller is told playback is finished.
                    utterancePlayer!!.setOnCompletionListener { mediaPlayer ->
                        stopAndRelease(responsePlayer)
                        stopAndRelease(utterancePlayer)
                        utterancePlayer = null
                        responsePlayer = null
                        if (!type.isExport) {
                            val file = audioFile!!
                            val delete = file.delete()
                            Log.i(
                                TAG,
                                "Deleted audio " + audioFile + " ? " + delete
                            )
                        }

                        // Reached the end of speech
                        callback.onDone()
                        speaking = false
                    }

                    // Initiate looped (asynchronous) playback
                    if (!type.isExport && ranges.isNotEmpty()) {
                        // Clears everything posted to the main handler, including any range replay
                        // left from an earlier utterance.
                        mainHandler.removeCallbacksAndMessages(null)
                        callback.onStart()

                        // Iterate through a recorded session of utterances, reporting each range and waiting
                        // its rescaled delay before the next one.
                        var i = 0
                        // i starts at 0 and is incremented before use, so the first report is
                        // ranges[1], skipping the marker. Each range then waits its own recorded
                        // delay before the next one. With three entries: report 1, wait
                        // ranges[1].delay, report 2, wait ranges[2].delay, then i reaches 3 and
                        // onDone is called.
                        mainHandler.postDelayed(object : Runnable {
                            override fun run() {
                                if (++i == ranges.size) {
                                    // Reached end of speech
                                    mainHandler.removeCallbacksAndMessages(null)
                                    callback.onDone()
                                } else {
                                    val range = ranges[i]
                                    callback.onRangeStart(range.start, range.end)
                                    // Schedule the next timer
                                    mainHandler.postDelayed(this, range.delay)
                                }
                            }
                        }, 0)
                        // Play the audio file
                        if (responsePlayer != null) {
                            // Picks a random offset in milliseconds, from 0 up to but not
                            // including the speech duration, and seeks the noise track there. Both
                            // players start only once that seek completes.
                            val seek = (0..<utterancePlayer!!.duration).random()
                            responsePlayer!!.seekTo(seek)
                            responsePlayer!!.setOnSeekCompleteListener { mediaPlayer ->
                                // Start background noise playback
                                responsePlayer!!.start()
                                // Start speech playback
                                utterancePlayer!!.start()
                            }
                        } else {
                            utterancePlayer!!.start()
                        }
                    } else {
                        // Report the end of the speech after the audio file's duration
                        val timer = Timer()
                        // On the export path the speech file is not played. onDone fires after the
                        // file's duration on the Timer's own thread, not on the main thread.
                        val delay =
                            utterancePlayer!!.duration.toLong()
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                callback.onDone()
                            }
                        }, delay)
                    }
                }

                // Deletes the file even on export, so a failed export leaves no file behind.
                override fun onError(s: String) {
                    // Error occurred
                    callback.onError()
                    speaking = false
                    val file = audioFile!!
                    val delete = file.delete()
                    Log.i(TAG, "Deleted audio " + audioFile + " ? " + delete)
                }

                // Word ranges are only timestamped here; they reach the callback later, during the
                // replay.
                override fun onRangeStart(
                    utteranceId: String,
                    start: Int,
                    end: Int,
                    frame: Int
                ) {
                    ranges.add(
                            UtteranceRange(
                                    start,
                                    end,
                                    System.nanoTime()
                            )
                    )
                }
            })
            // Writes audio to audioFile instead of playing it. The listener above reacts to
            // utterance id tts1.
            tts.synthesizeToFile(text, null, audioFile, "tts1")
        } else {
            tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {
                    callback.onStart()
                    speaking = true
                }

                override fun onDone(utteranceId: String) {
                    speechConfig.apply(activity, source, language)
                    callback.onDone()
                    speaking = false
                }

                override fun onError(utteranceId: String) {
                    callback.onError()
                    speaking = false
                }

                override fun onRangeStart(
                    utteranceId: String,
                    start: Int,
                    end: Int, frame: Int
                ) {
                    callback.onRangeStart(start, end)
                }
            })
            // QUEUE_FLUSH drops any utterance still queued. The spoken text is lowercased, but the
            // caller gets back the original text.
            tts.speak(text.lowercase(), TextToSpeech.QUEUE_FLUSH, null, "tts1")
        }
        return text
    }

    /**
     * Asynchronously exports the given phrase's speech waveform to a file and displays the filename on a snackbar.
     */
    fun exportPhrase(activity: AbstractSmcpActivity, phraseWrapper: XmlDocument) {
        // Export requires the TAGS feature; without it the upgrade dialog is shown and nothing is
        // synthesized.
        if (!activity.hasFeature(FeatureEnum.TAGS)) {
            activity.showUpgradeDialog()
            return
        }

        // Uses the user's source language and the EXPORT type with the excellent-noise setting.
        // The audio file is then reported through the snackbar callbacks below.
        speakPhrase(activity, SourceType.PHRASE, activity.userViewModel.sourceLanguage, phraseWrapper, TypeEnum.EXPORT, InterferenceEnum.NOISE_EXCELLENT_1, object : TtsCallback {
            override fun onStart() {
                AppUtils.showSnackbar(
                    activity,
                    activity.getString(R.string.export_snackbar_saving),
                    null,
                    R.color.mdtp_status_bar,
                    R.color.green_on_white,
                    null,
                    2500
                )
            }

            override fun onDone() {
                val message = activity.getString(R.string.exportedAudio)
                // The shared instance's audioFile is the file this export just produced, because
                // speakText assigned it before synthesis started.
                val format = String.format(message, instance!!.audioFile)
                AppUtils.showShareSnackbar(activity, format, instance!!.audioFile)
            }

            override fun onError() {
            }

            override fun onRangeStart(start: Int, end: Int) {
            }
        })
    }

    /**
     * True if both texts have the same phonetic form.
     */
    fun isSamePhrase(stt1: String, stt2: String): Boolean {
        // Both texts take the same phonetic path, and the match is exact string equality on the
        // results.
        val replies = toPhonetic(stt1)
        val responses = toPhonetic(stt2)
        return replies == responses
    }

    /**
     * Converts text to a normalized phonetic form: alphabet words, normalized text and maritime phrases.
     */
    fun toPhonetic(stt: String): String {
        // Trims and lowercases, expands each word through AlphabetEnum, joins the words with
        // single spaces, collapses whitespace, then applies maritime phrase rewriting in English.
        var stt = stt.trim().lowercase()

        var newWords = ""
        val words = stt.splitWords()
        for (word in words) {
            // A separator is added only once newWords is non-empty, so the result never starts
            // with a space.
            newWords += (if (newWords.length > 0) " " else "") + AlphabetEnum.expand(word)
        }
        stt = normalizeText(newWords.trim()).lowercase()
        stt = MaritimePhraseFilter().transform(context, stt, LanguageEnum.EN)
        return stt
    }

    /**
     * Runs of whitespace, such as those the empty tokens of a double space leave, become one space.
     */
    private fun normalizeText(text: String): String = WhitespaceNormalizer().transform(context, text, LanguageEnum.EN)

    /**
     * Scores how similar the user's text is to the filtered reference text, comparing their phonetic forms.
     */
    fun similarityScore(referenceText: String, userText: String): Float {
        // Only the reference text goes through the speech filters, so spoken forms such as
        // expanded numbers can match what a speech recognizer returns. Both texts then get the
        // same phonetic normalization.
        val text1 = applyFilters(referenceText, LanguageEnum.EN)
        val phonetic1 = toPhonetic(userText)
        val phonetic2 = toPhonetic(text1)
        // The user's phonetic form is passed first and the reference second.
        val score = SimilarityScorer().score(phonetic1, phonetic2)
        Log.i(TAG, "Similarity score: " + score)
        return score
    }

    /**
     * Returns the saved voice for the source and language, else the first voice matching the language code, else
     * the first voice.
     */
    fun pickVoiceWrapper(
        activity: AbstractSmcpActivity,
        source: SourceType,
        language: LanguageEnum
    ): VoiceOption? {
        // Unlike applyVoiceFor, this takes the first voice whose name starts with the language
        // code. A null preference matches no name in the first loop.
        val voice = activity.userViewModel.getSpeechPreferenceValue(source, language)
        for (voiceWrapper in voiceWrappers) {
            if (voiceWrapper.voice.name.equals(voice)) {
                return voiceWrapper
            }
        }
        for (voiceWrapper in voiceWrappers) {
            if (voiceWrapper.voice.name.startsWith(language.code)) {
                return voiceWrapper
            }
        }
        if (voiceWrappers.size > 0) {
            return voiceWrappers.get(0)
        } else {
            Log.i(TAG, "No voice wrapper :(")
        }
        return null
    }

    fun voicesFor(language: LanguageEnum): List<VoiceOption> {
        val list = mutableListOf<VoiceOption>()
        for (voice in voiceWrappers) {
            // Matches the locale's language code exactly, whereas the other lookups use a prefix
            // of the voice name. The result is sorted by description for display.
            if (voice.voice.locale.language.lowercase() == language.code) {
                list.add(voice)
            }
        }
        val sortedList = list.sortedBy { it.description }
        Log.i(
            TAG,
            "Got " + list.size + " voice wrappers for " + language.code + " (from a total of " + voiceWrappers.size + " for all languages)"
        )
        return sortedList
    }

    /**
     * Depending on the path, these methods run on the engine's listener thread, the main handler
     * or a Timer thread.
     */
    interface TtsCallback {
        fun onStart()

        fun onDone()

        fun onError()

        fun onRangeStart(start: Int, end: Int)
    }

    companion object {
        /**
         * Used as the log tag for every message in this class.
         */
        private val TAG: String = TtsManager::class.java.getSimpleName()

        /**
         * Shared instance.
         */
        var instance: TtsManager? = null

        /**
         * Keeps the first context it receives for the life of the shared instance; later contexts
         * are ignored.
         */
        fun getOrCreate(context: Context): TtsManager {
            if (instance == null) {
                instance = TtsManager(context)
                instance!!.logStatus()
            }
            return instance!!
        }

        /**
         * Requires SmcpApplication.instance to be set before any filter chain runs.
         */
        private val appContext get() = SmcpApplication.instance!!.applicationContext

        /**
         * Default set of text filters.
         */
        val defaultFilters: List<TextFilter2>
            get() = listOf<TextFilter2>(
                ContainerLengthFilter(),
                CardinalExpander(),
                WheelOrderFilter(),
                SteerFilter(),
                TimeWriteFilter(),
                CardinalDirectionFilter(),
                NumberFilter(),
                MaritimePhraseFilter(),
                WhitespaceNormalizer()
            )

        /**
         * Feeds each filter the previous filter's output. An empty list returns the text
         * unchanged.
         */
        fun applyFilters(
            filters: List<TextFilter2>,
            text: String,
            language: LanguageEnum
        ): String {
            var response = text
            for (filter in filters) {
                response = filter.transform(appContext, response, language)
            }
            return response
        }

        /**
         * Shows a snackbar whose action stops all playback.
         */
        fun showSnackbar(activity: AbstractSmcpActivity) {
            // Stores the snackbar so the next speakText call dismisses it. Its action stops all
            // speech and playback on the shared instance.
            instance!!.snackbar = AppUtils.showSnackbar(
                activity,
                activity.getString(R.string.behavesLikeTextLong),
                activity.getString(R.string.behavesLikeText),
                R.color.mdtp_status_bar,
                R.color.green_on_white,
                { view: View? -> getOrCreate(activity).stopAll() },
                4000
            )
        }
    }
}
