package app.card;

import card.emv.EmvApplication;

/**
 * Public form of an EMV application, handed out by {@link EmvApplication#get()}.
 */
public final class EmvApplicationWrapper {
    public final EmvApplication application;

    public EmvApplicationWrapper(EmvApplication application) {
        this.application = application;
    }
}
