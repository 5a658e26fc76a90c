/*
 * Binds a rank badge in seven slots: the root, found by its layout tag, and six views found by id,
 * each kept in a public field. The stripes are typed as plain View, so any view class in the
 * layout fits; insignia and cadet badge must be ImageViews or the casts fail. With no observable
 * fields, dirtyFlags holds only the full-refresh bit 0x1, and executeBindings clears it without
 * changing any view's visibility.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xf.smcp.R;

/**
 * Binding of a rank badge: up to four stripes, the insignia and the cadet badge, each shown or
 * hidden by the rank.
 */
public class ItemRankBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag; the other slots come by id.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run 1 to 6 in the order the constructor reads them; the count passed to
        // mapBindings, 7, is one more than the highest.
        sViewsWithIds.put(R.id.insignia, 1);
        sViewsWithIds.put(R.id.stripe_1, 2);
        sViewsWithIds.put(R.id.stripe_2, 3);
        sViewsWithIds.put(R.id.stripe_3, 4);
        sViewsWithIds.put(R.id.stripe_4, 5);
        sViewsWithIds.put(R.id.cadet_badge, 6);
    }
    // views
    @NonNull
    public final ImageView insignia;
    @NonNull
    public final View stripe1;
    @NonNull
    public final View stripe2;
    @NonNull
    public final View stripe3;
    @NonNull
    public final View stripe4;
    @NonNull
    public final ImageView cadetBadge;
    @NonNull
    private final LinearLayout rootLayout;

    public ItemRankBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemRankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.insignia = (ImageView) bindings[1];
        this.stripe1 = (View) bindings[2];
        this.stripe2 = (View) bindings[3];
        this.stripe3 = (View) bindings[4];
        this.stripe4 = (View) bindings[5];
        this.cadetBadge = (ImageView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first bind, which only resets dirtyFlags.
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

    /**
     * Non-zero means a bind is pending; it is changed only under this binding's lock.
     */
    private long dirtyFlags = -1L;
}
