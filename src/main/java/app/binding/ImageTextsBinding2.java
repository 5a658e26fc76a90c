/*
 * Looks up an image and two texts under a LinearLayout root, in the view-binding style without
 * data-binding flags. bind searches the three ids one after another and returns a wrapper only if
 * all three are found. Otherwise it reports the first missing id by its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xf.smcp.R;
import androidx.viewbinding.ViewBindings;

public final class ImageTextsBinding2 {
  private final LinearLayout rootView;

  public final ImageView imageView;

  public final TextView titleText;

  public final TextView subtitleText;

  private ImageTextsBinding2(LinearLayout rootView, ImageView imageView, TextView titleText,
      TextView subtitleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public static ImageTextsBinding2 bind(View rootView) {
    // id of the view currently looked up, reported when it is missing
    int id = R.id.itemImage;
    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.itemImage);
    if (imageView != null) {
      id = R.id.itemTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.itemTitle);
      if (titleText != null) {
        id = R.id.itemSubtitle;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.itemSubtitle);
        if (subtitleText != null) {
          // The cast assumes the root itself is a LinearLayout; any other root type fails here
          // with a ClassCastException.
          return new ImageTextsBinding2((LinearLayout) rootView, imageView, titleText, subtitleText);
        }
      }
    }
    // id still holds the lookup that failed, for example R.id.itemTitle when the image was found
    // but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
