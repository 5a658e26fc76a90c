/*
 * Data binding for the parameter value sheet, mapped into nine slots: the root, the title include
 * and seven views found by id. Only the title is a contained binding; the clear and location rows
 * are bound separately with ItemValueActionBinding.bind, so this binding's invalidate, pending and
 * execute steps never reach them. The other views are stored as found and set by nothing here.
 * Refresh state is dirtyFlags, whose 0x2 bit invalidateAll sets and executeBindings clears, plus
 * whatever the title reports.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.xf.smcp.R;

/**
 * Binding of the parameter value sheet: the included sheet title, the clear and location action
 * rows, the default value button, the stored preference hint, the search field and the list of
 * values.
 */
public class DialogParameterValueBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The title include sits directly under the root and fills slot 1; slots 2 to 8 come by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"bottom_sheet_title"}, new int[] {1},
            new int[] {R.layout.bottom_sheet_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clear, 2);
        sViewsWithIds.put(R.id.location, 3);
        sViewsWithIds.put(R.id.default_value, 4);
        sViewsWithIds.put(R.id.preference_hint, 5);
        sViewsWithIds.put(R.id.preference_hint_value, 6);
        sViewsWithIds.put(R.id.search_view, 7);
        sViewsWithIds.put(R.id.custom_value_list, 8);
    }
    // views
    @NonNull
    public final PulseTextBinding bottomSheetTitle;
    @NonNull
    public final ItemValueActionBinding clear;
    @NonNull
    public final ItemValueActionBinding location;
    @NonNull
    public final MaterialButton defaultValue;
    @NonNull
    public final LinearLayout preferenceHint;
    @NonNull
    public final TextView preferenceHintValue;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final RecyclerView customValueList;
    @NonNull
    private final LinearLayout rootLayout;

    public DialogParameterValueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, the title include and the seven ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogParameterValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is kept for the title binding, so the full-refresh bit is 0x2.
        super(bindingComponent, root, 1);
        this.bottomSheetTitle = (PulseTextBinding) bindings[1];
        // Registers the title as a child, so rebinds it requests are scheduled through this
        // binding.
        setContainedBinding(this.bottomSheetTitle);
        // The action rows are plain includes found by id; bind wraps each row view in its own
        // binding, which nothing here invalidates or executes later.
        this.clear = ItemValueActionBinding.bind((View) bindings[2]);
        this.location = ItemValueActionBinding.bind((View) bindings[3]);
        this.defaultValue = (MaterialButton) bindings[4];
        this.preferenceHint = (LinearLayout) bindings[5];
        this.preferenceHintValue = (TextView) bindings[6];
        this.searchView = (SearchView) bindings[7];
        this.customValueList = (RecyclerView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the tag mapBindings used to find the root, before setRootTag ties the root to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, covering the title too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        bottomSheetTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked separately because the title can have work pending while dirtyFlags is 0;
        // without it a title-only change would not count as pending.
        if (bottomSheetTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the title so its observed values follow the same lifecycle as this
        // sheet.
        bottomSheetTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Flushes the title's pending bindings inline as part of this pass.
        ViewDataBinding.executeBindingsOn(bottomSheetTitle);
    }

    private long dirtyFlags = -1L;
}
