/*
 * Holds nine views of a progress item layout: a title and a message TextView, three ImageViews, a
 * ProgressBar, a divider View and two layout containers. The protected constructor passes the
 * binding component, root and observed-field count to ViewDataBinding, then stores each view in a
 * public final field that callers read directly.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding2 extends ViewDataBinding {
    /**
     * The three ImageView parameters (iconImage, thumbImage, closeButton) share a type, and so do
     * the two TextViews, so swapping arguments within either group compiles and binds a field to
     * the wrong view.
     */
    protected ProgressItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconImage
        , android.widget.TextView titleText
        , android.widget.ImageView thumbImage
        , android.widget.ImageView closeButton
        , android.widget.RelativeLayout contentPanel
        , android.widget.TextView messageText
        , android.widget.ProgressBar progressBar
        , android.view.View divider
        , android.widget.LinearLayout footerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.thumbImage = thumbImage;
        this.closeButton = closeButton;
        this.contentPanel = contentPanel;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.divider = divider;
        this.footerLayout = footerLayout;
    }
    // views
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView thumbImage;
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.RelativeLayout contentPanel;
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
}
