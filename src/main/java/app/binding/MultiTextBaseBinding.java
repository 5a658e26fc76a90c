/*
 * Abstract binding that holds six TextViews, two LinearLayouts and a RelativeLayout from one
 * layout in public final fields. A subclass looks the views up and passes them to the constructor
 * in the listed order. Several arguments share the type TextView or LinearLayout, so a swapped
 * pair still compiles and only shows up when the wrong view gets updated.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MultiTextBaseBinding extends ViewDataBinding{
  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  public final LinearLayout firstLayout;

  public final RelativeLayout relativeLayout;

  public final TextView fifthText;

  public final LinearLayout secondLayout;

  public final TextView sixthText;

  protected MultiTextBaseBinding(Object internalBindingComponent, View root, int localFieldCount, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, LinearLayout firstLayout, RelativeLayout relativeLayout, TextView fifthText, LinearLayout secondLayout, TextView sixthText) {
    super(internalBindingComponent, root, localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.firstLayout = firstLayout;
    this.relativeLayout = relativeLayout;
    this.fifthText = fifthText;
    this.secondLayout = secondLayout;
    this.sixthText = sixthText;
  }
}
