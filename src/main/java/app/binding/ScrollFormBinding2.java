/*
 * Binds a scrolling form whose content layout includes a bottom_sheet_title layout and an
 * include_yes_neutral_no layout, besides an input field and its labels. The constructor maps nine
 * slots, registers both included bindings as children and schedules a first pass. Invalidation,
 * pending checks, the lifecycle owner and execution are each passed down to both children, so the
 * form counts as settled only when its own flags and both children's are clear.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.LifecycleOwner;

import com.xf.smcp.R;

public class ScrollFormBinding2 extends AbstractFormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The includes sit inside the view at slot 1 (contentLayout) and receive slots 2 and 3. The id
    // map uses slots 4 to 8, which gives nine slots with the root at 0.
    sIncludes.setIncludes(1, 
      new String[] {"bottom_sheet_title", "include_yes_neutral_no"},
      new int[] {2, 3},
      new int[] {com.xf.smcp.R.layout.bottom_sheet_title, com.xf.smcp.R.layout.include_yes_neutral_no});
  }
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.overlayLayout, 5);
    sViewsWithIds.put(R.id.inputTitle, 6);
    // inputField takes slot 4 although it is listed third; the slot numbers, not the order of
    // these lines, decide where each view lands.
    sViewsWithIds.put(R.id.inputField, 4);
    sViewsWithIds.put(R.id.errorLayout, 7);
    sViewsWithIds.put(R.id.actionText, 8);
  }
  // views
  private final androidx.appcompat.widget.LinearLayoutCompat contentLayout;
  private final android.widget.ScrollView scrollView;

  private long mDirtyFlags = -1L;

  public ScrollFormBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ScrollFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (android.widget.RelativeLayout) bindings[5]
        , (com.xf.smcp.ui.widget.pulse.PulseTextView) bindings[6]
        , (app.binding.PulseTextBinding) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (android.widget.RelativeLayout) bindings[7]
        , (com.xf.smcp.ui.widget.pulse.PulseTextView) bindings[8]
        , (app.binding.ThreeTextViewsBinding) bindings[3]
        );
    // Both children must be attached before invalidateAll runs, since invalidateAll calls into
    // sheetTitle and helperBinding.
    setContainedBinding((androidx.databinding.ViewDataBinding) bindings[2]);
    this.scrollView = (android.widget.ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.contentLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
    this.contentLayout.setTag(null);
    setContainedBinding((androidx.databinding.ViewDataBinding) bindings[3]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Two local fields are declared, so bits 0x1 and 0x2 stay reserved and 0x4 is the
        // full-invalidation bit.
        mDirtyFlags = 0x4L;
    }
    sheetTitle.invalidateAll();
    helperBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The children are checked outside the lock, after this binding's own flags.
    if (sheetTitle.hasPendingBindings()) {
        return true;
    }
    if (helperBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    sheetTitle.setLifecycleOwner(lifecycleOwner);
    helperBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The children run in the same order in which invalidateAll touched them: title first, then
    // the helper.
    ViewDataBinding.executeBindingsOn(sheetTitle);
    ViewDataBinding.executeBindingsOn(helperBinding);
  }
}
