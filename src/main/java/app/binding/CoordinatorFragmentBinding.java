/*
 * Binds a CoordinatorLayout that holds two FragmentContainerViews and an included bottom bar.
 * mapBindings fills four slots: the root at 0, the include at 1, and the containers, found by id,
 * at 2 and 3. The private constructor hands the containers to FragmentContainersBinding and wraps
 * slot 1 with BottomNavBinding.bind. invalidateAll, hasPendingBindings and executeBindings only
 * set, test and clear dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.xf.smcp.R;

public class CoordinatorFragmentBinding extends FragmentContainersBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray VIEW_IDS;

  static {
    includedLayouts = null;
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.fragment_top, 2);
    VIEW_IDS.put(R.id.fragment_bottom, 3);
  }

  private final BottomNavBinding includedBar;

  @NonNull
  private final CoordinatorLayout coordinatorLayout;

  private long dirtyFlags = -1L;

  public CoordinatorFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts,
        VIEW_IDS));
  }

  private CoordinatorFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FragmentContainerView) bindings[2], (FragmentContainerView) bindings[3]);
    // Slot 1 has no id entry and is filled only from a binding tag; when it stays null,
    // includedBar is null and bind is never called.
    this.includedBar = (bindings[1] != null) ? BottomNavBinding.bind((View) bindings[1]) : null;
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    // Runs after every field is set, marking the binding dirty and scheduling a rebind.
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
