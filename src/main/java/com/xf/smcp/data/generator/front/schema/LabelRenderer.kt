/*
 * Draws text labels onto a Canvas at anchor points taken from SchemaTypeEnum.SchemaLabel, and
 * loads schema pictures from the app's assets. For vertical labels, drawLabel first rotates the
 * canvas about the anchor. It then calls drawAlignedLabel, which maps the PositionEnum to a Paint
 * alignment, measures the text, optionally fills a background box and draws the text with its
 * baseline at the anchor. The text itself is passed in separately from the SchemaLabel, which only
 * supplies placement.
 */
package com.xf.smcp.data.generator.front.schema

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

import androidx.core.content.res.ResourcesCompat

import com.xf.smcp.R
import com.xf.smcp.SmcpApplication
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper

import java.io.IOException

abstract class LabelRenderer : UiHelper {

    companion object {
        private val TAG = LabelRenderer::class.java.simpleName

        /**
         * Draw box (fill) label
         *
         * @param context context
         * @param text text
         * @param label label box
         * @param canvas canvas
         * @param enableFixLabels enable text background fill
         */
        private fun drawAlignedLabel(
            context: Context,
            text: String,
            label: SchemaTypeEnum.SchemaLabel,
            canvas: Canvas,
            enableFixLabels: Boolean
        ) {
            // The when is exhaustive over PositionEnum, so a new constant needs a case here; START
            // makes the text begin at x, END makes it end at x.
            val align = when (label.position) {
                PositionEnum.START -> Paint.Align.LEFT
                PositionEnum.END -> Paint.Align.RIGHT
                PositionEnum.CENTER -> Paint.Align.CENTER
            }
            val fillPaint = Paint().apply {
                color = AppUtils.getColor(context, R.color.schema_text_bg)
                style = Paint.Style.FILL
            }
            val textPaint = Paint().apply {
                typeface =
                    ResourcesCompat.getFont(context, SmcpApplication.getFontResId())
                color = AppUtils.getColor(context, R.color.schema_text)
                textSize = 20f
                letterSpacing = 0.05f
                style = Paint.Style.FILL
                strokeWidth = 1f
                textAlign = align
            }
            val textBounds = Rect()
            // Only the width and height of the measured glyph box are used below, so the box is
            // placed around (x, y) by fixed margins.
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            val bgRect = Rect()
            // Worked example: LEFT at (10, 70) with bounds 100 by 15 gives left 5, top 50, right
            // 120, bottom 95; CENTER with the same size gives left -45, top 58, right 70, bottom
            // 87.
            when (align) {
                Paint.Align.LEFT -> {
                    bgRect.left = label.x - 5
                    bgRect.top = label.y - textBounds.height() - 5
                    bgRect.right = label.x + textBounds.width() + 10
                    bgRect.bottom = label.y + textBounds.height() + 10
                }

                Paint.Align.RIGHT -> {
                    bgRect.left = label.x - textBounds.width() - 5
                    bgRect.top = label.y - textBounds.height() - 5
                    bgRect.right = label.x + 10
                    bgRect.bottom = label.y + 10
                }

                Paint.Align.CENTER -> {
                    bgRect.left = label.x - (textBounds.width() / 2f).toInt() - 5
                    bgRect.top = label.y - (textBounds.height() / 2f).toInt() - 5
                    bgRect.right = label.x + (textBounds.width() / 2f).toInt() + 10
                    bgRect.bottom = label.y + (textBounds.height() / 2f).toInt() + 10
                }
            }
            // The box is filled before the text is drawn so the text lands on top; with the flag
            // off, bgRect is computed but never drawn.
            if (enableFixLabels) {
                canvas.drawRect(bgRect, fillPaint)
            }
            canvas.drawText(text, label.x.toFloat(), label.y.toFloat(), textPaint)
        }

        /**
         * Draw label
         *
         * @param context context
         * @param text text
         * @param label label box
         * @param canvas canvas
         * @param enableFixLabels enable text background fill
         */
        fun drawLabel(
            context: Context,
            text: String,
            label: SchemaTypeEnum.SchemaLabel,
            canvas: Canvas,
            enableFixLabels: Boolean
        ) {
            // save and restore bracket the rotation so later draws on this canvas stay unrotated;
            // rotating about the anchor keeps (x, y) fixed.
            if (label.orientation == OrientationEnum.VERTICAL) {
                canvas.save()
                canvas.rotate(90f, label.x.toFloat(), label.y.toFloat())
                drawAlignedLabel(context, text, label, canvas, enableFixLabels)
                canvas.restore()
            } else {
                drawAlignedLabel(context, text, label, canvas, enableFixLabels)
            }
        }

        /**
         * Returns null on IOException; a null assetName throws NullPointerException from the !!,
         * which is not caught, and BitmapFactory returns null for undecodable data.
         */
        fun loadBitmap(context: Context, assetName: String?): Bitmap? {
            try {
                val assetManager = context.assets
                val inputStream = assetManager.open(assetName!!)
                return BitmapFactory.decodeStream(inputStream)
            } catch (e: IOException) {
                return null
            }
        }
    }
}
