/*
 * Abstract data binding base that exposes one LinearLayout, stored as given. It hands the binding
 * component, root and local field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    protected LinearContainerBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
