/*
 * addRow wraps each view in a new TableRow of the least height and keeps it; build() empties the
 * table and adds every kept row in order. The list is never cleared, so a second build() shows the
 * same rows again, followed by any added since.
 */
package app.ui.table

import android.content.Context
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow
import com.xf.smcp.util.UiHelper

/**
 * Fills a TableLayout with one row per added view. The rows are kept until build() replaces the
 * table's content with them; each row is at least rowHeightDp high.
 */
class TableBuilder(private val context: Context, private val table: TableLayout, private val rowHeightDp: Int) : UiHelper {

    private val rows = ArrayList<TableRow>()

    fun addRow(view: View) {
        rows.add(TableRow(context).apply {
            minimumHeight = dpToPx(context, rowHeightDp.toFloat())
            addView(view)
        })
    }

    fun build(): TableLayout {
        table.removeAllViews()
        rows.forEach { table.addView(it) }
        return table
    }
}
