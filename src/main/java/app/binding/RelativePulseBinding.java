/*
 * Binds a layout rooted in a RelativeLayout, with a title TextView, a subtitle TextView and a
 * PulseTextView, to AbstractPulseTextBinding. mapBindings fills four slots by id, with the root at
 * 0. The private constructor passes the slots in the base class's order. The dirty flag is its
 * only binding state: invalidateAll sets it to 1 and executeBindings clears it.
 */
package app.binding;

import com.xf.smcp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xf.smcp.ui.widget.pulse.PulseTextView;

public class RelativePulseBinding extends AbstractPulseTextBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    private long dirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    static {
        viewIdMap.put(R.id.title_text, 1);
        viewIdMap.put(R.id.subtitle, 2);
        viewIdMap.put(R.id.title_view, 3);
    }

    public RelativePulseBinding(DataBindingComponent ebc, View view) {
        // Four is the slot count: the root plus the three ids in viewIdMap.
        this(ebc, view, ViewDataBinding.mapBindings(ebc, view, 4, includedLayouts, viewIdMap));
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
    private RelativePulseBinding(DataBindingComponent ebc, View root, Object[] ev) {
        // The base order is title, pulse view, subtitle, so slot 3 (title_view) is passed before
        // slot 2 (subtitle).
        super(ebc, root, 0
, (TextView) ev[1]
, (PulseTextView) ev[3]
, (TextView) ev[2]
        );
        this.rootLayout = (RelativeLayout) ev[0]
;
        this.rootLayout.setTag(null);
        setRootTag(root);
        // runtime data
invalidateAll();
    }
}
