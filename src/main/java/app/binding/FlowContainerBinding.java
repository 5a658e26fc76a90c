/*
 * Base type for a layout that exposes no views by field; only the root is tracked, through
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FlowContainerBinding extends ViewDataBinding {
    protected FlowContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
