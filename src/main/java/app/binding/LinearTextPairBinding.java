/*
 * Binds a LinearLayout root holding an instruction container and its text to
 * AbstractLinearTextBinding. mapBindings fills three slots: the root at 0, instruction_root at 1
 * and instruction_text at 2. The private constructor passes slots 1 and 2 up to the base class. No
 * variables are bound, so the dirty flag is the only binding state.
 */
package app.binding;

import com.xf.smcp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinearTextPairBinding extends AbstractLinearTextBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout2;

    static {
        viewIdMap.put(R.id.instruction_root, 1);
        viewIdMap.put(R.id.instruction_text, 2);
    }

    public LinearTextPairBinding(DataBindingComponent ebc, View view) {
        this(ebc, view, ViewDataBinding.mapBindings(ebc, view, 3, includedLayouts, viewIdMap));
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
            // 1 is the only flag bit this binding uses; any non-zero value counts as pending.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // Instantiate a ViewDataBinding with data
    private LinearTextPairBinding(DataBindingComponent ebc, View root, Object[] ev) {
        super(ebc, root, 0
, (LinearLayout) ev[1]
, (TextView) ev[2]
        );
        this.rootLayout2 = (LinearLayout) ev[0]
;
        // Clears the marker tag that mapBindings used to find the root; setRootTag then tags the
        // root view with this binding.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // runtime data
invalidateAll();
    }
}
