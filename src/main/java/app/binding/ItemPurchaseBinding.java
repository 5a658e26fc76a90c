/*
 * Binds a purchase row laid out in ten slots: the root, found by its layout tag, and nine views
 * found by id. All nine go to MultiTextBaseBinding, which holds them; this class keeps only the
 * root. No observable fields are tracked, so dirtyFlags carries just the full-refresh bit 0x1, and
 * executeBindings clears it without setting any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xf.smcp.R;

/**
 * Binding of a purchase option row. The header row (icon, label, price) opens the sliding part
 * (slide_header / slide_dialog, which AbstractSmcpActivity.onToggleContent toggles).
 */
public class ItemPurchaseBinding extends MultiTextBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag; the other slots come by id.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the bindings array the constructor reads; a new id needs a new slot
        // and a larger count below.
        sViewsWithIds.put(R.id.purchase_header, 1);
        sViewsWithIds.put(R.id.purchase_icon, 2);
        sViewsWithIds.put(R.id.purchase_label, 3);
        sViewsWithIds.put(R.id.purchase_price, 4);
        sViewsWithIds.put(R.id.slide_header, 5);
        sViewsWithIds.put(R.id.slide_dialog, 6);
        sViewsWithIds.put(R.id.purchase_features, 7);
        sViewsWithIds.put(R.id.purchase_action, 8);
        sViewsWithIds.put(R.id.purchase_status, 9);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ItemPurchaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root and the nine ids above; the count must cover the highest slot, 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemPurchaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the icon from
        // slot 2 is first, the features from slot 7 second and the header from slot 1 fifth.
        // purchase_icon is taken as a TextView.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[9]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind, which only resets dirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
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
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    private long dirtyFlags = -1L;
}
