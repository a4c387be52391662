package app.pin.ui;

import app.validation.CardCallback;

/**
 * Length rule of the card form's PAN field: keeps a slot of the submit button valid while the PAN is
 * long enough, and shows the PAN error when focus leaves a PAN that is too short.
 */
public final class PinpadCallback implements CardCallback {
    public final CardPromptActivity activity;
    public final int slot;

    public PinpadCallback(CardPromptActivity activity) {
        this.activity = activity;
        this.slot = activity.submitButton.nextSlot();
    }

    @Override
    public void onStart() {
        activity.submitButton.updateSlot(slot, false, activity.keypad);
    }

    @Override
    public void onMatch() {
        activity.submitButton.updateSlot(slot, true, activity.keypad);
    }

    @Override
    public void onEnd() {
        activity.panLayout.setError(activity.panErrorText);
    }
}
