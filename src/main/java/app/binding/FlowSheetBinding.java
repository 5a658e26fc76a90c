/*
 * Base type for a sheet holding a TitleRowBinding header, an included PulseTextBinding title and a
 * FlowLayout. Unlike plain view fields, the two include fields are bindings of their own, which
 * the subclass builds before calling this constructor.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

public abstract class FlowSheetBinding extends ViewDataBinding {

    public final TitleRowBinding headerInclude;
    public final PulseTextBinding titleInclude;
    public final FlowLayout flowLayout;

    protected FlowSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleRowBinding headerInclude
        , PulseTextBinding titleInclude
        , FlowLayout flowLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerInclude = headerInclude;
        this.titleInclude = titleInclude;
        this.flowLayout = flowLayout;
    }
}
