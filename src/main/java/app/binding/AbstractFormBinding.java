/*
 * Keeps typed references to the views of a form layout with a text input, plus two nested bindings
 * for included layouts. ScrollFormBinding2 fills every field from its bindings array. Because
 * sheetTitle and helperBinding are bindings themselves, the subclass must also register,
 * invalidate and execute them alongside its own flags.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractFormBinding extends ViewDataBinding {
  public final android.widget.RelativeLayout overlayLayout;

  public final com.xf.smcp.ui.widget.pulse.PulseTextView inputTitle;

  /**
   * In ScrollFormBinding2 this is the binding of the included bottom_sheet_title layout, not a
   * view.
   */
  public final app.binding.PulseTextBinding sheetTitle;

  public final com.google.android.material.textfield.TextInputEditText inputField;

  public final android.widget.RelativeLayout errorLayout;

  public final com.xf.smcp.ui.widget.pulse.PulseTextView actionText;

  /**
   * In ScrollFormBinding2 this is the binding of the included include_yes_neutral_no layout.
   */
  public final app.binding.ThreeTextViewsBinding helperBinding;

  protected AbstractFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout overlayLayout,
      com.xf.smcp.ui.widget.pulse.PulseTextView inputTitle,
      app.binding.PulseTextBinding sheetTitle,
      com.google.android.material.textfield.TextInputEditText inputField,
      android.widget.RelativeLayout errorLayout,
      com.xf.smcp.ui.widget.pulse.PulseTextView actionText,
      app.binding.ThreeTextViewsBinding helperBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlayLayout = overlayLayout;
    this.inputTitle = inputTitle;
    this.sheetTitle = sheetTitle;
    this.inputField = inputField;
    this.errorLayout = errorLayout;
    this.actionText = actionText;
    this.helperBinding = helperBinding;
  }
}
