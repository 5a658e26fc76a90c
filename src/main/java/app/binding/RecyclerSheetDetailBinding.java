/*
 * Binds a sheet rooted at a LinearLayout that includes a title layout above a RecyclerView. The
 * static tables let mapBindings place the title's binding in slot 1 and the RecyclerView in slot 2
 * of a three-slot array. The title is registered as a contained binding, and invalidation, pending
 * checks, binding execution and the lifecycle owner are all forwarded to it, so the parent and the
 * title are refreshed as one.
 */
package app.binding;

import com.xf.smcp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerSheetDetailBinding extends RecyclerSheetBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // the title layout is included at index 1; the other id maps to its binding index
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"bottom_sheet_title"}, new int[] {1}, new int[] {R.layout.bottom_sheet_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    private final LinearLayout rootLayout;

    public RecyclerSheetDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at index 0, the included title at 1 and the RecyclerView at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerSheetDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (PulseTextBinding) bindings[1]
            , (RecyclerView) bindings[2]
        );
        // Ties the title binding to this one, so that rebinds the title requests are handled
        // through the parent.
        setContainedBinding(this.titleInclude);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        titleInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the title's pending bindings right after the parent's, so both finish in the same
        // pass.
        ViewDataBinding.executeBindingsOn(titleInclude);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleInclude.setLifecycleOwner(lifecycleOwner);
    }

    private  long dirtyFlags = 0xffffffffffffffffL;
}
