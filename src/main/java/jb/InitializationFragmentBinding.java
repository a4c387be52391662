/*
 * Binds an already inflated dashboard view. It looks up the bottom navigation by id and fails fast
 * when that view is absent, so the holder never has a null field.
 */
package jb;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cab.cabpay.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Binding of the dashboard (antelopwhitelabel_dispatcher_dashboard). */
public final class InitializationFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final BottomNavigationView bottomNavigation;

    public InitializationFragmentBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static InitializationFragmentBinding bind(View root) {
        // Searches root's direct children for the id.
        BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(root, R.id.bottom_navigation);
        if (bottomNavigation == null) {
            // The message names the missing id's resource, so a layout that lacks the view is easy
            // to spot.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.bottom_navigation));
        }
        // The root passed in must be a ConstraintLayout, or this cast throws.
        return new InitializationFragmentBinding((ConstraintLayout) root, bottomNavigation);
    }
}
