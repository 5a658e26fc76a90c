/*
 * Combines a segmented path view with a SearchView whose suggestions come from the activity's view
 * models. The init block applies the PathState, builds the layout, creates a cursor adapter and
 * wires the search listeners. searchView exists only after customView is first read, and
 * setupSearchView's ?. calls skip their work if it is still null. Depending on autoQuerySubmit,
 * typed text is either debounced through a Timer and submitted, or used only to refresh
 * suggestions. Each submission stores the query on the user view model, rebuilds the suggestion
 * cursor and notifies the SearchCommunicator.
 */
package com.xf.smcp.ui.widget.path

import android.app.SearchManager
import android.database.Cursor
import android.database.MatrixCursor
import android.provider.BaseColumns
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.Keep
import androidx.appcompat.widget.SearchView
import androidx.cursoradapter.widget.CursorAdapter
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.fragment.app.FragmentActivity
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.ui.widget.pulse.PulseTextView
import com.xf.smcp.util.UiHelper
import com.xf.smcp.ui.fragment.communicator.SearchCommunicator
import app.ui.pathstate.PathState
import app.ui.suggest.SuggestionViewBinder
import java.util.Timer
import java.util.TimerTask

class PathSearchView(
    private val language: LanguageEnum,
    private val activity: AbstractSmcpActivity,
    attributeReader: PathState,
    private val communicator: SearchCommunicator,
    private val recordCallback: RecordCallback
) :
    SegmentedPathView(activity), UiHelper {

    /**
     * Called when the pulse text view inside the search layout is clicked.
     */
    interface RecordCallback {
        fun onRecordFinished()
    }

    private val delayMillis = 250L //timer delay for recalc

    companion object {
        private val TAG = PathSearchView::class.java.simpleName
    }

    private val suggestionSource = SuggestionViewBinder()
    /**
     * Replaced on every debounced change, and cancelling the old timer drops its pending
     * submission.
     */
    private var timer = Timer()
    private var queryHint: String? = ""

    /**
     * The initial query from the PathState's startText, applied only when customView is first
     * built and is not blank. A null value throws at the non-null assertion.
     */
    var text: String? = ""
    /**
     * When true, typing submits after the debounce and the keyboard submit falls through to
     * default handling. When false, typing only refreshes suggestions and an explicit submit calls
     * the listener.
     */
    var autoQuerySubmit = true

    var searchView: SearchView? = null
        private set


    private var customViewField: RelativeLayout? = null
    /**
     * Inflates layoutRes once and caches it, so layoutRes must already be set by applyAttributes.
     * The inflated root must be a RelativeLayout, or the cast fails.
     */
    override val customView: RelativeLayout get() {
        if (customViewField == null) {
            val inflater = LayoutInflater.from(
                context
            )

            val newView: View? = inflater.inflate(layoutRes, null, false)
            customViewField = newView as RelativeLayout

            val pulseTextView = customViewField?.findViewById<PulseTextView>(R.id.pulse_text_view)
            pulseTextView?.setOnPulseClick(activity) {
                recordCallback.onRecordFinished()
            }

            searchView = customViewField?.findViewById<SearchView>(R.id.search_view)
            searchView?.minimumHeight = 200
            searchView?.setBackgroundColor(language.getColor(context))
            searchView?.queryHint = queryHint
            searchView?.setIconifiedByDefault(false) // Do not iconify the widget; expand it by default
            if (text?.trim()!!.isNotEmpty()) {
                searchView?.setQuery(text, false)
                searchView?.clearFocus()
            }
        }
        return customViewField!!
    }

    /**
     * Throws if customView has not been read yet, because searchView is still null.
     */
    fun getQuery(): String = searchView!!.query.toString()

    private var layoutRes: Int = 0

    /**
     * Maps the suggest_text_1 column, which is the value of SUGGEST_COLUMN_TEXT_1 used by
     * updateSuggestions, onto the item's text view.
     */
    private val from = arrayOf("suggest_text_1")
    private val to = intArrayOf(R.id.suggest_text)
    private lateinit var cursorAdapter: SimpleCursorAdapter

    init {
        applyAttributes(attributeReader)
        // applyAttributes sets layoutRes, text and queryHint, which customView reads when it
        // creates the search box.
        buildLayout()// call after applyAttributes

        // Starts with no cursor; updateSuggestions later swaps one in with changeCursor, which
        // closes the previous cursor.
        cursorAdapter = SimpleCursorAdapter(
            context,
            R.layout.suggest_item,
            null,
            from,
            to,
            CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER
        )
        cursorAdapter.viewBinder = suggestionSource

        setupSearchView(activity, cursorAdapter, object : QueryListener {
            override fun onQuerySubmit(newText: String) {
                // An empty query jumps back to the top position
                if (newText.trim().isEmpty())
                    communicator.onPositionSelected(0)
                // The query is stored before the suggestions are rebuilt and the communicator is
                // told.
                activity.userViewModel.searchQuery = newText
                updateSuggestions(newText)
                communicator.onSearchQueryChanged(newText)
            }
        }
        )
    }


    fun setIconifiedByDefault(iconified: Boolean) {
        searchView!!.setIconifiedByDefault(iconified)
    }

    /**
     * Replaces the layout params with wrap_content in both directions. The second child must
     * exist, or getChildAt returns null and the width assignment throws.
     */
    fun setWidth(width: Int) {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val customViiew = getChildAt(1)
        customViiew.minimumWidth = width
    }

    private fun setupSearchView(
        activity: FragmentActivity, adapter: SimpleCursorAdapter, queryListener: QueryListener
    ) {
        searchView?.suggestionsAdapter = adapter

        searchView?.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            // Returning false lets SearchView handle the submit itself; true consumes it.
            override fun onQueryTextSubmit(newText: String?): Boolean {
                return if (!autoQuerySubmit && newText != null) {
                    queryListener.onQuerySubmit(newText)
                    true
                } else {
                    false
                }
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                if (autoQuerySubmit) {
                    newText?.let {
                        // Typing "a" schedules a submit for 250 ms later, and typing "b" within
                        // that time cancels it, so only "ab" is submitted. The task runs on the
                        // Timer thread, so it switches to the UI thread first.
                        timer.cancel()
                        timer = Timer()
                        timer.schedule(
                            object : TimerTask() {
                                override fun run() {
                                    activity.runOnUiThread {
                                        queryListener.onQuerySubmit(newText)
                                    }
                                }
                            },
                            // An empty query is submitted without delay
                            if (newText.trim().isEmpty()) 0 else delayMillis
                        )
                    }
                    return true
                } else {
                    // Throws if SearchView reports a null text.
                    updateSuggestions(newText!!)
                    return false
                }
            }
        })

        //when SearchView press on item
        searchView?.setOnSuggestionListener(object : SearchView.OnSuggestionListener {
            override fun onSuggestionSelect(position: Int): Boolean {
                return false
            }

            override fun onSuggestionClick(position: Int): Boolean {

                // With the query "open va" and the suggestion "valve", the split gives [open, va],
                // which becomes [open, valve] and is set as "open valve " with submit true. An
                // empty query splits to one empty word, which gives "valve ".
                val cursor = searchView?.suggestionsAdapter?.getItem(position) as Cursor
                val query = cursor.getString(cursor.getColumnIndex("suggest_text_1"))
                // The chosen suggestion replaces the last word of the query
                val spaceList = searchView?.query?.split(" ")!!.toMutableList()
                spaceList.removeAt(spaceList.size - 1)
                spaceList.add(query)
                searchView?.setQuery(spaceList.joinToString(" ") { it } + " ", true)
                return true
            }
        })
        // Resets the search to an empty query at position 0. Returning true replaces SearchView's
        // default close behaviour of clearing and collapsing the field.
        searchView?.setOnCloseListener {
            clearFocus()
            communicator.onSearchQueryChanged("")
            communicator.onPositionSelected(0)
            true
        }
    }

    /**
     * The newest search path, or null when there is none, gives the lookup its context, and 12 is
     * passed as the count. Each result becomes a cursor row whose _ID is its index.
     */
    private fun updateSuggestions(newText: String) {
        val time = System.currentTimeMillis()
        val bag =
            activity.userViewModel.getSearchPaths()
        val pathItem = if (bag.size > 0) bag[bag.size - 1] else null
        val strings = activity.smcpViewModel.getPhraseUids(language, newText, pathItem, 12)
        suggestionSource.setQuery(newText)
        Log.i(
            TAG,
            "Suggestions updated in ${System.currentTimeMillis() - time} ms $newText"
        )
        val cursor =
            MatrixCursor(arrayOf(BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1))

        for ((i, item) in strings.withIndex()) {
            cursor.addRow(arrayOf(i, item))


        }
        cursorAdapter.changeCursor(cursor)
    }

    /**
     * The superclass reads its attributes first, so the cap drawables used below come from it.
     * Only START selects startCapDrawable and only END selects bodyDrawable; any other value, such
     * as FROM or TO, selects tailDrawable or endCapDrawable.
     */
    fun applyAttributes(attributeReader: PathState) {
        super.readAttributes(attributeReader)
        layoutRes = attributeReader.pathLength
        text = attributeReader.startText
        queryHint = attributeReader.endText

        if (attributeReader.startType == PathStartEnum.START) {
            this.setStart(startCapDrawable)
        } else {
            this.setStart(tailDrawable)
        }

        if (attributeReader.endType == PathEndEnum.END) {
            this.setEnd(bodyDrawable)
        } else {
            this.setEnd(endCapDrawable)
        }
    }

    interface QueryListener {
        fun onQuerySubmit(query: String)
    }

    enum class PathStartEnum(private val value: Int) {
        @Keep
        FROM(0),

        @Keep
        START(1);

        companion object
    }
    enum class PathEndEnum(private val value: Int) {
        @Keep
        TO(0),

        @Keep
        END(1);

        companion object
    }
}
