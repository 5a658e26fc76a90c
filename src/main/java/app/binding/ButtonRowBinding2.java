/*
 * Base type holding the button of a button row and the LinearLayout container around it, which
 * subclasses pass to its constructor after casting views from their bindings array; the count of
 * observed local fields goes straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonRowBinding2 extends ViewDataBinding {

    public final MaterialButton button;
    public final LinearLayout container;

    protected ButtonRowBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton button
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.container = container;
    }
}
