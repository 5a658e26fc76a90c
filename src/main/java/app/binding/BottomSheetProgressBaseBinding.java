/*
 * Abstract binding for a bottom sheet with an included title, a ProgressBar and a status TextView.
 * A subclass resolves these from its inflated layout and passes them to the constructor, which
 * keeps them in final public fields that callers update directly.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetProgressBaseBinding extends ViewDataBinding{
  public final PulseTextBinding bottomSheetTitle;

  public final ProgressBar progressBar;

  public final TextView statusText;

  protected BottomSheetProgressBaseBinding(Object internalBindingComponent,
                                             View root, int localFieldCount,
                                             PulseTextBinding bottomSheetTitle,
                                             ProgressBar progressBar,
                                             TextView statusText) {
    super(internalBindingComponent, root, localFieldCount);
    this.bottomSheetTitle = bottomSheetTitle;
    this.progressBar = progressBar;
    this.statusText = statusText;
  }
}
