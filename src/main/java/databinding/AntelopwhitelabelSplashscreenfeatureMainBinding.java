/*
 * Inflates the splash screen and binds its loading progress bar and its error panel, and the panel
 * is bound in turn by AntelopwhitelabelSplashscreenfeatureErrorBinding. The caller reaches the
 * progress bar directly and reaches the panel's button and subtitle through error, all from one
 * object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cab.cabpay.R;

/** Binding of the splash screen (antelopwhitelabel_splashscreenfeature_main). */
public final class AntelopwhitelabelSplashscreenfeatureMainBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ProgressBar containerLoadingSplash;
    public final AntelopwhitelabelSplashscreenfeatureErrorBinding error;

    public AntelopwhitelabelSplashscreenfeatureMainBinding(
            FrameLayout rootView,
            ProgressBar containerLoadingSplash,
            AntelopwhitelabelSplashscreenfeatureErrorBinding error) {
        this.rootView = rootView;
        this.containerLoadingSplash = containerLoadingSplash;
        this.error = error;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static AntelopwhitelabelSplashscreenfeatureMainBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the parent's layout params apply, then added explicitly
        // only when attachToParent asks for it.
        View root = inflater.inflate(R.layout.antelopwhitelabel_splashscreenfeature_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AntelopwhitelabelSplashscreenfeatureMainBinding bind(View rootView) {
        int id = R.id.container_loading_splash;
        ProgressBar containerLoadingSplash = ViewBindings.findChildViewById(rootView, id);
        if (containerLoadingSplash != null) {
            id = R.id.error;
            // Fetched as a plain View because the panel is a separate layout. Its own bind checks
            // the panel's children, and a missing child there throws with that child's id rather
            // than with error's.
            View error = ViewBindings.findChildViewById(rootView, id);
            if (error != null) {
                // A root that is not a FrameLayout makes this cast throw ClassCastException.
                return new AntelopwhitelabelSplashscreenfeatureMainBinding((FrameLayout) rootView, containerLoadingSplash,
                        AntelopwhitelabelSplashscreenfeatureErrorBinding.bind(error));
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
