package app.adapter

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRowBaseBinding
import app.holder.ShortcutViewHolder
import app.model.ShortcutItem
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity

/**
 * Adapter de la liste des raccourcis, rattachée à une [AbstractSmcpActivity].
 * On y définit la logique de binding pour le rendu visuel et des interactions de l'activité.
 */
class ShortcutAdapter2(
    private val dataSet: ArrayList<ShortcutItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned only in setShortcuts. onCreateViewHolder and bindItem read it, so the list must not
     * be shown before setShortcuts is called.
     */
    private lateinit var activity: AbstractSmcpActivity

    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates ShortcutViewHolder.
        bindItem(holder as ShortcutViewHolder, position)
    }

    /**
     * Délègue l'accrochage des données au [ShortcutViewHolder].
     */
    fun bindItem(viewHolder: ShortcutViewHolder, position: Int) {
        viewHolder.bind(activity, dataSet[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ShortcutViewHolder {
        // With no parent and no attach, the row is inflated without the RecyclerView's layout
        // params.
        val binding = DataBindingUtil.inflate<ItemRowBaseBinding>(
            activity.layoutInflater, R.layout.item_test, null, false
        )
        return ShortcutViewHolder(binding)
    }

    fun setShortcuts(
        activity: AbstractSmcpActivity,
        shortcuts: List<ShortcutItem>
    ) {
        dataSet.clear()
        dataSet.addAll(shortcuts)
        // Set before notifyDataSetChanged so the rows bound afterwards get this activity.
        this.activity = activity
        notifyDataSetChanged()
    }
}
