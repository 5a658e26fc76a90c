package app.language.spans

import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import app.analytics.TtsManager
import app.checklist.Glossary
import repository.SmcpRepository
import app.sheet.GlossaryDialog
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.util.AppUtils

/*
 * Language-based spans helper
 */
class LanguageSpanHelper {

	private val spansByLanguage = HashMap<LanguageEnum, List<Glossary>>()

	/**
	 * Entries for every language are loaded once here; applySpans only reads this map.
	 */
	init {
		// Cache spans for each language
		LanguageEnum.values().forEach {
			spansByLanguage[it] =
				SmcpRepository()
					.findCategories(it)
		}
	}

	fun applySpans(activity: AbstractSmcpActivity?,
	               language: LanguageEnum,
	               spannable: Spannable?, textView: TextView, layout: ViewGroup) {

		// The spans for this target language
		val spans = spansByLanguage[language]

		// A null activity or spannable, or an uncached language, leaves the text and movement
		// method untouched.
		if (spans != null && spannable != null && activity != null) {
			// For each span, find a span in the text and set a click span to show a glossary dialog
			spans.forEach { entry ->
				AppUtils.applyClickableSpan(spannable, entry.term) {
					GlossaryDialog(activity, language, entry).show()
					// Runs on the main thread 250 ms after the dialog opens, stopping speech and
					// revealing the question.
					Handler(Looper.getMainLooper()).postDelayed({
						// Stop the speech and show the content
						TtsManager.getOrCreate(activity).stopAll()
						layout.findViewById<TextView>(R.id.item_question).visibility =
							View.VISIBLE
						layout.findViewById<ProgressBar>(R.id.question_dialog_progress).visibility =
							View.GONE
					}, 250L)
				}
			}

			// Linkify the clickable span of the text view
			textView.movementMethod = LinkMovementMethod.getInstance()
		}
	}

	companion object {
		private var instance: LanguageSpanHelper? = null

		/**
		 * The first call builds the instance and pays for loading every language.
		 */
		fun getInstance(): LanguageSpanHelper {
			if (instance == null) {
				instance = LanguageSpanHelper()
			}
			return instance!!
		}
	}
}
