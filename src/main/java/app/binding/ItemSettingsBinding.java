/*
 * Data binding for a settings list row. The linear root holds two relative layouts, an icon image,
 * a thumbnail image and four text views, all passed to ItemRowBaseBinding. The ID table maps these
 * views to slots 1 to 8 of a nine-slot array, with slot 0 as the root. Nothing is bound to
 * variables, so invalidateAll and executeBindings only set and clear the dirty flag.
 */
package app.binding;

import com.xf.smcp.R;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemSettingsBinding extends ItemRowBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.bottom_row, 1);
        viewsWithIds.put(R.id.item_content_layout, 2);
        viewsWithIds.put(R.id.item_title, 3);
        viewsWithIds.put(R.id.icon_image, 4);
        viewsWithIds.put(R.id.thumb_image, 5);
        viewsWithIds.put(R.id.footer_view, 6);
        viewsWithIds.put(R.id.value_view, 7);
        viewsWithIds.put(R.id.detail_text, 8);
    }

    private final LinearLayout rootLayout;

    // Values
    private long dirtyFlags = -1L;

    @SuppressLint("ResourceType")
    public ItemSettingsBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    @SuppressWarnings({ "unchecked", "deprecation" })
    private ItemSettingsBinding(final DataBindingComponent bindingComponent,
                                      final View root,
                                      final Object[] bindings) {
        // Views go in base-constructor order, not slot order: icon 4, thumb 5, content 2, title 3,
        // detail 8, value 7, bottom row 1, footer 6. Several of these views share a type, so a
        // swap here would still compile.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[6]
        );

        // Hold Ref to Root -- Parent Layout
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Registers this binding on the root view so the row's binding can later be found from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
}
