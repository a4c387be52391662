package handlers;

import android.view.View;

import app.pin2.PinPromptFragment;

/**
 * The cancel button of the PIN prompt: hands the cancel to the prompt's keypad listener.
 */
public final class CancelClickListener implements View.OnClickListener {

    public final PinPromptFragment fragment;

    public CancelClickListener(PinPromptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.keypadListener.onCancel();
    }
}
