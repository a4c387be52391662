package app.input;

import android.text.Editable;
import android.text.TextWatcher;

import app.pin.ui.CardPromptActivity;

/**
 * The card form's expiry field mask: once the two month digits are typed, appends the separator that
 * CardPromptActivity.isValidExpiry splits the expiry on. Deleting leaves the text as it is.
 */
public final class MaskingTextWatcher implements TextWatcher {
    public final CardPromptActivity activity;
    private boolean deleting;

    public MaskingTextWatcher(CardPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        deleting = after < count;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!deleting && editable.length() == 2) {
            Object[] separator = new Object[1];
            CardPromptActivity.decodeBlock(true, new int[]{}, "", separator);
            editable.append((String) separator[0]);
        }
    }
}
