/*
 * Binds a layout whose root LinearLayout holds two included layouts and a message TextView, using
 * the androidx data binding runtime. The public constructor has ViewDataBinding.mapBindings fill a
 * four-slot array: the root at 0, the two includes at 1 and 2, and message at 3. It hands that
 * array to the private constructor, which registers both includes as contained bindings.
 * invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each act on this
 * binding and then forward to both included bindings, so the children follow the parent's rebind
 * cycle.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.xf.smcp.R;

public class BottomSheetBindingImpl extends BottomSheetLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray VIEW_IDS;

  static {
    // Four slots in all; the includes live inside slot 0, and the arrays pair bottom_sheet_title
    // with slot 1 and include_yes_neutral_no with slot 2.
    includedLayouts = new ViewDataBinding.IncludedLayouts(4);
    includedLayouts.setIncludes(0, new String[] {
        "bottom_sheet_title", "include_yes_neutral_no"},
        new int[] {1, 2},
        new int[] {R.layout.bottom_sheet_title,
            R.layout.include_yes_neutral_no});
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.message, 3);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set; the constructor's invalidateAll call overwrites it with 4, and
   * executeBindings clears it to 0.
   */
  private long dirtyFlags = -1L;

  public BottomSheetBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts,
        VIEW_IDS));
  }

  private BottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is cast to PulseTextBinding and slot 2 to ThreeTextViewsBinding; super must store
    // includedTitle and includedButtons before setContainedBinding below can use them.
    super(bindingComponent, root, 2, (PulseTextBinding) bindings[1], (TextView) bindings[3], (ThreeTextViewsBinding) bindings[2]);
    setContainedBinding(this.includedTitle);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(this.includedButtons);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 4;
    }
    // The children are invalidated before requestRebind, so the scheduled pass finds them dirty
    // too.
    includedTitle.invalidateAll();
    includedButtons.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The included bindings are checked outside the lock, title first; if any one is pending, the
    // whole layout counts as pending.
    if (includedTitle.hasPendingBindings()) {
      return true;
    }
    if (includedButtons.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flag is cleared first, then each included binding runs its own pending bindings.
      this.dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(includedTitle);
    ViewDataBinding.executeBindingsOn(includedButtons);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includedTitle.setLifecycleOwner(lifecycleOwner);
    includedButtons.setLifecycleOwner(lifecycleOwner);
  }
}
