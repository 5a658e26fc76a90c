/*
 * Holds a title text, a PulseTextView and a subtitle text of one layout as public final fields.
 * The protected constructor first hands the root and local field count to ViewDataBinding, then
 * stores the three views it was given without checking them for null.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPulseTextBinding extends ViewDataBinding {
  public final android.widget.TextView titleText;

  public final com.xf.smcp.ui.widget.pulse.PulseTextView pulseText;

  public final android.widget.TextView subtitleText;

  protected AbstractPulseTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView titleText,
      com.xf.smcp.ui.widget.pulse.PulseTextView pulseText, android.widget.TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.pulseText = pulseText;
    this.subtitleText = subtitleText;
  }
}
