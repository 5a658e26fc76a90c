/*
 * Binds a scrolling content layout to the fields of ContentBaseBinding, with the title area
 * inflated from bottom_sheet_title and bound as a nested PulseTextBinding. The public constructor
 * has mapBindings fill a 14-slot array from viewIdMap and the include table. The private one casts
 * each slot into a base field, registers the nested binding and marks everything dirty.
 * Invalidation, pending checks, the lifecycle owner and each rebind pass are also passed on to the
 * nested title binding, so the two update together.
 */
package app.binding;

import com.xf.smcp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

public class ContentScrollBinding extends ContentBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewIdMap;
    static {
        includes = new ViewDataBinding.IncludedLayouts(14);
        // The view in slot 1, the button bar, holds the bottom_sheet_title include, and that
        // include's binding lands in slot 2.
        includes.setIncludes(1, 
            new String[] {"bottom_sheet_title"},
            new int[] {2},
            new int[] {R.layout.bottom_sheet_title});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.detail, 3);
        viewIdMap.put(R.id.root_relative, 4);
        viewIdMap.put(R.id.content_fragment_container, 5);
        viewIdMap.put(R.id.title, 6);
        viewIdMap.put(R.id.primary_button, 7);
        viewIdMap.put(R.id.tertiary_button, 8);
        viewIdMap.put(R.id.secondary_button, 9);
        viewIdMap.put(R.id.footer, 10);
        viewIdMap.put(R.id.footer_layout, 11);
        viewIdMap.put(R.id.subtitle, 12);
        viewIdMap.put(R.id.content_layout, 13);
    }
    private final NestedScrollView scrollView;
    private long dirtyFlags = -1;

    public ContentScrollBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots: the scroll view root at 0, the button bar at 1, the include at 2 and the
        // eleven mapped ids at 3 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIdMap));
    }
    private ContentScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count passed to the base; with it, invalidateAll uses bit value
        // 2 rather than the 1 used where the count is 0.
        super(bindingComponent, root, 1
            , (PulseTextBinding) bindings[2]
            , (MaterialButton) bindings[7]
            , (LinearLayoutCompat) bindings[1]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[12]
            , (MaterialButton) bindings[9]
            , (MaterialButton) bindings[8]
            , (TextView) bindings[3]
            , (FragmentContainerView) bindings[5]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[10]
            , (RelativeLayout) bindings[4]
            );
        // Registers the title binding as a child of this one before invalidateAll requests the
        // first rebind.
        setContainedBinding(this.titleInclude);
        // Clears the tag that mapBindings read to place the button bar; the root's tag is cleared
        // the same way just below.
        this.buttonBar.setTag(null);
        // The root scroll view is kept in this class because no base field holds it.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2L;
        }
        // The nested binding keeps its own flags, so it is invalidated separately to be rebound in
        // the same pass.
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
        // Pending work in the title binding counts as pending here even when this binding's own
        // flags are clear.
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
        // Passes the owner on so the title binding observes the same lifecycle.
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
        // Runs the title binding's pending work right after clearing this binding's flags.
        executeBindingsOn(titleInclude);
    }
}
