/*
 * Shows a progress bar and a status text for how many questions of a track directory have been
 * answered, with the root tinted in the user's source-language colour. countTracksAsync adds up
 * the counts on a background thread into the shared answeredCount and totalCount fields. It then
 * posts updateViews to the UI thread, while refresh redraws from whatever those fields currently
 * hold. Once the answered count reaches the total, the whole bar is hidden.
 */
package com.xf.smcp.ui.fragment

import android.util.Log
import android.view.View
import androidx.databinding.ViewDataBinding
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.repository.module.ModuleProgress
import com.xf.smcp.util.DataBindingFragment
import com.xf.smcp.util.UiHelper
import app.binding.StatusBarBinding
import app.badge.TrackDirectory
import kotlin.concurrent.thread

class FragmentProgress : DataBindingFragment<StatusBarBinding>(com.xf.smcp.R.layout.fragment_progress), UiHelper {
    private val tag = FragmentProgress::class.java.simpleName
    /**
     * Written by the counting thread and read by refresh; both are reset to 0 when each count
     * starts, so a refresh during counting shows partial totals.
     */
    var answeredCount = 0
    var totalCount = 0

    override fun onBindingCreated(binding: StatusBarBinding) {
        binding.applyTint()
    }

    /**
     * Casts the host to AbstractSmcpActivity and tints the root with the colour resource of the
     * source language.
     */
    fun StatusBarBinding.applyTint() {
        requireActivity().let { a ->
            (a as AbstractSmcpActivity).let {
                it.userViewModel.sourceLanguage.let {
                    root.setBackgroundTintList(
                        toColorStateList(it.colorId, requireActivity())
                     )
                }
            }
        }
    }

    fun refresh() {
        updateViews(answeredCount, totalCount)
    }

    private fun updateViews(questionsAnswered: Int, totalQuestions: Int) {
        if (binding == null) return
        // For 3 answered of 12, progress is 0.25.
        val progress: Float = questionsAnswered.toFloat() / totalQuestions.toFloat()
        // A total of 0 also counts as finished, since 0 >= 0, so an empty directory hides the bar.
        val finished: Boolean = questionsAnswered >= totalQuestions

        val showLoadingBar: Boolean = !finished
        val showStatusMsg: Boolean = !finished

        // Container with horizontal progress bar
        binding.root.setVisibility(if (showLoadingBar) { View.VISIBLE } else { View.GONE })

        // Horizontal progress bar
        binding.loadingBar.apply {
            setVisibility(if (showLoadingBar) { View.VISIBLE } else { View.GONE })
            setProgress(percentToInt(progress))
        }

        // Status text with answered and total question counts, shown while in progress
        binding.statusText.apply {
            setVisibility(if (showStatusMsg) { View.VISIBLE } else { View.GONE })
            // Fills the in-progress string with the answered and total counts.
            getString(com.xf.smcp.R.string.trackModuleInProgress).format(questionsAnswered, totalQuestions).let {
                this.setText(it)
            }
        }
    }

    /**
     * Counts the answered and total questions of every module of the
     * given track directory on a background thread, then updates the views.
     *
     * @param trackDirectory The track directory to count.
     */
    fun countTracksAsync(trackDirectory: TrackDirectory) {
        thread {
            try {
                answeredCount = 0
                totalCount = 0
                val entries = trackDirectory.tracks

                for (e: TrackEnum in entries.keys) {
                    for (m in e.modules) {
                        ModuleProgress(requireContext(), e, m).let {
                            // currentQuestion() is taken as one past the answered questions,
                            // clamped at zero. A module on question 5 adds 4, and one on question
                            // 1 adds 0.
                            answeredCount += Math.max(0, it.currentQuestion() - 1)
                            totalCount += it.questionCount()
                        }
                    }
                }

                requireActivity().let {

                    // Update the view on the main looper.
                    it.runOnUiThread { updateViews(answeredCount, totalCount) }

                }
            } catch (ise: IllegalStateException) {
                // requireContext or requireActivity throw this once the fragment is detached; the
                // count is then dropped and the views stay as they were.
                Log.e(tag, "No context or activity.", ise)
            }
        }
    }
}
