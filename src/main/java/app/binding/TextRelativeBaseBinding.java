/*
 * Abstract binding for a form row with label, value, hint and status TextViews and two
 * RelativeLayout rows, all stored in public final fields. CompatFormBinding maps these from its
 * layout. Four of the arguments are TextViews, so argument order alone decides which view each
 * field holds.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextRelativeBaseBinding extends ViewDataBinding{
  public final TextView labelText;

  public final TextView valueText;

  public final TextView hintText;

  public final RelativeLayout topRow;

  public final TextView statusText;

  public final RelativeLayout bottomRow;

  protected TextRelativeBaseBinding(Object internalBindingComponent, View root, int localFieldCount, TextView labelText, TextView valueText, TextView hintText, RelativeLayout topRow, TextView statusText, RelativeLayout bottomRow) {
    super(internalBindingComponent, root, localFieldCount);
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.topRow = topRow;
    this.statusText = statusText;
    this.bottomRow = bottomRow;
  }
}
