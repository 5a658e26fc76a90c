/*
 * Abstract binding for a row holding a LinearLayout, a pulse label, two buttons and an included
 * header binding, all in public final fields. The constructor stores its arguments by position:
 * the third and fourth become positiveButton and negativeButton, and the last becomes
 * buttonInclude.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

public abstract class ButtonRowBaseBinding extends ViewDataBinding{
  public final LinearLayout rootLayout;

  public final PulseTextView pulseLabel;

  public final MaterialButton positiveButton;

  public final MaterialButton negativeButton;

  public final PulseHeaderBinding buttonInclude;

  protected ButtonRowBaseBinding(Object internalBindingComponent, View root, int localFieldCount,
                             LinearLayout rootLayout, PulseTextView pulseLabel,
                             MaterialButton midButton, MaterialButton bottomButton,
                             PulseHeaderBinding topButton) {
    super(internalBindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.pulseLabel = pulseLabel;
    this.positiveButton = midButton;
    this.negativeButton = bottomButton;
    this.buttonInclude = topButton;
  }
}
