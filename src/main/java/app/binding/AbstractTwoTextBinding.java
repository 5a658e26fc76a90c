/*
 * Holds two TextViews set once by the constructor. LinearTextRowBinding passes its titleText view
 * as firstText and its subtitleText view as secondText.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTwoTextBinding extends ViewDataBinding {
  public final TextView firstText;

  public final TextView secondText;

  protected AbstractTwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
