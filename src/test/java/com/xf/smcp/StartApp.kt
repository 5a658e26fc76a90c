/*
 * Launches the app as a device would and records what the home screen shows. The launcher activity
 * is set up, and the main looper is idled for a second so its animation can run and start the next
 * screen. The intent it started builds the home activity, which is made visible and idled again.
 * Its view tree is then walked for shown text and drawn into a PNG.
 */
package com.xf.smcp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.xf.smcp.activity.ActivitySmcp
import com.xf.smcp.activity.ActivityWelcomeScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the app as its host does (README: `mvn -B test -Dtest=StartApp`): the launcher activity, its
 * animation, then the home screen, whose visible texts are printed and whose screenshot is saved to
 * target/home.png. The normal test run leaves it out (pom.xml).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val welcome = Robolectric.buildActivity(ActivityWelcomeScreen::class.java).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val home = Robolectric.buildActivity(ActivitySmcp::class.java, shadowOf(welcome).nextStartedActivity)
            .setup().visible().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val root = home.window.decorView
        println("Home screen (${home.title}):")
        // isShown is false when the view or any ancestor is hidden, so returning early skips a
        // hidden subtree whose texts could not be visible anyway.
        fun texts(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
            if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i))
        }
        texts(root)
        // visible() has laid out the decor view, so its width and height size the bitmap; before
        // layout both would be zero and createBitmap throws on zero sizes.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/home.png")
        // mkdirs creates the target directory when it does not exist yet, so opening the output
        // stream does not fail.
        file.parentFile!!.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect; use closes the stream even if
        // compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
