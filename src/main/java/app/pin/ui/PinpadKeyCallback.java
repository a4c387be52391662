package app.pin.ui;

import app.ui2.ValidatedTextInputLayout;

/** Keeps the expiry field's slot of the submit button in step with the field's validity. */
public final class PinpadKeyCallback implements ValidatedTextInputLayout.ValidationListener {
    public final CardPromptActivity activity;
    public final int slot;

    public PinpadKeyCallback(CardPromptActivity activity, int slot) {
        this.activity = activity;
        this.slot = slot;
    }

    @Override
    public void onInvalid() {
        activity.submitButton.updateSlot(slot, false, activity.keypad);
    }

    @Override
    public void onValid() {
        activity.submitButton.updateSlot(slot, true, activity.keypad);
    }
}
