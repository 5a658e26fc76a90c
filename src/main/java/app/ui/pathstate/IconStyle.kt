/*
 * Gives one icon style with a drawable for each interaction state. The state getters take a
 * Context and pass the stored resource id to drawable from UiHelper.
 */
package app.ui.pathstate

import android.content.Context
import android.graphics.drawable.Drawable
import com.xf.smcp.R
import com.xf.smcp.util.UiHelper

enum class IconStyle(private val id: Int, private val activeIcon: Int, private val inactiveIcon: Int, private val pressedIcon: Int,
							  private val disabledIcon: Int, private val highlightIcon: Int) : UiHelper {
	/**
	 * The constructor takes id, active, inactive, pressed, disabled, highlight in that order. So
	 * here the start icon is the active one, the neutral icon is the inactive one and the finish
	 * icon is the pressed one.
	 */
	FILL(0, R.drawable.ic_combo_start_filled, R.drawable.ic_combo_neutral_filled,
			R.drawable.ic_combo_finish_filled, R.drawable.ic_combo_blocked_filled, R.drawable.ic_combo_highlighted_filled),
	STROKE(1, R.drawable.ic_combo_start_stroke, R.drawable.ic_combo_neutral_stroke, R
			.drawable.ic_combo_finish_stroke,
			R.drawable.ic_combo_blocked_stroke, R.drawable.ic_combo_highlighted_stroke);

	/**
	 * Each getter has the same body; only the resource field it reads differs.
	 */
	fun getActiveDrawable(context: Context) : Drawable {
		return drawable(activeIcon, context)
	}

	fun getDisabledDrawable(context: Context) : Drawable {
		return drawable(disabledIcon, context)
	}

	fun getHighlightDrawable(context: Context) : Drawable {
		return drawable(highlightIcon, context)
	}

	fun getInactiveDrawable(context: Context) : Drawable {
		return drawable(inactiveIcon, context)
	}

	fun getPressedDrawable(context: Context) : Drawable {
		return drawable(pressedIcon, context)
	}
}
