/*
 * Binds the web form layout rooted in a LinearLayout. mapBindings fills sixteen slots, with the
 * root at 0 and ids mapped to slots 4 to 15. The private constructor casts the slots to the base
 * class's field types and binds the three included views through their own bind methods. No data
 * binding includes or variables are declared, so executeBindings only clears the dirty flag.
 */
package app.binding;

import com.xf.smcp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

public class WebFormBinding extends WebFormBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    static {
        // Slots 1, 2 and 3 have no id here, so mapBindings can fill them only from binding tags in
        // the layout; the constructor later clears those tags.
        viewIdMap.put(R.id.first_include, 4);
        viewIdMap.put(R.id.second_include, 5);
        viewIdMap.put(R.id.button_include, 6);
        viewIdMap.put(R.id.third_layout, 7);
        viewIdMap.put(R.id.first_web_view, 8);
        viewIdMap.put(R.id.fifth_layout, 9);
        viewIdMap.put(R.id.second_web_view, 10);
        viewIdMap.put(R.id.header, 11);
        viewIdMap.put(R.id.pulse_label, 12);
        viewIdMap.put(R.id.phrase_label, 13);
        viewIdMap.put(R.id.pulse_hint, 14);
        viewIdMap.put(R.id.tag_layout, 15);
    }

    public WebFormBinding(DataBindingComponent ebc, View view) {
        // Sixteen slots: the root at 0, three tagged views at 1 to 3 and twelve ids at 4 to 15.
        this(ebc, view, ViewDataBinding.mapBindings(ebc, view, 16, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // Instantiate a ViewDataBinding with data
    private WebFormBinding(DataBindingComponent ebc, View root, Object[] ev) {
        super(ebc, root, 0
, (RelativeLayout) ev[11]
, (RelativeLayout) ev[2]
, (WebView) ev[8]
, (RelativeLayout) ev[7]
, (TextView) ev[13]
, (PulseTextView) ev[12]
, (PulseTextView) ev[14]
, (FlowLayout) ev[15]
, (LinearLayout) ev[1]
, (RelativeLayout) ev[3]
, (WebView) ev[10]
, (RelativeLayout) ev[9]
, ev[4] != null ? ProgressPulseBinding.bind((View) ev[4]) : null
, ev[5] != null ? ProgressPulseBinding.bind((View) ev[5]) : null
, ev[6] != null ? PulseHeaderBinding.bind((View) ev[6]) : null
        );
        // Clears the tags on the views in slots 2, 0, 1 and 3, which were found by tag rather than
        // by id.
        this.secondLayout.setTag(null);
        this.rootLayout = (LinearLayout) ev[0]
;
        this.rootLayout.setTag(null);
        this.linearLayout.setTag(null);
        this.fourthLayout.setTag(null);
        setRootTag(root);
        // runtime data
invalidateAll();
    }
}
