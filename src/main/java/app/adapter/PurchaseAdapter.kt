/*
 * Presents purchase options from the purchase view model as item_purchase rows, binding each with
 * the stored activity. setItems replaces the options and the activity together and redraws every
 * row. Until it has run once, row creation would fail on the uninitialised activity.
 */
package app.adapter

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.holder.SubscriptionViewHolder
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.viewmodel.PurchaseOptionsViewModel

class PurchaseAdapter(private val dataSet: ArrayList<PurchaseOptionsViewModel.PurchaseOption>) : RecyclerView.Adapter<SubscriptionViewHolder>()
{
    private lateinit var activity: AbstractSmcpActivity

    override fun getItemCount(): Int
    {
        return dataSet.size
    }

    override fun onBindViewHolder(viewHolder: SubscriptionViewHolder, position: Int)
    {
        viewHolder.bind(activity, dataSet[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SubscriptionViewHolder
    {
        return SubscriptionViewHolder(DataBindingUtil.inflate(activity.layoutInflater, R.layout.item_purchase, null, false))
    }

    fun setItems(activity: AbstractSmcpActivity, purchases: List<PurchaseOptionsViewModel.PurchaseOption>)
    {
        dataSet.clear()
        dataSet.addAll(purchases)
        this.activity = activity
        notifyDataSetChanged()
    }
}
