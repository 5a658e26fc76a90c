/*
 * Abstract data binding base for a list with an included title binding and a RecyclerView, both
 * kept as public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xf.smcp.R;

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

    @NonNull
    public static RecyclerHeaderBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil picks the binding class mapped to this layout, and the result is typed
        // as this base. A layout mapped to another class would fail with a ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_voice, root, attachToRoot);
    }
}
