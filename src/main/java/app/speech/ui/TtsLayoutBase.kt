/*
 * Base for the speech buttons, built on UiHelper: each override only delegates to the interface's
 * default through super, and tintBackground colours the speak button's background by whether
 * speech is enabled.
 */
package app.speech.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.xf.smcp.R
import com.xf.smcp.util.UiHelper
import java.io.File

abstract class TtsLayoutBase : UiHelper {

    override fun dpToPx(context: Context, dp: Float): Int {
        return super.dpToPx(context, dp)
    }

    override fun color(colorRes: Int, context: Context): Int {
        return super.color(colorRes, context)
    }

    override fun setMargins(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.setMargins(view, left, top, right, bottom)
    }

    override fun drawable(drawableRes: Int, context: Context): Drawable {
        return super.drawable(drawableRes, context)
    }

    override fun getDirectorySize(file: File): Long {
        return super.getDirectorySize(file)
    }

    override fun getStringSize(sizeBytes: Long): String {
        return super.getStringSize(sizeBytes)
    }

    /**
     * Tints the R.id.buttonTTS background drawable in place. activeColor goes through color() just
     * like R.color.light, so it must be a colour resource id, not a packed colour value; it is
     * ignored when ttsIsActive is false.
     */
    fun tintBackground(
        activity: FragmentActivity,
        ttsLayout: RelativeLayout,
        ttsIsActive: Boolean,
        activeColor: Int
    ) {
        ttsLayout
            .findViewById<TextView>(R.id.buttonTTS)
            .background
            .setTint(
                color(
                    if (ttsIsActive) {
                        activeColor
                    } else {
                        R.color.light
                    },
                    activity
                )
            )
    }

}
