/*
 * Renders settings entries as item_setting rows through the holder's bindSetting. setItems swaps
 * in the new entries and the activity and then redraws every row. Because inflation reads that
 * stored activity, setItems must run once before the RecyclerView asks for rows.
 */
package app.adapter

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.holder.SettingViewHolder
import com.xf.smcp.R
import com.xf.smcp.activity.ActivitySettings

class SettingsAdapter(private val dataSet: ArrayList<ActivitySettings.SettingsItem>) : RecyclerView.Adapter<SettingViewHolder>()
{
    private lateinit var activity: FragmentActivity
    override fun getItemCount(): Int
    {
        return dataSet.size
    }

    override fun onBindViewHolder(viewHolder: SettingViewHolder, position: Int)
    {
        viewHolder.bindSetting(activity, dataSet[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SettingViewHolder
    {
        return SettingViewHolder(DataBindingUtil.inflate(activity.layoutInflater, R.layout.item_setting, null, false))
    }

    fun setItems(activity: FragmentActivity, settings: List<ActivitySettings.SettingsItem>)
    {
        // The entries are copied into the adapter's own list, so later changes to the passed list
        // don't show until the next setItems.
        dataSet.clear()
        dataSet.addAll(settings)
        this.activity = activity
        notifyDataSetChanged()
    }
}
