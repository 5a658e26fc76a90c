/*
 * Binds an already inflated bottom navigation layout by finding its one required child, a
 * BottomNavigationView, somewhere under the given root. The root itself is cast to
 * LinearLayoutCompat, and both views are held. If the child is absent, the error names its
 * resource ID.
 */
package app.binding;

import com.xf.smcp.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBindings;

public final class BottomNavBinding {
    @NonNull
    private final LinearLayoutCompat root;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    private BottomNavBinding(@NonNull LinearLayoutCompat root, @NonNull BottomNavigationView bottomNavigation) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
    }

    @NonNull
    public static BottomNavBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump past the return to the shared error path
        // below. That path runs only when the child view is missing.
        missingId: {
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            return new BottomNavBinding((LinearLayoutCompat) rootView, bottomNavigation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
