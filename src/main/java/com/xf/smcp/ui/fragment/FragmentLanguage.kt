package com.xf.smcp.ui.fragment

import android.os.Bundle
import android.view.View
import app.badge.LanguageDialogTarget
import app.binding.PlainViewBinding
import com.nex3z.flowlayout.FlowLayout
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.activity.ActivityTrack
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.ui.widget.path.PathTextView
import com.xf.smcp.ui.widget.path.SegmentedPathView
import com.xf.smcp.util.DataBindingFragment
import com.xf.smcp.util.UiHelper
import com.xf.smcp.ui.fragment.communicator.LanguageCommunicator
import com.xf.smcp.ui.fragment.communicator.LanguageInputCommunicator
import app.ui.path.PathViewFactory
import app.question.AbstractQuestionActivity

/**
 * A fragment which provides a [com.nex3z.flowlayout.FlowLayout] with clickable language paths for selecting the
 * source and target languages.
 */
class FragmentLanguage : DataBindingFragment<PlainViewBinding>(R.layout.fragment_language), LanguageCommunicator,
    UiHelper {

    /**
     * The fragment communicator.
     */
    private lateinit var communicator: LanguageInputCommunicator

    /**
     * The source path view
     */
    private lateinit var sourcePathView: PathTextView;

    /**
     * The view binding has been created.
     */
    override fun onBindingCreated(binding: PlainViewBinding) {
        binding.bindPathViews()
    }

    /**
     * Helper function to set up the language paths from the current source and target languages.
     */
    private fun PlainViewBinding.bindPathViews() {
        val activity = requireActivity() as AbstractSmcpActivity
        val source: LanguageEnum
        val target: LanguageEnum?
        val hiddenLangs: List<LanguageEnum> = if (requireActivity() is ActivityTrack) listOf(LanguageEnum.EN) else emptyList();

        // The source is never null, but the target may be. A null target leaves a single source
        // path.
        source = activity.userViewModel.sourceLanguage
        target = activity.userViewModel.targetLanguage;

        // Paths here are always editable. Only on ActivityTrack is English hidden from both
        // language choices.
        setupPaths(true, hiddenLangs, source, target, R.dimen.source_target_multiplier)
    }

    override fun setupPaths(
        editable: Boolean,
        hiddenLanguages: List<LanguageEnum>,
        source: LanguageEnum,
        target: LanguageEnum?,
        pathHeight: Int
    ) {
        val activity = requireActivity() as AbstractSmcpActivity

        // add the source path
        this@FragmentLanguage.sourcePathView = PathViewFactory.createLanguagePath(
            activity,
            source,
            LanguageDialogTarget.SOURCE,
            hiddenLanguages,
            SourceSelectListener(activity),
            SegmentedPathView.PathStartPoint.START,
            if (target != null) SegmentedPathView.PathEndPoint.TO else SegmentedPathView.PathEndPoint.END,
            canSwap(source, target),
            editable,
            pathHeight
        )

        (binding.root as FlowLayout).apply {
            // Clearing first keeps repeated setupPaths calls from stacking extra path views in the
            // FlowLayout.
            removeAllViews()
            addView(this@FragmentLanguage.sourcePathView)
        }

        // With no target, only the source path is added, and it ends with END instead of TO.
        if (target != null) {
            (binding.root as FlowLayout).addView(
                PathViewFactory.createLanguagePath(
                    activity,
                    target,
                    LanguageDialogTarget.TARGET,
                    hiddenLanguages,
                    TargetSelectListener(activity),
                    SegmentedPathView.PathStartPoint.FROM,
                    SegmentedPathView.PathEndPoint.END,
                    canSwap(source, target),
                    editable,
                    pathHeight
                )
            )
        }
    }

    /**
     * Function to indicate if the swap arrow should appear in the path view.
     * @param source the source language
     * @param target the target language
     * @return true if swapping is enabled
     */
    private fun canSwap(source: LanguageEnum, target: LanguageEnum?): Boolean {
        // The swap arrow shows only outside ActivityTrack and AbstractQuestionActivity, and only
        // when source and target differ. A null target never equals the source, so a missing
        // target alone does not hide it.
        return activity !is ActivityTrack && activity !is AbstractQuestionActivity && source != target;
    }

    /**
     * Additional initialization.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must implement LanguageInputCommunicator, or this cast throws
        // ClassCastException during creation.
        communicator = activity as LanguageInputCommunicator
    }

    /**
     * Specify visibility.
     * @param visibility a boolean indicating the visibility state
     */
    override fun setVisible(visibility: Boolean) {
        if (visibility) {
            binding.root.visibility = View.VISIBLE
        } else {
            // GONE, not INVISIBLE, so the hidden fragment gives up its layout space.
            binding.root.visibility = View.GONE
        }
    }

    /**
     * The source language selection listener.
     */
    class SourceSelectListener(private val activity: AbstractSmcpActivity) : PathViewFactory.SelectionCallback<Any> {
        override fun onSelected(selection: Any) {
            // Any selection that is not a LanguageEnum throws ClassCastException here.
            onLanguageSelected(selection as LanguageEnum)
        }

        /**
         * The source language selection listener.
         */
        private fun onLanguageSelected(language: LanguageEnum) {
            activity.changeSourceLanguage(language)
        }
    }

    /**
     * The target language selection listener.
     */
    class TargetSelectListener(private val activity: AbstractSmcpActivity) : PathViewFactory.SelectionCallback<Any> {
        override fun onSelected(selection: Any) {
            onLanguageSelected(selection as LanguageEnum)
        }

        /**
         * The target language selection listener.
         */
        private fun onLanguageSelected(language: LanguageEnum) {
            activity.changeTargetLanguage(language)
        }
    }
}
