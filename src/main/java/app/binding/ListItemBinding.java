/*
 * Base type exposing a list row's two images, an info RelativeLayout, title, subtitle and detail
 * text views and a divider as final public fields, which ListItemDetailBinding fills from its
 * bindings array.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {

    public final ImageView primaryImage;
    public final ImageView secondaryImage;
    public final RelativeLayout infoLayout;
    public final TextView titleText;
    public final View divider;
    public final TextView subtitleText;
    public final TextView detailText;

    /**
     * Arguments are matched by position. The two ImageViews share a type, as do the three
     * TextViews, so a caller that swaps them still compiles but binds the wrong views.
     */
    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView primaryImage
        , ImageView secondaryImage
        , RelativeLayout infoLayout
        , TextView titleText
        , View divider
        , TextView subtitleText
        , TextView detailText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }
}
