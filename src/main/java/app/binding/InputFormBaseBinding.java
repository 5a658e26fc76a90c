/*
 * Holds the views of a form with name, email and phone fields, each an edit text paired with its
 * TextInputLayout. A title area is reached through a nested PulseTextBinding. A subclass supplies
 * all references once through the constructor, and nothing here reads the input.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InputFormBaseBinding extends ViewDataBinding {
  /**
   * A nested binding, not a view, so its owner must drive its rebinds.
   */
  public final PulseTextBinding titleInclude;

  public final TextInputEditText nameInput;

  public final TextInputLayout nameLayout;

  public final TextInputEditText emailInput;

  public final TextInputLayout emailLayout;

  public final TextInputEditText phoneInput;

  public final TextInputLayout phoneLayout;

  protected InputFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PulseTextBinding titleInclude, TextInputEditText nameInput, TextInputLayout nameLayout,
      TextInputEditText emailInput, TextInputLayout emailLayout, TextInputEditText phoneInput,
      TextInputLayout phoneLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleInclude = titleInclude;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
  }
}
