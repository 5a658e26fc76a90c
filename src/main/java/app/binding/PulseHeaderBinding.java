/*
 * Binds, without data binding, a RelativeLayout root that holds a content layout, a pulse title,
 * an included progress view and two TextViews. bind looks up the five children by id in order and
 * wraps the included progress view with ProgressPulseBinding.bind. It then either returns a
 * binding of all of them or throws, naming the first missing id. getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xf.smcp.R;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

import androidx.viewbinding.ViewBindings;

public final class PulseHeaderBinding {

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final PulseTextView pulseTitle;

  @NonNull
  public final ProgressPulseBinding includedProgress;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView footer;

  private PulseHeaderBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout contentLayout, @NonNull PulseTextView pulseTitle,
      @NonNull ProgressPulseBinding includedProgress, @NonNull TextView subtitle,
      @NonNull TextView footer) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.pulseTitle = pulseTitle;
    this.includedProgress = includedProgress;
    this.subtitle = subtitle;
    this.footer = footer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PulseHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The code after this block is reached only through a break, so id always names a missing view
    // there; a complete set returns from inside.
    missingId: {
      id = R.id.contentLayout;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.pulseTitle;
      PulseTextView pulseTitle = (PulseTextView) ViewBindings.findChildViewById(rootView, id);
      if (pulseTitle == null) {
        break missingId;
      }

      id = R.id.includedProgress;
      View includedProgress = ViewBindings.findChildViewById(rootView, id);
      if (includedProgress == null) {
        break missingId;
      }
      // A nested failure throws from ProgressPulseBinding.bind itself, naming the missing inner
      // id, before subtitle and footer are checked; it does not pass through the labeled block's
      // exit.
      ProgressPulseBinding binding_includedProgress = ProgressPulseBinding.bind(includedProgress);

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a root of another type fails with
      // ClassCastException after every child was found.
      return new PulseHeaderBinding((RelativeLayout) rootView, contentLayout, pulseTitle,
          binding_includedProgress, subtitle, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
