/*
 * Binds a bottom sheet layout whose root LinearLayout holds an included title layout and a content
 * LinearLayout. The public constructor runs mapBindings to collect the root (slot 0), the title
 * include (slot 1) and the content view (slot 2). The private constructor then hands slots 1 and 2
 * to the base class. The layout binds no variables, so executeBindings only clears the dirty flag
 * and runs the title's bindings. Pending checks, invalidation and lifecycle changes are passed on
 * to the title binding as well.
 */
package app.binding;

import com.xf.smcp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class BottomSheetLinearBinding extends BottomSheetBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIdMap;

    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    static {
        // Three slots in all: root, title include and content view; the include is attached under
        // slot 0, the root, and fills slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0
            , new String[] {"bottom_sheet_title"}
            , new int[] {1}
            , new int[] {R.layout.bottom_sheet_title});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.bottom_sheet_content_layout, 2);
    }

    public BottomSheetLinearBinding(DataBindingComponent ebc, View view) {
        this(ebc, view, ViewDataBinding.mapBindings(ebc, view, 3, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(bottomSheetTitle);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (bottomSheetTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 marks this binding dirty, so hasPendingBindings reports true until
            // executeBindings resets the flag to 0.
            dirtyFlags = 2L;
        }
        bottomSheetTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomSheetTitle.setLifecycleOwner(lifecycleOwner);
    }

    // Instantiate a ViewDataBinding with data
    private BottomSheetLinearBinding(DataBindingComponent ebc, View root, Object[] ev) {
        super(ebc, root, 1
, (PulseTextBinding) ev[1]
, (LinearLayout) ev[2]
        );
        // Registers the title as a child binding so it is rebound with this one; this has to
        // follow super(), which sets the field.
        this.setContainedBinding(this.bottomSheetTitle);
        this.rootLayout = (LinearLayout) ev[0]
;
        this.rootLayout.setTag(null);
        setRootTag(root);
        // runtime data
invalidateAll();
    }
}
