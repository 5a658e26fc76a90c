/*
 * Abstract base for form bindings that expose a title include, a title TextView, a content
 * LinearLayout, a text input, a pulse hint, a status TextView and a second include typed
 * ThreeTextViewsBinding. A subclass maps these views from its layout and passes them in. The
 * fields are final and public, so callers read and update the views straight from the binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

public abstract class FormBaseBinding extends ViewDataBinding {
    public final PulseTextBinding bottomSheetTitle;

    public final TextView titleText;

    public final LinearLayout contentLayout;

    public final TextInputEditText inputField;

    public final PulseTextView hintText;

    public final TextView statusText;

    /**
     * Comes from an included layout; ScrollFormBinding forwards invalidation, execution and
     * lifecycle calls to it just as it does to bottomSheetTitle.
     */
    public final ThreeTextViewsBinding yesNoInclude;

    protected FormBaseBinding(Object internalBindingComponent,
                        View root, int localFieldCount,
                        PulseTextBinding bottomSheetTitle,
                        TextView titleText,
                        LinearLayout contentLayout,
                        TextInputEditText inputField,
                        PulseTextView hintText,
                        TextView statusText,
                        ThreeTextViewsBinding yesNoInclude) {
        super(internalBindingComponent, root, localFieldCount);
        this.bottomSheetTitle = bottomSheetTitle;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.inputField = inputField;
        this.hintText = hintText;
        this.statusText = statusText;
        this.yesNoInclude = yesNoInclude;
    }
}
