/*
 * Base type giving public access to a card summary's CardView, its title, subtitle and detail text
 * views and the RelativeLayout that holds them. A subclass casts these views from its bindings
 * array and passes them, with its count of observed local fields, to the constructor, which stores
 * each in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardSummaryBinding extends ViewDataBinding {

    public final CardView cardView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final RelativeLayout layout;

    protected CardSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , TextView titleText
        , TextView subtitleText
        , TextView detailText
        , RelativeLayout layout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.layout = layout;
    }
}
