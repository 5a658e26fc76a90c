/*
 * Shows learning paths as item_shortcut_learn rows, handing the learning-path activity and each
 * entry to the holder's bindLesson. The stored activity is set only by setItems, so setItems must
 * be called before the RecyclerView creates its first row. Each call swaps in a fresh copy of the
 * given entries and redraws all rows.
 */
package app.adapter

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.holder.LessonViewHolder
import app.model.LearningPath
import com.xf.smcp.R
import com.xf.smcp.activity.ActivityLearningPath

class LearningPathAdapter(private val dataSet: ArrayList<LearningPath>) : RecyclerView.Adapter<LessonViewHolder>()
{
    private lateinit var activity: ActivityLearningPath
    override fun getItemCount(): Int
    {
        return dataSet.size
    }

    override fun onBindViewHolder(viewHolder: LessonViewHolder, position: Int)
    {
        viewHolder.bindLesson(activity, dataSet[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LessonViewHolder
    {
        return LessonViewHolder(DataBindingUtil.inflate(activity.layoutInflater, R.layout.item_shortcut_learn, null, false))
    }

    fun setItems(activity: ActivityLearningPath, shortcuts: List<LearningPath>)
    {
        dataSet.clear()
        dataSet.addAll(shortcuts)
        this.activity = activity
        notifyDataSetChanged()
    }
}
