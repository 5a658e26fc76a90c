/*
 * Abstract binding that stores three TextViews, labelText, valueText and actionText, in public
 * final fields. RelativeTextBinding passes them in this order, so each field holds whichever view
 * arrives in its position.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TripleTextBaseBinding extends ViewDataBinding{
    public final TextView labelText;

    public final TextView valueText;

    public final TextView actionText;

    protected TripleTextBaseBinding(Object internalBindingComponent, View root, int localFieldCount,
                               TextView labelText,
                               TextView valueText,
                               TextView actionText) {
        super(internalBindingComponent, root, localFieldCount);
        this.labelText = labelText;
        this.valueText = valueText;
        this.actionText = actionText;
    }
}
