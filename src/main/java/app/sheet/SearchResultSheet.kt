package app.sheet

import androidx.databinding.DataBindingUtil
import app.binding.AbstractSheetTitleBinding
import app.checklist.Phrase
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.ui.fragment.FragmentSearchResult
import com.xf.smcp.util.AppUtils
import communicator.SearchCommunicator
import communicator.SearchResultCommunicator

class SearchResultSheet(
    private val activity: AbstractSmcpActivity,
    private val phrase: Phrase,
    private val items: List<*>?) : BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme), SearchCommunicator {

    private val binding = DataBindingUtil.inflate<AbstractSheetTitleBinding>(
        activity.layoutInflater, R.layout.dialog_common, null, false)

    /**
     * Assigned only in onStart. refreshSearchResults and removeSearchResult throw if reached
     * before the first onStart.
     */
    private lateinit var searchResultCommunicator: SearchResultCommunicator<Phrase>

    init {
        setContentView(binding.root)
        AppUtils.helper.setBottomSheetTitleRes(activity, this, binding.bottomSheetTitle.rootLayout, R.string.fragment_title_search_result)

        binding.bottomSheetTitle.pulseView.setOnPulseClick(activity) {
            dismiss()
            // Runs after dismiss() rather than before it.
            removeSearchResult()
        }

    }

    private fun removeSearchResult() {
        val transaction = activity.a0().p()
        transaction.l(searchResultCommunicator as FragmentSearchResult).f()
    }

    private fun refreshSearchResults() {
        searchResultCommunicator.clearResults()
        // Always shows just this sheet's phrase, with an empty query and the constructor's items.
        // Every callback below ignores its argument and rebuilds this same list.
        searchResultCommunicator.showResults(listOf(phrase), "", items)

        // Each refresh resets the sheet to half expanded, replacing any height the user dragged
        // to.
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    override fun onStart() {
        super.onStart()
        searchResultCommunicator = activity.a0().i0(R.id.fragment_search_result) as SearchResultCommunicator<Phrase>
        refreshSearchResults()
    }

    override fun onStop() {
        // Runs before super.onStop().
        removeSearchResult()
        super.onStop()
    }

    override fun onPathChanged(path: ArrayList<*>) {
        refreshSearchResults()
    }

    override fun onQueryChanged(query: String) {
        refreshSearchResults()
    }

    override fun onItemSelected(position: Int) {
    }

    override fun onPrimaryLanguageChanged(language: LanguageEnum) {
        refreshSearchResults()
    }

    override fun onSecondaryLanguageChanged(language: LanguageEnum) {
        refreshSearchResults()
    }
}
