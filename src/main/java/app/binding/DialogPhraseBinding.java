/*
 * Data binding for the quick phrase sheet, mapped into three slots: the root, the title include
 * and the speech layout. The title is a contained binding and takes part in every refresh step.
 * The speech layout is bound on its own through ProgressPulseBinding.bind and is left out of
 * invalidate, pending and execute here. The static inflate creates the sheet through
 * DataBindingUtil, which returns the binding built over the new views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.xf.smcp.R;

/**
 * Binding of the quick phrase sheet: the included sheet title and the included text-to-speech
 * layout under it.
 */
public class DialogPhraseBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The title include sits directly under the root and fills slot 1; the speech layout,
        // a plain include, comes by id into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"bottom_sheet_title"}, new int[] {1},
            new int[] {R.layout.bottom_sheet_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tts_layout, 2);
    }
    // views
    @NonNull
    public final PulseTextBinding bottomSheetTitle;
    @NonNull
    public final ProgressPulseBinding ttsLayout;
    @NonNull
    private final LinearLayout rootLayout;

    public DialogPhraseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the title include and the speech layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogPhraseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is kept for the title binding, so the full-refresh bit is 0x2.
        super(bindingComponent, root, 1);
        this.bottomSheetTitle = (PulseTextBinding) bindings[1];
        // Registers the title as a child binding, so its rebind requests run through this one.
        setContainedBinding(this.bottomSheetTitle);
        // The speech layout is a plain include; bind gives it its own binding, which this class
        // neither invalidates nor executes.
        this.ttsLayout = ProgressPulseBinding.bind((View) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The generic result is taken as this type; with attachToRoot false the caller adds the view
     * itself.
     */
    @NonNull
    public static DialogPhraseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_phrase, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // Marks the title dirty as well, since its state is not in dirtyFlags.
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
        // Also reports work pending only in the title, so executing pending bindings on this sheet
        // flushes it.
        if (bottomSheetTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomSheetTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(bottomSheetTitle);
    }

    private long dirtyFlags = -1L;
}
