/*
 * Binds a progress row rooted at a LinearLayout and passes ProgressItemBinding its eight child
 * views. mapBindings fills a nine-slot array from the id table, and the private constructor casts
 * each slot into the parameter for its view, keeping the root from slot 0 privately. No variables
 * are bound, so the dirty flag only tracks a pending rebind: invalidateAll sets it and asks for
 * one, executeBindings clears it, and hasPendingBindings tests it against zero.
 */
package app.binding;

import com.xf.smcp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProgressItemDetailBinding extends ProgressItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids and their indexes in the bindings array
    static {
        sViewsWithIds.put(R.id.item_content_layout, 1);
        sViewsWithIds.put(R.id.badge_image, 2);
        sViewsWithIds.put(R.id.icon_image, 3);
        sViewsWithIds.put(R.id.thumb_image, 4);
        sViewsWithIds.put(R.id.root_container, 5);
        sViewsWithIds.put(R.id.label_text, 6);
        sViewsWithIds.put(R.id.item_subtitle, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
    }
    private final LinearLayout rootLayout;

    public ProgressItemDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at index 0, plus the eight ids above at indexes 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProgressItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 3 (icon_image) is the first argument, iconImage, and slot 5
        // (root_container) is the last, rootContainer.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[6]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[7]
            , (ProgressBar) bindings[8]
            , (LinearLayout) bindings[5]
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
     * All bits are set until the constructor's invalidateAll writes 0x1.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
