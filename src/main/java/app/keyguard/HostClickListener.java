/*
 * Handles a click on the unlock fragment's UI by cancelling the pending unlock, through
 * dispatchCancel on the fragment's callback.
 */
package app.keyguard;

import android.view.View;

import java.util.Objects;

public final class HostClickListener implements View.OnClickListener {
    public final UnlockFragment host;

    public HostClickListener(final UnlockFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(final View view) {
        final UnlockFragment host = this.host;
        // A null host fails here at once. The cast below throws ClassCastException unless
        // mCallback is a BiometricCallbackHandler, which is the type KeyguardAuthenticator passes
        // in.
        Objects.requireNonNull(host);
        final int n = (UnlockFragment.sequenceC + 93) % 128;
        UnlockFragment.sequenceD = n;
        final int n2 = n % 2;
        ((BiometricCallbackHandler)host.mCallback).dispatchCancel();
        int n3;
        if (n2 == 0) {
            n3 = 96;
        }
        else {
            n3 = 70;
        }
        if (n3 != 70) {
            final int n4 = 44 / 0;
        }
        UnlockFragment.sequenceC = (UnlockFragment.sequenceD + 87) % 128;
        final int n5 = UnlockFragment.sequenceC % 2;
    }
}
