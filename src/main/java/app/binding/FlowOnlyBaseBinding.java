/*
 * Holds a single flow layout reference, set once by a subclass through the constructor, with no
 * other state or behaviour.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

public abstract class FlowOnlyBaseBinding extends ViewDataBinding {
  public final FlowLayout flowLayout;

  protected FlowOnlyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout flowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout = flowLayout;
  }
}
