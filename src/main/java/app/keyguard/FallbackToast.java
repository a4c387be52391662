package app.keyguard;

import android.content.Context;
import android.widget.Toast;

import com.cab.cabpay.R;

import device.ContextAction;

public final class FallbackToast extends ContextAction {
    public UnlockFragment fragment;

    public FallbackToast(final UnlockFragment fragment) {
        this.fragment = fragment;
        super();
    }

    @Override
    public final void onContextReady(final Context context) {
        Toast.makeText(context, this.fragment.a0().getString(R.string.welvivikScreenUnlockPromptOverlayWarningMessage), 1).show();
    }
}
