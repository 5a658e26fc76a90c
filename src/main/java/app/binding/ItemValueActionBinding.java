/*
 * Looks up the three required child views of an action row once, in bind, and keeps them in final
 * fields, so the row is never searched again. Construction only goes through bind. The root is
 * taken as the LinearLayout itself and is not searched for.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.xf.smcp.R;

/**
 * Binds an action row of the value sheet (a LinearLayout root holding the row's image, its name
 * and a visibility indicator), all required.
 */
public final class ItemValueActionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView visibilityIndicator;

  private ItemValueActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemImage,
      @NonNull TextView itemName, @NonNull ImageView visibilityIndicator) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.visibilityIndicator = visibilityIndicator;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemValueActionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // Leaving the labelled block skips the return, so control reaches the error path while id
    // still holds the failed lookup; for example, a missing itemName is reported by its resource
    // name.
    missingId: {
      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.visibilityIndicator;
      ImageView visibilityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (visibilityIndicator == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even when all
      // three children were found.
      return new ItemValueActionBinding((LinearLayout) rootView, itemImage, itemName, visibilityIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
