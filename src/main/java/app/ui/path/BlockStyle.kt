/*
 * Turns the BlockView styled attributes into read-only properties for drawables, resource ids,
 * padding, tint colour and strings. All values are read once, in the constructor. Values set
 * neither in the XML nor in the R.style.BlockView default style come back as 0 or null.
 */
package app.ui.path

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.xf.smcp.R

class BlockStyle(context: Context, attrs: AttributeSet?) {
	companion object
	var styleResId : Int = 0
		private set
	var backgroundDrawable: Drawable? = null
		private set
	var iconDrawable: Drawable? = null
		private set
	private var paddingStart = 0
	var paddingEnd = 0
		private set

	var textAppearance = 0
		private set
	var tintColor = 0
		private set
	var textStyle = 0
		private set
	var title: String? = ""
		private set
	var subtitle: String? = ""
		private set

	init {
		val a =
				context.obtainStyledAttributes(attrs, R.styleable.BlockView, 0, R.style.BlockView)

		// Values are read by their position in the R.styleable.BlockView array, so reordering that
		// array changes which property gets each value.
		styleResId = a.getResourceId(0, 0)
		backgroundDrawable = a.getDrawable(4)
		textAppearance = a.getResourceId(6, 0)
		iconDrawable = a.getDrawable(1)

		paddingStart = a.getDimensionPixelSize(7, 0)
		paddingEnd = a.getDimensionPixelSize(5, 0)

		title = a.getString(9)
		subtitle = a.getString(3)

		textStyle = a.getResourceId(8, 0)
		tintColor = a.getColor(2, 0)

		// Every read has to come before this line, because recycle hands the TypedArray back for
		// reuse.
		a.recycle()
	}
}
