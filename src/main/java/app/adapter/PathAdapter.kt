/*
 * Fills a path picker with item_path rows, each bound to the picker sheet, its path and a
 * selection callback. No activity is kept: inflation goes through the sheet's activity. setItems
 * stores the sheet and the callback before redrawing, so it must run before any row is created.
 */
package app.adapter

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.checklist.Path
import app.holder.PathViewHolder
import app.sheet.PathPickerSheet
import app.ui.path.PathViewFactory
import com.xf.smcp.R

class PathAdapter(private val dataSet: ArrayList<Path>) : RecyclerView.Adapter<PathViewHolder>()
{
    private lateinit var dialog: PathPickerSheet
    private lateinit var pathSelectedCallback: PathViewFactory.SelectionCallback<Path>

    override fun getItemCount(): Int
    {
        return dataSet.size
    }

    override fun onBindViewHolder(viewHolder: PathViewHolder, position: Int)
    {
        // The same callback instance is shared by every row and is replaced for all rows on the
        // next setItems.
        viewHolder.bind(dialog, dataSet[position], pathSelectedCallback)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PathViewHolder
    {
        return PathViewHolder(DataBindingUtil.inflate(dialog.activity.layoutInflater, R.layout.item_path, null, false))
    }

    fun setItems(dialog: PathPickerSheet, paths: List<Path>, pathSelectedCallback: PathViewFactory.SelectionCallback<Path>)
    {
        this.pathSelectedCallback = pathSelectedCallback
        dataSet.clear()
        dataSet.addAll(paths)
        this.dialog = dialog
        notifyDataSetChanged()
    }
}
