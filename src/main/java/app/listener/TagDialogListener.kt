package app.listener

import androidx.fragment.app.Fragment
import app.sheet.TagListDialog

/**
 * The TagListDialog callback of a search fragment; the dialog calls nothing on it.
 */
class TagDialogListener(fragment: Fragment) : TagListDialog.Listener
