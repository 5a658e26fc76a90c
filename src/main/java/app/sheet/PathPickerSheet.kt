/*
 * Shows a bottom sheet with a vertical list of candidate paths, titled with the path selection
 * string. The list's adapter receives the candidates, the selection callback and the sheet itself,
 * so reporting a pick is left to the adapter.
 */
package app.sheet

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PathAdapter
import app.binding.RecyclerSheetBinding
import app.checklist.Path
import app.ui.path.PathViewFactory
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.util.AppUtils
import java.util.ArrayList

class PathPickerSheet(
    val activity: AbstractSmcpActivity,
    pathCandidates: java.util.ArrayList<Path>,
    pathSelectedCallback: PathViewFactory.SelectionCallback<Path>
) : BottomSheetDialog(activity, R.style.styleBottomSheetRoundTop) {
    init {
        val recyclerSheetBinding: RecyclerSheetBinding = DataBindingUtil.inflate(activity.layoutInflater, R.layout.dialog_select_path, null, false)
        setContentView(recyclerSheetBinding.root)
        AppUtils.Helper.setBottomSheetTitleRes(activity, this, recyclerSheetBinding.titleInclude.rootLayout, R.string.title_select_path)
        // The adapter starts with an empty list and is filled by setItems only after it has been
        // attached to the RecyclerView.
        val itemAdapter = PathAdapter(ArrayList<Path>())
        recyclerSheetBinding.recyclerView.layoutManager = LinearLayoutManager(recyclerSheetBinding.recyclerView.context)
        recyclerSheetBinding.recyclerView.adapter = itemAdapter
        // The sheet is passed along so that the adapter can act on it when a path is picked.
        itemAdapter.setItems(this, pathCandidates, pathSelectedCallback)
    }
}
