/*
 * Abstract data binding base exposing a progress bar and a message text view as public final
 * fields. Both are stored as passed by the subclass, after the binding component, root and local
 * field count go to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressTextBindingBase extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView messageText;

    protected ProgressTextBindingBase(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.messageText = messageText;
    }
}
