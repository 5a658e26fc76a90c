/*
 * Checks the about screen's list: its row count, that the share row's QR image decodes to the
 * app's deep link, and which activity the tutorial, settings and licence rows start. The list is
 * measured and laid out by hand at 1000 by 5000 pixels, so the RecyclerView binds all nine rows as
 * children. clickable finds, depth first, the first shown view with a click listener in a row;
 * open clicks it and reads the next started activity.
 */
package com.xf.smcp.activity

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.xf.smcp.R
import com.xf.smcp.ui.share.DeepLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityAboutTest {

    @Test
    fun rowsShowTheShareCodeAndOpenTheirScreens() {
        val activity = Robolectric.buildActivity(ActivityAbout::class.java).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.aboutRecyclerView)
        // Without an explicit measure and layout the RecyclerView may have no child views, and
        // getChildAt would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        assertEquals(9, list.adapter!!.itemCount)
        fun clickable(view: View): View? = if (view.hasOnClickListeners() && view.isShown) view else
            (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
        fun open(row: Int): String? {
            clickable(list.getChildAt(row))!!.performClick()
            return shadowOf(activity).nextStartedActivity?.component?.className
        }
        // Share: the QR image of the app's deep link; the row itself takes no clicks.
        val code = list.getChildAt(7).findViewById<ImageView>(R.id.icon).drawable as BitmapDrawable
        val bitmap = code.bitmap
        // getPixels fills the array row by row in ARGB with a stride of the bitmap width, the
        // layout RGBLuminanceSource expects.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        assertEquals(DeepLink.buildAppLink(activity), QRCodeReader().decode(image).text)
        // Null means no shown view anywhere in the share row has a click listener.
        assertNull(clickable(list.getChildAt(7)))
        assertEquals(ActivityTutorialText::class.java.name, open(1))
        assertEquals(ActivitySettings::class.java.name, open(2))
        assertEquals(OssLicensesMenuActivity::class.java.name, open(8))
    }
}
