/*
 * Binds a RelativeLayout root that holds three TextViews to the ThreeTextViewsBinding fields.
 * mapBindings fills four slots: the root at 0 and the views with ids threeTexts, first_textview
 * and second_textview at 1, 2 and 3. The rebind methods only set, test and clear dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xf.smcp.R;

public class ThreeTextRelativeBindingImpl extends ThreeTextViewsBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray VIEW_IDS;

  static {
    includedLayouts = null;
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.threeTexts, 1);
    VIEW_IDS.put(R.id.first_textview, 2);
    VIEW_IDS.put(R.id.second_textview, 3);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1L;

  public ThreeTextRelativeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts,
        VIEW_IDS));
  }

  private ThreeTextRelativeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // firstText takes first_textview (slot 2), secondText second_textview (slot 3) and thirdText
    // threeTexts (slot 1), so slot order and field order differ.
    super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last, once every field is stored, to mark the binding dirty and schedule a rebind.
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
