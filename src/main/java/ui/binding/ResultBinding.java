/*
 * Binds a layout with a title TextView, a message TextView and an action button under a
 * ConstraintLayout root. inflate builds the layout and passes it to bind, which returns a binding
 * only when all three views are found. When a view is missing, bind throws a NullPointerException
 * whose message names the missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cab.cabpay.R;

public final class ResultBinding implements ViewBinding {
    public final Button actionButton;
    public final TextView messageText;
    public final ConstraintLayout rootView;
    public final TextView titleText;

    public ResultBinding(
            ConstraintLayout constraintLayout,
            Button button,
            TextView textView,
            TextView textView2) {
        this.rootView = constraintLayout;
        this.actionButton = button;
        this.titleText = textView;
        this.messageText = textView2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is attached by hand after inflation, so bind always receives the inflated root
        // rather than the parent.
        View root = inflater.inflate(R.layout.antelopwhitelabel_enrollmentfeature_error_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ResultBinding bind(View rootView) {
        // Lookups run in the order action button, message, title; id keeps the ID of the one that
        // failed.
        int id = R.id.action_button;
        Button actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
                id = R.id.title_text;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    // titleText comes before messageText in the constructor, the reverse of lookup
                    // order; the root cast throws ClassCastException if the root is not a
                    // ConstraintLayout.
                    return new ResultBinding((ConstraintLayout) rootView, actionButton, titleText, messageText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
