package app.ui.path

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import launcher.ActionLauncher
import app.badge.LanguageDialogTarget
import app.checklist.Path
import app.sheet.LanguagePickerSheet
import app.sheet.PathPickerSheet
import com.xf.smcp.R
import com.xf.smcp.SmcpApplication
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.ui.widget.path.PathTextView
import com.xf.smcp.ui.widget.path.SegmentedPathView
import com.xf.smcp.util.AppUtils

abstract class PathViewFactory {

	companion object Factory {

		fun createLanguagePath(activity: AbstractSmcpActivity,
				language : LanguageEnum,
				scope : LanguageDialogTarget,
				hiddenLanguages : List<LanguageEnum>,
				languageSelectedCallback: SelectionCallback<LanguageEnum>,
				start: SegmentedPathView.PathStartPoint,
				end: SegmentedPathView.PathEndPoint,
				isSuggestiontry: Boolean,
				isCompactMode : Boolean,
				@DimenRes pathHeight : Int) : PathTextView {
			// Language Spinner.
			val langPath = PathTextView(activity)
			langPath.iconLeft = AppCompatResources.getDrawable(activity, language.iconId)
			langPath.textSize = activity.resources.getDimension(R.dimen.path_textSize).toInt()
			langPath.pathTextColor = AppUtils.getColor(activity, R.color.Charcoal)
			langPath.pathFillColor = language.getColor(activity)
			// pathHeight is a dimension resource id. Its pixel value is truncated, so 31.5px
			// becomes 31.
			langPath.pathHeight = activity.resources.getDimension(pathHeight).toInt()
			langPath.textFont = ResourcesCompat.getFont(activity, SmcpApplication.getFontResId())
			langPath.applyCaps(start, end)
			langPath.contentPadStart = 8
			langPath.contentPadEnd = 8
			// isCompactMode decides the tap result: the language picker sheet when true, otherwise
			// a snackbar with the scope message.
			langPath.bindClickListener(activity) {
				showLanguageDialog(isCompactMode, activity, scope, hiddenLanguages, languageSelectedCallback,
						isSuggestiontry)
			}
			// buildLayout runs last so it picks up every property set above.
			langPath.buildLayout()

			return langPath
		}

		fun createPathSelector(activity : AbstractSmcpActivity,
										pathCandidates : ArrayList<Path>,
										@ColorRes fillColorId : Int,
										pathSelectedCallback: SelectionCallback<Path>,
										start: SegmentedPathView.PathStartPoint,
										end: SegmentedPathView.PathEndPoint) : PathTextView {
			val activationPaths = PathTextView(activity)
			// The !! throws if the drawable cannot be loaded. The tint is applied before the
			// drawable becomes the icon.
			val drawable = AppCompatResources.getDrawable(activity, R.drawable.path_activation_check)!!
			drawable.setTint(AppUtils.getColor(activity, R.color.Charcoal))
			activationPaths.iconLeft = drawable
			activationPaths.textSize = activity.resources.getDimension(R.dimen.path_textSize).toInt()
			activationPaths.pathTextColor = AppUtils.getColor(activity, R.color.Charcoal)
			activationPaths.pathFillColor = AppUtils.getColor(activity, fillColorId)
			activationPaths.pathHeight = activity.resources.getDimension(R.dimen.path_height).toInt()
			activationPaths.textFont = ResourcesCompat.getFont(activity, SmcpApplication.getFontResId())
			activationPaths.applyCaps(start, end)
			activationPaths.contentPadStart = 10
			activationPaths.contentPadEnd = 8
			activationPaths.bindClickListener(activity, {
				this.showPathDialog(activity, pathCandidates, pathSelectedCallback)
			})
			activationPaths.buildLayout()
			return activationPaths
		}

		/**
		 * Show the language dialog.
		 * @param compactLanguageSpinnerMode True to show the language dialog. False to show a message instead.
		 * @param activity Activity used.
		 * @param languageSelectedCallback The callback to detect when a language is selected.
		 */
		private fun showLanguageDialog(compactLanguageSpinnerMode: Boolean, activity : AbstractSmcpActivity,
									   scope : LanguageDialogTarget, hiddenLanguages : List<LanguageEnum>,
									   languageSelectedCallback: SelectionCallback<LanguageEnum>,
									   compactLanguageSpinner: Boolean) {
			// This receives isCompactMode from createLanguagePath, and compactLanguageSpinner
			// receives isSuggestiontry.
			if (compactLanguageSpinnerMode) {
				LanguagePickerSheet(activity, scope, hiddenLanguages, languageSelectedCallback, compactLanguageSpinner).show()
			}
			else {
				AppUtils.showSnackbar(activity, activity.getString(R.string.txt_language_scope), null, R.color.snackbar_background,
						R.color.snackbar_action, null, 2500)
			}
		}

		/**
		 * Generic show dialog to select one of multiple paths.
		 *
		 * @param candidatePaths The list of paths to show.
		 * @param selectedPathCallback The callback for the resulting path selected.
		 */
		private fun showPathDialog(activity : AbstractSmcpActivity, candidatePaths : ArrayList<Path>,
								   selectedPathCallback: SelectionCallback<Path>) {
			PathPickerSheet(activity, candidatePaths, selectedPathCallback).show()
		}

		/**
		 * Create a label path.
		 *
		 * @param showShortText Show short text if true, else the display title.
		 * @param start Start cap of the path.
		 * @param end End cap of the path.
		 */
		fun createPathLabel(activity: AbstractSmcpActivity, showShortText : Boolean, path : Path,
				action: ActionLauncher.Action?,
				start: SegmentedPathView.PathStartPoint, end: SegmentedPathView.PathEndPoint): View {
			// This marks the caller's path as shortened even when showShortText is false, so the
			// change outlives this call.
			path.shortened = true
			val tvPath = PathTextView(activity)
			// If the chosen field is null, toString() yields the text "null".
			tvPath.text = (if (showShortText) path.getShortText() else path.getDisplayTitle()).toString()
			tvPath.textSize = activity.resources.getDimension(R.dimen.path_textSize).toInt()
			// The fill follows the user's currently selected language, not the path itself.
			tvPath.pathFillColor = activity.userViewModel.sourceLanguage.getColor(activity)
			tvPath.pathTextColor = AppUtils.getColor(activity, R.color.Charcoal)
			tvPath.pathHeight = activity.resources.getDimension(R.dimen.path_height).toInt()
			tvPath.textFont = ResourcesCompat.getFont(activity, SmcpApplication.getFontResId())
			tvPath.applyCaps(start, end)
			tvPath.contentPadEnd = 10
			tvPath.contentPadStart = 20
			// Without an action, the label gets no click handler.
			if (action != null) {
				tvPath.bindClickListener(activity, action)
			}
			tvPath.buildLayout()
			return tvPath
		}

		/**
		 * Updates a language spinner path with relevant information.
		 *
		 * @param spinner Language spinner path to update.
		 * @param language Selected language.
		 */
		fun bindLanguageSpinner(activity: AbstractSmcpActivity, spinner : PathTextView, language : LanguageEnum) {
			// The text is cleared, so the spinner shows only the tint and the language icon.
			spinner.setTint(language.getColor(activity))
			spinner.setTextContent("")
			spinner.setLeftIconRes(activity, language.iconId)
		}
	}

	/** Receives the item picked in a selection dialog. */
	interface SelectionCallback<in T> {
		/**
		 * T is the type of the picked item: LanguageEnum for the language picker, Path for the
		 * path picker; a SelectionCallback<Any> serves both.
		 */
		fun onSelected(selectedObject: T)
	}
}
