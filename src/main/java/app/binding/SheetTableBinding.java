/*
 * Base type for a sheet built from an included title binding, a MaterialButton and a TableLayout.
 * A static inflate method creates the binding from the dialog_questions layout through
 * DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.xf.smcp.R;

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

    /**
     * The result type is inferred as SheetTableBinding, so if the library returns another binding
     * type for that layout, the implicit cast throws ClassCastException. attachToRoot has its
     * usual LayoutInflater meaning.
     */
    @NonNull
    public static SheetTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_questions, root, attachToRoot);
    }
}
