package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
    public final CheckBox optionCheckBox;
    public final LinearLayout optionsContainer;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final Button saveButton;
    public final ConstraintLayout rootView;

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
}
