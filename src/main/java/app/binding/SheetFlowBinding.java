/*
 * Binds a sheet layout to ToolbarFlowBaseBinding: a header row bound by TitleRowBinding, a title
 * area from bottom_sheet_title as a nested PulseTextBinding, and a flow layout for tags.
 * mapBindings fills four slots from viewIdMap and the include table. The private constructor then
 * builds the header binding if its view exists, registers the nested title binding and marks
 * everything dirty. Invalidation, pending checks, the lifecycle owner and rebinds are passed on to
 * the nested binding. The header row takes no part in them.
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

public class SheetFlowBinding extends ToolbarFlowBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewIdMap;
    static {
        includes = new ViewDataBinding.IncludedLayouts(4);
        // The root in slot 0 directly holds the bottom_sheet_title include, whose binding goes to
        // slot 2.
        includes.setIncludes(0, 
            new String[] {"bottom_sheet_title"},
            new int[] {2},
            new int[] {R.layout.bottom_sheet_title});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.header_include, 1);
        viewIdMap.put(R.id.tag_flow, 3);
    }
    private final LinearLayout root;
    private long dirtyFlags = -1;

    public SheetFlowBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root at 0, the header at 1, the include at 2, the flow layout at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private SheetFlowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, as in the other bindings with a nested title, so
        // invalidateAll uses bit value 2.
        super(bindingComponent, root, 1
            // the header row is a plain view binding, bound only when present
            , bindings[1] != null ? TitleRowBinding.bind((View) bindings[1]) : null
            , (PulseTextBinding) bindings[2]
            , (FlowLayout) bindings[3]
            );
        // Only the PulseTextBinding is registered as contained, because TitleRowBinding does not
        // extend ViewDataBinding and has no rebind cycle.
        setContainedBinding(this.sheetInclude);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2L rather than 1L, matching the one local field declared in the constructor.
                dirtyFlags = 2L;
        }
        // The nested binding keeps its own flags, so it is marked dirty here too and both run on
        // the next rebind.
        sheetInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending for this one.
        if (sheetInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the nested binding the same owner so both observe one lifecycle.
        this.sheetInclude.setLifecycleOwner(lifecycleOwner);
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
        // Runs the nested binding's pending work right after clearing this binding's flags.
        executeBindingsOn(sheetInclude);
    }
}
