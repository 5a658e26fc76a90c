/*
 * Data binding for a form with an included title binding and three input rows, each made of a
 * layout and an edit text. The static tables tell mapBindings which slot of an eight-slot array
 * each view lands in. The private constructor casts the slots into the base class's fields,
 * registers the include as a contained binding, then marks everything dirty. No variables are
 * bound, so executeBindings only clears the flags and then runs the include.
 */
package app.binding;

import com.xf.smcp.R;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class BottomSheetFormBinding extends InputFormBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        // Eight slots. Slot 0 is the root, 1 is the bottom_sheet_title include placed inside root
        // 0, and 2 to 7 are the views listed by ID. The same count goes to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(0
                , new String[] {"bottom_sheet_title"}
                , new int[] {1}
                , new int[] {R.layout.bottom_sheet_title});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.email_layout, 2);
        viewsWithIds.put(R.id.email_input, 3);
        viewsWithIds.put(R.id.name_layout, 4);
        viewsWithIds.put(R.id.name_input, 5);
        viewsWithIds.put(R.id.phone_layout, 6);
        viewsWithIds.put(R.id.phone_input, 7);
    }

    private final LinearLayout rootLayout;

    // Values
    private long dirtyFlags = -1L;

    @SuppressLint("ResourceType")
    public BottomSheetFormBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    @SuppressWarnings({ "unchecked", "deprecation" })
    private BottomSheetFormBinding(final DataBindingComponent bindingComponent,
                                         final View root,
                                         final Object[] bindings) {
        // Views go in base-constructor order, not slot order: title 1, name input 5, name layout
        // 4, email input 3, email layout 2, phone input 7, phone layout 6.
        super(bindingComponent, root, 1
                , (PulseTextBinding) bindings[1]
                , (TextInputEditText) bindings[5]
                , (TextInputLayout) bindings[4]
                , (TextInputEditText) bindings[3]
                , (TextInputLayout) bindings[2]
                , (TextInputEditText) bindings[7]
                , (TextInputLayout) bindings[6]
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
        ViewDataBinding.executeBindingsOn(titleInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value 2 is bit 1, one place above the single local field passed to the
            // superclass. Starting from -1L, with all bits set, the binding stays pending until
            // executeBindings writes 0.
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
        // Pending work in the included title also counts as pending here.
        if (titleInclude.hasPendingBindings())
            return true;

        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include is a separate binding, so it is handed the same owner.
        titleInclude.setLifecycleOwner(lifecycleOwner);
    }
}
