/*
 * Base type exposing an ImageView, a title TextView, a LinearLayout and a subtitle TextView as
 * public final fields. The constructor passes the binding component, root and local field count to
 * ViewDataBinding, then stores each view in parameter order; a subclass supplies the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextLinearBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView subtitle;

  protected ImageTextLinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, LinearLayout linearLayout, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.linearLayout = linearLayout;
    this.subtitle = subtitle;
  }
}
