package com.xf.smcp.util

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.File
import java.text.DecimalFormat
import java.util.Locale
import java.util.Random
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.apache.commons.text.StringEscapeUtils
import kotlin.math.log10
import kotlin.math.pow

/**
 * UI, string and file helper functions.
 */
interface UiHelper {

    /**
     * Set the margins of a view; margins that are not given keep their current value.
     */
    // Each extension form that has a plain form beside it takes its own JVM name, because both
    // forms compile to the same JVM signature.
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("setViewMargins")
    fun View.setMargins(
        left: Int = layoutParams?.let { (it as? ViewGroup.MarginLayoutParams)?.leftMargin } ?: 0,
        top: Int = layoutParams?.let { (it as? ViewGroup.MarginLayoutParams)?.topMargin } ?: 0,
        right: Int = layoutParams?.let { (it as? ViewGroup.MarginLayoutParams)?.rightMargin } ?: 0,
        bottom: Int = layoutParams?.let {
            (it as? ViewGroup.MarginLayoutParams)?.bottomMargin
        } ?: 0
    ) {
        // The cast throws if the view has no layout params yet or they are not MarginLayoutParams.
        // Assigning layoutParams back, rather than only mutating them, makes the view request a
        // new layout.
        layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(left, top, right, bottom)
        }
    }

    /**
     * Set the margins of a view.
     */
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        view.setMargins(left, top, right, bottom)
    }

    /**
     * Return the string, ellipsized to specific length if it is larger than that length.
     */
    fun String.ellipsize(maxLength: Int, ellipsis: String): String {
        // Keeps maxLength - 1 characters and then appends the ellipsis. For example, "abcdef" with
        // maxLength 4 and ellipsis "…" gives "abc…".
        return if (length > maxLength) substring(0, minOf(maxLength - 1, length)) + ellipsis else this
    }

    /**
     * Convert a dp value to pixels using the view's context.
     */
    @SuppressWarnings("unused")
    fun View.viewDpToPx(dp: Float): Int {
        return context.dpToPx(dp)
    }

    /**
     * Convert a dp value to pixels.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("contextDpToPx")
    fun Context.dpToPx(dp: Float): Int {
        // toInt truncates, so 1 dp at density 1.5 gives 1 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
    }

    /**
     * Convert a dp value to pixels.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        return context.dpToPx(dp)
    }

    /**
     * Stringify the file size
     */
    @SuppressWarnings("unused")
    fun getStringSize(size: Long): String {
        if (size <= 0) return "0MB"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // This is the number of 1024 steps, which selects the unit. For example, 1536 gives 1.06,
        // truncated to 1, so 1536 / 1024 prints as "1.5 KB".
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(
            size / 1024.0.pow(digitGroups)
        ) + " " + units[digitGroups]
    }

    /**
     * Converts a pixel value to scaled pixels (sp).
     */
    fun pxToSp(px: Float): Float {
        // Uses the system font scale, not the app context's. With scaledDensity 3, 48 px gives 16
        // sp.
        return px / Resources.getSystem().displayMetrics.scaledDensity
    }

    /**
     * Converts a scaled pixel (sp) value to pixels.
     */
    @SuppressWarnings("unused")
    fun spToPx(sp: Float): Float {
        return sp * Resources.getSystem().displayMetrics.scaledDensity
    }

    /**
     * Generate a random float value between the specified minimum and maximum values.
     */
    fun randomFloat(min: Float, max: Float): Float {
        // nextFloat is in [0, 1), so the result is in [min, max).
        return Random().nextFloat() * (max - min) + min
    }

    /**
     * Check if the given string starts with an uppercase letter.
     */
    @SuppressWarnings("unused")
    fun String.isCapitalized(): Boolean {
        return matches("[A-Z].*".toRegex())
    }

    /**
     * Convert a color resource ID to a ColorStateList.
     */
    @SuppressWarnings("unused")
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("intToColorStateList")
    fun Int.toColorStateList(context: Context): ColorStateList {
        return ColorStateList.valueOf(this.color(context))
    }

    /**
     * Convert a color resource ID to a ColorStateList.
     */
    fun toColorStateList(colorId: Int, context: Context): ColorStateList {
        return colorId.toColorStateList(context)
    }

    /**
     * Retrieve a drawable resource, tint it with a specific color, and return the tinted drawable.
     */
    @SuppressWarnings("unused")
    fun Int.tintDrawable(context: Context, tint: Int): Drawable {
        return drawable(context).mutate().apply {
            setTint(AppUtils.getColor(context, tint))
        }
    }

    /**
     * Resolve the color from the resource id.
     */
    @SuppressWarnings("unused")
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("intColor")
    fun Int.color(context: Context): Int {
        return ContextCompat.getColor(context, this)
    }

    /**
     * Resolve the color from the resource id.
     */
    fun color(colorId: Int, context: Context): Int {
        return colorId.color(context)
    }

    /**
     * Convert a color resource ID to its hexadecimal string representation.
     */
    @SuppressWarnings("unused")
    fun Int.colorToHex(context: Context): String {
        // The mask drops the alpha byte, so 0x80FF8800 gives "#FF8800".
        return String.format("#%06X", 0xFFFFFF and color(context))
    }

    /**
     * Convert a float value to its corresponding percentage value.
     */
    @SuppressWarnings("unused")
    fun percentToInt(percent: Float): Int {
        // Truncates, so 0.375 gives 37.
        return (percent * 100).toInt()
    }

    /**
     * Split the given string into words separated by spaces.
     */
    @SuppressWarnings("unused")
    fun String.splitWords(): List<String> {
        // Consecutive spaces yield empty entries, so "a  b" gives ["a", "", "b"].
        return split(" ")
    }

    /**
     * Set the background of a view to the borderless selectable background resource.
     */
    @SuppressWarnings("unused")
    fun View.setSelectableBackgroundBorderless() {
        val outValue = TypedValue()
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackgroundBorderless,
            outValue,
            true
        )
        setBackgroundResource(outValue.resourceId)
    }

    /**
     * Set the background of a view to a selectable background resource.
     */
    @SuppressWarnings("unused")
    fun View.setSelectableBackground() {
        val outValue = TypedValue()
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            outValue,
            true
        )
        setBackgroundResource(outValue.resourceId)
    }

    /**
     * Return the string with its first character converted to uppercase in the specified locale.
     */
    @SuppressWarnings("unused")
    fun String.capitalize(locale: Locale): String {
        return replaceFirstChar {
            // titlecase, not uppercase, so digraph characters get their title form. Only lowercase
            // first characters are changed.
            if (it.isLowerCase()) it.titlecase(
                locale
            ) else it.toString()
        }
    }

    /**
     * Convert an integer RGB color value to its hexadecimal string representation.
     */
    @SuppressWarnings("unused")
    fun Int.rgbToHex(): String {
        return String.format("#%06X", 0xFFFFFF and this)
    }

    /**
     * Check if the given text contains HTML tags.
     */
    fun String.hasHtmlTag(): Boolean {
        // find() succeeds on any "<...>" run containing no ">", so text such as "a < b > c" also
        // counts as a tag.
        val pattern: Pattern = Pattern.compile(".*\\<[^>]+>.*")
        val matcher: Matcher = pattern.matcher(this)
        return matcher.find()
    }

    /**
     * Return the string with its first character converted to lowercase if it is not an acronym,
     * in the specified locale.
     */
    @SuppressWarnings("unused")
    fun String.decapitalizeUnlessAcronym(
        locale: Locale
    ): String {
        var capitalCount = 0
        for (i in indices) {
            if (this[i].isUpperCase()) capitalCount++
        }
        // Two or more uppercase letters anywhere keep the string unchanged. So "URL" and
        // "HelloWorld" stay as they are, "Hello" becomes "hello", and a single "A" becomes "a".
        return if (length == 1 || capitalCount < 2) {
            replaceFirstChar {
                if (it.isUpperCase()) it.lowercase(
                    locale
                ) else it.toString()
            }
        } else this
    }

    /**
     * Resolve a drawable from its ID.
     */
    @SuppressWarnings("unused")
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("intDrawable")
    fun Int.drawable(context: Context): Drawable {
        // Throws NullPointerException if ContextCompat returns null for this id.
        return ContextCompat.getDrawable(context, this)!!
    }

    /**
     * Resolve a drawable from its ID.
     */
    fun drawable(drawableId: Int, context: Context): Drawable {
        return drawableId.drawable(context)
    }

    /**
     * Escape HTML special characters and double single quotes.
     */
    @SuppressWarnings("unused")
    fun String.escapeHtmlQuotes(): String {
        return StringEscapeUtils.escapeHtml4(this)
            .replace("'".toRegex(), "''")
    }

    /**
     * Remove words enclosed in parentheses along with the parentheses themselves.
     */
    @SuppressWarnings("unused")
    fun String.removeParentheses(): String {
        // The match is non-greedy, so "a (b) c (d)" becomes "a  c ", leaving the surrounding
        // spaces. Nested "(x(y)z)" leaves "z)".
        return replace("\\(.*?\\)".toRegex(), "")
    }

    /**
     * Remove all whitespace characters from the given string.
     */
    @SuppressWarnings("unused")
    fun String.removeWhitespace(): String {
        return replace("\\s".toRegex(), "");
    }

    /**
     * Remove all HTML tags from the given string.
     */
    @SuppressWarnings("unused")
    fun String.stripHtmlTags(): String {
        // "." does not match a newline, so a tag split across lines is kept.
        return replace("<.*?>".toRegex(), "")
    }

    /**
     * Remove non-alphanumeric characters from the given string.
     */
    @SuppressWarnings("unused")
    fun String.stripNonAlphanumeric(): String {
        // Only ASCII letters and digits are kept, so accented letters are removed.
        return replace("[^a-zA-Z0-9]".toRegex(), "")
    }

    /**
     * Convert a view to a bitmap.
     */
    @SuppressWarnings("unused")
    fun View.viewToBitmap(): Bitmap {
        invalidate()
        // MeasureSpec 0 is UNSPECIFIED, so the view measures to its own content size regardless of
        // any parent.
        measure(0, 0)
        val bitmap = Bitmap.createBitmap(
            measuredWidth,
            measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The view needs bounds before draw() paints anything, so layout must run before drawing.
        layout(0, 0, measuredWidth, measuredHeight)
        draw(canvas)
        return bitmap
    }

    /**
     * Calculate the total size of all files in a directory.
     */
    @SuppressWarnings("unused")
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("fileDirectorySize")
    fun File.getDirectorySize(): Long {
        return if (exists() && isDirectory) {
            // Counts files in all nested directories. A plain file passed as the receiver yields
            // 0.
            walkTopDown().filter { it.isFile }.map { it.length() }.sum()
        } else 0
    }

    /**
     * Calculate the total size of all files in a directory.
     */
    fun getDirectorySize(directory: File): Long {
        return directory.getDirectorySize()
    }

    /**
     * Get the directory size as a readable string.
     */
    fun File.formatDirectorySize(): String = getStringSize(getDirectorySize())

    /**
     * Get a localized string resource for the specified locale.
     */
    @SuppressWarnings("unused")
    fun Context.getStringForLocale(
        stringRes: Int,
        locale: Locale,
        vararg formatArgs: Any
    ): String {
        // Copies the configuration so the context's own configuration is left unmodified.
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        val localizedResources = createConfigurationContext(config).resources
        return localizedResources.getString(stringRes, *formatArgs)
    }

    /**
     * Crossfade between two drawables in an ImageView.
     */
    fun ImageView.crossfadeDrawable(drawable: Drawable, duration: Int) {
        val currentDrawable = this.drawable
        if (currentDrawable == null) {
            setImageDrawable(drawable) // no previous drawable - just show the new one.
        } else {
            val transitionDrawable =
                TransitionDrawable(arrayOf(currentDrawable, drawable))
            setImageDrawable(transitionDrawable)
            // The transition must start after the drawable is set; until then the first layer
            // shows.
            transitionDrawable.startTransition(duration)
        }
    }

    /**
     * Set the window to resize when the keyboard shows.
     */
    @SuppressWarnings("unused")
    fun Window.setAdjustResize() {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Shared ObjectMapper instance.
     */
    @SuppressWarnings("unused")
    fun getObjectMapper(): ObjectMapper = AppUtils.getObjectMapper()

    /**
     * Restart the activity by recreating it.
     */
    @SuppressWarnings("unused")
    fun FragmentActivity.restartActivity() {
        val intent = this.intent
        // This assignment replaces any flags the intent already had.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        finish()
        startActivity(intent)
    }
}
