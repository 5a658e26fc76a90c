/*
 * Exposes five views of a layout built around two PulseTextView widgets: primary and secondary
 * texts, a RelativeLayout container, a LinearLayout button row and a caption TextView. The
 * protected constructor initializes ViewDataBinding first and then stores each view once in a
 * public final field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PulseTextBinding extends ViewDataBinding {
    /**
     * The two PulseTextView parameters share a type, so the compiler does not check their order.
     */
    protected PulseTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.xf.smcp.ui.widget.pulse.PulseTextView primaryText
        , com.xf.smcp.ui.widget.pulse.PulseTextView secondaryText
        , android.widget.RelativeLayout rootLayout
        , android.widget.LinearLayout buttonRow
        , android.widget.TextView captionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.rootLayout = rootLayout;
        this.buttonRow = buttonRow;
        this.captionText = captionText;
    }
    // views
    @NonNull
    public final com.xf.smcp.ui.widget.pulse.PulseTextView primaryText;
    @NonNull
    public final com.xf.smcp.ui.widget.pulse.PulseTextView secondaryText;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout buttonRow;
    @NonNull
    public final android.widget.TextView captionText;
}
