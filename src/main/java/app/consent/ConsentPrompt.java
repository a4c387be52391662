package app.consent;

import android.content.Context;
import android.os.CancellationSignal;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import com.cab.cabpay.R;

import auth.AuthCallback;
import auth.AuthSession;
import app.codec3.WalletRequestFactory;
import app.device.AppUtils;

/**
 * {@code ConsentPrompt} is an implementation of {@link AuthSession}
 * that displays an in-view prompt.
 */
public final class ConsentPrompt extends AuthSession {
    /**
     * Resource-id referring to the name of this {@link AuthSession}.
     */
    public static final int titleResId;
    /**
     * Resource-id referring to the default string to be displayed as the title.
     */
    public static final int defaultTitleResId;
    /**
     * Resource-id referring to the default string to be displayed as the subtitle.
     */
    public static final int defaultSubtitleResId;
    /**
     * Resource-id referring to the default string to be displayed as the submit button label.
     */
    public static final int submitLabelResId;
    /**
     * Resource-id referring to the default drawable to be displayed as the icon.
     */
    public static final int iconResId;
    /**
     * Subtitle string to be displayed by the prompt view.
     */
    public final String subtitle;
    /**
     * Submit button label.
     */
    public final String submitLabel;
    /**
     * Configuration object supplied at construction.
     */
    public final WalletRequestFactory config;
    /**
     * Counters written through % 128, so they stay in 0..127.
     */
    public static int savedCounter;
    public static int counter = 1;
    /**
     * Title to be displayed by the prompt view.
     */
    public final String title;
    public ConsentPromptFragment fragment;
    public FragmentManager fragmentManager;

    /**
     * Constructor that takes a {@link Context} reference for the purposes of displaying
     * the appropriate content in the prompt, a {@code String} title, a {@code String}
     * subtitle, and a configuration object.
     */
    public ConsentPrompt(Context context, String title, String subtitle, WalletRequestFactory config) {
        // resolveName is static because it runs before super(). The icon id comes from the static
        // initializer, so it is already set here.
        super(resolveName(context), iconResId);
        // A null title falls back to the default title resource. Given and default text alike go
        // through AppUtils.normalizeNfkc.
        if (title == null) {
            int nowValue3 = savedCounter + 55;
            counter = nowValue3 % 128;
            int i3 = nowValue3 % 2;
            title = context.getResources().getString(defaultTitleResId);
            int nowValue4 = counter + 35;
            savedCounter = nowValue4 % 128;
            int unused = nowValue4 % 2;
        }
        this.title = AppUtils.normalizeNfkc(title);
        // A null subtitle falls back to the default subtitle resource, then it is normalized the
        // same way as the title.
        if (subtitle == null) {
            int nowValue5 = savedCounter + 7;
            counter = nowValue5 % 128;
            boolean z3 = nowValue5 % 2 != 0;
            String resourcesStringSubtitle;
            if (z3) {
                resourcesStringSubtitle = context.getResources().getString(defaultSubtitleResId);
            } else {
                resourcesStringSubtitle = context.getResources().getString(defaultSubtitleResId);
                int i4 = 26 / 0;
            }
            subtitle = resourcesStringSubtitle;
        }
        this.subtitle = AppUtils.normalizeNfkc(subtitle);
        int nowValue6 = counter + 95;
        savedCounter = nowValue6 % 128;
        int i5 = nowValue6 % 2;
        // The submit label always comes from the resource, and no caller value overrides it.
        String resourcesStringSubmit = context.getResources().getString(submitLabelResId);
        int nowValue8 = savedCounter + 67;
        counter = nowValue8 % 128;
        if ((nowValue8 % 2 == 0 ? '^' : 27) != 27) {
            int i6 = 92 / 0;
        }
        submitLabel = resourcesStringSubmit;
        this.config = config;
    }

    /**
     * Looks up the session name; runs before the super constructor.
     */
    private static String resolveName(Context context) {
        int nowValue = savedCounter + 91;
        counter = nowValue % 128;
        String resourcesStringTitle;
        if (nowValue % 2 == 0) {
            resourcesStringTitle = context.getResources().getString(titleResId);
            int i2 = 78 / 0;
        } else {
            resourcesStringTitle = context.getResources().getString(titleResId);
        }
        int nowValue2 = counter + 5;
        savedCounter = nowValue2 % 128;
        if (nowValue2 % 2 != 0) {
            throw null;
        }
        return resourcesStringTitle;
    }

    static {
        // Resource ids are assigned here so they are set before any constructor or resolveName
        // reads them.
        init();
        View.resolveSize(0, 0);
        titleResId = R.string.welvivikConsentPromptName;
        defaultTitleResId = R.string.welvivikConsentPromptDefaultTitle;
        defaultSubtitleResId = R.string.welvivikConsentPromptDefaultSubtitle;
        submitLabelResId = R.string.welvivikConsentPromptSubmitButtonLabel;
        iconResId = R.drawable.welvivikConsentPromptIcon;
        int nowValue = savedCounter;
        int nowValue2 = nowValue + 13;
        counter = nowValue2 % 128;
        int unused = nowValue2 % 2;
    }

    public static void init() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void authenticate(final FragmentActivity activity, CancellationSignal cancellationSignal, AuthCallback sink) {
        // Each call creates a new acceptance callback and fragment, and overwrites fragment and
        // fragmentManager. The earlier fragment reference is dropped.
        final ConsentPromptFragment.Callback listener = new ConsentAcceptAction(this, sink);
        ConsentPromptFragment originalPromptFragment = new ConsentPromptFragment(this, listener);
        fragment = originalPromptFragment;
        fragmentManager = activity.getSupportFragmentManager();
        /**
         * Transaction that puts the prompt fragment into the container.
         */
        // The fragment is placed in R.id.container on the activity's fragment manager.
        fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
        int nowValue = counter + 19;
        savedCounter = nowValue % 128;
        if (nowValue % 2 == 0) {
            return;
        }
        int i1 = 36 / 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean shouldRetry(AuthSession other) {
        // Returns true only when other is null. Any non-null session, including this one, gives
        // false.
        int nowValue = savedCounter;
        int nowValue1 = nowValue + 3;
        counter = nowValue1 % 128;
        int unused = nowValue1 % 2;
        if (other == null) {
            nowValue += 63;
            counter = nowValue % 128;
            int unused2 = nowValue % 2;
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isAvailable() {
        // True exactly when counter is odd. For example, a counter of 1 gives 108, which is even,
        // so the result is true. The call also writes savedCounter.
        int nowValue = counter + 107;
        savedCounter = nowValue % 128;
        return nowValue % 2 == 0;
    }
}
