/*
 * Binds a progress bottom sheet: mapBindings collects the root LinearLayout (slot 0), the included
 * title (slot 1), the ProgressBar (slot 2) and the status text (slot 3). The private constructor
 * passes slots 1 to 3 to the base class. No data variables are bound, so executeBindings only
 * clears the dirty flag and then runs the title's pending bindings. Pending checks, invalidation
 * and the lifecycle owner are forwarded to the title binding.
 */
package app.binding;

import com.xf.smcp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class BottomSheetProgressBinding extends BottomSheetProgressBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIdMap;

    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    static {
        // Four slots in all; the title include sits under the root in slot 0 and is stored in slot
        // 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0
            , new String[] {"bottom_sheet_title"}
            , new int[] {1}
            , new int[] {R.layout.bottom_sheet_title});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.progress_bar, 2);
        viewIdMap.put(R.id.progress_status, 3);
    }

    public BottomSheetProgressBinding(DataBindingComponent ebc, View view) {
        this(ebc, view, ViewDataBinding.mapBindings(ebc, view, 4, includedLayouts, viewIdMap));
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
            // Sets this binding's own dirty bit before the title is invalidated, so a pending
            // check sees work even if the title has none.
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
    private BottomSheetProgressBinding(DataBindingComponent ebc, View root, Object[] ev) {
        super(ebc, root, 1
, (PulseTextBinding) ev[1]
, (ProgressBar) ev[2]
, (TextView) ev[3]
        );
        // Makes the title a child binding so it is rebound along with this one; the field must
        // already be set by super().
        this.setContainedBinding(this.bottomSheetTitle);
        this.rootLayout = (LinearLayout) ev[0]
;
        this.rootLayout.setTag(null);
        setRootTag(root);
        // runtime data
invalidateAll();
    }
}
