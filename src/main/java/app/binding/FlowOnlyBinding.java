/*
 * Binds a layout holding one flow layout to FlowOnlyBaseBinding. mapBindings fills a two-slot
 * array, with the root at 0 and the flow layout at 1 from viewIdMap. The private constructor casts
 * the slots, tags the root and marks everything dirty. No variables or observed fields exist, so a
 * rebind only clears the dirty flag.
 */
package app.binding;

import com.xf.smcp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

public class FlowOnlyBinding extends FlowOnlyBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.flow_layout, 1);
    }
    private final LinearLayout root;
    private long dirtyFlags = -1;

    public FlowOnlyBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root and the single mapped flow layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }
    private FlowOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FlowLayout) bindings[1]
            );
        this.root = (LinearLayout) bindings[0];
        // Clears the root's tag left by mapBindings before setRootTag stores this binding on the
        // root.
        this.root.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit value 1 with zero local fields; hasPendingBindings stays true until
                // executeBindings resets the flags to 0.
                dirtyFlags = 1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        // Every id is reported as handled and the value is not kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
