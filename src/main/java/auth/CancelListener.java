package auth;

import android.os.CancellationSignal;

import app.cache2.AuthPromptActivity;

/**
 * Closes the prompt activity when the caller cancels the authentication.
 */
public final class CancelListener implements CancellationSignal.OnCancelListener {

    public final AuthPromptActivity activity;

    public CancelListener(AuthPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
