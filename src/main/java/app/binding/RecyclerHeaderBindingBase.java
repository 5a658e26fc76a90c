package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base pairing an included title binding with a list. titleInclude is a binding, so subclasses
 * forward lifecycle calls to it.
 */
public abstract class RecyclerHeaderBindingBase extends ViewDataBinding {
    @NonNull
    public final PulseTextBinding titleInclude;
    @NonNull
    public final RecyclerView recyclerView;

    protected RecyclerHeaderBindingBase(Object bindingComponent, View root, int localFieldCount, PulseTextBinding titleInclude, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.titleInclude = titleInclude;
        this.recyclerView = recyclerView;
    }
}
