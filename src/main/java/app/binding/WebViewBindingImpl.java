/*
 * Binds a LinearLayout root that holds a WebView. mapBindings fills two slots, the root at 0 and
 * the webView id at 1, and the private constructor passes both to WebViewBinding. The rebind
 * methods only set, test and clear dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xf.smcp.R;

public class WebViewBindingImpl extends WebViewBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray VIEW_IDS;

  static {
    includedLayouts = null;
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.webView, 1);
  }

  private long dirtyFlags = -1L;

  public WebViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts,
        VIEW_IDS));
  }

  private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[0], (WebView) bindings[1]);
    // The root is stored as container, so no separate root field is kept; its layout tag is
    // cleared before setRootTag tags the root with this binding.
    this.container.setTag(null);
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
    // No view values are set here, so a rebind only clears the flag that hasPendingBindings tests.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
