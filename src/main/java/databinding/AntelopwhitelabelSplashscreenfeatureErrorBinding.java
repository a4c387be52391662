/*
 * Wraps the splash screen's error panel root with its button and its subtitle. bind is the only
 * factory here and takes a root that is already inflated, as the splash screen's main binding does
 * for its included error view.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cab.cabpay.R;

/** Binding of the splash screen's error panel (antelopwhitelabel_splashscreenfeature_error). */
public final class AntelopwhitelabelSplashscreenfeatureErrorBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button errorButton;
    public final TextView errorSubtitle;

    public AntelopwhitelabelSplashscreenfeatureErrorBinding(LinearLayout rootView, Button errorButton, TextView errorSubtitle) {
        this.rootView = rootView;
        this.errorButton = errorButton;
        this.errorSubtitle = errorSubtitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AntelopwhitelabelSplashscreenfeatureErrorBinding bind(View rootView) {
        // The button is looked up before the subtitle; id tracks the lookup in progress, so the
        // exception names the view that was missing.
        int id = R.id.error_button;
        Button errorButton = ViewBindings.findChildViewById(rootView, id);
        if (errorButton != null) {
            id = R.id.error_subtitle;
            TextView errorSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (errorSubtitle != null) {
                return new AntelopwhitelabelSplashscreenfeatureErrorBinding((LinearLayout) rootView, errorButton, errorSubtitle);
            }
        }
        // Thrown as a NullPointerException that carries the resource name of that id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
