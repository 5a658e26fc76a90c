/*
 * Binds a layout of two PulseTextViews, a RelativeLayout root, a LinearLayout and a TextView, none
 * of them driven by data. Four ids fill slots 1 to 4 around the root at slot 0. All five views go
 * to PulseTextBinding, whose inherited rootLayout field this class uses after the super call.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xf.smcp.R;

public class PulseTextPanelBinding extends PulseTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.relativePanel, 1);
    sViewsWithIds.put(R.id.buttonOne, 2);
    sViewsWithIds.put(R.id.buttonTwo, 3);
    sViewsWithIds.put(R.id.linearPanel, 4);
  }

  private long mDirtyFlags = -1L;

  public PulseTextPanelBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PulseTextPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is the parent's: buttonTwo (slot 3) before buttonOne (slot 2), then the root,
    // linearPanel, and relativePanel as a TextView.
    super(bindingComponent, root, 0
        , (com.xf.smcp.ui.widget.pulse.PulseTextView) bindings[3]
        , (com.xf.smcp.ui.widget.pulse.PulseTextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    // rootLayout is inherited from PulseTextBinding and is set by the super call before this line
    // clears its tag.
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
      mDirtyFlags = 0;
    }
  }
}
