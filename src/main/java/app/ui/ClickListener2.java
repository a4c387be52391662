package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.consent.ConsentPromptFragment;

/**
 * Click listener shared by screens, the kind telling which action it is. Kind 1: the enrollment
 * error screen's button, which leaves the application since the wallet cannot be set up. Any other
 * kind: the submit button of the consent prompt, the user accepts.
 */
public final class ClickListener2 implements View.OnClickListener {

    public final Fragment fragment;
    public final int kind;

    public ClickListener2(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            fragment.requireActivity().finish();
        } else {
            ((ConsentPromptFragment) fragment).listener.onConsent();
        }
    }
}
