package app.ui;

import android.view.View;

import app.consent.ConsentPromptFragment;

/**
 * The submit button of the consent prompt: the user accepts.
 */
public final class ClickListener2 implements View.OnClickListener {

    public final ConsentPromptFragment fragment;
    public final int kind;

    public ClickListener2(ConsentPromptFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.listener.onConsent();
    }
}
