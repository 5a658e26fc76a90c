/*
 * Base type for a form layout, exposing three PulseTextViews, a text input and its layout, two
 * fragment containers, an included progress binding and three RelativeLayouts. Each is stored once
 * as a public final field. ProfileFormBindingImpl supplies the views, and the constructor assigns
 * them in parameter order after passing the component, root and local field count to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

public abstract class ProfileFormBinding extends ViewDataBinding {
  @NonNull
  public final PulseTextView pulseTitle;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final PulseTextView pulseSubtitle;

  @NonNull
  public final FragmentContainerView fragmentOne;

  @NonNull
  public final FragmentContainerView fragmentTwo;

  @NonNull
  public final ProgressPulseBinding includedProgress;

  @NonNull
  public final RelativeLayout layoutOne;

  @NonNull
  public final RelativeLayout layoutTwo;

  @NonNull
  public final RelativeLayout layoutThree;

  @NonNull
  public final PulseTextView pulseFooter;

  /**
   * Parameters of the same type, such as the three PulseTextViews, two FragmentContainerViews and
   * three RelativeLayouts, compile in any order, so a swapped argument binds the wrong view;
   * ProfileFormBindingImpl passes slots 10, 6, 5, 9, 11, 12, 2, 1, 4, 7 and 8 in parameter order.
   */
  protected ProfileFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PulseTextView pulseTitle, TextInputEditText inputField, TextInputLayout inputLayout,
      PulseTextView pulseSubtitle, FragmentContainerView fragmentOne,
      FragmentContainerView fragmentTwo, ProgressPulseBinding includedProgress,
      RelativeLayout layoutOne, RelativeLayout layoutTwo, RelativeLayout layoutThree,
      PulseTextView pulseFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pulseTitle = pulseTitle;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.pulseSubtitle = pulseSubtitle;
    this.fragmentOne = fragmentOne;
    this.fragmentTwo = fragmentTwo;
    this.includedProgress = includedProgress;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.pulseFooter = pulseFooter;
  }
}
