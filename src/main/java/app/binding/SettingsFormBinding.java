/*
 * Data binding for a settings form: an included title binding plus six check boxes and a radio
 * group with two buttons, all handed to OptionsFormBindingBase. mapBindings fills an eleven-slot
 * array from the include table and the ID table. The private constructor casts each slot,
 * registers the included title as a contained binding, clears the root's tag and marks everything
 * dirty. invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner each also act on
 * the included title.
 */
package app.binding;

import com.xf.smcp.R;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class SettingsFormBinding extends OptionsFormBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        // Eleven slots. Slot 0 is the root, 1 the bottom_sheet_title include inside it, and 2 to
        // 10 the views listed by ID. The same count goes to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(0, new String[]{"bottom_sheet_title"}, new int[]{1}, new int[]{R.layout.bottom_sheet_title});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.sound_check, 2);
        viewsWithIds.put(R.id.hide_check, 3);
        viewsWithIds.put(R.id.vibrate_check, 4);
        viewsWithIds.put(R.id.last_check, 5);
        viewsWithIds.put(R.id.mode_group, 6);
        viewsWithIds.put(R.id.alt_option_radio, 7);
        viewsWithIds.put(R.id.option_radio, 8);
        viewsWithIds.put(R.id.enable_check, 9);
        viewsWithIds.put(R.id.show_check, 10);
    }

    private final LinearLayout rootLayout;

    // Values
    private long dirtyFlags = -1L;

    @SuppressLint("ResourceType")
    public SettingsFormBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    @SuppressWarnings({ "unchecked", "deprecation" })
    private SettingsFormBinding(final DataBindingComponent bindingComponent,
                                final View root,
                                final Object[] bindings) {
        // Slots go in base-constructor order, not slot order: sound 2, vibrate 4, title 1, enable
        // 9, group 6, option 8, alt option 7, show 10, hide 3, last 5.
        super(bindingComponent, root, 1
                , (CheckBox) bindings[2]
                , (CheckBox) bindings[4]
                , (PulseTextBinding) bindings[1]
                , (CheckBox) bindings[9]
                , (RadioGroup) bindings[6]
                , (RadioButton) bindings[8]
                , (RadioButton) bindings[7]
                , (CheckBox) bindings[10]
                , (CheckBox) bindings[3]
                , (CheckBox) bindings[5]
        );

        // Hold Refs to contained Binding -- PulseTextBinding
        setContainedBinding(titleInclude);

        // Hold Ref to Root -- LinearLayout
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
        // The flags are cleared first, then the include runs, so one pass here also refreshes the
        // title.
        ViewDataBinding.executeBindingsOn(titleInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value 2 sets bit 1, just past the one local field passed to the superclass. The
            // title's own flags are set separately by its invalidateAll call.
            dirtyFlags = 2;
        }
        titleInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // A pending title alone keeps this binding reported as pending.
        if (titleInclude.hasPendingBindings())
            return true;

        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleInclude.setLifecycleOwner(lifecycleOwner);
    }
}
