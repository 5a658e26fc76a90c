/*
 * Lists parameter values as item_parameter_value rows and marks one of them as selected. setItems
 * stores the activity, the value-input sheet and the selected position together, then redraws
 * everything. Each bind passes the sheet and a selected flag to the holder. Inflation needs the
 * stored activity, so setItems must come first.
 */
package app.adapter

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.checklist.ParameterValue
import app.holder.ParameterViewHolder
import app.sheet.ValueInputSheet
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity

class ParameterValueAdapter(private val dataSet: ArrayList<ParameterValue>) : RecyclerView.Adapter<ParameterViewHolder>()
{
    private lateinit var activity: AbstractSmcpActivity
    private lateinit var dialog: ValueInputSheet
    /**
     * Compared with each bound position, so 2 flags only the third row, and a value outside 0
     * until the item count flags none.
     */
    private var selectedIndex: Int = 0

    override fun getItemCount(): Int
    {
        return dataSet.size
    }

    override fun onBindViewHolder(viewHolder: ParameterViewHolder, position: Int)
    {
        viewHolder.bind(activity, dialog, dataSet[position], position == selectedIndex)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ParameterViewHolder
    {
        return ParameterViewHolder(DataBindingUtil.inflate(activity.layoutInflater, R.layout.item_parameter_value, null, false))
    }

    fun setItems(activity: AbstractSmcpActivity, dialog: ValueInputSheet, parameterValues: List<ParameterValue>, selectedIndex: Int)
    {
        this.selectedIndex = selectedIndex
        dataSet.clear()
        dataSet.addAll(parameterValues)
        this.activity = activity
        this.dialog = dialog
        notifyDataSetChanged()
    }
}
