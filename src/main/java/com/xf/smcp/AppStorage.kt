/*
 * Builds absolute paths under the external-storage folder Android/data/<package name> for audio
 * recordings, full-text files, assets and track summaries. Each path is recomputed on every call
 * from the context's package name and, for full-text and summary paths, from
 * SmcpApplication.appState, so different states get separate files. Directory getters call mkdirs
 * as they are read. getRecordingFile names files so that isRecordingFile accepts them, which lets
 * listRecordings find them again.
 */
package com.xf.smcp

import android.content.Context
import android.os.Environment
import app.checklist.Phrase
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import java.io.File
import java.io.FileFilter

class AppStorage(
    private val context: Context
) {

    private fun getAppDataPath(): String {
        return Environment.getExternalStorageDirectory().path +
                "/Android/data/" +
                context.applicationInfo.packageName
    }

    /**
     * Accepts exactly the names getRecordingFile produces, such as smcp.user.recording.<uid>.amr.
     */
    private val isRecordingFile = { file: File ->
        file.name.startsWith("smcp.user.recording") &&
                file.name.endsWith(".amr")
    }

    /**
     * Calls mkdirs on every read; recordingDir reads this, so asking for recordingDir also creates
     * the folder.
     */
    val audioDir: File
        get() = File(
            "${getAppDataPath()}/${AssetPath.AUDIO.path}"
        ).apply {
            mkdirs()
        }

    val assetsDir: String
        get() = "${getAppDataPath()}/assets"

    /**
     * java.io.File collapses the doubled slashes, so with appState 203 the folder ends in
     * /smcp/fulltext/203.
     */
    fun getFulltextDir(): File {
        return File(
            getAppDataPath() +
                    "//smcp/" +
                    "fulltext" +
                    "//" +
                    SmcpApplication.appState + "/"
        ).apply {
            mkdirs()
        }
    }

    fun listFulltextFiles(): List<File> {
        val dir = getFulltextDir()
        return if (dir.exists()) {
            // listFiles returns null if the path is not a directory or cannot be read, which gives
            // an empty list here.
            dir.listFiles()?.toList() ?: emptyList()
        } else {
            ArrayList()
        }
    }

    /**
     * With module id "m" and appState 203, the result is "<module folder>/m.203.summary".
     */
    fun getSummaryPath(track: TrackEnum, trackModule: TrackModule): String {
        return trackModule.getExternalStorageDirectory(context, track) + "/" +
                "${trackModule.id}." +
                SmcpApplication.appState +
                ".summary"
    }

    val recordingDir: File
        get() = File(
            "${audioDir.absolutePath}/"
        )

    fun getRecordingFile(phrase: Phrase): File {
        val file = "smcp.user.recording.${phrase.uid}.amr"
        return File(
            "${recordingDir.absolutePath}/" +
                    file
        )
    }

    fun listRecordings(): List<File> {
        val dir = recordingDir
        val files: List<File> = if (!dir.exists()) {
            ArrayList()
        } else {
            // Skips any other files in the audio folder.
            dir.listFiles(FileFilter(isRecordingFile))!!.toList()
        }
        return files
    }
}
