/*
 * Binds a LinearLayout root that contains an included bottom_sheet_title layout and has no data
 * expressions of its own. The constructor maps the view tree into a two-slot array, wires the
 * included binding as a child, tags the root and then invalidates everything. Each later rebind
 * only clears the dirty flags. Execution, invalidation, pending checks and the lifecycle owner are
 * all forwarded to the child.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.LifecycleOwner;

public class BottomSheetContainerBinding extends AbstractSheetTitleBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    // There are two slots: 0 is the root, and 1 receives the included title binding, which is
    // declared as an include inside the view at slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
      new String[] {"bottom_sheet_title"},
      new int[] {1},
      new int[] {com.xf.smcp.R.layout.bottom_sheet_title});
  }
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final android.widget.LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public BottomSheetContainerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private BottomSheetContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (app.binding.PulseTextBinding) bindings[1]
        );
    setContainedBinding((androidx.databinding.ViewDataBinding) bindings[1]);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One local field is declared, so bit 0x1 stays reserved for it and 0x2 marks a full
        // invalidation.
        mDirtyFlags = 0x2L;
    }
    sheetTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (sheetTitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    sheetTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(sheetTitle);
  }
}
