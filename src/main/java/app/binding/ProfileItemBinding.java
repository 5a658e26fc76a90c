/*
 * Gives typed access to five views of a profile item layout: name and subtitle TextViews, a
 * ShapeableImageView photo, a LinearLayoutCompat detail container and a RelativeLayout card panel.
 * A subclass passes them once to the protected constructor, which sets up ViewDataBinding and then
 * stores each view in a public final field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileItemBinding extends ViewDataBinding {
    /**
     * nameText and subtitleText share a type, so swapping them in a caller compiles and binds each
     * field to the other's view.
     */
    protected ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView nameText
        , com.google.android.material.imageview.ShapeableImageView photoImage
        , androidx.appcompat.widget.LinearLayoutCompat detailContainer
        , android.widget.RelativeLayout cardPanel
        , android.widget.TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.photoImage = photoImage;
        this.detailContainer = detailContainer;
        this.cardPanel = cardPanel;
        this.subtitleText = subtitleText;
    }
    // views
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView photoImage;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat detailContainer;
    @NonNull
    public final android.widget.RelativeLayout cardPanel;
    @NonNull
    public final android.widget.TextView subtitleText;
}
