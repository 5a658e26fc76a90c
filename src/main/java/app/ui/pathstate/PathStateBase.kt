/*
 * Plain mutable holder with no logic; every field starts at 0 except pathGravity, which starts at
 * -1.
 */
package app.ui.pathstate

/**
 * The attributes a segmented path view reads: sizes in pixels, colours as colour resource ids
 * (0 for not set).
 */
open class PathStateBase {
    var horizontalPadding: Int = 0
    var verticalPadding: Int = 0
    var pathHeight: Int = 0
    var pathStrokeColor: Int = 0
    var pathFillColor: Int = 0
    var pathTextColor: Int = 0
    var contentPadStart: Int = 0
    var contentPadEnd: Int = 0
    var contentPadTop: Int = 0
    var contentPadBottom: Int = 0
    var pathGravity: Int = -1
}
