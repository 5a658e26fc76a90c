/*
 * Abstract binding for a screen with two WebViews, several RelativeLayout sections, a label, two
 * PulseTextViews, a FlowLayout, a LinearLayout and three included bindings. A subclass resolves
 * each of the fifteen values and passes them all to the constructor, which stores them in public
 * final fields. The include fields are typed as bindings rather than views. WebFormBinding creates
 * each one with bind only when its view exists, so these fields may be null.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

public abstract class WebFormBaseBinding extends ViewDataBinding {

    public final RelativeLayout topLayout;

    public final RelativeLayout secondLayout;

    public final WebView firstWebView;

    public final RelativeLayout thirdLayout;

    public final TextView labelText;

    public final PulseTextView pulseLabel;

    public final PulseTextView pulseHint;

    public final FlowLayout flowLayout;

    public final LinearLayout linearLayout;

    public final RelativeLayout fourthLayout;

    public final WebView secondWebView;

    public final RelativeLayout fifthLayout;

    /**
     * Two includes share the type ProgressPulseBinding; firstInclude and secondInclude differ only
     * in the view they were bound from.
     */
    public final ProgressPulseBinding firstInclude;

    public final ProgressPulseBinding secondInclude;

    public final PulseHeaderBinding buttonInclude;

    /**
     * Arguments are assigned strictly by position; many share a type, so a swapped pair compiles
     * and misassigns fields without any error.
     */
    protected WebFormBaseBinding(Object internalBindingComponent, View root, int localFieldCount,
                             RelativeLayout topLayout,
                             RelativeLayout secondLayout,
                             WebView firstWebView,
                             RelativeLayout thirdLayout,
                             TextView labelText,
                             PulseTextView pulseLabel,
                             PulseTextView pulseHint,
                             FlowLayout flowLayout,
                             LinearLayout linearLayout,
                             RelativeLayout fourthLayout,
                             WebView secondWebView,
                             RelativeLayout fifthLayout,
                             ProgressPulseBinding firstInclude,
                             ProgressPulseBinding secondInclude,
                             PulseHeaderBinding buttonInclude) {
        super(internalBindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.secondLayout = secondLayout;
        this.firstWebView = firstWebView;
        this.thirdLayout = thirdLayout;
        this.labelText = labelText;
        this.pulseLabel = pulseLabel;
        this.pulseHint = pulseHint;
        this.flowLayout = flowLayout;
        this.linearLayout = linearLayout;
        this.fourthLayout = fourthLayout;
        this.secondWebView = secondWebView;
        this.fifthLayout = fifthLayout;
        this.firstInclude = firstInclude;
        this.secondInclude = secondInclude;
        this.buttonInclude = buttonInclude;
    }
}
