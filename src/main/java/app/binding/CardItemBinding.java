/*
 * Binds a layout rooted at a CardView, passing its title, relative layout, footer and value text
 * views to CardItemBaseBinding and keeping the header as a separate LinearRootBinding. mapBindings
 * fills a six-slot array: slot 0 is the card root, slots 2 to 5 come from the id table, and slot
 * 1, which is not in the table, holds the header view. With no variables, the dirty flag only
 * marks pending work: invalidateAll sets it and schedules a rebind, and executeBindings clears it.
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

public class CardItemBinding extends CardItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids and their indexes in the bindings array
    static {
        sViewsWithIds.put(R.id.card_layout, 2);
        sViewsWithIds.put(R.id.item_title, 3);
        sViewsWithIds.put(R.id.footer_view, 4);
        sViewsWithIds.put(R.id.card_value_text, 5);
    }
    private final LinearRootBinding headerInclude;
    private final CardView cardView;

    public CardItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
        );
        // The header view may be absent from the layout; then no LinearRootBinding is made and the
        // field stays null.
        this.headerInclude = (bindings[1] != null)
                ? LinearRootBinding.bind((View) bindings[1])
                : null;
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll writes 0x1, and the value is only
     * ever compared with zero.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
