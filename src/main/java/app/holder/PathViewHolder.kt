/*
 * Binds one Path in the path picker sheet. It sets a language-tinted top row, the identifier and
 * label, and two live counts from the activity's view model. Holders are recycled, so each bind
 * first detaches the observers from the LiveData of the previous bind and then observes the new
 * path. Otherwise an old path's counts could overwrite this row. All observers are bound to the
 * sheet's activity lifecycle.
 */
package app.holder

import android.graphics.Typeface
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextRelativeBaseBinding
import app.checklist.Path
import app.sheet.PathPickerSheet
import app.ui.path.PathViewFactory
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.util.UiHelper

class PathViewHolder(val binding: TextRelativeBaseBinding) :
    RecyclerView.ViewHolder(binding.root),
    UiHelper {

    /** Counts observed by the latest bind, so their observers can be removed on the next one. */
    private var pathCount: LiveData<Int>? = null
    private var phraseCount: LiveData<Int>? = null

    fun bind(
        dialog: PathPickerSheet,
        path: Path,
        pathSelectedCallback: PathViewFactory.SelectionCallback<Path>
    ) {
        binding.topRow.apply {
            // The path's locale code is looked up as a LanguageEnum, whose color state list tints
            // the row.
            val language = LanguageEnum.findByCode(
                path.locale
            )
            backgroundTintList = language.getColorStateList(
                dialog.context
            )
            setOnClickListener {
                // The callback receives the path before the sheet is dismissed.
                pathSelectedCallback.onSelected(path)
                dialog.dismiss()
            }
        }
        binding.valueText.apply {
            text = path.identifier
            // The typeface is reset to normal on every bind because the phrase observer below only
            // ever sets bold.
            setTypeface(null, Typeface.NORMAL)
        }
        binding.hintText.text = path.label

        val subtitleData = dialog.activity.smcpViewModel.observePath(path)
        // This removes every observer the activity registered on the previous count.
        pathCount?.removeObservers(dialog.activity)
        pathCount = subtitleData
        subtitleData.observe(dialog.activity) { subtitleCounts ->
            binding.labelText.apply {
                // The count fills the subTitleCount format string. With a count of 0 the label is
                // hidden; with 3 it shows the formatted text.
                text = String.format(
                    dialog.activity.getString(R.string.subTitleCount),
                    subtitleCounts
                )
                isVisible = subtitleCounts != 0
            }
        }
        val phrasesData = dialog.activity.smcpViewModel.observeSubPaths(path)
        phraseCount?.removeObservers(dialog.activity)
        phraseCount = phrasesData
        phrasesData.observe(dialog.activity) { phrases ->
            binding.statusText.text = String.format(
                dialog.activity.getString(R.string.phraseCount),
                phrases
            )
            if (phrases > 0) {
                binding.valueText.setTypeface(null, Typeface.BOLD)
            }
        }
    }
}
