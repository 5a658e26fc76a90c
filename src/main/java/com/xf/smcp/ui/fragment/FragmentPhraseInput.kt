/*
 * Shows a source path and a target path side by side in a flow layout, and rebuilds the layout
 * each time the view model's tag-count LiveData emits. onStart calls refreshPhraseInput, which
 * swaps the observed LiveData and, on each emission, clears the layout and re-adds the same two
 * lazily built path views. The selection listeners write the chosen language back through the
 * activity or its view model, rebind the matching spinner and notify the host through the
 * communicator. The communicator is assigned in onCreate, so it exists before any listener can
 * fire.
 */
package com.xf.smcp.ui.fragment

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.badge.LanguageDialogTarget
import app.binding.FlowBaseBinding
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.ui.widget.path.SegmentedPathView
import com.xf.smcp.util.DataBindingFragment
import com.xf.smcp.util.UiHelper
import com.xf.smcp.ui.fragment.communicator.SearchCommunicator
import com.xf.smcp.ui.fragment.communicator.SearchInputCommunicator
import app.ui.path.PathViewFactory

/**
 * A fragment which shows the source and target language paths for phrase input.
 */
class FragmentPhraseInput : DataBindingFragment<FlowBaseBinding>(R.layout.fragment_search_input), UiHelper,
    SearchInputCommunicator {

    private lateinit var communicator: SearchCommunicator;

    /** Tag counts observed by the latest refresh, so its observer can be removed on the next one. */
    private var tagCounts: LiveData<Int>? = null

    /**
     * Built once, on first access inside the observer, so it reads the source language only at
     * that moment; later changes reach it through bindLanguageSpinner.
     */
    private val sourcePathView by lazy {
        return@lazy PathViewFactory.createLanguagePath(
            requireActivity() as AbstractSmcpActivity,
            (this.activity as AbstractSmcpActivity).userViewModel.sourceLanguage,
            LanguageDialogTarget.SOURCE,
            listOf(),
            PhraseSourceListener(this),
            SegmentedPathView.PathStartPoint.START,
            SegmentedPathView.PathEndPoint.TO,
            true,
            true,
            R.dimen.source_target_multiplier
        )
    }

    private val targetPathView by lazy {
        return@lazy PathViewFactory.createLanguagePath(
            requireActivity() as AbstractSmcpActivity,
            (this.activity as AbstractSmcpActivity).userViewModel.targetLanguage,
            LanguageDialogTarget.TARGET,
            listOf(),
            PhraseTargetListener(this),
            SegmentedPathView.PathStartPoint.FROM,
            SegmentedPathView.PathEndPoint.END,
            true,
            true,
            R.dimen.source_target_multiplier
        )
    }

    companion object {
        private val TAG = FragmentPhraseInput::class.java.simpleName;
    }

    /*
  #############################################################
  ##################### Setup & Teardown ######################
  #############################################################
   */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host activity does not implement SearchCommunicator.
        communicator = activity as SearchCommunicator
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the fragment subscribes to a fresh tag-count
        // LiveData.
        refreshPhraseInput()
    }

    /*
    #############################################################
    ########################## Inputs ###########################
    #############################################################
     */

    fun refreshPhraseInput() {
        Log.i(TAG, "Updating phrase input fragment.")

        // refresh the UI.
        requireActivity().runOnUiThread {
            val languageData =
                (requireActivity() as AbstractSmcpActivity).userViewModel.observeTagCounts()
            // Stops the previous LiveData's observer; otherwise each refresh would leave another
            // observer that also rebuilds the layout.
            tagCounts?.removeObservers(this)
            tagCounts = languageData
            // The emitted count is not read here; each emission only triggers a rebuild of the two
            // path views.
            languageData.observe(this, Observer { paths ->

                (binding.flowLayout).apply {
                    // The path views are reused instances, and Android throws
                    // IllegalStateException when a view that already has a parent is added again,
                    // so the layout is cleared first.
                    removeAllViews()
                    addView(sourcePathView)
                    addView(targetPathView)

                    invalidate()
                }
            })
        }
    }

    /**
     * The result count has no effect on this fragment.
     */
    override fun onResultCountChanged(count: Int) {

    }

    override fun setInputVisible(visible: Boolean) {

    }

    /**
     * The source language selection listener.
     */
    class PhraseSourceListener(private val input: FragmentPhraseInput) : PathViewFactory.SelectionCallback<Any> {
        override fun onSelected(selection: Any) {
            onLanguageSelected(selection as LanguageEnum)
        }

        /**
         * The source language selection listener.
         */
        private fun onLanguageSelected(language: LanguageEnum) {
            val activity = input.activity as AbstractSmcpActivity
            activity.changeSourceLanguage(language)
            // Updates the existing source view, which still holds the language it was first built
            // with.
            PathViewFactory.bindLanguageSpinner(activity, input.sourcePathView, language)
            // Re-subscribes to tag counts, so the layout is rebuilt after the source language
            // changes.
            input.refreshPhraseInput()
            input.communicator.onSourceLanguageChanged(language)
        }
    }

    /**
     * The target language selection listener.
     */
    class PhraseTargetListener(private val input: FragmentPhraseInput) : PathViewFactory.SelectionCallback<Any> {
        override fun onSelected(selection: Any) {
            onLanguageSelected(selection as LanguageEnum)
        }

        /**
         * The target language selection listener.
         */
        private fun onLanguageSelected(language: LanguageEnum) {
            // Writes the target language directly to the view model and does not call
            // refreshPhraseInput, so the layout is not rebuilt from here.
            with((input.requireActivity() as AbstractSmcpActivity).userViewModel) { targetLanguage = language }
            input.communicator.onTargetLanguageChanged(language)
            PathViewFactory.bindLanguageSpinner((input.activity as AbstractSmcpActivity), input.targetPathView, language)
        }
    }
}
