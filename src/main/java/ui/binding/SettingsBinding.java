/*
 * Binds a settings form made of a check box, a LinearLayout of options, a name field inside its
 * TextInputLayout, and a save button, all under a ConstraintLayout root. inflate creates the
 * layout and passes it to bind, which looks up all five views by ID and builds the binding only
 * when each is found. If any view is missing, bind throws a NullPointerException naming the first
 * missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cab.cabpay.R;

public final class SettingsBinding implements ViewBinding {
    public final CheckBox optionCheckBox;
    public final LinearLayout optionsContainer;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final Button saveButton;
    public final ConstraintLayout rootView;

    /**
     * The button is passed before the edit text and its layout, which differs from both field
     * order and lookup order, so callers passing views by position must follow this signature.
     */
    public SettingsBinding(
            ConstraintLayout constraintLayout,
            CheckBox checkBox,
            LinearLayout linearLayout,
            Button button,
            TextInputEditText textInputEditText,
            TextInputLayout textInputLayout) {
        this.rootView = constraintLayout;
        this.optionCheckBox = checkBox;
        this.optionsContainer = linearLayout;
        this.saveButton = button;
        this.nameInput = textInputEditText;
        this.nameLayout = textInputLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and then added by hand, so bind receives the inflated
        // root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.antelopwhitelabel_enrollmentfeature_issuer_client_id_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsBinding bind(View rootView) {
        // id tracks the last lookup, so the error names the first view found missing. Checks run
        // in this order: check box, options container, name input, name layout, save button.
        int id = R.id.option_check_box;
        CheckBox optionCheckBox = ViewBindings.findChildViewById(rootView, id);
        if (optionCheckBox != null) {
            id = R.id.options_container;
            LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (optionsContainer != null) {
                id = R.id.name_input;
                TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
                if (nameInput != null) {
                    id = R.id.name_layout;
                    TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
                    if (nameLayout != null) {
                        id = R.id.save_button;
                        Button saveButton = ViewBindings.findChildViewById(rootView, id);
                        if (saveButton != null) {
                            // Casting the root to ConstraintLayout throws ClassCastException if
                            // the layout's root is of another type.
                            return new SettingsBinding((ConstraintLayout) rootView, optionCheckBox, optionsContainer, saveButton, nameInput, nameLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
