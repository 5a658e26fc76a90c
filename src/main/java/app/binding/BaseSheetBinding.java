/*
 * Holds the views of a bottom sheet with two sliders, their value labels, a confirm button, pulse
 * title and subtitle views, a divider and a content layout, all as public final references. A
 * subclass fills them once from its constructor. The title area is reached through a nested
 * PulseTextBinding rather than a view, so the subclass drives its lifecycle and rebinds. Nothing
 * here reads or changes the views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

public abstract class BaseSheetBinding extends ViewDataBinding {
  public final PulseTextBinding titleInclude;

  public final Slider startSlider;

  public final TextView startValue;

  public final Slider endSlider;

  public final TextView endValue;

  public final MaterialButton confirmButton;

  public final TextView subtitleView;

  public final PulseTextView pulseTitle;

  public final PulseTextView pulseSubtitle;

  public final View divider;

  public final LinearLayout contentLayout;

  /**
   * The views arrive in a fixed order, and same-typed pairs such as the two sliders or the two
   * value labels would still compile if swapped.
   */
  protected BaseSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PulseTextBinding titleInclude, Slider startSlider, TextView startValue, Slider endSlider,
      TextView endValue, MaterialButton confirmButton, TextView subtitleView,
      PulseTextView pulseTitle, PulseTextView pulseSubtitle, View divider,
      LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleInclude = titleInclude;
    this.startSlider = startSlider;
    this.startValue = startValue;
    this.endSlider = endSlider;
    this.endValue = endValue;
    this.confirmButton = confirmButton;
    this.subtitleView = subtitleView;
    this.pulseTitle = pulseTitle;
    this.pulseSubtitle = pulseSubtitle;
    this.divider = divider;
    this.contentLayout = contentLayout;
  }
}
