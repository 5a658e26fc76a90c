/*
 * Binds a CoordinatorLayout-rooted dialog content layout that has no data expressions, only views
 * found by id. mapBindings places the root at slot 0, buttonRow at slot 1 through its binding tag
 * rather than an id, and the fifteen ids below at slots 2 to 16. The constructor passes these to
 * AbstractDialogContentBinding in that class's parameter order and wraps slot 2 in a
 * ProgressPulseBinding. Invalidation and execution only set and clear one dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xf.smcp.R;

public class CoordinatorContentBinding extends AbstractDialogContentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.buttonPanel, 2);
    sViewsWithIds.put(R.id.bodyLayout, 3);
    sViewsWithIds.put(R.id.footerLayout, 4);
    sViewsWithIds.put(R.id.iconImage, 5);
    sViewsWithIds.put(R.id.footerText, 6);
    sViewsWithIds.put(R.id.dialogSubtitle, 7);
    sViewsWithIds.put(R.id.arrowImage, 8);
    sViewsWithIds.put(R.id.captionText, 9);
    sViewsWithIds.put(R.id.valueText, 10);
    sViewsWithIds.put(R.id.leftText, 11);
    sViewsWithIds.put(R.id.rightText, 12);
    sViewsWithIds.put(R.id.dialogTitle, 13);
    sViewsWithIds.put(R.id.headerLayout, 14);
    sViewsWithIds.put(R.id.actionButton, 15);
    sViewsWithIds.put(R.id.loadingBar, 16);
  }
  // views
  private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

  private long mDirtyFlags = -1L;

  public CoordinatorContentBinding(DataBindingComponent bindingComponent, View root) {
    // The count 17 is one more than the highest slot used, 16.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private CoordinatorContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Ids and field names differ here: dialogTitle at slot 13 becomes titleText, and
    // dialogSubtitle at slot 7 becomes subtitleText. Slot 2 is a plain view, not an included
    // binding (sIncludes is null), so it is wrapped with ProgressPulseBinding.bind, or null is
    // passed if the slot is empty.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[13]
        , (com.google.android.material.button.MaterialButton) bindings[15]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ProgressBar) bindings[16]
        , bindings[2] != null ? app.binding.ProgressPulseBinding.bind((android.view.View) bindings[2]) : null
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        );
    // Clears the binding tags that mapBindings read from buttonRow and the root; setRootTag then
    // puts this binding on the root.
    this.buttonRow.setTag(null);
    this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // With no local fields, the full-invalidation bit is 0x1, the lowest bit.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
