/*
 * Data binding for the main collapsing-toolbar screen. It has a coordinator root, an optional
 * bottom navigation bar, and the seven views CollapsingListBindingBase exposes, including a
 * content area and a fragment container. mapBindings fills a nine-slot array from the ID table.
 * The private constructor casts each slot to its base-class field, binds the bottom bar when
 * present, clears the root's tag and schedules a first rebind. No variables are bound, so a later
 * pass only resets the dirty flag.
 */
package app.binding;

import com.xf.smcp.R;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.xf.smcp.ui.widget.BlockView;

public class CollapsingMainBinding extends CollapsingListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        // IDs start at slot 2 because 0 is the root and 1 is the bottom navigation view. The
        // highest slot, 8, sets the array size of 9 passed to mapBindings.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.collapsing_toolbar, 2);
        viewsWithIds.put(R.id.avatar_image, 3);
        viewsWithIds.put(R.id.toolbar, 4);
        viewsWithIds.put(R.id.block_view, 5);
        viewsWithIds.put(R.id.recycler_view, 6);
        viewsWithIds.put(R.id.content_root, 7);
        viewsWithIds.put(R.id.fragment_container, 8);
    }

    private final CoordinatorLayout coordinatorRoot;

    @Nullable
    private final BottomNavBinding bottomNav;

    // Values
    private long dirtyFlags = -1L;

    @SuppressLint("ResourceType")
    public CollapsingMainBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    @SuppressWarnings({ "unchecked", "deprecation" })
    private CollapsingMainBinding(final DataBindingComponent bindingComponent,
                                        final View root,
                                        final Object[] bindings) {
        // Zero local fields are declared, so only bit 0 of dirtyFlags is used.
        super(bindingComponent, root, 0
                , (CollapsingToolbarLayout) bindings[2]
                , (FragmentContainerView) bindings[8]
                , (RecyclerView) bindings[6]
                , (RelativeLayout) bindings[7]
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
        // Clears the mapping tag on the root once it is held. The bottom bar was bound from slot 1
        // only when that slot was filled.
        this.coordinatorRoot.setTag(null);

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
            dirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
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
