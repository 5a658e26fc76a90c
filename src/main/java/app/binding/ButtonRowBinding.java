/*
 * Binds a button row layout that has no data binding includes and no variables. mapBindings fills
 * six slots, with the RelativeLayout root at slot 0 and five views looked up through viewIdMap.
 * The private constructor casts the slots to their view types and wraps the header view through
 * PulseHeaderBinding.bind. As a result, executeBindings has only the dirty flag to clear.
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
import com.xf.smcp.ui.widget.pulse.PulseTextView;

public class ButtonRowBinding extends ButtonRowBaseBinding {

    /**
     * Null because no layout is attached here as a data binding include; the header is bound from
     * its plain view in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    private long dirtyFlags = -1L;

    private final RelativeLayout rootLayout3;

    static {
        viewIdMap.put(R.id.record_button_include, 1);
        viewIdMap.put(R.id.pulse_label, 2);
        viewIdMap.put(R.id.positive_button, 3);
        viewIdMap.put(R.id.negative_button, 4);
        viewIdMap.put(R.id.root_layout, 5);
    }

    public ButtonRowBinding(DataBindingComponent ebc, View view) {
        // Six is the slot count: the root plus the five ids in viewIdMap.
        this(ebc, view, ViewDataBinding.mapBindings(ebc, view, 6, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // Instantiate a ViewDataBinding with data
    private ButtonRowBinding(DataBindingComponent ebc, View root, Object[] ev) {
        super(ebc, root, 0
, (LinearLayout) ev[5]
, (PulseTextView) ev[2]
, (MaterialButton) ev[3]
, (MaterialButton) ev[4]
, ev[1] != null ? PulseHeaderBinding.bind((View) ev[1]) : null
        );
        // Slot 0 holds the root, which is why the indices in viewIdMap start at 1.
        this.rootLayout3 = (RelativeLayout) ev[0]
;
        this.rootLayout3.setTag(null);
        setRootTag(root);
        // runtime data
invalidateAll();
    }
}
