/*
 * Base type exposing an ImageView, five TextViews, a LinearLayout and a RelativeLayout as public
 * final fields, each stored once by the constructor after ViewDataBinding receives the component,
 * root and local field count. CardInfoBindingImpl supplies the views from its mapped array.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final RelativeLayout layoutTwo;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  /**
   * CardInfoBindingImpl passes views in this parameter order; swapping two arguments of the same
   * type, such as the five TextViews, would still compile and mix up the fields.
   */
  protected ImageTextsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView textOne, TextView textTwo, TextView textThree,
      LinearLayout layoutOne, RelativeLayout layoutTwo, TextView textFour, TextView textFive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.textFour = textFour;
    this.textFive = textFive;
  }
}
