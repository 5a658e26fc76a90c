/*
 * Base type holding one LinearLayout container as a final public field, supplied by
 * SimpleRelativeBinding from slot 1 of its bindings array.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleLayoutBinding extends ViewDataBinding {

    public final LinearLayout container;

    protected SimpleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
