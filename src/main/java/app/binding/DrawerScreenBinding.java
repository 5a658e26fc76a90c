/*
 * Data binding for a drawer screen whose root is the DrawerLayout itself. Inside it are a
 * coordinator layout, an optional bottom navigation bar, and the views DrawerMainBindingBase
 * exposes. mapBindings fills a nine-slot array. The private constructor casts each slot, clears
 * the tags of the two outer layouts, and binds the bottom bar when its slot is filled. It then
 * registers the binding on the root and schedules the first rebind.
 */
package app.binding;

import com.xf.smcp.R;
import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public class DrawerScreenBinding extends DrawerMainBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        // Slots 0 to 2 are not listed here: 0 is the drawer root, 1 the coordinator layout and 2
        // the bottom navigation view. Only slots 3 to 8 are mapped from IDs.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.drawer_content_root, 3);
        viewsWithIds.put(R.id.drawer_fragment_container, 4);
        viewsWithIds.put(R.id.webView, 5);
        viewsWithIds.put(R.id.fab_secondary, 6);
        viewsWithIds.put(R.id.fab_primary, 7);
        viewsWithIds.put(R.id.navView, 8);
    }

    @Nullable
    private final BottomNavBinding bottomNav;

    // Values
    private long dirtyFlags = -1L;

    @SuppressLint("ResourceType")
    public DrawerScreenBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    @SuppressWarnings({ "unchecked", "deprecation" })
    private DrawerScreenBinding(final DataBindingComponent bindingComponent,
                                      final View root,
                                      final Object[] bindings) {
        // Slot 1 goes to coordinatorLayout and slot 0 to drawerLayout, so the root here is a
        // base-class field rather than a private one.
        super(bindingComponent, root, 0
                , (CoordinatorLayout) bindings[1]
                , (DrawerLayout) bindings[0]
                , (RelativeLayout) bindings[3]
                , (NavigationView) bindings[8]
                , (FloatingActionButton) bindings[7]
                , (FloatingActionButton) bindings[6]
                , (FragmentContainerView) bindings[4]
                , (WebView) bindings[5]
        );

        // Clear tag on CoordinatorLayout
        this.coordinatorLayout.setTag(null);

        // Clear tag on Root -- DrawerLayout
        this.drawerLayout.setTag(null);

        // Hold Refs to Bottom Nav -- LinearLayoutCompat
        this.bottomNav =
                bindings[2] != null
                        ? BottomNavBinding.bind((View)bindings[2])
                        : null;

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is used, since no local fields are declared. A non-zero value keeps
            // hasPendingBindings true until executeBindings runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
}
