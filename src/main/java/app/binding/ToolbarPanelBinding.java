/*
 * Gives typed access to eight views of a screen with a collapsing toolbar: the
 * CollapsingToolbarLayout and Toolbar, two FragmentContainerViews, a RecyclerView, a header
 * RelativeLayout, a BlockView and a ShapeableImageView cover. A subclass supplies the views to the
 * protected constructor. That constructor sets up ViewDataBinding with the root and observed-field
 * count, then keeps each view in a public final field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarPanelBinding extends ViewDataBinding {
    /**
     * headerFragment and footerFragment are both FragmentContainerView, so swapping them in a
     * caller compiles and puts each field on the other container.
     */
    protected ToolbarPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , androidx.fragment.app.FragmentContainerView headerFragment
        , androidx.recyclerview.widget.RecyclerView itemList
        , android.widget.RelativeLayout headerPanel
        , com.xf.smcp.ui.widget.BlockView blockView
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.fragment.app.FragmentContainerView footerFragment
        , com.google.android.material.imageview.ShapeableImageView coverImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsingToolbar = collapsingToolbar;
        this.headerFragment = headerFragment;
        this.itemList = itemList;
        this.headerPanel = headerPanel;
        this.blockView = blockView;
        this.toolbar = toolbar;
        this.footerFragment = footerFragment;
        this.coverImage = coverImage;
    }
    // views
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView headerFragment;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;
    @NonNull
    public final android.widget.RelativeLayout headerPanel;
    @NonNull
    public final com.xf.smcp.ui.widget.BlockView blockView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView footerFragment;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView coverImage;
}
