/*
 * Holds typed references to the phone number screen's root layout, its button, and its number
 * input with the surrounding input layout, so callers don't have to look them up repeatedly.
 * inflate builds the view tree and passes its root to bind. bind finds each child by id and fails
 * on the first one that is absent. The constructor only stores what bind found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cab.cabpay.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binding of the enrollment phone number screen (antelopwhitelabel_enrollmentfeature_phone_number_fragment). */
public final class PhoneNumberBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button button;
    public final TextInputEditText numberInput;
    public final TextInputLayout numberLayout;

    public PhoneNumberBinding(
            ConstraintLayout constraintLayout,
            Button button,
            TextInputEditText textInputEditText,
            TextInputLayout textInputLayout) {
        this.rootView = constraintLayout;
        this.button = button;
        this.numberInput = textInputEditText;
        this.numberLayout = textInputLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachment off and adds the root itself, so bind always receives the inflated
     * root rather than the parent. parent must be non-null when attachToParent is true.
     */
    public static PhoneNumberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.antelopwhitelabel_enrollmentfeature_phone_number_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PhoneNumberBinding bind(View rootView) {
        // id is reassigned before each lookup, so the exception below names the first view not
        // found. For example, if the button is present but number_input is absent, the message
        // carries the resource name of R.id.number_input.
        int id = R.id.button;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.number_input;
            TextInputEditText numberInput = ViewBindings.findChildViewById(rootView, id);
            if (numberInput != null) {
                id = R.id.number_layout;
                TextInputLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
                if (numberLayout != null) {
                    // The root must itself be a ConstraintLayout, otherwise this cast throws
                    // ClassCastException.
                    return new PhoneNumberBinding((ConstraintLayout) rootView, button, numberInput, numberLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
