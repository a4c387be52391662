package app.lookup;

import android.content.Context;
import android.text.TextUtils;

import app.chooser.AbstractStatusCheck;
import app.chooser.BaseGuard;
import app.chooser.HandlerPicker;
import app.chooser.HmsCheckerImpl;
import app.chooser.ServiceChecker;
import app.chooser.StatusChecker;

import app.device.ErrorReporter;

import config.AppInfo;
import config.ExtraInfo;

import app.modules.ModuleRegistry;

import app.config.SettingsSource;

/**
 * Builds at most one AbstractStatusCheck lazily, stores it in instance, and guards creation with
 * GUARD.
 */
public final class ComponentHolder extends BaseGuard {
    public static AbstractStatusCheck instance;
    public static int counterB = 1;
    public static final Object GUARD;
    public static int counterA;

    static {
        initStatics();
        TextUtils.getCapsMode("", 0, 0);
        GUARD = new Object();
        int step = counterB + 121;
        counterA = step % 128;
        int parity = step % 2;
    }

    // Picks the available checker and pairs it with the first matching provider info.
    public static void initialize(Context context) {
        // instance is left unchanged when no handler is picked or no provider supplies matching
        // info.
        int step = counterA + 59;
        counterB = step % 128;
        int parity = step % 2;
        ErrorReporter.reportError();
        StatusChecker pickHandler = new HandlerPicker().pickHandler(context);
        int guardStep = BaseGuard.BG_TAG_FLIP + 37;
        BaseGuard.BG_TAG_STEP = guardStep % 128;
        int guardParity = guardStep % 2;
        ExtraInfo extraInfo = null;
        // With no handler there is nothing to build, so initialize exits without touching
        // instance.
        if ((pickHandler == null ? 26 : 65) != 65) {
            int nullStep = counterA + 41;
            counterB = nullStep % 128;
            int branch = nullStep % 2 == 0 ? 53 : 80;
            ErrorReporter.reportError();
            if (branch == 80) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        ModuleRegistry registry = ModuleRegistry.getInstance(context);
        SettingsSource[] providers = registry.modules;
        int length = providers.length;
        int registryStep = ModuleRegistry.counterB + 7;
        ModuleRegistry.counterA = registryStep % 128;
        int registryParity = registryStep % 2;
        int position = 0;
        // Finds the first provider whose appInfo is non-null, or leaves appInfo null. The inner
        // loop always returns, so this loop ends at the first hit or at the end of the array.
        while (true) {
            AppInfo appInfo;
            if ((position < length ? 0 : 1) != 0) {
                ErrorReporter.reportError();
                appInfo = null;
            } else {
                int scanStep = ModuleRegistry.counterA + 79;
                ModuleRegistry.counterB = scanStep % 128;
                int scanParity = scanStep % 2;
                appInfo = providers[position].appInfo();
                if ((appInfo != null ? 65 : 10) != 65) {
                    position++;
                    continue;
                }
                int foundStep = ModuleRegistry.counterB + 45;
                ModuleRegistry.counterA = foundStep % 128;
                if ((foundStep % 2 != 0 ? 98 : 86) == 98) {
                    ErrorReporter.reportError();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                ErrorReporter.reportError();
            }
            int nextStep = ModuleRegistry.counterA + 7;
            ModuleRegistry.counterB = nextStep % 128;
            int nextParity = nextStep % 2;
            SettingsSource[] others = registry.modules;
            int otherLength = others.length;
            int other = 0;
            // Scans all providers again for the first non-null extraInfo, skipping those that
            // return null.
            while (true) {
                if ((other < otherLength ? 1 : 0) != 0) {
                    int otherStep = ModuleRegistry.counterB + 79;
                    ModuleRegistry.counterA = otherStep % 128;
                    ExtraInfo candidate;
                    if (otherStep % 2 != 0) {
                        candidate = others[other].extraInfo();
                        int missing;
                        try {
                            int crash = 1 / 0;
                            missing = candidate != null ? 0 : 1;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (missing == 1) {
                            other++;
                            continue;
                        }
                    } else {
                        candidate = others[other].extraInfo();
                        if ((candidate != null ? 0 : 1) != 0) {
                            other++;
                            continue;
                        }
                    }
                    extraInfo = candidate;
                    ErrorReporter.reportError();
                } else {
                    ErrorReporter.reportError();
                }
                AbstractStatusCheck check;
                // A ServiceChecker with appInfo takes precedence. Otherwise an HmsCheckerImpl with
                // extraInfo is used. With neither, instance stays null.
                if ((pickHandler instanceof ServiceChecker ? 79 : 40) != 79 || appInfo == null) {
                    if (!(pickHandler instanceof HmsCheckerImpl) || extraInfo == null) {
                        ErrorReporter.reportError();
                        return;
                    }
                    check = new RemoteTokenProvider(context, (HmsCheckerImpl) pickHandler, extraInfo);
                } else {
                    check = new MessagingTokenProvider(context, (ServiceChecker) pickHandler, appInfo);
                }
                instance = check;
                return;
            }
        }
    }

    public final MessageHandler getInstance(Context context) {
        AbstractStatusCheck current;
        // The check and initialize run under GUARD, so concurrent first calls create at most one
        // instance.
        synchronized (GUARD) {
            AbstractStatusCheck existing = ComponentHolder.instance;
            if (existing != null) {
                // The stored check must be a MessageHandler, or the cast throws
                // ClassCastException.
                return (MessageHandler) existing;
            }
            initialize(context);
            current = ComponentHolder.instance;
        }
        // This can be null when initialize found no usable pairing. A later call will then try
        // again.
        return (MessageHandler) current;
    }

    public static void initStatics() {}
}
