/*
 * Each constant keeps its size in dp; getSizeValue returns it, 32 for SMALL.
 */
package app.ui.path

/**
 * Cell size of a table built by TableBuilder, in dp.
 */
enum class TableSize(private val sizeDp: Int) {
    SMALL(32);

    fun getSizeValue(): Int = sizeDp
}
