/*
 * Holds the three views of a header layout: a wrapper LinearLayout, a label TextView and an action
 * RelativeLayout. A subclass sets them once through the protected constructor, and callers read
 * them as public final fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {
    protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout wrapperLayout
        , android.widget.TextView labelText
        , android.widget.RelativeLayout actionPanel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wrapperLayout = wrapperLayout;
        this.labelText = labelText;
        this.actionPanel = actionPanel;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout wrapperLayout;
    @NonNull
    public final android.widget.TextView labelText;
    @NonNull
    public final android.widget.RelativeLayout actionPanel;
}
