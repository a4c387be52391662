/*
 * Runs when the CancellationSignal it is registered on is cancelled. It stops the running
 * BiometricPrompt, then finishes the host activity, and advances KeyguardAuthenticator's shared
 * static counters on the way.
 */
package app.keyguard;

import android.app.Activity;
import android.os.CancellationSignal;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

public final class BiometricCancelListener implements CancellationSignal.OnCancelListener {

    public final BiometricPrompt prompt;
    public final FragmentActivity activity;

    public BiometricCancelListener(BiometricPrompt prompt, FragmentActivity activity) {
        this.prompt = prompt;
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        BiometricPrompt prompt = this.prompt;
        Activity activity = this.activity;
        int i = KeyguardAuthenticator.inNfcMode + 7;
        KeyguardAuthenticator.inHierarchy = i % 128;
        // The prompt is cancelled first, while its host activity is still alive; finish() follows.
        prompt.cancelAuthentication();
        activity.finish();
        int i2 = KeyguardAuthenticator.inHierarchy + 69;
        KeyguardAuthenticator.inNfcMode = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        throw null;
    }
}
