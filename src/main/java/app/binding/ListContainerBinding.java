/*
 * Exposes a list layout as two fields: the binding of an included header layout, of type
 * ImageTextsBinding2, and the RecyclerView that shows the list. A subclass supplies both once.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListContainerBinding extends ViewDataBinding {
    protected ListContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageTextsBinding2 headerInclude
        , androidx.recyclerview.widget.RecyclerView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerInclude = headerInclude;
        this.listView = listView;
    }
    // views
    @NonNull
    public final ImageTextsBinding2 headerInclude;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
}
