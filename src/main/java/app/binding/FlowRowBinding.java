/*
 * Binds a row layout with a container and a flow layout inside it to FlowBaseBinding. mapBindings
 * fills three slots from viewIdMap, with the root at 0. The private constructor casts slots 2 and
 * 1 into the base fields, tags the root and marks everything dirty. executeBindings only clears
 * that flag.
 */
package app.binding;

import com.xf.smcp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

public class FlowRowBinding extends FlowBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.container, 1);
        viewIdMap.put(R.id.flow_layout, 2);
    }
    private final LinearLayout root;
    private long dirtyFlags = -1;

    public FlowRowBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root at 0, the container at 1, the flow layout at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private FlowRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order with the flow layout first, so slot 2 is
        // passed before slot 1.
        super(bindingComponent, root, 0
            , (FlowLayout) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.root = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag puts this binding on it.
        this.root.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1L with no local fields, cleared to 0 under the same lock in executeBindings.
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
