/*
 * Base for layouts whose only named child is an included bottom_sheet_title binding, which the
 * constructor stores once. BottomSheetContainerBinding supplies it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSheetTitleBinding extends ViewDataBinding {
  public final PulseTextBinding sheetTitle;

  protected AbstractSheetTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PulseTextBinding sheetTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sheetTitle = sheetTitle;
  }
}
