/*
 * Shows phrases matching a search as item_phrase rows, passing each row the search words and the
 * optional phrase flags along with its phrase. setItems stores all of these before redrawing, so
 * every row on screen is bound against the same query. Inflation uses the stored activity and so
 * needs setItems first.
 */
package app.adapter

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.checklist.Phrase
import app.holder.PhraseViewHolder
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.ui.PhraseFlag

class SearchWordAdapter(private val dataSet: ArrayList<Phrase>) : RecyclerView.Adapter<PhraseViewHolder>()
{
    private lateinit var searchWords: List<String>
    private lateinit var activity: AbstractSmcpActivity
    private var filterWords: List<PhraseFlag>? = null
    override fun getItemCount(): Int
    {
        return dataSet.size
    }

    override fun onBindViewHolder(viewHolder: PhraseViewHolder, position: Int)
    {
        viewHolder.bindPhrase(activity, searchWords, dataSet[position], filterWords)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PhraseViewHolder
    {
        return PhraseViewHolder(DataBindingUtil.inflate(activity.layoutInflater, R.layout.item_phrase, null, false))
    }

    fun setItems(activity: AbstractSmcpActivity, text: String?, phrases: List<Phrase>, filterWords: List<PhraseFlag>?)
    {
        dataSet.clear()
        dataSet.addAll(phrases)
        this.activity = activity
        this.filterWords = filterWords
        // text is nullable in the signature but must not be null here; it is split on single
        // spaces, so "fire alarm" gives ["fire", "alarm"], and two spaces in a row leave an empty
        // word between them.
        searchWords = text!!.split(" ")
        notifyDataSetChanged()
    }
}
