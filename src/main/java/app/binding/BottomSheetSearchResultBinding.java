/*
 * Data binding for a sheet whose only bound child is the included title. The constructor maps the
 * view tree into two slots, takes the title binding from slot 1 and the root from slot 0, and ends
 * with invalidateAll so a first bind is scheduled. Each refresh step also covers the title:
 * invalidateAll marks both dirty, hasPendingBindings reports either, executeBindings runs the
 * title's bindings inline and setLifecycleOwner passes the owner down. dirtyFlags, read and
 * written under this binding's lock, is the only state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.xf.smcp.R;

/**
 * Binding of the search result sheet. It owns the included sheet title; the search result fragment
 * below it is found through the fragment manager, not through this binding.
 */
public class BottomSheetSearchResultBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // The title include sits directly under the root and fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"bottom_sheet_title"}, new int[] {1},
            new int[] {R.layout.bottom_sheet_title});
    }
    // views
    @NonNull
    public final PulseTextBinding bottomSheetTitle;
    @NonNull
    private final LinearLayout rootLayout;

    public BottomSheetSearchResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the title include.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BottomSheetSearchResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is kept for the title binding, so the full-refresh bit is 0x2.
        super(bindingComponent, root, 1);
        this.bottomSheetTitle = (PulseTextBinding) bindings[1];
        // Makes this binding the title's container, so a rebind the title requests is routed
        // through this one.
        setContainedBinding(this.bottomSheetTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag mapBindings matched to find the root; setRootTag then tags the
        // root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        bottomSheetTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (bottomSheetTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomSheetTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Runs the title's pending bindings now, inside this pass, rather than on its own
        // schedule.
        ViewDataBinding.executeBindingsOn(bottomSheetTitle);
    }

    private long dirtyFlags = -1L;
}
