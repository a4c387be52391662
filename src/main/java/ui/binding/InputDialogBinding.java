/*
 * Holds the views of a dialog with a submit button and one text input inside its TextInputLayout,
 * with the ConstraintLayout root returned by getRoot. It has no inflate or bind method, so callers
 * must find the four views themselves and pass them to the constructor in the order root, button,
 * layout, edit text.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class InputDialogBinding implements ViewBinding {
    public final Button submitButton;
    public final ConstraintLayout rootView;
    public final TextInputLayout inputLayout;
    public final TextInputEditText inputText;

    public InputDialogBinding(
            ConstraintLayout constraintLayout,
            Button button,
            TextInputLayout textInputLayout,
            TextInputEditText textInputEditText) {
        this.rootView = constraintLayout;
        this.submitButton = button;
        this.inputLayout = textInputLayout;
        this.inputText = textInputEditText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
