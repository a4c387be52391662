package app.consent;

import java.util.Date;

import auth.AuthCallback;
import app.nfc.session.AnalyticsConfig;
import app.nfc.session.DatedPayload;

/**
 * Callback that reports acceptance of the prompt to an AuthCallback.
 */
public final class ConsentAcceptAction implements ConsentPromptFragment.Callback {
    public static int savedCounter = 0;
    public static int counter = 1;

    public AuthCallback sink;
    /**
     * Prompt on whose behalf this action runs.
     */
    public ConsentPrompt prompt;

    /**
     * Constructor that takes a {@link ConsentPrompt} reference to refer to the presented
     * prompt that runs the action, and a {@link AuthCallback} to relay the result of
     * the interaction with the prompt.
     */
    public ConsentAcceptAction(ConsentPrompt prompt, AuthCallback sink) {
        this.prompt = prompt;
        this.sink = sink;
    }

    /**
     * Passes a dated payload for this prompt to the sink.
     */
    public final void onConsent() {
        // Each call builds a new ACCEPTED payload stamped with the current time, so two calls
        // report twice.
        sink.onSuccess(new DatedPayload(AnalyticsConfig.Kind.ACCEPTED, new Date()), prompt);
        int nowValue = counter;
        // (x & 99) + (x | 99) equals x + 99.
        int nowValue2 = (nowValue & 99) + (nowValue | 99);
        savedCounter = nowValue2 % 128;
        int unused = nowValue2 % 2;
    }
}
