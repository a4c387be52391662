/*
 * Bridges keypad callbacks to the PIN field. Digit and delete presses are replayed on the current
 * EditText as key-down/key-up pairs, and cancel clicks the owning screen's submit button.
 */
package app.pin;

import app.database.callbacks.CursorRowsCallback;

import android.view.KeyEvent;

import app.device.AppUtils;

import app.pin.ui.CardPromptActivity;

import keypad.KeypadOptions;

public final class PinKeyForwarder implements KeypadOptions.KeypadListener {

    public PinInputView view;
    public PinInputView.PinInputListener listener;

    @Override
    public final void onKeyPressed(char sc) {
        if (this.view.inputField != null) {
            // The char is narrowed to its low 8 bits before AppUtils maps it to a key code.
            int slot = AppUtils.charToSlot((byte) sc, true);
            // Sending a full down/up pair mimics a real key press.
            this.view.inputField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, slot));
            this.view.inputField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, slot));
        }
    }

    @Override
    public final void onDelete() {

        if (this.view.inputField != null) {
            this.view.inputField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            this.view.inputField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
    }

    @Override
    public final void onCancel() {

        // Requires the listener to be a CursorRowsCallback whose owner is a CardPromptActivity;
        // otherwise the casts throw ClassCastException.
        CardPromptActivity activity = (CardPromptActivity) ((CursorRowsCallback) this.listener).owner;

        activity.submitButton.performClick();
    }

    public PinKeyForwarder(PinInputView view, PinInputView.PinInputListener listener) {
        this.view = view;
        this.listener = listener;
    }
}
