/*
 * Base type exposing the views of a progress row with extras: three images, a content
 * RelativeLayout, label, subtitle and caption text, a ProgressBar, a divider and an inner
 * LinearLayout container. Each is stored once in a final field for callers to read directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ExtendedProgressBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final TextView labelText;
    public final ImageView badgeImage;
    public final ImageView thumbImage;
    public final RelativeLayout contentLayout;
    public final TextView subtitleText;
    public final ProgressBar progressBar;
    public final TextView captionText;
    public final View divider;
    public final LinearLayout rootContainer;

    /**
     * Parameters are matched by position, and ExtendedProgressDetailBinding passes its casts in
     * this order. The three ImageViews share a type, as do the three TextViews, so swapping two of
     * them would still compile but attach views to the wrong fields.
     */
    protected ExtendedProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , TextView labelText
        , ImageView badgeImage
        , ImageView thumbImage
        , RelativeLayout contentLayout
        , TextView subtitleText
        , ProgressBar progressBar
        , TextView captionText
        , View divider
        , LinearLayout rootContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.badgeImage = badgeImage;
        this.thumbImage = thumbImage;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.captionText = captionText;
        this.divider = divider;
        this.rootContainer = rootContainer;
    }
}
