/*
 * Handles the outcome of PIN entry: each completed code is wrapped with the current time in a
 * PIN-kind session, then sent either straight to the failure callback, to a cancel-kind success in
 * fallback mode, or to the pin state for a listener-based check. The anonymous listener reports
 * back through the same callback and prompt. Cancel can ask for a retry when the prompt offers an
 * alternative session, and input changes reset the keypad description.
 */
package app.pin2;

import androidx.fragment.app.FragmentActivity;

import java.util.Date;

import app.cache2.AuthErrorCode;
import app.codec3.SessionRegistry;
import app.codec3.StateHolder;
import app.nfc.session.DefaultSession;
import app.nfc.session.AnalyticsConfig;
import app.nfc2.JobProgress;
import auth.AuthCallback;
import buffer.Buffer2;
import status.Listener;

public final class PinPromptController implements CodeInputView.CompletionListener {

    // Counters updated on every call; their parity decides which branch is taken.
    public static int sessionCounter;
    public static int callCounter = 1;
    public final PinPromptAuthentication prompt;
    public final AuthCallback callback;
    public final FragmentActivity activity;

    public PinPromptController(PinPromptAuthentication pin_prompt,
                               AuthCallback callback,
                               FragmentActivity activity) {
        this.prompt = pin_prompt;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onComplete(byte[] enteredCode) {
        // The envelope is built before any branch, but only the listener path uses it.
        DefaultSession envelope = new DefaultSession(AnalyticsConfig.Kind.PIN, new Date(), new Buffer2(enteredCode));
        // A valid code reaches the failure callback only outside fallback mode; in fallback mode
        // control falls through to the cancel-kind success below.
        if (prompt.pinState.isCodeValid()) {
            int i = sessionCounter + 9;
            // Modulo 128 keeps the counters in 0 to 127; for example, sessionCounter 120 gives 129
            // % 128 = 1.
            int i1 = i % 128;
            callCounter = i1;
            if (!prompt.fallbackMode) {
                sessionCounter = (i1 + 69) % 128;
                callback.onError(AuthErrorCode.FAILED, prompt);
                int i5 = sessionCounter + 45;
                callCounter = i5 % 128;
                if (i5 % 2 != 0) {
                    return;
                }
                throw null;
            }
        }
        if (prompt.fallbackMode) {
            // Fallback mode reports success, rewrapping the entered bytes under the cancel kind
            // with a fresh timestamp.
            callback.onSuccess(new DefaultSession(AnalyticsConfig.Kind.CANCEL, new Date(), new Buffer2(enteredCode)), prompt);
            callCounter = (sessionCounter + 33) % 128;
            return;
        }

        // Passes the envelope, a state holder built from the registry instance and the envelope's
        // type, and the fallback flag to the pin state.
        prompt.pinState.notifyListener(activity, envelope, new Listener() {
            public static int listenerSeend;
            public static int listenerCounter = 1;
            public PinPromptController controller;

            {
                // Captures the outer controller so the listener's methods reach its prompt,
                // callback and activity.
                controller = PinPromptController.this;
            }

            @Override
            public final void onStatus(JobProgress progress) {
                int i = listenerCounter + 95;
                listenerSeend = i % 128;
                if (progress == JobProgress.COMPLETED) {
                    int i3 = listenerCounter + 35;
                    listenerSeend = i3 % 128;
                    if (i3 % 2 != 0) {
                        controller.prompt.pinState.isCodeValid();
                        throw null;
                    }
                    // A completed job whose code is still reported valid ends in the failure
                    // callback; otherwise the runnable below is posted.
                    if (controller.prompt.pinState.isCodeValid()) {
                        listenerSeend = (listenerCounter + 121) % 128;
                        controller.callback.onError(AuthErrorCode.FAILED, controller.prompt);
                        return;
                    }
                }
                // runOnUiThread runs the posted work on the activity's main thread, whichever
                // thread delivers the status.
                controller.activity.runOnUiThread(new com.google.android.material.timepicker.c_2(this, 2));
                int i3 = listenerSeend + 39;
                listenerCounter = i3 % 128;
                if (i3 % 2 != 0) {
                    return;
                }
                throw null;
            }

            @Override
            public final void onResult(AnalyticsConfig envelope) {
                int i = listenerCounter + 7;
                listenerSeend = i % 128;
                if (i % 2 == 0) {
                    // Forwards the pin state's result envelope unchanged to the callback with the
                    // prompt.
                    controller.callback.onSuccess(envelope, controller.prompt);
                    return;
                }
                controller.callback.onSuccess(envelope, controller.prompt);
                throw null;
            }
        }, new StateHolder(SessionRegistry.getInstance(), envelope.getType()), prompt.fallbackMode);

        sessionCounter = (callCounter + 99) % 128;
    }

    @Override
    public final void onCancel() {
        // Starting from callCounter 1, i is 2, so sessionCounter becomes 2 and the retry branch
        // runs.
        int i = callCounter + 1;
        sessionCounter = i % 128;
        if (i % 2 == 0) {
            // Retry is requested only when an alternative session exists; without one, cancel
            // produces no callback.
            if (prompt.getAlternativeSession() != null) {
                callback.onRetry(prompt);
                sessionCounter = (callCounter + 101) % 128;
            }
            callCounter = (sessionCounter + 45) % 128;
            return;
        }
        prompt.getAlternativeSession();
        throw null;
    }

    @Override
    public final void onInputChanged() {
        sessionCounter = (callCounter + 117) % 128;
        // Each input change resets the keypad fragment's description to null.
        prompt.keypadFragment.setDescription(null);

        sessionCounter = (callCounter + 81) % 128;
    }
}
