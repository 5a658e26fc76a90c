/*
 * Holds a RecyclerView together with a nested ImageTextsBinding2 for an included layout, both set
 * once by a subclass through the constructor; the class keeps no other state.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding extends ViewDataBinding {
  public final ImageTextsBinding2 listInclude;

  public final RecyclerView recyclerList;

  protected ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageTextsBinding2 listInclude, RecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listInclude = listInclude;
    this.recyclerList = recyclerList;
  }
}
