/*
 * Binds a LinearLayout panel with an item layout, a label and a value text, none tied to data. The
 * three ids take slots 1 to 3 of a four-slot array, with the root at slot 0. The constructor
 * passes them to AbstractThreeViewBinding, clears the root's mapping tag, tags the root with this
 * binding and schedules one rebind, which only resets the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xf.smcp.R;

public class ThreeItemPanelBinding extends AbstractThreeViewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.itemLayout, 1);
    sViewsWithIds.put(R.id.itemLabel, 2);
    sViewsWithIds.put(R.id.itemValue, 3);
  }
  // views
  private final android.widget.LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ThreeItemPanelBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ThreeItemPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent's order is label, layout, value, so slot 2 comes before slot 1.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // No expressions are evaluated; clearing the flags is the whole rebind.
      mDirtyFlags = 0;
    }
  }
}
