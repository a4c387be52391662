package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.wallet.client.BindingHolder;

public final class InputDialogBinding implements BindingHolder {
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
