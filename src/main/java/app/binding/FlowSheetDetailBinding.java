/*
 * Binds a sheet layout rooted at a LinearLayout that contains an included title layout, a header
 * view and a FlowLayout. The static tables tell mapBindings where the include and the ids sit in a
 * four-slot array, and the private constructor turns slot 1 into a TitleRowBinding and takes slot
 * 2 as the title binding. The title is registered as a contained binding, and invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each forward to it, so that the parent
 * and the title are refreshed together.
 */
package app.binding;

import com.xf.smcp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.nex3z.flowlayout.FlowLayout;

public class FlowSheetDetailBinding extends FlowSheetBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // the title layout is included at index 2; the other ids map to their binding indexes
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside the view at slot 0, the root, and its binding goes into slot 2.
        sIncludes.setIncludes(0, new String[] {"bottom_sheet_title"}, new int[] {2}, new int[] {R.layout.bottom_sheet_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_include, 1);
        sViewsWithIds.put(R.id.tag_flow, 3);
    }
    private final LinearLayout rootLayout;

    public FlowSheetDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FlowSheetDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 here, whereas the bindings without an included title pass 0.
        super(bindingComponent, root, 1
            , (bindings[1] != null)
                ? TitleRowBinding.bind((View) bindings[1])
                : null
            , (PulseTextBinding) bindings[2]
            , (FlowLayout) bindings[3]
        );
        setContainedBinding(this.titleInclude);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only zero versus non-zero is tested in this class, so the bit chosen just marks
                // pending work.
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
        ViewDataBinding.executeBindingsOn(titleInclude);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleInclude.setLifecycleOwner(lifecycleOwner);
    }

    private  long dirtyFlags = 0xffffffffffffffffL;
}
