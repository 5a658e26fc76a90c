/*
 * Binds a CardView-rooted layout of an icon, several TextViews and two containers through the
 * ImageTextsBinding fields. mapBindings fills a ten-slot array, the private constructor passes the
 * slots on and wraps slot 1 in a LinearRootBinding, and the rebind methods only set, test and
 * clear dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xf.smcp.R;

public class CardInfoBindingImpl extends ImageTextsBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray VIEW_IDS;

  static {
    includedLayouts = null;
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.linearLayout, 2);
    VIEW_IDS.put(R.id.text_tipo, 3);
    VIEW_IDS.put(R.id.text_pro, 4);
    VIEW_IDS.put(R.id.text_hora, 5);
    VIEW_IDS.put(R.id.linear1, 6);
    VIEW_IDS.put(R.id.message, 7);
    VIEW_IDS.put(R.id.title, 8);
    VIEW_IDS.put(R.id.icon, 9);
  }

  private final LinearRootBinding includedRow;

  @NonNull
  private final CardView cardView;

  private long dirtyFlags = -1L;

  public CardInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts,
        VIEW_IDS));
  }

  private CardInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Field order differs from id order: icon takes icon (9), textOne title (8), textTwo message
    // (7), textThree text_tipo (3), layoutOne linear1 (6), layoutTwo the view with id linearLayout
    // cast to RelativeLayout (2), textFour text_pro (4) and textFive text_hora (5).
    super(bindingComponent, root, 0, (ImageView) bindings[9], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[3], (LinearLayout) bindings[6], (RelativeLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[5]);
    // Slot 1 has no id entry and is filled only from a binding tag; the null check keeps
    // LinearRootBinding.bind from throwing its NullPointerException.
    this.includedRow = (bindings[1] != null) ? LinearRootBinding.bind((View) bindings[1]) : null;
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
