/*
 * Holds typed references to sixteen views of one dialog content layout, each assigned once by the
 * constructor and exposed as a public final field. The only subclass here,
 * CoordinatorContentBinding, looks the views up in its bindings array and passes them in. This
 * class does no lookup itself and leaves all binding logic to ViewDataBinding and the subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDialogContentBinding extends ViewDataBinding {
  public final android.widget.TextView titleText;

  public final com.google.android.material.button.MaterialButton actionButton;

  public final android.widget.RelativeLayout headerLayout;

  public final android.widget.LinearLayout bodyLayout;

  public final android.widget.TextView subtitleText;

  public final android.widget.ImageView iconImage;

  public final android.widget.RelativeLayout footerLayout;

  public final android.widget.TextView footerText;

  public final android.widget.TextView valueText;

  public final android.widget.ImageView arrowImage;

  public final android.widget.LinearLayout buttonRow;

  public final android.widget.TextView captionText;

  public final android.widget.ProgressBar loadingBar;

  /**
   * A view-binding wrapper, not a view. CoordinatorContentBinding passes null here when its array
   * has nothing at slot 2, so callers must check it before use.
   */
  public final app.binding.ProgressPulseBinding buttonPanel;

  public final android.widget.TextView leftText;

  public final android.widget.TextView rightText;

  protected AbstractDialogContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView titleText, com.google.android.material.button.MaterialButton actionButton,
      android.widget.RelativeLayout headerLayout, android.widget.LinearLayout bodyLayout,
      android.widget.TextView subtitleText, android.widget.ImageView iconImage,
      android.widget.RelativeLayout footerLayout, android.widget.TextView footerText,
      android.widget.TextView valueText, android.widget.ImageView arrowImage,
      android.widget.LinearLayout buttonRow, android.widget.TextView captionText,
      android.widget.ProgressBar loadingBar, app.binding.ProgressPulseBinding buttonPanel,
      android.widget.TextView leftText, android.widget.TextView rightText) {
    // _localFieldCount sizes the dirty-flag bits reserved for observed fields. The subclass passes
    // 0, so its own full-invalidation bit is 0x1.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.valueText = valueText;
    this.arrowImage = arrowImage;
    this.buttonRow = buttonRow;
    this.captionText = captionText;
    this.loadingBar = loadingBar;
    this.buttonPanel = buttonPanel;
    this.leftText = leftText;
    this.rightText = rightText;
  }
}
