/*
 * Inflates the authentication screen and binds its cancel button, its nested error container, its
 * authentication container, three texts and the keypad. bind checks the first three views one at a
 * time, then looks up the other four together and checks them in one test. Last, it binds the
 * error container through its own binding, so that container's subtitle and button are checked
 * too. Any missing view ends in a NullPointerException naming an id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cab.cabpay.R;

import fr.welvivik.sdk.ui.prompt.WelvivikKeypadView;

/** Binding of the authentication screen (fragment_authentication). */
public final class FragmentAuthenticationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button cancel;
    public final AntelopwhitelabelAuthenticationfeatureErrorBinding errorContainer;
    public final LinearLayout containerAuthentication;
    public final TextView title;
    public final TextView subtitle;
    public final TextView description;
    public final WelvivikKeypadView keypad;

    public FragmentAuthenticationBinding(LinearLayout rootView, Button cancel,
            AntelopwhitelabelAuthenticationfeatureErrorBinding errorContainer, LinearLayout containerAuthentication,
            TextView title, TextView subtitle, TextView description, WelvivikKeypadView keypad) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.errorContainer = errorContainer;
        this.containerAuthentication = containerAuthentication;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.keypad = keypad;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAuthenticationBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach false during inflation lets the parent size the root; the add below is the only
        // step that attaches it.
        View root = inflater.inflate(R.layout.fragment_authentication, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAuthenticationBinding bind(View rootView) {
        int id = R.id.cancel;
        Button cancel = ViewBindings.findChildViewById(rootView, id);
        if (cancel != null) {
            id = R.id.error_container;
            // Kept as a plain View because it is the root of the error layout, and it becomes its
            // own binding only once every other view has been found.
            View errorContainer = ViewBindings.findChildViewById(rootView, id);
            if (errorContainer != null) {
                id = R.id.container_authentication;
                LinearLayout containerAuthentication = ViewBindings.findChildViewById(rootView, id);
                if (containerAuthentication != null) {
                    // These four lookups run back to back and are tested together in one condition
                    // below.
                    id = R.id.title;
                    TextView title = ViewBindings.findChildViewById(rootView, id);
                    id = R.id.subtitle;
                    TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                    id = R.id.description;
                    TextView description = ViewBindings.findChildViewById(rootView, id);
                    id = R.id.keypad;
                    WelvivikKeypadView keypad = ViewBindings.findChildViewById(rootView, id);
                    if (title != null && subtitle != null && description != null && keypad != null) {
                        // The error container binding is built here, so its own missing-view
                        // exception can still be thrown after all the checks above pass.
                        return new FragmentAuthenticationBinding((LinearLayout) rootView, cancel,
                                AntelopwhitelabelAuthenticationfeatureErrorBinding.bind(errorContainer),
                                containerAuthentication, title, subtitle, description, keypad);
                    }
                }
            }
        }
        // Reached when any required lookup returned null.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
