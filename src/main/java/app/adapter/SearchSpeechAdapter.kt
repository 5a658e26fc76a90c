/*
 * Displays speech search results as item_speech rows, each bound with the search-speech activity
 * and its Speech. New results arrive only through setItems, which discards the previous results,
 * stores the activity needed for inflation and binding, and redraws the full list.
 */
package app.adapter

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.checklist.Speech
import app.holder.SpeechHolder
import com.xf.smcp.R
import com.xf.smcp.activity.ActivitySearchSpeech

class SearchSpeechAdapter(private val dataSet: ArrayList<Speech>) : RecyclerView.Adapter<SpeechHolder>()
{
    private lateinit var activity: ActivitySearchSpeech
    override fun getItemCount(): Int
    {
        return dataSet.size
    }

    override fun onBindViewHolder(viewHolder: SpeechHolder, position: Int)
    {
        // Looks up the current list by position, so a position refers to the results of the latest
        // setItems only.
        viewHolder.bind(activity, dataSet[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SpeechHolder
    {
        return SpeechHolder(DataBindingUtil.inflate(activity.layoutInflater, R.layout.item_speech, null, false))
    }

    fun setItems(activity: ActivitySearchSpeech, speeches: List<Speech>)
    {
        dataSet.clear()
        dataSet.addAll(speeches)
        this.activity = activity
        notifyDataSetChanged()
    }
}
