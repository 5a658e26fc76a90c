/*
 * Data binding for a relative-layout list screen with a header bar, an included image-and-text
 * block and a RecyclerView. mapBindings fills a four-slot array: 0 is the root, 1 the header bar,
 * 2 the list_include view and 3 the RecyclerView. Slots 1 and 2 are bound through their own bind
 * methods only when filled, so either result may be null.
 */
package app.binding;

import com.xf.smcp.R;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ListRelativeBinding extends ListBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.list_include, 2);
        viewsWithIds.put(R.id.recycler_view, 3);
    }

    private final RelativeLayout rootLayout;

    @Nullable
    private final LinearLayoutBinding headerBar;

    // Values
    private long dirtyFlags = -1L;

    @SuppressLint("ResourceType")
    public ListRelativeBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    @SuppressWarnings({ "unchecked", "deprecation" })
    private ListRelativeBinding(final DataBindingComponent bindingComponent,
                                final View root,
                                final Object[] bindings) {
        // The list_include slot is bound with ImageTextsBinding2.bind and passed to
        // ListBaseBinding. If mapBindings found no such view, null is passed instead.
        super(bindingComponent, root, 0
                ,   bindings[2] != null
                        ? ImageTextsBinding2.bind((View)bindings[2])
                        : null
                , (RecyclerView) bindings[3]
        );

        // Hold Refs to headerBar
        this.headerBar =
                bindings[1] != null
                        ? LinearLayoutBinding.bind((View)bindings[1])
                        : null;

        // Hold Ref to Root -- RelativeLayout
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // invalidateAll is the last step, once every field has been assigned. It leaves the
        // binding pending until its first executeBindings.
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
            // Bit 0 alone marks pending work, since zero local fields are passed to the
            // superclass.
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
