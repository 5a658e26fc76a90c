/*
 * Binds a RelativeLayout root that holds a content RelativeLayout, a MaterialButton and an
 * included progress view. mapBindings fills four slots. The private constructor passes them to
 * MaterialButtonBinding after wrapping slot 2 in a ProgressPulseBinding. The rebind methods only
 * set, test and clear dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.xf.smcp.R;

public class MaterialButtonBindingImpl extends MaterialButtonBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray VIEW_IDS;

  static {
    includedLayouts = null;
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.button_progress, 2);
    VIEW_IDS.put(R.id.actionButton, 3);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1L;

  public MaterialButtonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts,
        VIEW_IDS));
  }

  private MaterialButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // ProgressPulseBinding.bind throws if that view lacks its progress bar or either text view, so
    // building this binding fails instead of leaving them unset; slot 1 has no id entry and comes
    // from a binding tag.
    super(bindingComponent, root, 0, (bindings[2] != null) ? ProgressPulseBinding.bind((View) bindings[2]) : null, (RelativeLayout) bindings[1], (MaterialButton) bindings[3]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentLayout.setTag(null);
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
