/*
 * Lists shortcuts as item_shortcut rows, binding each ShortcutItem with the stored activity. The
 * adapter keeps no state beyond the list and that activity. setItems replaces both and triggers a
 * full redraw, and it has to be called before row creation, which inflates through the activity.
 */
package app.adapter

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.holder.ShortcutHolder
import app.model.ShortcutItem
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity

class ShortcutAdapter(private val dataSet: ArrayList<ShortcutItem>) : RecyclerView.Adapter<ShortcutHolder>()
{
    private lateinit var activity: AbstractSmcpActivity
    override fun getItemCount(): Int
    {
        return dataSet.size
    }

    override fun onBindViewHolder(viewHolder: ShortcutHolder, position: Int)
    {
        viewHolder.bind(activity, dataSet[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ShortcutHolder
    {
        return ShortcutHolder(DataBindingUtil.inflate(activity.layoutInflater, R.layout.item_shortcut, null, false))
    }

    fun setItems(activity: AbstractSmcpActivity, shortcuts: List<ShortcutItem>)
    {
        dataSet.clear()
        dataSet.addAll(shortcuts)
        this.activity = activity
        // Signals a full redraw rather than per-item changes, so RecyclerView cannot animate
        // single inserts or removals.
        notifyDataSetChanged()
    }
}
