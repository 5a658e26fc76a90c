/*
 * Holds typed references to the seventeen views of a detail screen, so callers reach each one
 * through a field instead of looking it up. A subclass locates the views and passes them to the
 * protected constructor. That constructor sets up ViewDataBinding with the binding component, the
 * root and the count of observed local fields, then stores each view in a public final field. The
 * fields are assigned once and never change afterwards.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDetailBinding extends ViewDataBinding {
    /**
     * Views are passed by position. Three RecyclerView and three FragmentContainerView parameters
     * share a type, so swapping two of them in a caller still compiles and silently binds a field
     * to the wrong view.
     */
    protected ActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.LinearLayoutCompat toolbarContainer
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , android.widget.LinearLayout bottomBar
        , android.widget.TextView titleText
        , androidx.fragment.app.FragmentContainerView firstFragment
        , androidx.fragment.app.FragmentContainerView secondFragment
        , androidx.recyclerview.widget.RecyclerView recyclerTop
        , androidx.recyclerview.widget.RecyclerView recyclerMiddle
        , androidx.recyclerview.widget.RecyclerView recyclerBottom
        , android.widget.RelativeLayout infoPanel
        , androidx.fragment.app.FragmentContainerView thirdFragment
        , com.nex3z.flowlayout.FlowLayout tagLayout
        , android.widget.LinearLayout footerLayout
        , com.xf.smcp.ui.widget.BlockView blockView
        , androidx.appcompat.widget.Toolbar toolbar
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , com.google.android.material.imageview.ShapeableImageView avatarImage
    ) {
        // The base class has to be built before any field is set; it receives the root and the
        // observed-field count, which the shown subclass passes as 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored exactly as given, with no null check, so the field holds
        // whatever the caller found for that view.
        this.toolbarContainer = toolbarContainer;
        this.collapsingToolbar = collapsingToolbar;
        this.bottomBar = bottomBar;
        this.titleText = titleText;
        this.firstFragment = firstFragment;
        this.secondFragment = secondFragment;
        this.recyclerTop = recyclerTop;
        this.recyclerMiddle = recyclerMiddle;
        this.recyclerBottom = recyclerBottom;
        this.infoPanel = infoPanel;
        this.thirdFragment = thirdFragment;
        this.tagLayout = tagLayout;
        this.footerLayout = footerLayout;
        this.blockView = blockView;
        this.toolbar = toolbar;
        this.fab = fab;
        this.avatarImage = avatarImage;
    }
    // views
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final android.widget.LinearLayout bottomBar;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView firstFragment;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView secondFragment;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerTop;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerMiddle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerBottom;
    @NonNull
    public final android.widget.RelativeLayout infoPanel;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView thirdFragment;
    @NonNull
    public final com.nex3z.flowlayout.FlowLayout tagLayout;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final com.xf.smcp.ui.widget.BlockView blockView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView avatarImage;
        /**
         * This field is declared last but assigned first in the constructor; declaration order has
         * no effect because every field is set in the constructor body.
         */
        @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat toolbarContainer;
}
