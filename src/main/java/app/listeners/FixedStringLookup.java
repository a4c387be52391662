package app.listeners;

import app.pin2.PinPromptAuthentication;

/**
 * PIN error text that is the same whatever the number of attempts left.
 */
public final class FixedStringLookup implements PinPromptAuthentication.StringLookup {

    public final String message;

    public FixedStringLookup(String message) {
        this.message = message;
    }

    @Override
    public String getLocalizedString(int attemptsLeft) {
        return message;
    }
}
