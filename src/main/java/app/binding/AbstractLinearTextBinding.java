/*
 * Exposes a LinearLayout and a TextView of one layout as public final fields. The protected
 * constructor assigns them once, after ViewDataBinding has been set up with the given root and
 * field count.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractLinearTextBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final TextView textView;

  protected AbstractLinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.textView = textView;
  }
}
