package com.xf.smcp

import helper.ActivityHelper
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import app.analytics.TtsManager
import app.language.spans.LanguageSpanHelper
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.StoreEnum
import com.xf.smcp.data.source.SmcpDatabase
import com.xf.smcp.data.source.UserDatabase
import com.xf.smcp.util.UiHelper
import com.xf.smcp.viewmodel.InterstitialAdViewModel
import com.xf.smcp.viewmodel.PhraseViewModel2
import java.io.File
import java.io.IOException

/**
 * SMCP Application
 *
 *
 * ...contains global state variables
 */
class SmcpApplication : Application(), UiHelper {

	/**
	 * Created on the first read of viewModel, not in onCreate.
	 */
	private val viewModelLazy = lazy { PhraseViewModel2() }

	/**
	 * {@inheritDoc}
	 */
	override fun onCreate() {
		super.onCreate()
		val creationStart = System.currentTimeMillis()

		// Must be set before the store URI lookup below, which dereferences instance with !!.
		instance = this

		SmcpDatabase.getOrCreate(this)
		// Only GOOGLE is registered, and getStoreUri throws for any store not put here.
		storeUris[StoreEnum.GOOGLE] = instance!!.resources.getString(R.string.googleStoreUri)

		Log.i(TAG, "Device screen width is ${resources.displayMetrics.widthPixels} px.")
		Log.i(TAG, "javax.xml.transform.TransformerFactory=" + System.getProperties().getProperty("javax.xml.transform.TransformerFactory"))
		Log.i(TAG, "javax.xml.parsers.DocumentBuilderFactory=" + System.getProperties().getProperty("javax.xml.parsers.DocumentBuilderFactory"))

		TtsManager.getOrCreate(this)
		isReady = true
		// Forced off before createLogFile, whose guard returns early only when logActive is true,
		// so the log dump runs on every launch.
		logActive = false

		// appState also names the fulltext folder and the summary files in AppStorage, so changing
		// it moves those paths.
		appState = 203

		UserDatabase.getOrCreate(this)
		LanguageSpanHelper.getInstance()

		createLogFile()

		val duration = System.currentTimeMillis() - creationStart
		Log.i(TAG, "Create SMCP application instance in $duration ms")
	}

	val viewModel: PhraseViewModel2
		get() {
			return viewModelLazy.value
		}

	/**
	 * Dumps the current logcat output into a fresh log file.
	 */
	private fun createLogFile() {
		if (logActive) {
			return
		}
		else try {
			// Where external storage is unavailable this is null, and no log file is written.
			val dir = getExternalFilesDir(null) ?: throw IOException("External storage unavailable")
			dir.mkdirs()
			val fileName = dir.absolutePath + File.separator + LOG_FILE_NAME
			val logFile = File(fileName)
			// An existing log is deleted so each launch starts from an empty file.
			if (logFile.exists()) {
				logFile.delete()
			}
			if (!logFile.createNewFile()) {
				throw IOException("Could not create log activity :(")
			}
			// The -d flag dumps the current buffer and exits. The process is started but never
			// awaited, so the file may still be filling after onCreate returns.
			val command = "logcat -d -v time -f " + logFile.absolutePath
			Runtime.getRuntime().exec(command)
		} catch (ex: IOException) {
			ex.printStackTrace()
		}
	}

	override fun color(colorRes: Int, context: Context): Int {
		return super.color(colorRes, context)
	}

	override fun dpToPx(context: Context, dp: Float): Int {
		return super.dpToPx(context, dp)
	}

	override fun drawable(drawableRes: Int, context: Context): Drawable {
		return super.drawable(drawableRes, context)
	}

	override fun getDirectorySize(file: File): Long {
		return super.getDirectorySize(file)
	}

	override fun getStringSize(size: Long): String {
		return super.getStringSize(size)
	}

	override fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
		super.setMargins(view, left, top, right, bottom)
	}

	companion object {

		/**
		 * The news URL.
		 */
		private const val NEWS_URL = "https://smcp-news.example/smcp_resources/news/readme.prd.html"

		/**
		 * The cache timeout in milliseconds.
		 */
		const val CACHE_TIMEOUT_MS: Long = 4 * 60 * 1000

		/** The Constant LOG_FILE_NAME.  */
		private const val LOG_FILE_NAME = "smcp.log"

		/** The log tag.  */
		private val TAG = SmcpApplication::class.java.simpleName

		/**
		 * Global log switch
		 */
		var logActive = false
			private set

		/**
		 * Global debug switch
		 */
		var debugEnabled = false
			private set

		/**
		 * Singleton
		 */
		var instance: SmcpApplication? = null
			private set

		/**
		 * Context helper
		 */
		private var activityHelper: ActivityHelper? = null

		/**
		 * Shared ad view model
		 */
		val sharedViewModel = InterstitialAdViewModel()

		/**
		 * Application state, -1 until the application is created
		 */
		var appState = -1
			private set

		/**
		 * Whether the application is ready
		 */
		var isReady = true
			private set

		/**
		 * Download sources
		 */
		private val storeUris: MutableMap<StoreEnum, String> = HashMap()

		/**
		 * Access activity helper for this context.
		 *
		 * @param activity the Activity that acts as the context
		 */
		fun obtainActivityHelper(activity: AbstractSmcpActivity): ActivityHelper {

			// Create the helper if it does not exist yet
			if (activityHelper == null) {
				// The first activity passed becomes the helper's context, and activities passed on
				// later calls are ignored.
				activityHelper = ActivityHelper(activity)
			}

			return activityHelper!!
		}

		/**
		 * Code of the app's language, the source language of the user settings; unit and summary
		 * file names carry it.
		 */
		fun getLanguage(): String = instance!!.viewModel.sourceLanguage.code

		fun getStoreUri(store: StoreEnum): String {
			// Throws NullPointerException for a store with no entry in storeUris.
			return storeUris[store]!!
		}

		/**
		 * Font of the path chips and schema labels (DejaVu Sans ExtraLight, a free light face).
		 */
		fun getFontResId(): Int = com.xf.smcp.R.font.smcp_light

		/**
		 * Resource ID of the logo
		 */
		val logoResId: Int
			get() = com.xf.smcp.R.mipmap.ic_launcher_round
	}
}
