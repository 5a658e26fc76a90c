/*
 * Base type for a sheet made of an included title binding and a RecyclerView, holding both as
 * final public fields that RecyclerSheetDetailBinding supplies from its bindings array.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerSheetBinding extends ViewDataBinding {

    public final PulseTextBinding titleInclude;
    public final RecyclerView recyclerView;

    protected RecyclerSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PulseTextBinding titleInclude
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleInclude = titleInclude;
        this.recyclerView = recyclerView;
    }
}
