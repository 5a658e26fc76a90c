package com.xf.smcp.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.listener.TagDialogListener
import app.checklist.ChecklistItem
import app.checklist.Path
import com.xf.smcp.R
import com.xf.smcp.SmcpApplication
import com.xf.smcp.activity.AbstractRecordableSmcpActivity
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.ui.widget.path.PathSearchView
import com.xf.smcp.ui.widget.path.PathTextView
import com.xf.smcp.ui.widget.path.SegmentedPathView.PathEndPoint
import com.xf.smcp.ui.widget.path.SegmentedPathView.PathStartPoint
import com.xf.smcp.util.DataBindingFragment
import com.xf.smcp.util.UiHelper
import com.xf.smcp.ui.fragment.communicator.SearchCommunicator
import com.xf.smcp.ui.fragment.communicator.SearchInputCommunicator
import app.binding.FlowBaseBinding
import app.sheet.TagListDialog
import app.ui.path.PathViewFactory
import app.ui.path.PathViewFactory.SelectionCallback
import app.holder.PhraseViewHolder.ResultCallback
import app.badge.LanguageDialogTarget
import app.ui.pathstate.PathState

/**
 * Displays paths and the search input and passes the input on to the [SearchCommunicator].
 */
class FragmentSearchInput : DataBindingFragment<FlowBaseBinding>(R.layout.fragment_search_input), UiHelper, SearchInputCommunicator
{
	/** View to accept text input from user for tag or text search. */
	private var pathView: PathSearchView? = null

	/** Displays selected source language and allows user to jump to language selection dialog. */
	private val fromChip by lazy()
	{
		// Created once on first access, which must happen while the fragment is attached, and then
		// reused across every rebuild of the flow layout.
		PathViewFactory.createLanguagePath(requireActivity() as AbstractSmcpActivity,
												   (activity as AbstractSmcpActivity).userViewModel.sourceLanguage,
												   LanguageDialogTarget.SOURCE,
												   emptyList(),
												   LanguageSelectListener(this),
												   PathStartPoint.START,
												   PathEndPoint.TO,
												   true,
												   true,
												   R.dimen.constant_sixteen)
	}

	/** Displays selected target language and allows user to jump to language selection dialog. */
	private val toChip by lazy()
	{
		// Created once and reused like fromChip; TargetLanguageListener updates it in place
		// instead of recreating it.
		PathViewFactory.createLanguagePath(requireActivity() as AbstractSmcpActivity,
												   (activity as AbstractSmcpActivity).userViewModel.targetLanguage,
												   LanguageDialogTarget.TARGET,
												   emptyList(),
												   TargetLanguageListener(this),
												   PathStartPoint.FROM,
												   PathEndPoint.END,
												   true,
												   true,
												   R.dimen.constant_sixteen)
	}

	/** Activity this fragment is attached to. Needed to communicate input and search request to search result fragment. */
	private lateinit var communicator: SearchCommunicator

	/** Checked tags observed by the latest refresh, so its observer can be removed on the next one. */
	private var checkedTags: LiveData<List<ChecklistItem>>? = null


	/** Clears the focus from the [pathView]'s [SearchView]. */
	private fun clearSearchFocus()
	{
		pathView?.searchView?.clearFocus()
	}


	// Create chips/views.

	/**
	 * Creates a chip in the source language's color that opens the tag list dialog.
	 *
	 * @return the chip view.
	 */
	private fun createLanguageChip(): View
	{
		// Create drawable to be included in chip.
		val icon =
			AppCompatResources.getDrawable(requireContext(),
										   R.drawable.chevron_down_circle_outline)!!
		icon.setTint(color(R.color.lightGray, requireContext()))

		// Create chip.
		val languageChip = PathTextView(requireContext())
		val language = (requireActivity() as AbstractSmcpActivity).userViewModel.sourceLanguage
		languageChip.pathFillColor = language.getColor(requireContext())
		languageChip.pathTextColor = languageChip.color(R.color.white, requireContext())
		languageChip.pathHeight = (
			languageChip.resources.getDimension(R.dimen.constant_sixteen).toInt())
		languageChip.textSize = (
			languageChip.resources.getDimension(R.dimen.constant_twenty_seven).toInt())
		languageChip.applyCaps(PathStartPoint.START, PathEndPoint.END)
		languageChip.iconRight = icon
		languageChip.contentPadStart = 8
		languageChip.contentPadEnd = 5
		languageChip.bindClickListener(requireActivity()) {
			TagListDialog(requireActivity() as AbstractSmcpActivity,
						  TagDialogListener(this)).show()
		}
		// build is called after all the setters so that the chip is built with the final colors,
		// sizes and padding.
		languageChip.buildLayout()
		(requireActivity() as AbstractSmcpActivity).userViewModel.observeTagCounts()
			.observe(this, CountObserver())
		return languageChip
	}

