/*
 * Binds a layout made of a single FlowLayout with no named children, exposing nothing beyond the
 * PlainViewBinding base. With both lookup tables null, mapBindings fills a one-slot array holding
 * only the root. The rebind methods only set, test and clear dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

public class FlowLayoutBindingImpl extends PlainViewBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray VIEW_IDS;

  static {
    includedLayouts = null;
    VIEW_IDS = null;
  }

  @NonNull
  private final FlowLayout flowLayout;

  private long dirtyFlags = -1L;

  public FlowLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts,
        VIEW_IDS));
  }

  private FlowLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.flowLayout = (FlowLayout) bindings[0];
    // Clears the layout tag the root carried; setRootTag then tags the root with this binding
    // instead.
    this.flowLayout.setTag(null);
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
