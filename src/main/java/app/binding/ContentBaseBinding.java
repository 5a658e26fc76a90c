/*
 * Holds the views of a content screen. These are a title area reached through a nested
 * PulseTextBinding, a bar of three buttons, title, subtitle and detail texts, a fragment container
 * and a footer. A subclass supplies every reference once through the constructor, and callers read
 * the public final fields directly without lookups. The class keeps no state beyond these
 * references.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;

public abstract class ContentBaseBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view, so its rebinds and lifecycle follow the subclass that
   * owns it.
   */
  public final PulseTextBinding titleInclude;

  public final MaterialButton primaryButton;

  public final LinearLayoutCompat buttonBar;

  public final TextView title;

  public final LinearLayout contentLayout;

  public final TextView subtitle;

  public final MaterialButton secondaryButton;

  public final MaterialButton tertiaryButton;

  public final TextView detail;

  /**
   * Only a host for a child fragment; this class adds or replaces none.
   */
  public final FragmentContainerView fragmentContainer;

  public final LinearLayout footerLayout;

  public final TextView footer;

  public final RelativeLayout rootRelative;

  protected ContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PulseTextBinding titleInclude, MaterialButton primaryButton, LinearLayoutCompat buttonBar,
      TextView title, LinearLayout contentLayout, TextView subtitle,
      MaterialButton secondaryButton, MaterialButton tertiaryButton, TextView detail,
      FragmentContainerView fragmentContainer, LinearLayout footerLayout, TextView footer,
      RelativeLayout rootRelative) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleInclude = titleInclude;
    this.primaryButton = primaryButton;
    this.buttonBar = buttonBar;
    this.title = title;
    this.contentLayout = contentLayout;
    this.subtitle = subtitle;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.detail = detail;
    this.fragmentContainer = fragmentContainer;
    this.footerLayout = footerLayout;
    this.footer = footer;
    this.rootRelative = rootRelative;
  }
}
