/*
 * Data binding for a layout with a LinearLayout root and one inner LinearLayout with the container
 * ID, which LinearContainerBindingBase exposes as rootLayout. The root itself is kept privately as
 * rootLayout4, a separate field from the base's rootLayout. No variables are bound, so the methods
 * only track whether a pass is due.
 */
package app.binding;

import com.xf.smcp.R;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleLinearBinding extends LinearContainerBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.container, 1);
    }

    private final LinearLayout rootLayout4;

    // Values
    private long dirtyFlags = -1L;

    @SuppressLint("ResourceType")
    public SingleLinearBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Two slots: 0 for the root and 1 for the container view from the ID table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    @SuppressWarnings({ "unchecked", "deprecation" })
    private SingleLinearBinding(final DataBindingComponent bindingComponent,
                                final View root,
                                final Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
        );

        // Hold Ref to Root -- LinearLayout
        this.rootLayout4 = (LinearLayout) bindings[0];
        // Clears the root's mapping tag once it is held.
        this.rootLayout4.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 1 marks pending work; executeBindings resets it to 0 and binds nothing.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
}
