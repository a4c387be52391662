/*
 * When its CancellationSignal fires, it cancels the BiometricPrompt and then finishes the hosting
 * activity, updating BiometricAuthHelper's shared static counters as it runs.
 */
package app.auth4;

import android.os.CancellationSignal;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

public final class CancelSignalListener implements CancellationSignal.OnCancelListener {
    public final BiometricPrompt prompt;
    public final FragmentActivity activity;

    public CancelSignalListener(BiometricPrompt prompt, FragmentActivity activity) {
        this.prompt = prompt;
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        // counterC and counterD belong to BiometricAuthHelper, so this listener shares them with
        // LooperExecutor.
        int first = BiometricAuthHelper.counterC + 3;
        BiometricAuthHelper.counterD = first % 128;
        if (first % 2 != 0) {
            this.prompt.cancelAuthentication();
            this.activity.finish();
            int second = BiometricAuthHelper.counterC + 49;
            BiometricAuthHelper.counterD = second % 128;
            if (second % 2 == 0) {
                int unused = 11 / 0;
            }
            return;
        }
        this.prompt.cancelAuthentication();
        this.activity.finish();
        throw null;
    }
}
