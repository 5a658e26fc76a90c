/*
 * Holds a LinearLayout root and is built only through bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LinearRootBinding {

  @NonNull
  private final LinearLayout rootLayout;

  private LinearRootBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LinearRootBinding bind(@NonNull View rootView) {
    // A null view is rejected here; a view that is not a LinearLayout fails at the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LinearRootBinding((LinearLayout) rootView);
  }
}
