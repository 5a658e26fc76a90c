/*
 * Renders each suggestion row with the first match of the current search query in bold. Call
 * setQuery before the adapter binds any rows.
 */
package app.ui.suggest

import android.database.Cursor
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.cursoradapter.widget.SimpleCursorAdapter

/**
 * Binds suggestion text to the list item layout.
 */
class SuggestionViewBinder : SimpleCursorAdapter.ViewBinder {
	private var query: String? = null

	override fun setViewValue(view : android.view.View, cursor: Cursor, columnIndex: Int): Boolean {
		val name = cursor.getString(columnIndex)
		// The query!! throws if setQuery was never called or was given null. The match is
		// case-sensitive; for example, name "Berlin" with query "rl" gives startIndex 2 and
		// endIndex 4.
		val startIndex = name.indexOf(query!!)
		val endIndex = startIndex + query!!.length

		val spannableName = SpannableString(name)

		// Style the matching query text.
		if (startIndex >= 0) {
			spannableName.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
			(view as TextView).text = spannableName
		} else {
			(view as TextView).text = name
		}
		// Returning true tells the adapter that this binder has already set the view.
		return true
	}

	fun setQuery(query: String?) {
		this.query = query
	}
}
