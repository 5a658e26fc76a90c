/*
 * Wraps an inflated phrase scale row for data binding and exposes the auto scale button and the
 * slider, so callers attach their own listeners. mapBindings fills a three-slot array, and the
 * private constructor casts the slots into fields; invalidateAll then schedules one pass. There
 * are no bound variables and the local field count is 0, so that pass, executeBindings, only
 * resets dirtyFlags to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.xf.smcp.R;

/**
 * Binding of the phrase scale row: the auto scale button and the scale slider.
 */
public class ItemScaleSliderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag; the other slots come by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.auto_scale_button, 1);
        sViewsWithIds.put(R.id.scale_slider, 2);
    }
    // views
    @NonNull
    public final MaterialButton autoScaleButton;
    @NonNull
    public final Slider scaleSlider;
    @NonNull
    private final LinearLayout rootLayout;

    public ItemScaleSliderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemScaleSliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.autoScaleButton = (MaterialButton) bindings[1];
        // This cast fails with ClassCastException if the layout's scale_slider id sits on a view
        // that is not a material Slider.
        this.scaleSlider = (Slider) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is set under the lock, but requestRebind runs outside it;
            // hasPendingBindings stays true from here until executeBindings clears the flag.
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
