/*
 * Shows a single phrase as a search result in a bottom sheet dialog, using the
 * SearchResultCommunicator fragment that the activity hosts under R.id.fragment_search_result. The
 * fragment is looked up in onStart. Each refresh resets it, shows a one-item list holding the
 * phrase with an empty query and the optional flags, and half-expands the sheet. Path, query and
 * language callbacks all redo that same refresh. Both onStop and the title's close action remove
 * the fragment from the activity.
 */
package app.sheet

import androidx.databinding.DataBindingUtil
import app.binding.BottomSheetSearchResultBinding
import app.checklist.Phrase
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.ui.PhraseFlag
import com.xf.smcp.ui.fragment.FragmentSearchResult
import com.xf.smcp.util.AppUtils
import com.xf.smcp.ui.fragment.communicator.SearchCommunicator
import com.xf.smcp.ui.fragment.communicator.SearchResultCommunicator

class SearchResultSheet(
    private val activity: AbstractSmcpActivity,
    private val phrase: Phrase,
    private val items: List<PhraseFlag>?) : BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme), SearchCommunicator {

    private val binding = DataBindingUtil.inflate<BottomSheetSearchResultBinding>(
        activity.layoutInflater, R.layout.bottom_sheet_search_result, null, false)

    /**
     * Assigned only in onStart, so refreshing before the sheet starts throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchResultCommunicator: SearchResultCommunicator<Phrase>

    init {
        setContentView(binding.root)
        AppUtils.Helper.setBottomSheetTitleRes(activity, this, binding.bottomSheetTitle.rootLayout, R.string.fragment_title_search_result)

        binding.bottomSheetTitle.primaryText.setOnPulseClick(activity) {
            dismiss()
            removeSearchResult()
        }

    }

    private fun removeSearchResult() {
        val transaction = activity.supportFragmentManager.beginTransaction()
        // The cast to FragmentSearchResult is needed because the transaction takes a Fragment, so
        // the communicator found in onStart must be that class.
        transaction.remove(searchResultCommunicator as FragmentSearchResult).commit()
    }

    private fun refreshSearchResults() {
        searchResultCommunicator.onReset()
        searchResultCommunicator.showResults(listOf(phrase), "", items)

        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    override fun onStart() {
        super.onStart()
        searchResultCommunicator = activity.supportFragmentManager.findFragmentById(R.id.fragment_search_result) as SearchResultCommunicator<Phrase>
        refreshSearchResults()
    }

    override fun onStop() {
        removeSearchResult()
        super.onStop()
    }

    override fun onPathChanged(path: ArrayList<*>) {
        refreshSearchResults()
    }

    override fun onSearchQueryChanged(query: String) {
        refreshSearchResults()
    }

    override fun onPositionSelected(position: Int) {
    }

    override fun onSourceLanguageChanged(language: LanguageEnum) {
        refreshSearchResults()
    }

    override fun onTargetLanguageChanged(language: LanguageEnum) {
        refreshSearchResults()
    }
}
