/*
 * Holds a status TextView and a loading ProgressBar from a status bar layout; the protected
 * constructor stores them once, after ViewDataBinding is set up, and callers read them through
 * public final fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StatusBarBinding extends ViewDataBinding {
    protected StatusBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView statusText
        , android.widget.ProgressBar loadingBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusText = statusText;
        this.loadingBar = loadingBar;
    }
    // views
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.ProgressBar loadingBar;
}
