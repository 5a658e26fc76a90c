/*
 * Holds a label, a value text and a RelativeLayout as public final fields, set once by the
 * constructor. ThreeItemPanelBinding fills them from the itemLabel, itemValue and itemLayout views
 * of its bindings array.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractThreeViewBinding extends ViewDataBinding {
  public final TextView labelText;

  public final RelativeLayout contentLayout;

  public final TextView valueText;

  protected AbstractThreeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, RelativeLayout contentLayout, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.contentLayout = contentLayout;
    this.valueText = valueText;
  }
}
