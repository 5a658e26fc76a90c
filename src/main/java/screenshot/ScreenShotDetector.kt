/*
 * Detects screenshots through a ContentObserver on the external images collection. startDetection
 * registers it and stopDetection removes it. In between, each change runs on the main thread and
 * is checked in turn for an image uri, the read permission, a readable file path and a path naming
 * a screenshot.
 */
package screenshot

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.core.content.ContextCompat

/**
 * Watches the media store while started and tells the listener when a new image whose path names
 * a screenshot appears. Without the storage permission the path cannot be read, and the listener
 * is told so instead.
 */
class ScreenShotDetector(private val activity: Activity, private val listener: Listener) {

    interface Listener {
        fun onScreenShotCaptured(path: String)
        fun onScreenShotDeniedPermission()
    }

    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            if (uri == null || !uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) {
                return
            }
            // Checked on every change, so the denied callback fires again for each new image while
            // the permission stays off.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
                listener.onScreenShotDeniedPermission()
                return
            }
            val path = readPath(uri) ?: return
            // Nothing here removes duplicates, so each change notice for a matching image reaches
            // the listener.
            if (path.contains("screenshot", ignoreCase = true)) {
                listener.onScreenShotCaptured(path)
            }
        }
    }

    fun startDetection() {
        activity.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
    }

    /**
     * Call after each startDetection: the resolver keeps the observer, and through it the
     * activity, until it is removed.
     */
    fun stopDetection() {
        activity.contentResolver.unregisterContentObserver(observer)
    }

    @Suppress("DEPRECATION")
    private fun readPath(uri: Uri): String? {
        // use closes the cursor on every path; a null cursor or an empty result falls through to
        // null, and a cursor without the DATA column throws.
        activity.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            }
        }
        return null
    }
}
