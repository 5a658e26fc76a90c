/*
 * Base type exposing a label TextView and five ImageViews of one layout as final public fields. A
 * subclass casts them from its bindings array and passes them in order; because the five images
 * share a type, a swapped argument would compile but attach the wrong view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageGridBinding extends ViewDataBinding {

    public final TextView labelText;
    public final ImageView iconA;
    public final ImageView iconB;
    public final ImageView iconC;
    public final ImageView iconD;
    public final ImageView iconE;

    protected ImageGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView labelText
        , ImageView iconA
        , ImageView iconB
        , ImageView iconC
        , ImageView iconD
        , ImageView iconE
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.iconD = iconD;
        this.iconE = iconE;
    }
}
