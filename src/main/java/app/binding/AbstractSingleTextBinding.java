/*
 * Stores one label TextView of a simple row layout, set once in the constructor.
 * SingleTextRowBinding passes the view it finds at slot 1.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSingleTextBinding extends ViewDataBinding {
  public final TextView labelText;

  protected AbstractSingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
  }
}
