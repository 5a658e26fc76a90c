/*
 * Looks up the views of a title row inside an already inflated RelativeLayout and keeps them as
 * final fields, failing at once when any required child is absent. bind is the only way in, since
 * the constructor is private.
 */
package app.binding;

import com.xf.smcp.R;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TitleRowBinding {
  private final RelativeLayout rootView;

  public final TextView actionView;

  public final TextView titleView;

  public final RelativeLayout container;

  public final TextView subtitleView;

  private TitleRowBinding(RelativeLayout rootView, TextView actionView, TextView titleView,
      RelativeLayout container, TextView subtitleView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.titleView = titleView;
    this.container = container;
    this.subtitleView = subtitleView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  // Binds an already inflated row; the root itself serves as the container
  public static TitleRowBinding bind(View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of the labeled block
    // leaves id naming the first child not found.
    missingId: {
      id = R.id.title_text;
      TextView actionView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.title_container;
      TextView subtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The same root is passed twice, once as the row's root view and once as container.
      return new TitleRowBinding(container, actionView, titleView, container, subtitleView);
    }
    // Reached only through a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
