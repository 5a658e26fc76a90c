/*
 * Wraps an inflated layout whose root is a CoordinatorLayout, and exposes its button and the
 * LinearLayout holding it through the fields of ButtonRowBinding2. The public constructor has
 * mapBindings collect the views into a three-slot array, and the private constructor casts each
 * slot to its type. The binding has no variables, so its dirty flag only records whether a rebind
 * is pending: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.binding;

import com.xf.smcp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public class ButtonCoordinatorBinding extends ButtonRowBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids and their indexes in the bindings array
    static {
        sViewsWithIds.put(R.id.validate_container, 1);
        sViewsWithIds.put(R.id.validate_button, 2);
    }
    private final CoordinatorLayout rootLayout;

    public ButtonCoordinatorBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: index 0 is the root, and indexes 1 and 2 come from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ButtonCoordinatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[2]
            , (LinearLayout) bindings[1]
        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    private  long dirtyFlags = 0xffffffffffffffffL;
}
