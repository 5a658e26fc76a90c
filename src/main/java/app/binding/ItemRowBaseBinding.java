/*
 * Holds the views of a two-line list row. The top row carries left and right icons with title,
 * subtitle and value texts, and the bottom row carries a footer text. A subclass sets every
 * reference once through the constructor, and the class adds no state or behaviour beyond these
 * final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemRowBaseBinding extends ViewDataBinding {
  public final ImageView iconLeft;

  public final ImageView iconRight;

  public final RelativeLayout topRow;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView valueView;

  public final RelativeLayout bottomRow;

  public final TextView footerView;

  protected ItemRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconLeft, ImageView iconRight, RelativeLayout topRow, TextView titleView,
      TextView subtitleView, TextView valueView, RelativeLayout bottomRow, TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.topRow = topRow;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.bottomRow = bottomRow;
    this.footerView = footerView;
  }
}