	/**
	 * Creates a [PathSearchView], sets its language, height etc. and returns the result.
	 * @return a prepared [PathSearchView].
	 */
	private fun createSearchView(): View
	{
		val searchQuery = (activity as AbstractSmcpActivity).userViewModel.searchQuery
		val pathState = PathState()
		pathState.startText = searchQuery
		pathState.pathFillColor = (requireActivity() as AbstractSmcpActivity).userViewModel.sourceLanguage.colorId
		pathState.pathTextColor = R.color.white
		pathState.pathHeight = resources.getDimension(R.dimen.constant_sixteen).toInt()
		pathState.pathLength = R.layout.layout_simple_phrase_view
		pathState.endText = (requireContext().getString(
				R.string.search_hint))
		pathState.contentPadStart = 0
		pathState.contentPadEnd = 0
		pathState.startType = PathSearchView.PathStartEnum.START
		pathState.endType = PathSearchView.PathEndEnum.END
		val recordableActivity = requireActivity() as AbstractRecordableSmcpActivity
		pathView = PathSearchView(recordableActivity.userViewModel.sourceLanguage,
								  recordableActivity,
								  pathState,
								  communicator,
								  PathClickHandler(recordableActivity,
												   this))

		// This keeps the search field expanded instead of collapsing it to an icon.
		pathView!!.searchView?.setIconifiedByDefault(false)
		pathView!!.searchView?.setOnClickListener { pathView!!.searchView?.requestFocus() }

		// Choose a width that uses 90% of the available screen.
		val width = (pathView!!.resources.displayMetrics.widthPixels * 0.9f).toInt()
		// The width is 90% of the screen width, for example 1080 px becomes 972 px.
		pathView!!.setWidth(width)

		// A query that is already present doesn't need the input field focused.
		if(searchQuery.trim().isNotEmpty())
		{
			// This runs after pathView is assigned above, so the new search view is the one that
			// loses focus.
			clearSearchFocus()
		}

		return pathView!!
	}

	/**
	 * Observes the tag count without reacting to it.
	 */
	private class CountObserver : Observer<Int?>
	{
		/**
		 * The empty observer only keeps the tag count LiveData active while this fragment's
		 * lifecycle is started.
		 */
		override fun onChanged(t: Int?)
		{
		}
	}

	/**
	 * Creates a chip that represents [item] and toggles it on click.
	 * @param item the [ChecklistItem] to be displayed as a chip.
	 * @return the chip view.
	 */
	private fun createTagChip(item: ChecklistItem): View
	{
		// Create tag chip.
		val tagChip = PathTextView(requireContext())
		tagChip.text = item.text

		tagChip.textSize = tagChip.resources.getDimension(R.dimen.constant_twenty_seven).toInt()
		tagChip.pathFillColor = item.priority
		tagChip.pathTextColor = item.order
		tagChip.textFont = (ResourcesCompat.getFont(requireContext(),
													SmcpApplication.getFontResId()))
		tagChip.pathHeight = (
			tagChip.resources.getDimension(R.dimen.constant_sixteen).toInt())
		tagChip.applyCaps(PathStartPoint.START, PathEndPoint.END)

		// Offset text to allow for tag to fit nicely to text.
		tagChip.contentPadEnd = 15
		tagChip.contentPadStart = 20
		tagChip.bindClickListener(requireActivity()) { toggleTag(item) }
		tagChip.buildLayout()

		return tagChip
	}

	/**
	 * Toggles [item]'s checked state and passes the item to the user view model.
	 *
	 * @param item the [ChecklistItem] whose checked state should be toggled.
	 */
	private fun toggleTag(item: ChecklistItem)
	{
		// The item is mutated in place before being passed to updateTag.
		item.done = !item.done
		(requireActivity() as AbstractSmcpActivity).userViewModel.updateTag(
				item)
	}


	// Methods.

	override fun onResultCountChanged(count: Int)
	{
		// Not used by this fragment.
	}

