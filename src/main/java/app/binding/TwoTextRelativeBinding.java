/*
 * Data binding for a relative layout with a title and a subtitle text view, exposed through
 * TwoTextBindingBase. mapBindings fills three slots, with the root at 0 and the two text views at
 * 1 and 2. The constructor holds the root, clears its tag, registers itself on the root view and
 * marks itself dirty for the first rebind.
 */
package app.binding;

import com.xf.smcp.R;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TwoTextRelativeBinding extends TwoTextBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.title_text, 1);
        viewsWithIds.put(R.id.subtitle_text, 2);
    }

    private final RelativeLayout rootLayout;

    // Values
    private long dirtyFlags = -1L;

    @SuppressLint("ResourceType")
    public TwoTextRelativeBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    @SuppressWarnings({ "unchecked", "deprecation" })
    private TwoTextRelativeBinding(final DataBindingComponent bindingComponent,
                                   final View root,
                                   final Object[] bindings) {
        // Slot 1 is title_text and slot 2 is subtitle_text, matching the base parameter order of
        // title then subtitle.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );

        // Hold Ref to Root -- RelativeLayout
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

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
            // Zero local fields are declared, so bit 0 is the only flag.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
}
