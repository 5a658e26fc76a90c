/*
 * Binds a detail layout to the fields of DetailBaseBinding. mapBindings scans the root into nine
 * slots using viewIdMap. The private constructor then casts the slots into the base fields,
 * building the sheet include's binding only when its view exists. It also tags the root and marks
 * everything dirty. With no variables or observed fields, executeBindings only clears that flag.
 */
package app.binding;

import com.xf.smcp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

public class DetailBinding extends DetailBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.sheet_include, 2);
        viewIdMap.put(R.id.action_layout, 3);
        viewIdMap.put(R.id.header, 4);
        viewIdMap.put(R.id.tag_layout, 5);
        viewIdMap.put(R.id.title_view, 6);
        viewIdMap.put(R.id.badge_view, 7);
        // pulse_hint in slot 8 becomes subtitleView in the base. Slot 1, the footer layout, has no
        // id entry here, and slot 0 is the root.
        viewIdMap.put(R.id.pulse_hint, 8);
    }
    private final LinearLayout root;
    private long dirtyFlags = -1;

    public DetailBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots, indices 0 through 8, matching the highest index in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }
    private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[4]
            , (PulseTextView) bindings[6]
            , (PulseTextView) bindings[8]
            , (FlowLayout) bindings[5]
            , (LinearLayout) bindings[3]
            , (PulseTextView) bindings[7]
            , (RelativeLayout) bindings[1]
            // the included layout is a plain view binding, bound only when present
            , bindings[2] != null ? ProgressPulseBinding.bind((View) bindings[2]) : null
            );
        // The root LinearLayout is kept in this class because the base has no field for it.
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // The root and footer are the two slots with no id in viewIdMap, and they are the ones
        // whose tags are cleared.
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1L because the constructor passes zero local fields; requestRebind then
                // schedules executeBindings, which resets the flags to 0.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
