/*
 * Re-applies the owning layout's stored error text when its field loses focus while it still holds
 * text, so an error shows again once the user leaves the field. Each call also advances the
 * layout's static offset and phase counters modulo 128, and their parity picks the path taken.
 */
package app.overlay;

import android.view.View;

import java.util.Objects;

import app.ui2.ValidatedTextInputLayout;

public final class ErrorFocusListener implements View.OnFocusChangeListener {
    public final ValidatedTextInputLayout owner;
    @Override
    public final void onFocusChange(View view, boolean z) {
        ValidatedTextInputLayout validatedTextInputLayout = this.owner;
        Objects.requireNonNull(validatedTextInputLayout);
        // offset + 25, reduced to 0..127 and stored in phase; with offset 0 this gives 25, which
        // is odd.
        int step = ValidatedTextInputLayout.offset + 26 - 1;
        ValidatedTextInputLayout.phase = step % 128;
        if (step % 2 != 0) {
            // Gaining focus (z true) or an empty field leaves the current error as it is.
            if (!z && validatedTextInputLayout.getEditText().getText().length() != 0) {
                int current = ValidatedTextInputLayout.phase;
                // (c ^ 1) + ((c & 1) << 1) equals c + 1.
                int next = (current ^ 1) + ((current & 1) << 1);
                ValidatedTextInputLayout.offset = next % 128;
                if (next % 2 == 0) {
                    validatedTextInputLayout.setError(validatedTextInputLayout.currentError);
                } else {
                    validatedTextInputLayout.setError(validatedTextInputLayout.currentError);
                    int fault = 22 / 0;
                }
            }
            int last = ValidatedTextInputLayout.phase + 8 - 1;
            ValidatedTextInputLayout.offset = last % 128;
            if (last % 2 == 0) {
                return;
            }
            throw null;
        }
        throw null;
    }
    public ErrorFocusListener(ValidatedTextInputLayout owner) {
        this.owner = owner;
    }
}
