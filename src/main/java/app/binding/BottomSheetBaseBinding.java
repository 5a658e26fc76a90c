/*
 * Abstract binding that holds an included title binding and a content LinearLayout in public final
 * fields. A subclass finds both views in its inflated layout and passes them to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetBaseBinding extends ViewDataBinding {
  public final PulseTextBinding bottomSheetTitle;

  public final LinearLayout contentLayout;

  protected BottomSheetBaseBinding(Object internalBindingComponent, View root, int localFieldCount,
                               PulseTextBinding bottomSheetTitle, LinearLayout contentLayout) {
    super(internalBindingComponent, root, localFieldCount);
    this.bottomSheetTitle = bottomSheetTitle;
    this.contentLayout = contentLayout;
  }
}
