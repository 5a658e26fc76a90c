/*
 * Binds a sheet rooted at a LinearLayout that includes a title layout above a MaterialButton and a
 * TableLayout. The static tables let mapBindings place the title's binding in slot 1, and the
 * button and table in slots 2 and 3, of a four-slot array. The title is registered as a contained
 * binding, and each of invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner
 * also acts on it, so the parent and the title stay in step.
 */
package app.binding;

import com.xf.smcp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

public class SheetTableDetailBinding extends SheetTableBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // the title layout is included at index 1; the other ids map to their binding indexes
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"bottom_sheet_title"}, new int[] {1}, new int[] {R.layout.bottom_sheet_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.table_button, 2);
        sViewsWithIds.put(R.id.table, 3);
    }
    private final LinearLayout rootLayout;

    public SheetTableDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SheetTableDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (PulseTextBinding) bindings[1]
            , (MaterialButton) bindings[2]
            , (TableLayout) bindings[3]
        );
        // Must run after the super call, once titleInclude is assigned; it makes this binding the
        // title's container.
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
        // Invalidating the title as well means a full refresh redraws it, not only the parent.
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
        // The parent may be clean while the title still has work, so the title is checked as well.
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
