/*
 * Builds a PIN-entry authentication session whose title, subtitle, error strings, keypad options
 * and PIN length come from constructor arguments or, when those are absent, from app resources.
 * The constructor resolves every setting once into final fields. authenticate then does one of two
 * things: it reports FAILED at once when the shared WalletStep already reports a valid code, or it
 * shows a PinPromptFragment wired to a PinPromptController. PinPromptFragment also rewrites the
 * static flowSeed and flowCounter, so their values depend on calls across all instances.
 */
package app.pin2;

import android.content.Context;
import android.content.res.Resources;
import android.os.CancellationSignal;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.cache2.AuthErrorCode;
import app.codec3.WalletStep;
import app.device.AppUtils;
import app.listeners.FixedStringLookup;

import com.cab.cabpay.R;

import auth.AuthCallback;
import auth.AuthSession;

public final class PinPromptAuthentication extends AuthSession {

    // Counters updated on every call; their parity decides which branch is taken.
    public static int flowSeed = ((1 & 63) + (1 | 63)) % 128;
    public static int flowCounter = 1;
    public final int bulletIcon;
    public final boolean randomizeKeyboard;

    /**
     * When true, PinPromptController returns the entered code as a CANCEL-typed envelope instead
     * of having pinState check it.
     */
    public final boolean fallbackMode;
    public final String title;
    public final String subtitle;
    /**
     * Maps an attempts-left count to a message. It defaults to a FixedStringLookup built from the
     * default PIN error text.
     */
    public final StringLookup errorStrings;
    public final boolean showCancelButton;
    public final int pinSize;
    public final WalletStep pinState;
    /**
     * Set only by authenticate when the prompt is actually shown, as is callback. Both stay null
     * after the early FAILED return.
     */
    public FragmentManager fragmentManager;
    public PinPromptFragment keypadFragment;
    public AuthCallback callback;

    public PinPromptAuthentication(Context context,
                                   String _title,
                                   String _subtitle,
                                   StringLookup _errorStrings,
                                   WalletStep pinState,
                                   boolean fallbackMode) {
        // The session name and icon passed to AuthSession come from resources, not from the title
        // argument.
        super(context.getResources().getString(R.string.welvivikPinPromptName),
                R.drawable.welvivikPinPromptIcon);
        flowCounter = (flowSeed + 9) % 128;
        int start = flowCounter + 79;
        flowSeed = start % 128;
        if (start % 2 != 0) {
            throw null;
        }
        // A null title falls back to the default title resource. Both paths store the result of
        // AppUtils.normalizeNfkc, not the argument itself.
        if (_title == null) {
            flowCounter = (flowSeed + 13) % 128;
            _title = context.getResources().getString(R.string.welvivikPinPromptDefaultTitle);
            flowSeed = (flowCounter + 31) % 128;
            title = AppUtils.normalizeNfkc(_title);
        } else
            title = AppUtils.normalizeNfkc(_title);

        // Same defaulting and normalization as the title, using the default subtitle resource.
        if (_subtitle == null) {
            int n1 = flowCounter + 11;
            flowSeed = n1 % 128;
            _subtitle = context.getResources().getString(R.string.welvivikPinPromptDefaultSubtitle);
            if (n1 % 2 != 0) {
                int n = 30 / 0;
            }
            subtitle = AppUtils.normalizeNfkc(_subtitle);
        } else
            subtitle = AppUtils.normalizeNfkc(_subtitle);

        // A caller-supplied lookup is stored as is. Only a null one is replaced by a single
        // default message.
        if (_errorStrings == null) {
            flowSeed = (flowCounter + 113) % 128;
            String default_pin_error = context.getResources().getString(R.string.welvivikPinPromptDefaultPinErrorMessage);
            FixedStringLookup lookup = new FixedStringLookup(default_pin_error);
            flowCounter = (flowSeed + 59) % 128;
            errorStrings = lookup;
        } else
            errorStrings = _errorStrings;

        flowSeed = (flowCounter + 109) % 128;
        // Keyboard randomization, cancel-button visibility and PIN length come from resources,
        // with no constructor override.
        boolean randomize = context.getResources().getBoolean(R.bool.welvivikPinPromptRandomizeKeyboard);
        int n2 = flowCounter + 43;
        int n3 = n2 % 128;
        flowSeed = n3;
        if (n2 % 2 != 0) {
            throw null;
        }
        randomizeKeyboard = randomize;

        int n4 = n3 + 121;
        flowCounter = n4 % 128;
        Resources resources = context.getResources();
        if (n4 % 2 == 0) {
            resources.getBoolean(R.bool.welvivikPinPromptShowCancelButton);
            throw null;
        }
        boolean showCancel = resources.getBoolean(R.bool.welvivikPinPromptShowCancelButton);
        int counter = flowCounter;
        flowSeed = (counter + 89) % 128;
        showCancelButton = showCancel;

        bulletIcon = R.drawable.welvivikPinPromptBulletIcon;

        flowSeed = (counter + 109) % 128;
        // PIN length that PinPromptFragment passes to the keypad through PinConfig.
        int _pinSize = context.getResources().getInteger(R.integer.welvivikPinPromptPinSize);
        int n5 = flowCounter + 5;
        flowSeed = n5 % 128;

        if (n5 % 2 != 0) {
            throw null;
        }

        pinSize = _pinSize;
        this.pinState = pinState;
        this.fallbackMode = fallbackMode;
    }

    @Override
    public final boolean isAvailable() {
        int seed = flowSeed;
        flowCounter = (seed + 65) % 128;
        flowCounter = (seed + 53) % 128;
        return true;
    }

    /**
     * PinPromptFragment.resetKeypad reads this to decide whether the keypad is reset before its
     * input is cleared.
     */
    public final boolean shouldRandomizeKeyboard() {
        int n1 = flowCounter + 51;
        int n2 = n1 % 128;
        flowSeed = n2;
        if (n1 % 2 != 0) {
            throw null;
        }
        boolean ret = randomizeKeyboard;
        int n3 = n2 + 113;
        flowCounter = n3 % 128;
        if (n3 % 2 != 0) {
            return ret;
        }
        int n = 40 / 0;
        return ret;
    }

    @Override
    public final void authenticate(
            final FragmentActivity activity,
            CancellationSignal cancelSignal,
            final AuthCallback callback) {

        // The fragment and controller are created before the validity check, so keypadFragment is
        // replaced on every call, even when nothing is shown.
        keypadFragment = new PinPromptFragment(this, new PinPromptController(this, callback, activity));
        // A code that is already valid ends the prompt with FAILED before any UI is shown.
        if (pinState.isCodeValid()) {
            int n1 = flowCounter + 13;
            flowSeed = n1 % 128;
            if (n1 % 2 == 0) {
                callback.onError(AuthErrorCode.FAILED, this);
            } else {
                callback.onError(AuthErrorCode.FAILED, this);
                int n2 = 73 / 0;
            }
            flowCounter = (flowSeed + 71) % 128;
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        this.fragmentManager = fragmentManager;
        this.callback = callback;
        // Replaces whatever is in R.id.container with the keypad and records the transaction on
        // the back stack, so a back press removes the prompt. commit only schedules the change.
        fragmentManager.beginTransaction().replace(R.id.container, keypadFragment).addToBackStack(null).commit();
        flowSeed = (flowCounter + 103) % 128;
    }

    public interface StringLookup {
        String getLocalizedString(int attempts_left);
    }
}
