/*
 * Returns a new Magnifier.Builder bound to the given view; callers must first check that the
 * device runs Android Q or later.
 */
package compat

import android.os.Build
import android.view.View
import android.widget.Magnifier
import androidx.annotation.RequiresApi

/**
 * Starts the platform magnifier builder for a view (Android Q and later).
 */
object MagnifierBuilder {
    @RequiresApi(Build.VERSION_CODES.Q)
    fun of(view: View): Magnifier.Builder = Magnifier.Builder(view)
}
