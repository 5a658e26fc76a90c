/*
 * Base type storing a LinearLayout container, a RelativeLayout and a TextView as final public
 * fields. CoordinatorRelativeBinding supplies them from slots 1, 2 and 3 of its bindings array,
 * together with its count of observed local fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearRelativeBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final RelativeLayout relativeLayout;
    public final TextView textView;

    protected LinearRelativeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , RelativeLayout relativeLayout
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.relativeLayout = relativeLayout;
        this.textView = textView;
    }
}
