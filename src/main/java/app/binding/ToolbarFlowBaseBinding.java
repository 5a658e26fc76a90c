/*
 * Holds a title row bound by TitleRowBinding, a nested PulseTextBinding and a flow layout, all set
 * once by a subclass through the constructor.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

public abstract class ToolbarFlowBaseBinding extends ViewDataBinding {
  /**
   * May be null when the subclass finds no header view to bind.
   */
  public final TitleRowBinding headerInclude;

  public final PulseTextBinding sheetInclude;

  public final FlowLayout tagFlow;

  protected ToolbarFlowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleRowBinding headerInclude, PulseTextBinding sheetInclude, FlowLayout tagFlow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerInclude = headerInclude;
    this.sheetInclude = sheetInclude;
    this.tagFlow = tagFlow;
  }
}
