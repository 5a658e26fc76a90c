package com.xf.smcp.util

import android.app.Activity
import android.app.Dialog
import android.app.backup.BackupManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import codec.KeyCodec
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.xf.smcp.data.enums.EncodingEnum
import java.io.File
import java.io.InputStream
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * App-wide helpers. Callers reach them as AppUtils.x or AppUtils.Helper.x.
 */
class AppUtils {

    companion object Helper {

        /**
         * Shared Gson instance; toJson writes with it, so its output reads back through it.
         */
        val gson: Gson = Gson()

        /**
         * Shared Jackson ObjectMapper, built on first use. Units, questions and summaries are
         * stored by their fields, so getters are not read while saving, nor setters while reading
         * (UiHelper's View extensions look like setters to Jackson).
         */
        val mapper: ObjectMapper by lazy {
            ObjectMapper().registerKotlinModule()
                .setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE)
                .setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE)
                .setVisibility(PropertyAccessor.SETTER, JsonAutoDetect.Visibility.NONE)
                .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
        }

        fun getObjectMapper(): ObjectMapper = mapper

        /**
         * Serialize an object to JSON; pretty adds line breaks and indentation.
         */
        fun toJson(obj: Any?, pretty: Boolean): String {
            return if (pretty) GsonBuilder().setPrettyPrinting().create().toJson(obj) else gson.toJson(obj)
        }

        /**
         * Resolve the color from the resource id.
         */
        fun getColor(context: Context, colorRes: Int): Int {
            return ContextCompat.getColor(context, colorRes)
        }

        /**
         * Convert a pixel value to dp. For example, 30 px at density 1.5 gives 20 dp.
         */
        fun pixelsToDp(px: Int, context: Context): Float {
            return px / context.resources.displayMetrics.density
        }

        /**
         * Device and OS, for feedback subjects, e.g. "Google Pixel 7 (Android 14, API 34)".
         */
        val deviceInfo: String
            get() = "${Build.MANUFACTURER} ${Build.MODEL} (Android ${Build.VERSION.RELEASE}, API ${Build.VERSION.SDK_INT})"

        fun htmlToSpanned(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)

        fun setHtmlText(textView: TextView, html: String) {
            textView.text = htmlToSpanned(html)
            // Links in the html stay clickable.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }

        /**
         * Writes the title into the first TextView of the sheet's title layout; the dialog gets the
         * same title for accessibility.
         */
        fun setBottomSheetTitleText(activity: Activity, dialog: Dialog, titleLayout: View, text: String) {
            findFirstTextView(titleLayout)?.text = text
            dialog.setTitle(text)
        }

        fun setBottomSheetTitleRes(activity: Activity, dialog: Dialog, titleLayout: View, titleRes: Int) =
            setBottomSheetTitleText(activity, dialog, titleLayout, activity.getString(titleRes))

        private fun findFirstTextView(view: View): TextView? {
            if (view is TextView) return view
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    findFirstTextView(view.getChildAt(i))?.let { return it }
                }
            }
            return null
        }

        /**
         * Shows the spannable in the text view with start..end styled as the spoken part (bold,
         * accent colour). The spans of an earlier call are removed first.
         */
        fun setStyledText(context: Context, spannable: Spannable, textView: TextView, start: Int, end: Int) {
            spannable.getSpans(0, spannable.length, SpokenSpan::class.java).forEach { spannable.removeSpan(it) }
            spannable.getSpans(0, spannable.length, SpokenColorSpan::class.java).forEach { spannable.removeSpan(it) }
            val from = start.coerceIn(0, spannable.length)
            val to = end.coerceIn(from, spannable.length)
            spannable.setSpan(SpokenSpan(), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(SpokenColorSpan(getColor(context, com.xf.smcp.R.color.colorAccent)), from, to,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = spannable
        }

        private class SpokenSpan : StyleSpan(android.graphics.Typeface.BOLD)

        private class SpokenColorSpan(color: Int) : ForegroundColorSpan(color)

        /**
         * Sets each span over start..end of the spannable itself.
         */
        fun applySpansInPlace(spans: List<Any>, start: Int, end: Int, spannable: Spannable) {
            spans.forEach {
                spannable.setSpan(if (it is CharacterStyle) CharacterStyle.wrap(it) else it, start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        /**
         * Like applySpansInPlace, on a copy; the spannable passed in is left as it was.
         */
        fun applySpansCopy(spans: List<Any>, start: Int, end: Int, spannable: Spannable): SpannableString {
            val copy = SpannableString(spannable)
            applySpansInPlace(spans, start, end, copy)
            return copy
        }

        /**
         * Gives every occurrence of query (ignoring case) the background colour.
         */
        fun highlightSubstring(spannable: Spannable, query: String?, color: Int) {
            if (query.isNullOrEmpty()) return
            val text = spannable.toString().lowercase(Locale.ROOT)
            val needle = query.lowercase(Locale.ROOT)
            var index = text.indexOf(needle)
            while (index >= 0) {
                spannable.setSpan(BackgroundColorSpan(color), index, index + needle.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                index = text.indexOf(needle, index + needle.length)
            }
        }

        /**
         * Makes each occurrence of term (ignoring case) clickable; a click runs action.
         */
        fun applyClickableSpan(spannable: Spannable, term: String, action: () -> Unit) {
            if (term.isEmpty()) return
            val text = spannable.toString().lowercase(Locale.ROOT)
            val needle = term.lowercase(Locale.ROOT)
            var index = text.indexOf(needle)
            while (index >= 0) {
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = action()
                }, index, index + needle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                index = text.indexOf(needle, index + needle.length)
            }
        }

        fun showSnackbar(activity: Activity, message: String, actionText: String?, backgroundColorRes: Int,
                         actionColorRes: Int, action: ((View) -> Unit)?, duration: Int): Snackbar {
            val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, duration)
            snackbar.view.setBackgroundColor(getColor(activity, backgroundColorRes))
            snackbar.setActionTextColor(getColor(activity, actionColorRes))
            if (actionText != null) {
                snackbar.setAction(actionText) { view -> action?.invoke(view) }
            }
            snackbar.show()
            return snackbar
        }

        /**
         * A snackbar whose action shares the file.
         */
        fun showShareSnackbar(activity: Activity, message: String, file: File?): Snackbar =
            showSnackbar(activity, message, activity.getString(com.xf.smcp.R.string.share_button), com.xf.smcp.R.color.colorPrimaryDark,
                com.xf.smcp.R.color.colorAccent, { sendShareIntent(activity, activity.getString(com.xf.smcp.R.string.share_button), message, message, file) },
                Snackbar.LENGTH_LONG)

        /**
         * Opens the share chooser with the html as text and the file, when given, as stream.
         */
        fun sendShareIntent(activity: Activity, title: String, subject: String, html: String, file: File?) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, htmlToSpanned(html))
            intent.putExtra(Intent.EXTRA_HTML_TEXT, html)
            if (file != null) {
                intent.type = if (file.extension == "png") "image/*" else "audio/*"
                intent.putExtra(Intent.EXTRA_STREAM, fileUri(activity, file))
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                intent.type = "text/html"
            }
            activity.startActivity(Intent.createChooser(intent, title))
        }

        private fun fileUri(context: Context, file: File): Uri = try {
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } catch (e: IllegalArgumentException) {
            Uri.fromFile(file)
        }

        fun sendEmail(activity: Activity, subject: String, chooserTitle: String, body: String, address: String) {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            intent.putExtra(Intent.EXTRA_SUBJECT, "$subject (${deviceInfo})")
            intent.putExtra(Intent.EXTRA_TEXT, body)
            activity.startActivity(Intent.createChooser(intent, chooserTitle))
        }

        /**
         * Draws the view as it is laid out; null when it has no size yet.
         */
        fun captureScreenshot(view: View): Bitmap? {
            if (view.width <= 0 || view.height <= 0) return null
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            return bitmap
        }

        fun showKeyboard(activity: Activity, view: View) {
            view.requestFocus()
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }

        fun hideKeyboard(activity: Activity, view: View) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * Tints the layer with the id in the layer list.
         */
        fun setLayerColor(drawable: LayerDrawable, layerId: Int, color: Int) {
            drawable.findDrawableByLayerId(layerId)?.mutate()?.setTint(color)
        }

        /**
         * Scales the brightness: a factor of 0.8 keeps 80 % of the value.
         */
        fun darkenColor(color: Int, factor: Float): Int {
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            hsv[2] = (hsv[2] * factor).coerceIn(0f, 1f)
            return Color.HSVToColor(Color.alpha(color), hsv)
        }

        /**
         * An endless fade between the two alpha values.
         */
        fun createPulseAnimation(fromAlpha: Float, toAlpha: Float): Animation =
            AlphaAnimation(fromAlpha, toAlpha).apply {
                duration = 800
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }

        /**
         * After delay ms, tints the view with toColor and back to fromColor once.
         */
        fun startColorPulse(handler: Handler, fromColor: Int, toColor: Int, view: View, delay: Long) {
            handler.postDelayed({
                val animator = android.animation.ValueAnimator.ofArgb(fromColor, toColor, fromColor)
                animator.duration = 600
                animator.addUpdateListener {
                    view.backgroundTintList = android.content.res.ColorStateList.valueOf(it.animatedValue as Int)
                }
                animator.start()
            }, delay)
        }

        /**
         * Once the root is laid out, expands or hides the sheet.
         */
        fun expandSheetOnLayout(root: View, behavior: BottomSheetBehavior<*>, sheet: View, visible: Boolean) {
            root.post {
                sheet.visibility = if (visible) View.VISIBLE else View.GONE
                behavior.state = if (visible) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        /**
         * Opens the panel when it is closed and closes it when it is open; the header stays.
         */
        fun toggleSpinnerPan(layout: View, header: View) {
            layout.visibility = if (layout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            header.isSelected = layout.visibility == View.VISIBLE
        }

        /**
         * Seconds as m:ss, or h:mm:ss from one hour on; a negative value shows 0:00.
         */
        fun formatDuration(seconds: Long): String {
            val s = seconds.coerceAtLeast(0)
            val hours = TimeUnit.SECONDS.toHours(s)
            val minutes = TimeUnit.SECONDS.toMinutes(s) % 60
            val rest = s % 60
            return if (hours > 0) String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, rest)
            else String.format(Locale.ROOT, "%d:%02d", minutes, rest)
        }

        /**
         * Tells Android's backup service that the saved progress changed, then runs callback.
         */
        fun syncProgress(context: Context, callback: Runnable?) {
            BackupManager(context).dataChanged()
            callback?.run()
        }

        fun inputStreamToString(input: InputStream): String = input.bufferedReader().use { it.readText() }

        fun readAsset(context: Context, path: String): String = inputStreamToString(context.assets.open(path))

        /**
         * Writes the text; ENCRYPTED goes through KeyCodec, as the readers decode it.
         */
        fun writeFile(file: File, text: String, encoding: EncodingEnum) {
            file.parentFile?.mkdirs()
            file.writeText(if (encoding == EncodingEnum.ENCRYPTED) KeyCodec("SMCP_CODEC_KEY").encodeString(text) else text)
        }

        /**
         * Copies the audio behind the uri into the file, replacing it; no uri copies nothing.
         */
        fun copyAudioFile(context: Context, uri: Uri?, file: File) {
            if (uri == null) return
            file.parentFile?.mkdirs()
            context.contentResolver.openInputStream(uri)!!.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
        }

        /**
         * Stores the list's first visible position under key, in the preferences named tag.
         */
        fun saveScrollPosition(activity: Activity, list: RecyclerView, tag: String, key: String) {
            val position = (list.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
            activity.getSharedPreferences(tag, Context.MODE_PRIVATE).edit().putInt(key, position).apply()
        }

        /**
         * After delayMs, scrolls the list back to the position stored under key.
         */
        fun restoreScrollPosition(activity: Activity, list: RecyclerView, tag: String, delayMs: Int, key: String) {
            val position = activity.getSharedPreferences(tag, Context.MODE_PRIVATE).getInt(key, 0)
            list.postDelayed({ list.scrollToPosition(position) }, delayMs.toLong())
        }

        fun hashCodeOf(vararg values: Any?): Int = values.contentHashCode()

        /**
         * A random moment within a year either side of now.
         */
        fun randomDateTime(): Date {
            val year = TimeUnit.DAYS.toMillis(365)
            return Date(System.currentTimeMillis() + Random.nextLong(-year, year))
        }

        fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        fun launchPackage(context: Context, packageName: String) {
            context.packageManager.getLaunchIntentForPackage(packageName)?.let { context.startActivity(it) }
        }

        /**
         * Opens the app's page through the store uri, or the store's web page when no app takes
         * that uri.
         */
        fun openMarketOrUrl(context: Context, storeUri: String, packageName: String) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUri + packageName)))
            } catch (e: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
        }
    }
}
