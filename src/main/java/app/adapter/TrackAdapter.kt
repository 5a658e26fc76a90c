/*
 * Shows track modules as item_shortcut_track rows for the track activity. It accepts any
 * MutableList, which setItems clears and refills before a full redraw. The activity stored there
 * is needed for inflation, so setItems must run before the first row is created.
 */
package app.adapter

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.holder.TrackModuleHolder
import app.model.TrackModuleItem
import com.xf.smcp.R
import com.xf.smcp.activity.ActivityTrack

class TrackAdapter(private val dataSet: MutableList<TrackModuleItem>) : RecyclerView.Adapter<TrackModuleHolder>()
{
    private lateinit var activity: ActivityTrack
    override fun getItemCount(): Int
    {
        return dataSet.size
    }

    override fun onBindViewHolder(viewHolder: TrackModuleHolder, position: Int)
    {
        // The third argument is always false here, so every row is bound the same way regardless
        // of position.
        viewHolder.bind(activity, dataSet[position], false)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TrackModuleHolder
    {
        return TrackModuleHolder(DataBindingUtil.inflate(activity.layoutInflater, R.layout.item_shortcut_track, null, false))
    }

    fun setItems(activity: ActivityTrack, shortcuts: List<TrackModuleItem>)
    {
        dataSet.clear()
        dataSet.addAll(shortcuts)
        this.activity = activity
        notifyDataSetChanged()
    }
}
