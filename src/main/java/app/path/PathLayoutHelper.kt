/*
 * Both bind methods get a LiveData of tags from the activity's user view model and wait for its
 * first list. They pass that list to showTags, which empties the layout and adds one PathTextView
 * per tag. Binding again therefore replaces the chips instead of adding to them.
 */
package app.path

import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.lifecycle.Observer
import app.checklist.ChecklistItem
import app.checklist.Phrase
import app.checklist.Speech
import app.checklist.SpeechTag
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.ui.widget.path.PathTextView
import com.xf.smcp.ui.widget.path.SegmentedPathView

/**
 * Fills a row's path layout with one path chip per tag of the phrase or speech, in the tag's own
 * colours (priority = fill, order = text). The tags are read once per call (rows are recycled, so
 * no observer outlives its bind); callers bind again after the tags change.
 */
object PathLayoutHelper {

    fun bindPathLayout(
        activity: AbstractSmcpActivity, phrase: Phrase, layout: ViewGroup,
        @DimenRes heightRes: Int, @DimenRes textSizeRes: Int
    ) {
        // observe ties delivery to the activity's lifecycle: the list arrives once the activity is
        // at least started, and never if the activity is destroyed first.
        val tags = activity.userViewModel.observePhraseState(phrase)
        tags.observe(activity, object : Observer<List<ChecklistItem>> {
            override fun onChanged(value: List<ChecklistItem>) {
                // This is an object expression rather than a lambda, so this names the observer
                // and it can remove itself before rendering; later changes to the tags then reach
                // no one.
                tags.removeObserver(this)
                showTags(activity, value, layout, heightRes, textSizeRes)
            }
        })
    }

    fun bindPathLayout(
        activity: AbstractSmcpActivity, speech: Speech, layout: ViewGroup,
        @DimenRes heightRes: Int, @DimenRes textSizeRes: Int
    ) {
        val speechTags = activity.userViewModel.observeSpeech(speech)
        speechTags.observe(activity, object : Observer<List<SpeechTag>> {
            override fun onChanged(value: List<SpeechTag>) {
                speechTags.removeObserver(this)
                // mapNotNull drops speech tags that getSpeechTag gives null for, so a speech with
                // three tags, one of them unknown, shows two chips, and the end caps follow the
                // shortened list.
                showTags(activity, value.mapNotNull { activity.userViewModel.getSpeechTag(it) }, layout, heightRes, textSizeRes)
            }
        })
    }

    private fun showTags(
        activity: AbstractSmcpActivity, tags: List<ChecklistItem>, layout: ViewGroup,
        @DimenRes heightRes: Int, @DimenRes textSizeRes: Int
    ) {
        layout.removeAllViews()
        tags.forEachIndexed { index, tag ->
            layout.addView(PathTextView(activity).apply {
                text = tag.text
                textSize = resources.getDimension(textSizeRes).toInt()
                pathHeight = resources.getDimension(heightRes).toInt()
                pathFillColor = tag.priority
                pathTextColor = tag.order
                // Caps go by position: a single tag gets START and END; three tags get START and
                // TO, then FROM and TO, then FROM and END.
                applyCaps(
                    if (index == 0) SegmentedPathView.PathStartPoint.START else SegmentedPathView.PathStartPoint.FROM,
                    if (index == tags.size - 1) SegmentedPathView.PathEndPoint.END else SegmentedPathView.PathEndPoint.TO
                )
                buildLayout()
            })
        }
    }
}
