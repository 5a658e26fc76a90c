/*
 * Binds a bottom sheet to BaseSheetBinding: two sliders with their value labels, pulse title and
 * subtitle views, a divider and a confirm button. Its title area comes from bottom_sheet_title as
 * a nested PulseTextBinding. The public constructor lets mapBindings fill twelve slots from
 * viewIdMap and the include table. The private one casts each slot into a base field, registers
 * the nested binding, tags the root and marks everything dirty. Invalidation, pending checks, the
 * lifecycle owner and each rebind pass are forwarded to the nested binding so both stay in step.
 */
package app.binding;

import com.xf.smcp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

public class SheetFullBinding extends BaseSheetBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewIdMap;
    static {
        includes = new ViewDataBinding.IncludedLayouts(12);
        // The root at slot 0 holds the include directly; its binding lands in slot 1, ahead of the
        // ten id slots 2 to 11.
        includes.setIncludes(0, 
            new String[] {"bottom_sheet_title"},
            new int[] {1},
            new int[] {R.layout.bottom_sheet_title});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.start_value, 2);
        viewIdMap.put(R.id.start_slider, 3);
        viewIdMap.put(R.id.pulse_title, 4);
        viewIdMap.put(R.id.end_value, 5);
        viewIdMap.put(R.id.end_slider, 6);
        viewIdMap.put(R.id.pulse_subtitle, 7);
        viewIdMap.put(R.id.sheet_content_layout, 8);
        viewIdMap.put(R.id.subtitle_view, 9);
        viewIdMap.put(R.id.sheet_divider, 10);
        viewIdMap.put(R.id.confirm_button, 11);
    }
    private final LinearLayout root;
    private long dirtyFlags = -1;

    public SheetFullBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root, the include and the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }
    private SheetFullBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ. For example, start_slider is slot 3 but the second
        // argument, while start_value is slot 2 but the third, so each cast must match the id
        // mapped to its slot.
        super(bindingComponent, root, 1
            , (PulseTextBinding) bindings[1]
            , (Slider) bindings[3]
            , (TextView) bindings[2]
            , (Slider) bindings[6]
            , (TextView) bindings[5]
            , (MaterialButton) bindings[11]
            , (TextView) bindings[9]
            , (PulseTextView) bindings[4]
            , (PulseTextView) bindings[7]
            , (View) bindings[10]
            , (LinearLayout) bindings[8]
            );
        // Registers the title binding as a child before invalidateAll asks for the first rebind.
        setContainedBinding(this.titleInclude);
        // The root is kept here because the base class has no field for it.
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
        // The nested binding keeps its own flags, so it must be invalidated separately to be
        // rebound.
        titleInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested title counts as pending here even when this binding's flags
        // are clear.
        if (titleInclude.hasPendingBindings()) {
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
        // Passes the same owner to the nested title binding.
        this.titleInclude.setLifecycleOwner(lifecycleOwner);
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
        // Runs the nested title binding's pending work in the same pass, after this binding's
        // flags are cleared.
        executeBindingsOn(titleInclude);
    }
}
