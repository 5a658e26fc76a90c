/*
 * Builds a ToolbarPanelBinding from a screen rooted in a CoordinatorLayout. mapBindings fills ten
 * slots: the root in 0, an included layout in 1, and eight id-mapped views in slots 2 to 9. The
 * private constructor casts slots 2 to 9 into the superclass fields and wraps slot 1 as a
 * BottomNavBinding when it is present. It then clears the root tag, registers the binding and
 * schedules a pass that only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xf.smcp.R;

public class ToolbarPanelBindingImpl extends ToolbarPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.avatar_image, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.block_view, 5);
        sViewsWithIds.put(R.id.item_list, 6);
        sViewsWithIds.put(R.id.header_panel, 7);
        sViewsWithIds.put(R.id.footer_fragment, 8);
        sViewsWithIds.put(R.id.first_fragment, 9);
    }
    // views
    @Nullable
    private final BottomNavBinding mboundView1;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ToolbarPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten is one more than the highest slot, 9 for R.id.first_fragment.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ToolbarPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order; for example R.id.first_fragment in slot 9
        // becomes headerFragment, and R.id.avatar_image in slot 3 becomes coverImage.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.xf.smcp.ui.widget.BlockView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            );
        // Slot 1 has no entry in sViewsWithIds, so it holds whatever mapBindings placed there; a
        // null slot gives a null mboundView1 instead of an exception.
        Object toolbarView = bindings[1];
        this.mboundView1 = (toolbarView != null) ? BottomNavBinding.bind((android.view.View) toolbarView) : null;
        // The root must be a CoordinatorLayout; its tag is cleared once mapping is done.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long dirtyFlags = -1;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
