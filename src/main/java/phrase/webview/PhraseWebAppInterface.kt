/*
 * Bridges JavaScript in the phrase WebView to Kotlin: page scripts call onRectClicked with
 * coordinate strings, which are parsed and passed to the RectClickCallback, and log, which writes
 * to Logcat. The companion hit-tests a point against the rect elements of a phrase's SVG document.
 */
package phrase.webview

import android.graphics.Rect
import android.util.Log
import android.webkit.JavascriptInterface
import app.checklist.Phrase
import com.xf.smcp.data.bo.Svg
import org.w3c.dom.Document
import org.w3c.dom.Element

class PhraseWebAppInterface(private val callback: RectClickCallback) {

    fun interface RectClickCallback {
        fun onRectClick(x: Int, y: Int)
    }

    @JavascriptInterface
    fun onRectClicked(x: String, y: String) {
        // Throws NumberFormatException if the page passes a non-integer string such as "12.5".
        callback.onRectClick(x.toInt(), y.toInt())
    }

    @JavascriptInterface
    fun log(log: String) {
        Log.i(tag, log)
    }

    companion object SvgHitTester {
        private val tag = PhraseWebAppInterface::class.java.simpleName

        // Returns the first rect of the phrase's SVG that contains the given point
        fun findRectElement(x: Int, y: Int, phrase: Phrase): Element? {
            val svg = phrase.svg
            val doc: Document? = svg.document
            val rects = doc?.documentElement?.getElementsByTagName(Svg.ElementEnum.RECT.key)!!

            for (i in 0 until rects.length) {
                val rect = rects.item(i) as Element
                val rx = rect.getAttribute(Svg.AttributeEnum.X.key).toInt()
                val ry = rect.getAttribute(Svg.AttributeEnum.Y.key).toInt()
                val rw = rect.getAttribute(Svg.AttributeEnum.WIDTH.key).toInt()
                val rh = rect.getAttribute(Svg.AttributeEnum.HEIGHT.key).toInt()

                // Left and top edges count as inside, right and bottom do not: a rect at x=10 with
                // width 20 contains x=10 but not x=30.
                if (Rect(rx, ry, rx + rw, ry + rh).contains(x, y)) {
                    return rect
                }
            }
            return null
        }
    }

}
