/*
 * Wraps the error container's root with its subtitle text and its button. bind looks both up below
 * a root that is already inflated, so a parent binding such as the authentication screen's can
 * bind this included layout through it.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cab.cabpay.R;

/** Binding of the authentication error container (antelopwhitelabel_authenticationfeature_error). */
public final class AntelopwhitelabelAuthenticationfeatureErrorBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView errorSubtitle;
    public final Button errorButton;

    public AntelopwhitelabelAuthenticationfeatureErrorBinding(
            LinearLayout rootView, TextView errorSubtitle, Button errorButton) {
        this.rootView = rootView;
        this.errorSubtitle = errorSubtitle;
        this.errorButton = errorButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AntelopwhitelabelAuthenticationfeatureErrorBinding bind(View rootView) {
        // The lookups run in a fixed order and id always holds the one being tried, so the
        // exception below names the first view found missing: the subtitle is checked before the
        // button.
        int id = R.id.error_subtitle;
        TextView errorSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (errorSubtitle != null) {
            id = R.id.error_button;
            Button errorButton = ViewBindings.findChildViewById(rootView, id);
            if (errorButton != null) {
                return new AntelopwhitelabelAuthenticationfeatureErrorBinding(
                        (LinearLayout) rootView, errorSubtitle, errorButton);
            }
        }
        // Reached only when a lookup returned null; the cast above also needs the root to be a
        // LinearLayout, or it throws ClassCastException.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
