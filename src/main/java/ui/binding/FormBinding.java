/*
 * Binds a form layout made of an email field and a password field, each inside its
 * TextInputLayout, plus a confirm button under a ConstraintLayout root. inflate creates the layout
 * and hands it to bind, which looks each view up by ID. bind builds the binding only when all five
 * views exist; otherwise it throws a NullPointerException naming the first missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cab.cabpay.R;

public final class FormBinding implements ViewBinding {
    public final Button confirmButton;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    /**
     * The inflated layout root, returned by getRoot.
     */
    public final ConstraintLayout rootView;

    /**
     * Parameter order differs from field order: the two layouts come before the button and the two
     * edit texts, so callers passing views by position must follow this order.
     */
    public FormBinding(
            ConstraintLayout constraintLayout,
            TextInputLayout textInputLayout,
            TextInputLayout textInputLayout2,
            Button button,
            TextInputEditText textInputEditText,
            TextInputEditText textInputEditText2) {
        this.rootView = constraintLayout;
        this.emailLayout = textInputLayout;
        this.passwordLayout = textInputLayout2;
        this.confirmButton = button;
        this.emailInput = textInputEditText;
        this.passwordInput = textInputEditText2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false and added by hand, so bind always gets
        // the inflated view rather than the parent; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.antelopwhitelabel_enrollmentfeature_activation_id_manual_entry_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FormBinding bind(View rootView) {
        // id always holds the last ID looked up, so the error names the view that was missing.
        // Checks run in this order: confirm button, email input, email layout, password input,
        // password layout.
        int id = R.id.confirm_button;
        Button confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton != null) {
            id = R.id.email_input;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput != null) {
                id = R.id.email_layout;
                TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
                if (emailLayout != null) {
                    id = R.id.password_input;
                    TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
                    if (passwordInput != null) {
                        id = R.id.password_layout;
                        TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
                        if (passwordLayout != null) {
                            // The root is cast to ConstraintLayout, so binding a root of another
                            // type throws ClassCastException.
                            return new FormBinding((ConstraintLayout) rootView, emailLayout, passwordLayout, confirmButton, emailInput, passwordInput);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
