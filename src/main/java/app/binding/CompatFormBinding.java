/*
 * Binds a form layout rooted in a LinearLayoutCompat to TextRelativeBaseBinding's label, value,
 * hint and status views and its two RelativeLayout rows. mapBindings fills seven slots: the root
 * at 0 and six views by id. The private constructor reorders the slots to match the base
 * constructor. With no includes or variables, the dirty flag is the only binding state:
 * invalidateAll sets it to 1 and executeBindings clears it.
 */
package app.binding;

import com.xf.smcp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CompatFormBinding extends TextRelativeBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    private long dirtyFlags = -1L;

    private final LinearLayoutCompat rootLayout;

    static {
        viewIdMap.put(R.id.tag_layout, 1);
        viewIdMap.put(R.id.path_bottom_row, 2);
        viewIdMap.put(R.id.path_value, 3);
        viewIdMap.put(R.id.path_label, 4);
        viewIdMap.put(R.id.path_status, 5);
        viewIdMap.put(R.id.path_hint, 6);
    }

    public CompatFormBinding(DataBindingComponent ebc, View view) {
        // Seven slots: the root plus the six ids mapped above.
        this(ebc, view, ViewDataBinding.mapBindings(ebc, view, 7, includedLayouts, viewIdMap));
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
    private CompatFormBinding(DataBindingComponent ebc, View root, Object[] ev) {
        // Arguments follow the base constructor, not slot order: slot 4 (path_label) is labelText,
        // slot 3 valueText, slot 6 hintText, slot 1 topRow, slot 5 statusText and slot 2
        // bottomRow.
        super(ebc, root, 0
, (TextView) ev[4]
, (TextView) ev[3]
, (TextView) ev[6]
, (RelativeLayout) ev[1]
, (TextView) ev[5]
, (RelativeLayout) ev[2]
        );
        this.rootLayout = (LinearLayoutCompat) ev[0]
;
        this.rootLayout.setTag(null);
        setRootTag(root);
        // runtime data
invalidateAll();
    }
}
