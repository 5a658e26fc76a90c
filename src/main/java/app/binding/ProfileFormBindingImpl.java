/*
 * Binds a CoordinatorLayout form with a text input, pulse text views, two fragment containers, an
 * included progress view and an included bottom bar. mapBindings fills a 13-slot array: the root
 * at 0, tagged views at 1 and 3, and the ten id entries at 2 and 4 to 12. The private constructor
 * hands most slots to ProfileFormBinding and keeps the root and the bottom bar binding itself. The
 * rebind methods only set, test and clear dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.xf.smcp.R;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

public class ProfileFormBindingImpl extends ProfileFormBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray VIEW_IDS;

  static {
    includedLayouts = null;
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.form_progress, 2);
    VIEW_IDS.put(R.id.layoutTwo, 4);
    VIEW_IDS.put(R.id.input, 5);
    VIEW_IDS.put(R.id.textInput, 6);
    VIEW_IDS.put(R.id.layoutThree, 7);
    VIEW_IDS.put(R.id.pulseFooter, 8);
    VIEW_IDS.put(R.id.pulseSubtitle, 9);
    VIEW_IDS.put(R.id.email, 10);
    VIEW_IDS.put(R.id.fragmentOne, 11);
    VIEW_IDS.put(R.id.fragment_bottom, 12);
  }

  private final BottomNavBinding includedBar;

  @NonNull
  private final CoordinatorLayout coordinatorLayout;

  private long dirtyFlags = -1L;

  public ProfileFormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts,
        VIEW_IDS));
  }

  /**
   * fragmentTwo takes the container with id fragment_bottom (slot 12). includedProgress wraps
   * form_progress (slot 2) with ProgressPulseBinding.bind, which throws when that view lacks one
   * of its required children.
   */
  private ProfileFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // layoutTwo, layoutThree and pulseFooter take the views with their own ids. Other fields do not
    // follow id names: pulseTitle takes email, inputField takes textInput, and inputLayout takes
    // input.
    super(bindingComponent, root, 0, (PulseTextView) bindings[10], (TextInputEditText) bindings[6], (TextInputLayout) bindings[5], (PulseTextView) bindings[9], (FragmentContainerView) bindings[11], (FragmentContainerView) bindings[12], (bindings[2] != null) ? ProgressPulseBinding.bind((View) bindings[2]) : null, (RelativeLayout) bindings[1], (RelativeLayout) bindings[4], (RelativeLayout) bindings[7], (PulseTextView) bindings[8]);
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    // Slot 3 has no id entry and is filled only from a binding tag; the null check keeps
    // BottomNavBinding.bind from being called with null.
    this.includedBar = (bindings[3] != null) ? BottomNavBinding.bind((View) bindings[3]) : null;
    // layoutOne comes from tagged slot 1, so its layout tag is cleared here, as the root's was
    // above.
    this.layoutOne.setTag(null);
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
