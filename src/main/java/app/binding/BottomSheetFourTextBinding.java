/*
 * Binds a bottom sheet layout with an included bottom_sheet_title and three label texts, none of
 * which carry data expressions. mapBindings fills six slots from the root, the include and the ids
 * registered below. The constructor hands them to AbstractFourTextBinding, attaches the title
 * binding as a child and schedules a first pass. Rebinding only clears the flags and runs the
 * child's pending bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.LifecycleOwner;

import com.xf.smcp.R;

public class BottomSheetFourTextBinding extends AbstractFourTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
      new String[] {"bottom_sheet_title"},
      new int[] {1},
      new int[] {com.xf.smcp.R.layout.bottom_sheet_title});
  }
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.labelsLayout, 2);
    sViewsWithIds.put(R.id.labelText1, 3);
    sViewsWithIds.put(R.id.labelText2, 4);
    sViewsWithIds.put(R.id.labelText3, 5);
  }
  // views
  private final android.widget.LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public BottomSheetFourTextBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private BottomSheetFourTextBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order, not the array order. Slots 3, 4 and 5
    // (labelText1 to labelText3) become firstText to thirdText, and slot 2, registered as
    // labelsLayout, becomes fourthText.
    super(bindingComponent, root, 1
        , (app.binding.PulseTextBinding) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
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
        mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, so hasPendingBindings stays true until both this binding and
    // the child have run.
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
