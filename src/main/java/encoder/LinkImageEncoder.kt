/*
 * Turns a link into a scannable image: encode asks ZXing's QRCodeWriter for a 512 by 512 bit
 * matrix and wraps it, and toBitmap paints that matrix pixel by pixel into an ARGB_8888 bitmap.
 */
package encoder

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Encodes a link as a QR code image, so it can be scanned from the screen.
 */
object LinkImageEncoder {

    private const val SIZE_PX = 512

    fun encode(link: String): EncodedLink = EncodedLink(QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, SIZE_PX, SIZE_PX))

    class EncodedLink(private val matrix: BitMatrix) {

        /**
         * Black modules on white.
         */
        fun toBitmap(): Bitmap {
            // Pixels are filled row by row, so in a 512-wide matrix index 1030 maps to x 6, y 2.
            val pixels = IntArray(matrix.width * matrix.height) { i ->
                if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
            }
            return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        }
    }
}
