/*
 * Binds a card row layout with a title, subtitle and detail text to the fields of
 * CardSummaryBinding. Slots in the array that mapBindings fills come from a fixed map of view ids.
 * The public constructor scans the root once, and the private one casts the slots into the base
 * fields, tags the root and marks everything dirty. There are no variables or observed fields, so
 * a rebind only clears the dirty flag.
 */
package app.binding;

import com.xf.smcp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardRowBinding extends CardSummaryBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor: slot 1 is the
        // RelativeLayout, 2 the subtitle, 3 the title, 4 the detail, and slot 0 the root card.
        viewIdMap.put(R.id.card_layout, 1);
        viewIdMap.put(R.id.sku_subtitle, 2);
        viewIdMap.put(R.id.sku_title, 3);
        viewIdMap.put(R.id.detail_text, 4);
    }
    /**
     * Starts as -1, all bits set, so the binding reports pending work even before invalidateAll
     * first runs.
     */
    private long dirtyFlags = -1;

    public CardRowBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the slot count, the root at 0 plus the four ids in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }
    private CardRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[1]
            );
        // The card itself is the root view and is held by the base binding
        this.cardView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1L is the dirty bit when the constructor declares zero local fields, and
                // requestRebind schedules executeBindings to clear it.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
