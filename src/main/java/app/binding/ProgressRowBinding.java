/*
 * Binds a RelativeLayout row holding a progress indicator and a status text, with no data
 * expressions. The two ids map to slots 1 and 2 of a three-slot array and are passed to
 * StatusBarBinding, text first. Afterwards the root's mapping tag is cleared and replaced by this
 * binding, and one dirty bit is scheduled.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xf.smcp.R;

public class ProgressRowBinding extends StatusBarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.mProgressCircular, 1);
    sViewsWithIds.put(R.id.mStatusText, 2);
  }
  // views
  private final android.widget.RelativeLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ProgressRowBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ProgressRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes the TextView before the ProgressBar, the reverse of their slot order.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.ProgressBar) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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
    // Clearing the flags is all a rebind does, since no view here is driven by data.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
