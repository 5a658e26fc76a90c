/*
 * Abstract data binding base that holds seven views of a collapsing-toolbar screen as public final
 * fields. The binding component, root and local field count go straight to ViewDataBinding.
 * Subclasses look the views up and pass them in, and the constructor stores them without checks.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.xf.smcp.ui.widget.BlockView;

public abstract class CollapsingListBindingBase extends ViewDataBinding {
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout contentRoot;
    @NonNull
    public final BlockView blockView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ShapeableImageView headerImage;

    /**
     * Each of the seven view parameters has a different type, so the compiler rejects a view
     * passed in the wrong position.
     */
    protected CollapsingListBindingBase(Object bindingComponent, View root, int localFieldCount, CollapsingToolbarLayout collapsingToolbar, FragmentContainerView fragmentContainer, RecyclerView recyclerView, RelativeLayout contentRoot, BlockView blockView, Toolbar toolbar, ShapeableImageView headerImage) {
        super(bindingComponent, root, localFieldCount);
        this.collapsingToolbar = collapsingToolbar;
        this.fragmentContainer = fragmentContainer;
        this.recyclerView = recyclerView;
        this.contentRoot = contentRoot;
        this.blockView = blockView;
        this.toolbar = toolbar;
        this.headerImage = headerImage;
    }
}