	// The visibility of the whole flow layout is toggled, including the language chips and the tag
	// chips.
	override fun setInputVisible(visible: Boolean)
	{
		binding.flowLayout.visibility = if(visible) View.VISIBLE else View.GONE
	}

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		// The host activity must implement SearchCommunicator, otherwise this cast throws. It is
		// set here so that refresh in onStart can use it.
		communicator = activity as SearchCommunicator
	}

	override fun onStart()
	{
		super.onStart()
		refresh()
	}

	/**
	 * Resets the communicator's position and observes the selected tags to rebuild the
	 * paths, chips and search view.
	 */
	fun refresh()
	{
		// Every rebuild resets the communicator's position to 0.
		communicator.onPositionSelected(0)

		Log.i(
				TAG,
				"Updating search input fragment.")
		val activity = (requireActivity() as AbstractSmcpActivity)
		val doRuleConversion =
			activity.userViewModel.isShortPath
		// LiveData.observe must be called on the main thread. Each call to refresh replaces the
		// previous PathListUpdater for the fragment's lifecycle.
		requireActivity().runOnUiThread {
			val tags = activity.userViewModel.getCheckedTags()
			checkedTags?.removeObservers(this)
			checkedTags = tags
			tags.observe(
										  this,
										  PathListUpdater(activity,
														  this,
														  doRuleConversion))
		}
	}

	/**
	 * Rebuilds the flow layout with the current paths, path suggestions, tag chips and
	 * language chips and replaces the search view.
	 */
	private class PathListUpdater(private val activity: AbstractSmcpActivity,
								  private val input: FragmentSearchInput,
								  private val doRuleConversion: Boolean) : (List<ChecklistItem>) -> Unit
	{
		override fun invoke(tagList: List<ChecklistItem>)
		{
			// Initialize.
			val pathList = (activity).userViewModel.getSearchPaths()
			// The last path's uid seeds the suggestions; it is null when no path is set yet.
			val previousUid = if(pathList.size > 0) pathList[pathList.size - 1].uid else null

			// Get suggestions based on path set.
			val pathSuggestions = activity.smcpViewModel.getPhrases(
				pathList.size + 1,
				previousUid,
				activity.userViewModel.sourceLanguage,
				true
			)

			val flowLayout =
				(input.binding as FlowBaseBinding).flowLayout
			// The lazily created fromChip and toChip are re-added on every rebuild. They must
			// first be detached from this layout, because addView throws if a view already has a
			// parent.
			flowLayout.removeAllViews()
			// A language swap rebuilds this fragment's views, so the chips still sit in the old
			// layout and show the old pair.
			(input.fromChip.parent as? ViewGroup)?.removeView(input.fromChip)
			(input.toChip.parent as? ViewGroup)?.removeView(input.toChip)
			PathViewFactory.bindLanguageSpinner(activity, input.fromChip, activity.userViewModel.sourceLanguage)
			PathViewFactory.bindLanguageSpinner(activity, input.toChip, activity.userViewModel.targetLanguage)

			// The order matters: fromChip uses PathStartPoint.START and toChip uses
			// PathEndPoint.END, so they must stay first and last, with the paths, suggestion, tag
			// chips and language chip between them.
			flowLayout.addView(input.fromChip)
			// Each path's removal callback captures its own index i.
			for(i in 0 until pathList.size)
			{
				val pathView = PathViewFactory.createPathLabel(activity,
																	  doRuleConversion,
																	  pathList[i],
																	  {
																		  // Remove the path and all of its successors.
																		  input.clearSearchFocus()
																		  // This keeps only the paths before index i, dropping
																		  // the clicked path and every later one. For example,
																		  // with paths A, B, C, clicking B (i = 1) leaves just
																		  // A. The subList is copied into an ArrayList because
																		  // subList is only a view backed by the original
																		  // list.
																		  val originalPathList =
																			  (activity).userViewModel.getSearchPaths()
																		  val modifiedPathList =
																			  ArrayList(originalPathList.subList(
																					  0,
																					  i))
																		  (activity).userViewModel.setSearchPaths(
																				  modifiedPathList)
																		  input.refresh()
																	  },
																	  PathStartPoint.FROM,
																	  PathEndPoint.TO)
				flowLayout.addView(pathView)
			}
			// Offer the path suggestions.
			if(pathSuggestions.size > 0)
			{
				// The add view is only shown when there is at least one suggestion.
				val pathAdd = PathViewFactory.createPathSelector(
					activity, pathSuggestions, activity.userViewModel.sourceLanguage.colorId,
					PathAddListener(input, activity),
					PathStartPoint.FROM,
					PathEndPoint.TO)
				flowLayout.addView(pathAdd)
			}
			// Insert tag chips for selected tag filters.
			for(i in tagList)
			{
				flowLayout.addView(input.createTagChip(i))
			}

			flowLayout.addView(input.createLanguageChip())
			flowLayout.addView(input.toChip)
			//Make sure that screen is reloaded.
			flowLayout.invalidate()

			// Replace the search view.
			val path = (input.binding as FlowBaseBinding).container
			path.removeAllViews()
			// createSearchView replaces pathView, so later focus and query calls target this new
			// view.
			path.addView(input.createSearchView())
			//Make sure that screen is reloaded.
			path.invalidate()

			// The communicator is told about the paths only after the views have been rebuilt.
			input.communicator.onPathChanged(
						activity.userViewModel.getSearchPaths())
		}

		/**
		 * Adds a selected path suggestion to the paths and refreshes the input.
		 *
		 * @param activity [AbstractSmcpActivity] whose paths are updated.
		 */
		class PathAddListener(private val input: FragmentSearchInput,
									  private val activity: AbstractSmcpActivity) : SelectionCallback<Path>
		{
			/**
			 * Adds user's selected path and then reloads the paths to display the new chip in
			 * search view.
			 * @param selected the selected [Path].
			 */
			override fun onSelected(selected: Path)
			{
				input.clearSearchFocus()

				val pathList =
					activity.userViewModel.getSearchPaths()
				// This appends to the list returned by getPaths and then stores that same list
				// back.
				pathList += selected
				activity.userViewModel.setSearchPaths(pathList)

				// Rebuild paths to display new command chip in search box.
				input.refresh()
			}
		}
	}

	// Private classes.

	/**
	 * Starts speech recognition in the source language when the search view requests it.
	 *
	 * @param context the [AbstractRecordableSmcpActivity] that runs the speech recognition.
	 * @param input the fragment this needs to update.
	 */
	private class PathClickHandler(private val context: AbstractRecordableSmcpActivity,
									 private val input: FragmentSearchInput) : PathSearchView.RecordCallback
	{
		override fun onRecordFinished()
		{
			val language =
				(input.requireActivity() as AbstractSmcpActivity).userViewModel.sourceLanguage
			context.startSpeechRecognition(
							language,
							UriResultCallback(
									input))
		}

		/** Puts the recognized text into the search view and submits it. */
		private class UriResultCallback(private val input: FragmentSearchInput) : ResultCallback
		{
			override fun clearPartialResult()
			{
				// Do nothing.
			}

			override fun onRecorded(text: String, uri: Uri?)
			{
				// This relies on createSearchView having assigned pathView and its searchView;
				// otherwise it throws.
				val searchView = input.pathView!!.searchView!!
				// Passing true submits the query through the SearchView's own listener as well.
				searchView.setQuery(text, true)
				input.communicator.onSearchQueryChanged(text)
			}
		}
	}

	/**
	 * Changes the source language when a language is selected.
	 */
	private class LanguageSelectListener(private val input: FragmentSearchInput) : SelectionCallback<LanguageEnum>
	{
		override fun onSelected(language: LanguageEnum)
		{
			Log.i(
					TAG,
					"Search language spinner item selected.")

			// Hide keypad for search EditText.
			input.clearSearchFocus()
			// Clear the paths on a separate thread.
			Thread {
				(input.requireActivity() as AbstractSmcpActivity)
					.userViewModel.setSearchPaths(
								null)
			}.start()
			(input.activity as AbstractSmcpActivity).changeSourceLanguage(language)
		}
	}

	/**
	 * Changes the target language when a language is selected and updates [toChip].
	 */
	private class TargetLanguageListener(private val input: FragmentSearchInput) : SelectionCallback<LanguageEnum>
	{
		override fun onSelected(language: LanguageEnum)
		{
			// Hide keypad for search EditText.
			input.clearSearchFocus()

			(input.requireActivity() as AbstractSmcpActivity).userViewModel.targetLanguage = (
								language)
			input.communicator.onTargetLanguageChanged(
						language)

			// Update chip accordingly.
			PathViewFactory
				.bindLanguageSpinner(input.activity as AbstractSmcpActivity, input.toChip, language)
		}
	}

	companion object
	{
		/** The tag for this class that can be used for identifying this class for error logging etc. */
		@JvmStatic
		private val TAG = FragmentSearchInput::class.java.simpleName
	}
}
