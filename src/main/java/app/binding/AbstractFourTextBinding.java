/*
 * Holds an included title binding and four text views of one bottom sheet layout, all set once by
 * the constructor. BottomSheetFourTextBinding supplies them: its three label texts become first to
 * third, and the view at its slot 2 becomes fourthText.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractFourTextBinding extends ViewDataBinding {
  public final PulseTextBinding sheetTitle;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  protected AbstractFourTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PulseTextBinding sheetTitle, TextView firstText, TextView secondText, TextView thirdText,
      TextView fourthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sheetTitle = sheetTitle;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }
}
