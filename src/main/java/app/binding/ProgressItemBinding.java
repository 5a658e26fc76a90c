/*
 * Base type exposing the views of a progress row: icon, badge and thumbnail images, a content
 * RelativeLayout, label and subtitle text, a ProgressBar and an inner LinearLayout container.
 * ProgressItemDetailBinding supplies them from its bindings array, and this constructor stores
 * each in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final TextView labelText;
    public final ImageView badgeImage;
    public final ImageView thumbImage;
    public final RelativeLayout contentLayout;
    public final TextView subtitleText;
    public final ProgressBar progressBar;
    public final LinearLayout rootContainer;

    /**
     * Parameters are positional, so a caller could swap two of the three ImageViews, or the two
     * TextViews, without a compile error.
     */
    protected ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , TextView labelText
        , ImageView badgeImage
        , ImageView thumbImage
        , RelativeLayout contentLayout
        , TextView subtitleText
        , ProgressBar progressBar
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
        this.rootContainer = rootContainer;
    }
}
