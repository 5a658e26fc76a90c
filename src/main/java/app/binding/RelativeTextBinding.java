/*
 * Binds a RelativeLayout with a message text and a progress label and value to
 * TripleTextBaseBinding's labelText, valueText and actionText. mapBindings fills four slots, with
 * the root at 0, and the private constructor reorders them for the base class. There are no
 * includes or variables, so invalidateAll only sets the dirty flag to 1 and requests a rebind.
 * executeBindings then clears the flag.
 */
package app.binding;

import com.xf.smcp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RelativeTextBinding extends TripleTextBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    private long dirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    static {
        viewIdMap.put(R.id.message_text, 1);
        viewIdMap.put(R.id.question_progress_label, 2);
        viewIdMap.put(R.id.question_progress_value, 3);
    }

    public RelativeTextBinding(DataBindingComponent ebc, View view) {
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
    private RelativeTextBinding(DataBindingComponent ebc, View root, Object[] ev) {
        // question_progress_label (slot 2) becomes labelText, question_progress_value (slot 3)
        // becomes valueText and message_text (slot 1) becomes actionText.
        super(ebc, root, 0
, (TextView) ev[2]
, (TextView) ev[3]
, (TextView) ev[1]
        );
        this.rootLayout = (RelativeLayout) ev[0]
;
        this.rootLayout.setTag(null);
        setRootTag(root);
        // runtime data
invalidateAll();
    }
}
