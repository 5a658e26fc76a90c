/*
 * Binds, without data binding, a RelativeLayout root that holds a ProgressBar, a PulseTextView and
 * a TextView. bind looks up each child by id and either returns a binding holding all three or
 * throws, naming the first missing id. getRoot returns the root. Data binding classes in this
 * package call bind on their included progress views.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xf.smcp.R;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

import androidx.viewbinding.ViewBindings;

public final class ProgressPulseBinding {

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PulseTextView pulseText;

  @NonNull
  public final TextView textView;

  private ProgressPulseBinding(@NonNull RelativeLayout rootLayout, @NonNull ProgressBar progressBar,
      @NonNull PulseTextView pulseText, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.pulseText = pulseText;
    this.textView = textView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProgressPulseBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in order: progressBar, buttonTTS, textTTS. A break leaves the block with id
    // holding the first one not found, while a complete set returns from inside the block.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.buttonTTS;
      PulseTextView pulseText = (PulseTextView) ViewBindings.findChildViewById(rootView, id);
      if (pulseText == null) {
        break missingId;
      }

      id = R.id.textTTS;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ProgressPulseBinding((RelativeLayout) rootView, progressBar, pulseText, textView);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
