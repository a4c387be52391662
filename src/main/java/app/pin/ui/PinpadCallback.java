package app.pin.ui;

import app.validation.CardCallback;

/**
 * A rule of the card form's PAN field (its length, and its checksum through
 * app.adapter.CardCallbackAdapter): keeps its own slot of the submit button valid while the rule holds,
 * and shows the PAN error when focus leaves a PAN that breaks it.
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
