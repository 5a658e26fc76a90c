/*
 * Base type for a layout with an included progress binding, a content RelativeLayout and a
 * MaterialButton, each stored once as a public final field. MaterialButtonBindingImpl fills them
 * from its mapped array: slot 2 for the progress include, slot 1 for the content layout and slot 3
 * for the button.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class MaterialButtonBinding extends ViewDataBinding {
  @NonNull
  public final ProgressPulseBinding includedProgress;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final MaterialButton actionButton;

  protected MaterialButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressPulseBinding includedProgress, RelativeLayout contentLayout,
      MaterialButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedProgress = includedProgress;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
  }
}
