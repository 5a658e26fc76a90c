/*
 * Wraps a root view that it casts to LinearLayout and has no child views to look up; bind rejects
 * null with a NullPointerException and casts anything else.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class LinearLayoutBinding {
  private final LinearLayout rootView;

  private LinearLayoutBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public static LinearLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LinearLayoutBinding((LinearLayout) rootView);
  }
}
