/*
 * Shows the user's current rank, computed by the activity's user view model, and opens a
 * RankPickerDialog for that rank when the view is tapped. The rank is refreshed in both onStart
 * and onResume, so a normal start computes and redraws it twice.
 */
package com.xf.smcp.ui.fragment

import android.view.View
import app.badge.Rank
import app.binding.SimpleLayoutBinding
import app.sheet.RankPickerDialog
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.util.DataBindingFragment
import com.xf.smcp.util.UiHelper

class FragmentRank : DataBindingFragment<SimpleLayoutBinding>(
    R.layout.fragment_rank
), UiHelper {
    override fun onResume() {
        super.onResume()
        refreshRank()
    }

    override fun onStart() {
        super.onStart()
        refreshRank()
    }

    private fun refreshRank() {
        val activity = requireActivity() as AbstractSmcpActivity

        val rank = activity.userViewModel.computeUserRank()
        showRank(rank)
    }

    private fun showRank(rank: Rank) {
        val container = binding.container
        // Clearing first makes each refresh replace the old rank view instead of stacking a new
        // one.
        container.removeAllViews()

        val activity = requireActivity() as AbstractSmcpActivity

        val view = rank.createView(activity)
        container.addView(view)

        // The listener is set again on each refresh, so the dialog always opens with the most
        // recently computed rank.
        setOnRankClickListener { onRankClicked(this, rank, it) }
    }

    fun setOnRankClickListener(listener: View.OnClickListener) {
        binding.root.setOnClickListener(listener)
    }

    companion object {
        private fun onRankClicked(f: FragmentRank, rank: Rank, v: View) {
            val activity = f.requireActivity() as AbstractSmcpActivity
            RankPickerDialog(activity, rank).show()
        }
    }
}
