/*
 * Renders a phrase's location as a row of PathTextView segments inside the FlowLayout root.
 * bindPhrase gets the phrase's path hierarchy from the hosting AbstractSmcpActivity's view model
 * and clears the layout. It then adds one styled segment per hierarchy entry, an optional
 * phrase-number segment and a blank TextView. Height, text size, font and text colour come from
 * resources, while the fill colour is passed in by the caller. Each call rebuilds the row from
 * scratch, so repeated calls don't stack segments.
 */
package com.xf.smcp.ui.fragment

import com.xf.smcp.R
import android.util.Log
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.nex3z.flowlayout.FlowLayout
import com.xf.smcp.SmcpApplication
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.ui.widget.path.PathTextView
import com.xf.smcp.util.DataBindingFragment
import com.xf.smcp.util.UiHelper
import launcher.ActionLauncher
import app.binding.FlowContainerBinding
import app.checklist.Path
import app.checklist.Phrase
import com.xf.smcp.ui.fragment.communicator.PathRenderer

class FragmentPhrasePath :
    DataBindingFragment<FlowContainerBinding>(R.layout.fragment_phrase_path),
    PathRenderer,
    UiHelper
{
    // Rebuilds the row for phrase: useShortLabel swaps the last entry's display title for its
    // short text, showPhraseId appends phrase.number as a final segment, primary fills every
    // segment, and closeCallback runs when a hierarchy segment is tapped.
    override fun bindPhrase(
        phrase: Phrase,
        closeCallback: ActionLauncher.Action?,
        useShortLabel: Boolean,
        showPhraseId: Boolean,
        primary: Int
    ) {

        // Without an AbstractSmcpActivity host there is no view model to load from, so the call
        // only logs and leaves the current row untouched.
        if (activity !is AbstractSmcpActivity) {
            Log.i(TAG, "Fragment is not an instance of AbstractSmcpActivity.")
            return
        }

        val smcpActivity: AbstractSmcpActivity = activity as AbstractSmcpActivity

        val startTick = System.currentTimeMillis()
        val entries = ArrayList<Path>()
        // loadPathHierarchy fills entries in place, and the loop below reads it back to front, so
        // the entry stored last is drawn first.
        smcpActivity.smcpViewModel.loadPathHierarchy(phrase.cleanId, entries)

        binding.root.let {
            val flow = it as FlowLayout
            flow.removeAllViews()
        }

        val height = requireActivity().resources
            .getDimension(com.xf.smcp.R.dimen.phrase_path_height)
            .toInt()

        val textSize = requireActivity().resources
            .getDimension(com.xf.smcp.R.dimen.phrase_path_text_size)
            .toInt()

        val contrastColor: Int = color(
            com.xf.smcp.R.color.phrasePathTextColorForPrimaryContrast,
            requireActivity()
        )

        val ordered: MutableList<Path> = mutableListOf()

        // Add one path segment per entry, walking the loaded list in reverse,
        // with start and end caps.
        var index: Int = 0
        // index counts drawn segments and is read again after the loop. With 3 entries it goes 0,
        // 1, 2, so segment 0 is first and segment 2 is last.
        for (o in entries.asReversed()) {
            ordered.add(o)

            val isFirst: Boolean = index == 0
            val isLast: Boolean = index == entries.size - 1

            val title: String = if (useShortLabel && isLast)
                o.getShortText().toString()
            else
                o.getDisplayTitle().toString()

            /** Path segment */
            requireActivity().let {
                PathTextView(it).apply {
                    text = title
                    this.textSize = textSize
                    pathTextColor = contrastColor
                    pathFillColor = primary
                    pathHeight = height
                    textFont = ResourcesCompat
                        .getFont(
                            requireActivity(),
                            SmcpApplication.getFontResId()
                        )
                    // The first segment gets the start cap; every later one begins with the tail
                    // drawable so it joins the segment before it.
                    setStart(if (isFirst) startCapDrawable else tailDrawable)
                    setStart(if (isFirst) startCapDrawable else tailDrawable)
                    // The last hierarchy segment closes with bodyDrawable only when no number
                    // segment follows; otherwise it uses the end cap. With showPhraseId set, the
                    // number segment closes the row instead.
                    setEnd(if (isLast && !showPhraseId) bodyDrawable else endCapDrawable)
                    contentPadStart = 10
                    contentPadEnd = 8
                    // A tap calls this fragment's onDestroy and then closeCallback, if one was
                    // given.
                    bindClickListener(requireActivity()) {
                        this@FragmentPhrasePath.onDestroy()
                        closeCallback?.run()
                    }
                    buildLayout()
                }
            }.let {
                binding.root.let { b ->
                    val flow: FlowLayout = b as FlowLayout
                    flow.addView(it)
                }
            }
            index++
        }

        if (showPhraseId) {
            /** Trailing phrase number segment */
            requireActivity().let {
                PathTextView(it).apply {
                    text = phrase.number
                    this.textSize = textSize
                    pathFillColor = primary
                    pathTextColor = contrastColor
                    pathHeight = height
                    setEnd(bodyDrawable)
                    // With no hierarchy entries, index is still 0, so the number segment is the
                    // first in the row and takes the start cap.
                    setStart(if (index == 0) startCapDrawable else tailDrawable)
                    contentPadStart = 10
                    contentPadEnd = 8
                    // Registered with an empty action, so tapping the number does nothing.
                    bindClickListener(requireActivity()) { }
                    buildLayout()
                }
            }.let {
                binding.root.let { b ->
                    val flow: FlowLayout = b as FlowLayout
                    flow.addView(it)
                }
            }
        }

        // Trailing blank view after the path segments.
        TextView(activity).apply {
            text = " "
        }.let {
            binding.root.let { b ->
                val flow: FlowLayout = b as FlowLayout
                flow.addView(it)
            }
        }

        Log.i(TAG, "Path layout bound in ${System.currentTimeMillis() - startTick} ms")
    }

    companion object {
        private val TAG = FragmentPhrasePath::class.java.simpleName
    }
}
