/*
 * Gives a text-to-speech row binding typed, final access to its three views, whatever concrete
 * layout binding extends this class. The constructor only forwards the component, the root and the
 * local field count to ViewDataBinding, then stores the views. ttsTopLayout is itself a nested
 * binding of the included layout, not a plain view.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base for the text-to-speech input row: the speak button, the included pulse layout above it and
 * the language view shown in the button's place. A subclass passes them in this parameter order.
 */
public abstract class SheetButtonBaseBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton ttsButton;
    @NonNull
    public final ProgressPulseBinding ttsTopLayout;
    @NonNull
    public final RelativeLayout languageView;

    protected SheetButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton ttsButton
        , ProgressPulseBinding ttsTopLayout
        , RelativeLayout languageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ttsButton = ttsButton;
        this.ttsTopLayout = ttsTopLayout;
        this.languageView = languageView;
    }
}
