/*
 * Abstract data binding base for a drawer screen. It holds a drawer layout, a coordinator layout,
 * a content area, a navigation view, two floating action buttons, a fragment container and a web
 * view as public final fields. The constructor hands the binding component, root and local field
 * count to ViewDataBinding and stores each view without checks.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public abstract class DrawerMainBindingBase extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final NavigationView navigationView;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FloatingActionButton fabPrimary;
    @NonNull
    public final FloatingActionButton fabSecondary;
    @NonNull
    public final RelativeLayout contentRoot;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final WebView webView;

    /**
     * fabPrimary and fabSecondary share a type, so a subclass that swaps them still compiles.
     * Their position in this argument list is the only thing that tells them apart.
     */
    protected DrawerMainBindingBase(Object bindingComponent, View root, int localFieldCount, CoordinatorLayout coordinatorLayout, DrawerLayout drawerLayout, RelativeLayout contentRoot, NavigationView navigationView, FloatingActionButton fabPrimary, FloatingActionButton fabSecondary, FragmentContainerView fragmentContainer, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.drawerLayout = drawerLayout;
        this.contentRoot = contentRoot;
        this.navigationView = navigationView;
        this.fabPrimary = fabPrimary;
        this.fabSecondary = fabSecondary;
        this.fragmentContainer = fragmentContainer;
        this.webView = webView;
    }
}
