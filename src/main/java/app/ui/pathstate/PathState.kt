package app.ui.pathstate

import com.xf.smcp.ui.widget.path.PathSearchView

class PathState : PathStateBase() {
    /**
     * The defaults describe an empty path: zero length, empty texts, and plain start and end
     * types.
     */
    var pathLength : Int = 0
    var startText : String? = ""
    var endText : String? = ""
    /** The start type of the path. */
    var startType : PathSearchView.PathStartEnum = PathSearchView.PathStartEnum.START
    /** The end type of the path. */
    var endType : PathSearchView.PathEndEnum = PathSearchView.PathEndEnum.END
}
