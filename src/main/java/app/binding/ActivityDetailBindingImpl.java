/*
 * Finds the detail layout's views by resource id and hands them to ActivityDetailBinding. The
 * public constructor asks ViewDataBinding.mapBindings to walk the root's hierarchy into an 18-slot
 * array, and sViewsWithIds decides which id lands in which slot. The private constructor then
 * casts each slot to its field's type. The layout has no binding expressions, so the dirty flag is
 * the only state: invalidateAll sets it, requestRebind schedules executeBindings, and
 * executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xf.smcp.R;

public class ActivityDetailBindingImpl extends ActivityDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 is the root and has no
     * entry here, so the ids use slots 1 to 17.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.collapsing_toolbar, 1);
        sViewsWithIds.put(R.id.avatar_image, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.block_view, 4);
        sViewsWithIds.put(R.id.footer_layout, 5);
        sViewsWithIds.put(R.id.second_fragment, 6);
        sViewsWithIds.put(R.id.recycler_bottom, 7);
        sViewsWithIds.put(R.id.recycler_top, 8);
        sViewsWithIds.put(R.id.recycler_middle, 9);
        sViewsWithIds.put(R.id.tag_layout, 10);
        sViewsWithIds.put(R.id.bottom_bar, 11);
        sViewsWithIds.put(R.id.title_text, 12);
        sViewsWithIds.put(R.id.toolbar_container, 13);
        sViewsWithIds.put(R.id.info_panel, 14);
        sViewsWithIds.put(R.id.third_fragment, 15);
        sViewsWithIds.put(R.id.first_fragment, 16);
        sViewsWithIds.put(R.id.fab, 17);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one more than the highest slot, 17 for fab. An id given a higher slot needs this
        // count raised, or its slot falls outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the superclass's parameter order, not id order; for example
        // toolbarContainer comes first but reads slot 13, because R.id.toolbar_container maps to
        // 13.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.fragment.app.FragmentContainerView) bindings[16]
            , (androidx.fragment.app.FragmentContainerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.fragment.app.FragmentContainerView) bindings[15]
            , (com.nex3z.flowlayout.FlowLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (com.xf.smcp.ui.widget.BlockView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[17]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            );
        // Slot 0 is the root view itself, and it must be a CoordinatorLayout or this cast throws.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings used to place it in slot 0.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Comes last, after every field is set, so the first scheduled pass sees a fully built
        // binding.
        invalidateAll();
    }

    /**
     * -1 has every bit set, so the binding reports pending work from the moment fields are
     * initialized. Field initializers run after super() and before the rest of the constructor, so
     * the value 1 written by invalidateAll replaces it.
     */
    private long dirtyFlags = -1;
    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only marks everything as bound.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is due; this holds after invalidateAll and until the next
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The lock orders this write against the clear in executeBindings and the read in
        // hasPendingBindings.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Called outside the lock; it only schedules the pass that later runs executeBindings.
        requestRebind();
    }
}
