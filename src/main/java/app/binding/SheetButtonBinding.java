/*
 * Binds a layout rooted at a LinearLayout that holds a MaterialButton, a RelativeLayout and a top
 * view wrapped as a ProgressPulseBinding, all passed to SheetButtonBaseBinding. mapBindings fills
 * a four-slot array, and the private constructor casts the button and the layout and wraps the top
 * view. The binding has no variables, so the dirty flag just marks a pending rebind: invalidateAll
 * sets it and executeBindings clears it.
 */
package app.binding;

import com.xf.smcp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public class SheetButtonBinding extends SheetButtonBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids and their indexes in the bindings array
    static {
        sViewsWithIds.put(R.id.tts_top_layout, 2);
        sViewsWithIds.put(R.id.tts_button, 3);
    }
    private final LinearLayout rootLayout;

    public SheetButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots, sized as the highest index plus one. Index 0 is the root and 1 is the
        // language view. Indexes 2 and 3 come from the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SheetButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the layout lacks the top view in slot 2, null is passed instead of a
        // ProgressPulseBinding.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[3]
            , (bindings[2] != null)
                ? ProgressPulseBinding.bind((View) bindings[2])
                : null
            , (RelativeLayout) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Like the root, this view is not in the id table, and its tag is cleared the same way.
        this.languageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    private  long dirtyFlags = 0xffffffffffffffffL;
}
