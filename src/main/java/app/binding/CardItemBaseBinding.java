/*
 * Holds the four views every settings-card binding shares, so code working with any card can reach
 * them through this type. The subclass finds the views and hands them over once; the fields are
 * final and this class adds no binding logic of its own.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a settings card: its label, the card layout, a footer text and the round icon view. A
 * subclass passes them in this parameter order.
 */
public abstract class CardItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelText;
    @NonNull
    public final RelativeLayout cardLayout;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView iconCircle;

    protected CardItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView labelText
        , RelativeLayout cardLayout
        , TextView footerText
        , TextView iconCircle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.cardLayout = cardLayout;
        this.footerText = footerText;
        this.iconCircle = iconCircle;
    }
}
