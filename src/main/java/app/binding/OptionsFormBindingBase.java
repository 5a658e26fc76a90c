/*
 * Abstract data binding base for an options form: six check boxes, a radio group with two radio
 * buttons, and an included title binding, all exposed as public final fields. The static inflate
 * method inflates one fixed layout through DataBindingUtil. The library returns the binding class
 * it maps to that layout, typed here as this base.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xf.smcp.R;

public abstract class OptionsFormBindingBase extends ViewDataBinding {
    @NonNull
    public final CheckBox soundCheck;
    @NonNull
    public final CheckBox vibrateCheck;
    @NonNull
    public final PulseTextBinding titleInclude;
    @NonNull
    public final CheckBox enableCheck;
    @NonNull
    public final RadioGroup modeGroup;
    @NonNull
    public final RadioButton optionRadio;
    @NonNull
    public final RadioButton altOptionRadio;
    @NonNull
    public final CheckBox showCheck;
    @NonNull
    public final CheckBox hideCheck;
    @NonNull
    public final CheckBox lastCheck;

    /**
     * Six CheckBox and two RadioButton parameters share types, so arguments swapped within a type
     * still compile. Subclasses must follow this order exactly.
     */
    protected OptionsFormBindingBase(Object bindingComponent, View root, int localFieldCount, CheckBox soundCheck, CheckBox vibrateCheck, PulseTextBinding titleInclude, CheckBox enableCheck, RadioGroup modeGroup, RadioButton optionRadio, RadioButton altOptionRadio, CheckBox showCheck, CheckBox hideCheck, CheckBox lastCheck) {
        super(bindingComponent, root, localFieldCount);
        this.soundCheck = soundCheck;
        this.vibrateCheck = vibrateCheck;
        this.titleInclude = titleInclude;
        this.enableCheck = enableCheck;
        this.modeGroup = modeGroup;
        this.optionRadio = optionRadio;
        this.altOptionRadio = altOptionRadio;
        this.showCheck = showCheck;
        this.hideCheck = hideCheck;
        this.lastCheck = lastCheck;
    }

    @NonNull
    public static OptionsFormBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The return type is inferred from this method's declared type, so a layout mapped to an
        // unrelated binding class fails here with a ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_pronunciation, root, attachToRoot);
    }
}
