package app.binding;

import android.view.View;
import android.widget.TableLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base for a sheet holding an included pulse title, a button and a table. Subclasses pass in views
 * they have already mapped.
 */
public abstract class SheetTableBinding extends ViewDataBinding {

    public final PulseTextBinding titleInclude;
    public final MaterialButton button;
    public final TableLayout table;

    protected SheetTableBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PulseTextBinding titleInclude
        , MaterialButton button
        , TableLayout table
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleInclude = titleInclude;
        this.button = button;
        this.table = table;
    }
}
