/*
 * Gives typed access to the views of the settings_feature_main_layout layout. inflate builds the
 * view tree, attaches it to the parent only when asked, then hands the root to bind. bind wraps
 * that root in a binding whose rootView and preferences fields hold the same FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.cab.cabpay.R;

/** Binding of the settings screen (settings_feature_main_layout): its root is the preferences container. */
public final class SettingsFeatureMainLayoutBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout preferences;

    public SettingsFeatureMainLayoutBinding(FrameLayout rootView, FrameLayout preferences) {
        this.rootView = rootView;
        this.preferences = preferences;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SettingsFeatureMainLayoutBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, so bind always gets the FrameLayout; the view is added to the parent by hand
        // afterwards.
        View root = inflater.inflate(R.layout.settings_feature_main_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsFeatureMainLayoutBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast expects the layout's root to be a FrameLayout; any other root view throws
        // ClassCastException here.
        FrameLayout preferences = (FrameLayout) rootView;
        return new SettingsFeatureMainLayoutBinding(preferences, preferences);
    }
}
