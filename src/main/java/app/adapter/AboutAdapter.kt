/*
 * Feeds a RecyclerView with about-screen items, one inflated item_about row per entry. setItems
 * must run before the list is laid out, because row inflation reads the layout inflater of the
 * activity it stores. Later calls replace the whole list and redraw every row.
 */
package app.adapter

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.holder.AboutViewHolder
import com.xf.smcp.R
import com.xf.smcp.activity.ActivityAbout

class AboutAdapter(private val dataSet: ArrayList<ActivityAbout.AboutItem>) : RecyclerView.Adapter<AboutViewHolder>()
{
    private lateinit var activity: FragmentActivity

    override fun getItemCount(): Int
    {
        return dataSet.size
    }

    override fun onBindViewHolder(viewHolder: AboutViewHolder, position: Int)
    {
        viewHolder.bind(activity, dataSet[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AboutViewHolder
    {
        return AboutViewHolder(DataBindingUtil.inflate(activity.layoutInflater, R.layout.item_about, null, false))
    }

    fun setItems(activity: FragmentActivity, abouts: List<ActivityAbout.AboutItem>)
    {
        // Clears and refills the list passed to the constructor, so a caller still holding that
        // list sees it change.
        dataSet.clear()
        dataSet.addAll(abouts)
        // Used for both inflation and binding, so rows bound after a later call use the new
        // activity.
        this.activity = activity
        notifyDataSetChanged()
    }
}
