/*
 * Binds a list row rooted at a LinearLayout and supplies ListItemBinding with its seven child
 * views. mapBindings fills an eight-slot array using the id table, and the private constructor
 * casts each slot into the parameter for its view. The root in slot 0 is kept privately with its
 * tag cleared. The binding has no variables, so invalidateAll only marks work and schedules a
 * rebind, and executeBindings ends that work by clearing the flag.
 */
package app.binding;

import com.xf.smcp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListItemDetailBinding extends ListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids and their indexes in the bindings array
    static {
        sViewsWithIds.put(R.id.item_content_layout, 1);
        sViewsWithIds.put(R.id.item_title, 2);
        sViewsWithIds.put(R.id.icon_image, 3);
        sViewsWithIds.put(R.id.thumb_image, 4);
        sViewsWithIds.put(R.id.footer_view, 5);
        sViewsWithIds.put(R.id.value_view, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }
    private final LinearLayout rootLayout;

    public ListItemDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters out of order: slot 6 (value_view) is passed as subtitleText and
        // slot 5 (footer_view) as detailText.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
     * Set to 0x1 by the constructor's invalidateAll and to 0 by executeBindings; any non-zero
     * value counts as pending.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
