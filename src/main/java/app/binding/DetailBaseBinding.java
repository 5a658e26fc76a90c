/*
 * Holds the views of a detail layout: a header, title, subtitle and badge views, a flow layout for
 * tags, an action row, a footer and a nested ProgressPulseBinding. A subclass passes every
 * reference once to the constructor, and the fields never change afterward.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

public abstract class DetailBaseBinding extends ViewDataBinding {
  public final RelativeLayout header;

  public final PulseTextView titleView;

  public final PulseTextView subtitleView;

  public final FlowLayout tagLayout;

  public final LinearLayout actionLayout;

  public final PulseTextView badgeView;

  public final RelativeLayout footerLayout;

  /**
   * May be null, because the subclass binds it only when the include's view was found; callers
   * must check before use.
   */
  public final ProgressPulseBinding sheetInclude;

  protected DetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout header, PulseTextView titleView, PulseTextView subtitleView,
      FlowLayout tagLayout, LinearLayout actionLayout, PulseTextView badgeView,
      RelativeLayout footerLayout, ProgressPulseBinding sheetInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.tagLayout = tagLayout;
    this.actionLayout = actionLayout;
    this.badgeView = badgeView;
    this.footerLayout = footerLayout;
    this.sheetInclude = sheetInclude;
  }
}
