/*
 * Holds the views of a collapsing toolbar screen: the CollapsingToolbarLayout with its Toolbar and
 * avatar image, a RecyclerView list and a BlockView. A subclass supplies each reference once
 * through the constructor, and the class keeps no other state and runs no logic.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.xf.smcp.ui.widget.BlockView;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
  public final CollapsingToolbarLayout collapsingToolbar;

  public final RecyclerView recyclerList;

  public final BlockView blockView;

  public final Toolbar toolbar;

  public final ShapeableImageView avatarImage;

  protected ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CollapsingToolbarLayout collapsingToolbar, RecyclerView recyclerList, BlockView blockView,
      Toolbar toolbar, ShapeableImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.recyclerList = recyclerList;
    this.blockView = blockView;
    this.toolbar = toolbar;
    this.avatarImage = avatarImage;
  }
}
