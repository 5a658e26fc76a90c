/*
 * Data binding for a coordinator layout with a collapsing toolbar, header image, toolbar, block
 * view and list, plus an optional bottom navigation bar bound through BottomNavBinding.
 * mapBindings fills a seven-slot array: 0 is the root, 1 the bottom navigation view, and 2 to 6
 * the views in the ID table. The layout binds no variables, so the flag methods only track whether
 * a binding pass is due.
 */
package app.binding;

import com.xf.smcp.R;
import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.xf.smcp.ui.widget.BlockView;

public class CollapsingBlockBinding extends ToolbarBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.collapsing_toolbar, 2);
        viewsWithIds.put(R.id.avatar_image, 3);
        viewsWithIds.put(R.id.toolbar, 4);
        viewsWithIds.put(R.id.block_view, 5);
        viewsWithIds.put(R.id.recycler_view, 6);
    }

    private final CoordinatorLayout coordinatorRoot;

    @Nullable
    private final BottomNavBinding bottomNav;

    // Values
    private long dirtyFlags = -1L;

    @SuppressLint("ResourceType")
    public CollapsingBlockBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    @SuppressWarnings({ "unchecked", "deprecation" })
    private CollapsingBlockBinding(final DataBindingComponent bindingComponent,
                                         final View root,
                                         final Object[] bindings) {
        // Zero local fields are declared, so bit 0 of dirtyFlags is the only flag in use.
        super(bindingComponent, root, 0
                , (CollapsingToolbarLayout) bindings[2]
                , (RecyclerView) bindings[6]
                , (BlockView) bindings[5]
                , (Toolbar) bindings[4]
                , (ShapeableImageView) bindings[3]
        );

        // Hold Refs to Bottom Nav -- LinearLayoutCompat
        this.bottomNav =
                bindings[1] != null
                        ? BottomNavBinding.bind((View)bindings[1])
                        : null;

        // Hold Ref to Root -- CoordinatorLayout
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        // Clears the tag that marked this view during mapping, now that the view is held in a
        // field. The bottom bar above is bound only when slot 1 is filled, so bottomNav is null
        // otherwise.
        this.coordinatorRoot.setTag(null);

        // Stores this binding as the root view's binding tag, which DataBindingUtil.getBinding
        // reads.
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
            // Both -1L at construction and 1 here mean pending; executeBindings resets the flag to
            // 0.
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
