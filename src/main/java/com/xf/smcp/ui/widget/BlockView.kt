/*
 * Builds a block widget by copying a BlockStyle into fields, inflating item_block into itself, and
 * then setting up the background, an optional sized and tinted icon, and the title and description
 * text. readAttributes must run before inflation because the rest of the constructor reads the
 * fields it fills. The lateinit view references are assigned only in the constructor, so the
 * public setters depend on construction having finished. The AttributeSet constructor wraps the
 * attributes in a BlockStyle and delegates to the main constructor.
 */
package com.xf.smcp.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.path.BlockStyle
import com.xf.smcp.R
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper

class BlockView : LinearLayout, UiHelper {

    var iconWidth: Int = 0
    var iconHeight: Int = 0

    var iconTint: Int = 0
    var icon: Drawable? = null
    /**
     * Taken from the style's iconDrawable and set as the background of the inflated block.
     */
    private var background: Drawable? = null
    var blockBackgroundTint = 0
    var title: String? = ""
    private var description: String? = ""

    constructor(context: Context, attributes: AttributeSet?) : this(
        context,
        BlockStyle(context, attributes)
    )

    constructor(context: Context, attributeReader: BlockStyle) : super(context) {
        readAttributes(attributeReader)
        val inflater = LayoutInflater.from(context)
        // With attachToRoot true, inflate returns the root, so view and blockLayout are this
        // BlockView itself and findViewById searches its new children.
        val view = inflater.inflate(R.layout.item_block, this, true)
        blockLayout = view

        blockLayout.background = background

        val iconView = view.findViewById<ImageView>(R.id.icon)
        // A null icon hides the ImageView. Otherwise the view is sized from iconWidth and
        // iconHeight with a fixed 10-pixel padding, and a tint of 0 means no colour filter.
        icon?.let {
            val lp = iconView.getLayoutParams() as ViewGroup.LayoutParams
            lp.width = iconWidth
            lp.height = iconHeight
            iconView.setLayoutParams(lp)
            iconView.setImageDrawable(icon)
            iconView.setPadding(10, 10, 10, 10)
            if (iconTint != 0) {
                val color = color(iconTint, iconView.context)
                iconView.setColorFilter(color)
            }
        } ?: run {
            iconView.visibility = GONE
        }

        titleView = view.findViewById<TextView>(R.id.titleTextView)
        descView = view.findViewById<TextView>(R.id.descriptionTextView)
        // Title and description must be non-null here, because a null from BlockStyle throws on
        // the non-null assertion.
        setBlockDescription(description!!)
        when {
            // A non-zero textStyle is resolved through color() and applied to both text views;
            // zero keeps the layout's own colours.
            attributeReader.textStyle != 0 -> {
                val color = color(attributeReader.textStyle, context)
                titleView.setTextColor(color)
                descView.setTextColor(color)
            }
        }
        setBlockTitle(title!!)
    }

    private fun readAttributes(attr: BlockStyle) {
        this.id = attr.styleResId
        // The icon comes from the style's backgroundDrawable and its tint from textAppearance.
        icon = attr.backgroundDrawable
        iconTint = attr.textAppearance

        background = attr.iconDrawable

        blockBackgroundTint = attr.tintColor
        // The same attribute sizes both icon dimensions
        iconWidth = attr.paddingEnd
        iconHeight = attr.paddingEnd
        title = attr.title
        description = attr.subtitle
    }

    /**
     * Tints blockLayout, which is this view, so the whole block background is recoloured.
     */
    fun setBlockTintList(colorStateList: ColorStateList) {
        blockLayout.backgroundTintList = colorStateList
    }

    fun setContentWithPadding(
        context: Context,
        view: View,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {

        // Each call removes earlier children of R.id.content, so only the latest view is kept.
        // Each padding value passes through AppUtils.pixelsToDp and toInt truncates it, so 10.9
        // becomes 10.
        val headerView = findViewById<LinearLayoutCompat>(R.id.content)
        headerView.removeAllViews()
        headerView.addView(view)
        headerView.setPadding(
            AppUtils.pixelsToDp(l, context).toInt(),
            AppUtils.pixelsToDp(t, context).toInt(),
            AppUtils.pixelsToDp(r, context).toInt(),
            AppUtils.pixelsToDp(b, context).toInt()
        )
    }

    fun setBlockDescription(desc: String) {
        description = desc
        descView.text = description
    }

    /**
     * Only the text view changes; the title field keeps the value read from the style.
     */
    fun setBlockTitle(title: String) {
        titleView.text = title
    }

    /**
     * These are set in the constructor before any setter can run, and blockLayout refers to this
     * same view.
     */
    private lateinit var blockLayout: View
    private lateinit var titleView: TextView
    private lateinit var descView: TextView

}
