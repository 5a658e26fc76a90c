/*
 * Builds a ListContainerBinding from a layout that holds included layouts and a list. mapBindings
 * returns four slots: the RelativeLayout root in 0, an included layout in 1, the counter_include
 * view in 2 and item_list in 3. Included views are wrapped in their own binding types by static
 * bind calls, and a slot that came back null yields a null binding instead of an exception. The
 * dirty flag tracks only this binding's own pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xf.smcp.R;

public class ListContainerBindingImpl extends ListContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.counter_include, 2);
        sViewsWithIds.put(R.id.item_list, 3);
    }
    // views
    @Nullable
    private final LinearLayoutBinding mboundView1;
    @NonNull
    private final RelativeLayout mboundView0;

    public ListContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view in slot 2, found by R.id.counter_include, is wrapped as ImageTextsBinding2 and
        // passed up as headerInclude. The superclass field holds null when that slot is empty.
        super(bindingComponent, root, 0
            , (bindings[2] != null) ? ImageTextsBinding2.bind((android.view.View) bindings[2]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        Object headerInclude = bindings[1];
        // Slot 1 has no entry in sViewsWithIds, and whatever mapBindings left there is wrapped as
        // a LinearLayoutBinding; a null slot leaves mboundView1 null. The local named
        // headerInclude is not the superclass field of that name, which comes from slot 2.
        this.mboundView1 = (headerInclude != null) ? LinearLayoutBinding.bind((android.view.View) headerInclude) : null;
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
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
