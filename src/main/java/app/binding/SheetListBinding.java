/*
 * Data binding for a list sheet: an included title binding and a RecyclerView under a LinearLayout
 * root. mapBindings fills a three-slot array with the root at 0, the bottom_sheet_title include at
 * 1 and the RecyclerView at 2. The constructor registers the include as a contained binding, and
 * each flag method also acts on the include.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

public class SheetListBinding extends RecyclerHeaderBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[]{"bottom_sheet_title"}, new int[]{1}, new int[]{R.layout.bottom_sheet_title});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.recycler_view, 2);
    }

    private final LinearLayout rootLayout;

    // Values
    private long dirtyFlags = -1L;

    @SuppressLint("ResourceType")
    public SheetListBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    @SuppressWarnings({ "unchecked", "deprecation" })
    private SheetListBinding(final DataBindingComponent bindingComponent,
                             final View root,
                             final Object[] bindings) {
        // A local field count of 1 goes with the flag value 2 set in invalidateAll, which is bit
        // 1.
        super(bindingComponent, root, 1
                , (PulseTextBinding) bindings[1]
                , (RecyclerView) bindings[2]
        );

        // Hold Refs to contained Binding -- PulseTextBinding
        setContainedBinding(titleInclude);

        // Hold Ref to Root -- LinearLayout
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
        // The flags are cleared first and the include is run after, so a pass here refreshes the
        // title even though this layout binds nothing of its own.
        ViewDataBinding.executeBindingsOn(titleInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        titleInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // A pending title alone keeps this binding reported as pending.
        if (titleInclude.hasPendingBindings())
            return true;

        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title is its own binding, so it gets this owner only because it is passed
        // here.
        titleInclude.setLifecycleOwner(lifecycleOwner);
    }
}
