package com.xf.smcp.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.util.Log
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.holder.PhraseViewHolder
import app.sheet.ConfirmDialog
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import app.analytics.TtsManager

/**
 * Base Activity that asks for the audio recording permission and launches speech recognition.
 *
 * @param menuIds the menu(s) passed to [AbstractSmcpActivity].
 */
abstract class AbstractRecordableSmcpActivity(menuIds: IntArray) :
    AbstractSmcpActivity( menuIds )  {

        /**
         * Holds only the latest callback, so each launch replaces the previous one. It is not
         * cleared after a result.
         */
        private var speechCallback: PhraseViewHolder.ResultCallback? = null

    /**
     * The request code 101 is matched in onRequestPermissionsResult.
     */
    private fun requestAudioPermission() =
        ActivityCompat.requestPermissions( this, arrayOf(Manifest.permission.RECORD_AUDIO ), 101)

    /** Launches speech recognition, unless [TtsManager] reports that it is speaking.
     *
     * @param language  Language to recognize.
     * @param callback  Reference to the callback we'll use to retrieve the result.
     */
    fun startSpeechRecognition( language: LanguageEnum, callback: PhraseViewHolder.ResultCallback ) {
        // While text-to-speech is speaking, recognition is not started and the callback is not
        // stored.
        val wasSpeaking = TtsManager.getOrCreate(this).isSpeaking
        if (wasSpeaking) {
            TtsManager.showSnackbar(this)
        } else {
            // Launch speech recognition. Note the extra parameters specified in the Intent.
            launchSpeechIntent(language, callback)
        }
    }

    /**
     * Launches the speech recognizer for the settings specified
     * in the arguments
     *
     * @param language the language
     * @param callback the callback
     */
    fun launchSpeechIntent( language: LanguageEnum, callback: PhraseViewHolder.ResultCallback) {
        // Record the callback that is called back upon activity result.
        speechCallback = callback
        // Every language extra carries the same code, so only that language is requested and
        // returned.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form")
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, language.code )
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, language.code )
            putExtra(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES, language.code )
            putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, language.code )
            putExtra(RecognizerIntent.EXTRA_RESULTS, language.code )
            // These keys ask for the recorded audio, which extractSpeechUri reads from data.data.
            putExtra("android.speech.extra.GET_AUDIO_FORMAT", "audio/AMR")
            putExtra("android.speech.extra.GET_AUDIO", true)
            putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))
        }
        Log.i(TAG, "STT language is $language")
        try {
            // Request code 1 is matched in onActivityResult. If no recognizer can start, the
            // exception message is shown, and the callback stays set.
            startActivityForResult(intent, 1)
        } catch (e: Exception) {
            Toast.makeText(this, " ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    override fun onActivityResult(  requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "onActivityResult: requestCode=$requestCode resultCode=$resultCode")

        // Does nothing without a stored callback or for other request codes. The else belongs to
        // the result code check, so a cancel clears the partial result and any other code tries to
        // extract a phrase.
        speechCallback?.also { callback->
            if (requestCode == 1 /* Speech Recognition */) if (resultCode == Activity.RESULT_CANCELED)
                callback.clearPartialResult()
            else {
                // Only RESULT_OK with data yields text. Otherwise the phrase is null and the
                // callback is not called.
                val phraseString:String? = extractSpeechText( requestCode, resultCode, data)
                val capturedUri:Uri? = extractSpeechUri( requestCode, resultCode, data)
                if (phraseString != null)
                    callback.onRecorded(phraseString, capturedUri)
            }
        }
    }

    private fun extractSpeechText( requestCode: Int, resultCode: Int, data: Intent?) : String? {
        val speechText : String? = if (requestCode == 1 /* Speech Recognition */
            && resultCode == Activity.RESULT_OK
            && data != null
        ) {
            // Throws if the result lacks EXTRA_RESULTS or the list is empty. The first entry is
            // used.
            val matches =
                data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)!!
            matches[0]
        } else
            null
        return speechText
    }

    private fun extractSpeechUri( requestCode: Int, resultCode: Int, data: Intent?) : Uri?{
        val speechUri : Uri? = if (requestCode == 1 /* Speech Recognition */
            && resultCode == Activity.RESULT_OK
            && data != null
        ) {
            data.data
        } else
            null
        return speechUri
    }
    /* (non-Javadoc)
     * @see androidx.core.app.ComponentActivity#onCreate(android.os.Bundle)
     */
    override fun onCreate( bundle: Bundle?) {
        super.onCreate(bundle)
        // Runs on every creation, including after a configuration change.
        checkPermissions() // See if we have appropriate permissions
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults array, as from an interrupted request, counts as denied. Both
        // outcomes are only logged.
        if (requestCode == 101) if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "Permission has been denied by user")
        } else {
            Log.i(TAG, "Permission has been granted by user")
        }
    }

    private fun checkPermissions() {
        val permission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.RECORD_AUDIO
        )
        if (permission != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "Permission to record denied")
            val makeRequest = ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.RECORD_AUDIO
            )
            // True when the user refused before. The request is then repeated only if the user
            // confirms the dialog.
            if (makeRequest) {
                // The user has said "no" before, so explain why the permission is needed.
                val confirm = ConfirmDialog(
                    this, titleRes = R.string.title_permission,
                    messageRes = R.string.speech_permission_rationale
                ) {  // Retry the permission
                    requestAudioPermission()
                }
                // Show the dialog box
                confirm.show()
            } else requestAudioPermission()
        }
    }

    companion object {
        /** Used in logging and debugging messages, contains the simple name of this enclosing class. */
        private val TAG: String = AbstractRecordableSmcpActivity::class.java.simpleName
    }
}
