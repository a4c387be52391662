package app.input;

import app.pin.ui.CardPromptActivity;
import app.ui2.ValidatedTextInputLayout;

/** The expiry field's check: CardPromptActivity.isValidExpiry, with the form's expiry error text. */
public final class FieldBinding extends ValidatedTextInputLayout.ContentValidator {
    public final CardPromptActivity activity;

    public FieldBinding(CardPromptActivity activity, ValidatedTextInputLayout.ValidationListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public String getErrorMessage() {
        return activity.expiryErrorText;
    }

    @Override
    public boolean isValid(String text) {
        return CardPromptActivity.isValidExpiry(text);
    }
}
