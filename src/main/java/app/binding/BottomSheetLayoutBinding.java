/*
 * Base type for BottomSheetBindingImpl, exposing the included title binding, the message TextView
 * and the included button binding as public final fields set once by the constructor from the
 * subclass's mapped view array.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final PulseTextBinding includedTitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final ThreeTextViewsBinding includedButtons;

  protected BottomSheetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PulseTextBinding includedTitle, TextView message, ThreeTextViewsBinding includedButtons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedTitle = includedTitle;
    this.message = message;
    this.includedButtons = includedButtons;
  }
}
