/*
 * Binds a layout with a score label and five icons to the fields of ImageGridBinding. mapBindings
 * fills seven slots from viewIdMap, with the root RelativeLayout at 0. The private constructor
 * casts slots 1 to 6 in order into the base, tags the root and marks everything dirty. With no
 * variables or observed fields, executeBindings only clears the dirty flag.
 */
package app.binding;

import com.xf.smcp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PhotoGridBinding extends ImageGridBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Slots 1 to 6 follow the base constructor's argument order, the label first and then
        // icons a through e.
        viewIdMap.put(R.id.score_label, 1);
        viewIdMap.put(R.id.icon_a, 2);
        viewIdMap.put(R.id.icon_b, 3);
        viewIdMap.put(R.id.icon_c, 4);
        viewIdMap.put(R.id.icon_d, 5);
        viewIdMap.put(R.id.icon_e, 6);
    }
    private final RelativeLayout root;
    private long dirtyFlags = -1;

    public PhotoGridBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }
    private PhotoGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            );
        // The root is kept here since the base class holds no field for it.
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1L with zero local fields; requestRebind later runs executeBindings to reset it.
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every id is reported as handled and the value is not kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever requests a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
