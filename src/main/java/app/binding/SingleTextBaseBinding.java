/*
 * Abstract binding that exposes one TextView, titleText, in a public final field set from the
 * subclass's constructor call.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBaseBinding extends ViewDataBinding {
  public final TextView titleText;

  protected SingleTextBaseBinding(Object internalBindingComponent, View root, int localFieldCount,
                                    TextView titleText) {
    super(internalBindingComponent, root, localFieldCount);
    this.titleText = titleText;
  }
}
