/*
 * Shows a long toast with the unlock prompt's overlay warning text once a context is ready,
 * reading that string through the owning unlock fragment's context.
 */
package app.keyguard;

import android.content.Context;
import android.widget.Toast;

import com.cab.cabpay.R;

import app.device.ContextTouchListener;

public final class FallbackToast extends ContextTouchListener {
    public UnlockFragment fragment;

    public FallbackToast(final UnlockFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onContextReady(final Context context) {
        // The literal 1 is Toast.LENGTH_LONG.
        Toast.makeText(context, this.fragment.requireContext().getString(R.string.welvivikScreenUnlockPromptOverlayWarningMessage), 1).show();
    }
}
