/*
 * Binds a CoordinatorLayout that holds a Toolbar, a RecyclerView and an included bottom bar.
 * mapBindings fills four slots: the root at 0, the include at 1, and the toolbar and recyclerView
 * ids at 2 and 3. The private constructor passes the two views to ToolbarRecyclerBinding and wraps
 * slot 1 with BottomNavBinding.bind. The rebind methods only set, test and clear dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xf.smcp.R;

public class CoordinatorToolbarBindingImpl extends ToolbarRecyclerBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray VIEW_IDS;

  static {
    includedLayouts = null;
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.toolbar, 2);
    VIEW_IDS.put(R.id.recyclerView, 3);
  }

  private final BottomNavBinding includedBar;

  @NonNull
  private final CoordinatorLayout coordinatorLayout;

  private long dirtyFlags = -1L;

  public CoordinatorToolbarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts,
        VIEW_IDS));
  }

  private CoordinatorToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes the RecyclerView before the Toolbar, so slot 3 is passed ahead of
    // slot 2.
    super(bindingComponent, root, 0, (RecyclerView) bindings[3], (Toolbar) bindings[2]);
    // Slot 1 is filled only from a binding tag; when it stays null, includedBar is null and bind
    // is not called.
    this.includedBar = (bindings[1] != null) ? BottomNavBinding.bind((View) bindings[1]) : null;
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
