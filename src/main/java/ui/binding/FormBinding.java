package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
    public final Button confirmButton;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final ConstraintLayout rootView;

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
}
