/*
 * Holds a flow layout and its enclosing LinearLayout container, both supplied once by a subclass
 * through the constructor; the class keeps no other state.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

public abstract class FlowBaseBinding extends ViewDataBinding {
  public final FlowLayout flowLayout;

  public final LinearLayout container;

  protected FlowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout flowLayout, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout = flowLayout;
    this.container = container;
  }
}
