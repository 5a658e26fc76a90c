/*
 * Binds a form whose root ScrollView wraps a LinearLayout. That LinearLayout holds two includes,
 * the title and the yes/neutral/no row, plus title, content, hint, input and status views.
 * mapBindings fills nine slots: the ScrollView at 0, the LinearLayout at 1, the includes at 2 and
 * 3 and the views at 4 to 8. Both include bindings are registered as children. Each pending check,
 * invalidation, execution and lifecycle change is passed to both includes after this binding
 * handles its own dirty flag.
 */
package app.binding;

import com.xf.smcp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

public class ScrollFormBinding extends FormBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIdMap;

    private long dirtyFlags = -1L;

    private final ScrollView scrollRoot;

    private final LinearLayout linearRoot;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        // Both includes sit under slot 1, the inner LinearLayout rather than the root, and are
        // stored in slots 2 and 3.
        includedLayouts.setIncludes(1
            , new String[] {"bottom_sheet_title", "include_yes_neutral_no"}
            , new int[] {2, 3}
            , new int[] {R.layout.bottom_sheet_title, R.layout.include_yes_neutral_no});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.form_title, 4);
        viewIdMap.put(R.id.content_layout, 5);
        viewIdMap.put(R.id.form_hint, 6);
        viewIdMap.put(R.id.input_field, 7);
        viewIdMap.put(R.id.form_status, 8);
    }

    public ScrollFormBinding(DataBindingComponent ebc, View view) {
        this(ebc, view, ViewDataBinding.mapBindings(ebc, view, 9, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(bottomSheetTitle);
        // Runs the title's bindings first and then the yes/no row's, each only if it has pending
        // work.
        ViewDataBinding.executeBindingsOn(yesNoInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (bottomSheetTitle.hasPendingBindings()) {
            return true;
        }
        // Only reached when neither this binding nor the title has pending work; any one dirty
        // binding makes the result true.
        if (yesNoInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 4 marks this binding dirty; hasPendingBindings reports true until
            // executeBindings sets the flag back to 0.
            dirtyFlags = 4L;
        }
        bottomSheetTitle.invalidateAll();
        yesNoInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomSheetTitle.setLifecycleOwner(lifecycleOwner);
        yesNoInclude.setLifecycleOwner(lifecycleOwner);
    }

    // Instantiate a ViewDataBinding with data
    private ScrollFormBinding(DataBindingComponent ebc, View root, Object[] ev) {
        // Slots are passed in base order: the title include (2), form_title (4), content (5),
        // input (7), hint (6), status (8) and the second include (3).
        super(ebc, root, 2
            , (PulseTextBinding) ev[2]
            , (TextView) ev[4]
            , (LinearLayout) ev[5]
            , (TextInputEditText) ev[7]
            , (PulseTextView) ev[6]
            , (TextView) ev[8]
            , (ThreeTextViewsBinding) ev[3]
        );
        this.setContainedBinding(this.bottomSheetTitle);
        this.scrollRoot = (ScrollView) ev[0]
            ;
        // Both the ScrollView and the inner LinearLayout have their mapping tags cleared; neither
        // is exposed as a public field.
        this.scrollRoot.setTag(null);
        this.linearRoot = (LinearLayout) ev[1]
            ;
        this.linearRoot.setTag(null);
        this.setContainedBinding(this.yesNoInclude);
        setRootTag(root);
        // runtime data
        invalidateAll();
    }
}
