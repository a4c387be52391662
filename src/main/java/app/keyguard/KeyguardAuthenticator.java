/*
 * Runs a screen-unlock check for a wallet session and turns the outcome into either a timestamped
 * CodecSession carrying the provider's bytes or an AuthErrorCode. authenticate looks up the
 * KeyguardManager, starts a worker HandlerThread and wraps the caller's AuthCallback in a
 * BiometricDispatcher. It then picks one path by lock state and API level: BiometricPrompt,
 * UnlockFragment with either flag value, or requestDismissKeyguard. completeAuthentication builds
 * the success result. Service and thread names come from decodeString, which depends on static
 * keys that initKeys and initBytes set in the static initializer before any call.
 */
package app.keyguard;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import auth.AuthCallback;
import auth.AuthSession;

import com.cab.cabpay.R;

import core.decode.DecodeState;
import app.security.AuthenticationException;
import app.security.CryptoException;
import app.nfc.session.AnalyticsConfig;
import app.nfc.session.CodecSession;
import app.cache2.AuthErrorCode;

import buffer.Buffer2;

import app.device.AppUtils;
import app.device.ErrorReporter;
import app.device.SafeHandler;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

import reflect.ReflectionCache;

import app.codec3.SecureWalletProvider;

/**
 * AuthSession for the screen-unlock method. Its name and icon are fixed resources, and the prompt
 * texts are chosen per instance at construction.
 */
public final class KeyguardAuthenticator extends AuthSession {
    /**
     * Source of the session payload: completeAuthentication reads getProvider().getBytes() from
     * it.
     */
    public final SecureWalletProvider callback;
    /**
     * NFKC-normalized prompt title, taken from defaultTitleRes when the constructor gets null. The
     * API 30+ BiometricPrompt shows it, and getTitle returns it.
     */
    public final String title;
    /**
     * NFKC-normalized subtitle, taken from defaultSubtitleRes when the constructor gets null.
     */
    public final String subtitle;
    /**
     * Submit button label, always loaded from submitLabelRes whatever the arguments are.
     */
    public final String submitLabel;
    /**
     * Resource for the session name, which resolveName hands to the AuthSession constructor.
     */
    public static final int titleRes = R.string.welvivikScreenUnlockPromptName;
    public static final int defaultTitleRes = R.string.welvivikScreenUnlockPromptDefaultTitle;
    public static final int defaultSubtitleRes = R.string.welvivikScreenUnlockPromptDefaultSubtitle;
    public static final int submitLabelRes = R.string.welvivikScreenUnlockPromptSubmitButtonLabel;
    public static final int iconRes = R.drawable.welvivikScreenUnlockPromptIcon;
    /**
     * Scalars that decodeString XORs into every output character, each masked with the same 64-bit
     * constant. initKeys sets them from the static initializer.
     */
    public static long keyLong;
    public static int keyInt;
    public static char keyChar;
    /**
     * Byte table that decodeText walks. initBytes assigns it first in the static initializer.
     */
    public static byte[] keyBytes;
    /**
     * Shared counters stepped as (value + constant) % 128 by many methods, so they stay within
     * 0..127 and only their parity picks between branches.
     */
    public static int stateA;
    public static int stateB;
    // Counters of BiometricCancelListener.onCancel: inNfcMode stays odd, inHierarchy even.
    public static int inNfcMode = 1;
    public static int inHierarchy;

    /**
     * A null title or subtitle selects the default string resource, while a non-null one is used
     * as given. Every text, including the submit label, passes through AppUtils.normalizeNfkc
     * before it is stored.
     */
    public KeyguardAuthenticator(final Context context, final String title, final String subtitle, final SecureWalletProvider callback) {
        // The session name and icon go to the superclass before any field here is set, which is
        // why the name comes from a static helper.
        super(resolveName(context), KeyguardAuthenticator.iconRes);
        if (title == null) {
            final int n5 = (KeyguardAuthenticator.stateA + 27) % 128;
            KeyguardAuthenticator.stateB = n5;
            final int n6 = (n5 % 2 == 0) ? 52 : 75;
            final Resources resources = context.getResources();
            if (n6 == 52) {
                resources.getString(KeyguardAuthenticator.defaultTitleRes);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            final String defaultTitle = resources.getString(KeyguardAuthenticator.defaultTitleRes);
            final int n7 = (KeyguardAuthenticator.stateA + 17) % 128;
            KeyguardAuthenticator.stateB = n7;
            if (n7 % 2 == 0) {
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // The default title gets the same normalization as a caller-supplied one.
            this.title = AppUtils.normalizeNfkc(defaultTitle);
        }
        else {
            this.title = AppUtils.normalizeNfkc(title);
        }
        if (subtitle == null) {
            final int n5 = (KeyguardAuthenticator.stateB + 35) % 128;
            KeyguardAuthenticator.stateA = n5;
            final int n6 = n5 % 2;
            final String defaultSubtitle = context.getResources().getString(KeyguardAuthenticator.defaultSubtitleRes);
            final int n7 = (KeyguardAuthenticator.stateA + 47) % 128;
            KeyguardAuthenticator.stateB = n7;
            if (n7 % 2 == 0) {
                try {
                    final int n8 = 11 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // The default subtitle gets the same normalization as a caller-supplied one.
            this.subtitle = AppUtils.normalizeNfkc(defaultSubtitle);
        }
        else {
            this.subtitle = AppUtils.normalizeNfkc(subtitle);
        }
        final int n11 = (KeyguardAuthenticator.stateB + 45) % 128;
        KeyguardAuthenticator.stateA = n11;
        final int n12 = n11 % 2;
        // No parameter feeds the submit label: every construction reads it fresh from
        // submitLabelRes.
        final String label = context.getResources().getString(KeyguardAuthenticator.submitLabelRes);
        final int n13 = (KeyguardAuthenticator.stateA + 45) % 128;
        KeyguardAuthenticator.stateB = n13;
        final int n14 = n13 % 2;
        this.submitLabel = AppUtils.normalizeNfkc(label);
        // The provider is kept as given; completeAuthentication is the only method here that reads
        // it.
        this.callback = callback;
    }

    /** Runs before the super constructor: the session name. */
    private static String resolveName(final Context context) {
        final int n = (KeyguardAuthenticator.stateA + 85) % 128;
        KeyguardAuthenticator.stateB = n;
        final int n2 = n % 2;
        // Reads titleRes, not the caller's title, so every instance has the same session name
        // whatever prompt text it shows.
        final String name = context.getResources().getString(KeyguardAuthenticator.titleRes);
        final int n3 = (KeyguardAuthenticator.stateA + 45) % 128;
        KeyguardAuthenticator.stateB = n3;
        final int n4 = n3 % 2;
        return name;
    }

    /**
     * Starts one unlock attempt and returns without a result. Outcomes reach c directly only when
     * KeyguardManager is missing, and otherwise through BiometricDispatcher and the handler
     * objects built here. The branches below are exclusive, and each one returns after starting
     * its UI.
     */
    @Override
    public final void authenticate(final FragmentActivity activity, final CancellationSignal cancellationSignal, final AuthCallback c) {
        final char serviceKey = (char) (TextUtils.indexOf("", '0') + 1);
        final int parityFallback = 0;
        final int serviceShift = Gravity.getAbsoluteGravity(0, 0);
        final Object[] serviceName = new Object[1];
        // Decodes the system-service name into serviceName[0], which is interned before the
        // lookup.
        decodeString(serviceKey, serviceShift, "", "", serviceName);
        final KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(((String) serviceName[0]).intern());
        // With no KeyguardManager nothing can be shown, so the caller gets UNAVAILABLE directly.
        // No worker thread exists yet, so there is nothing to stop.
        if (keyguardManager == null) {
            ErrorReporter.reportError();
            final AuthErrorCode code = AuthErrorCode.UNAVAILABLE;
            c.onError(code, this);
            return;
        }
        final float length = PointF.length(0.0f, 0.0f);
        final char threadKey = (char) ((length > 0.0f ? 1 : length == 0.0f ? 0 : -1) + 28212);
        final int threadShift = MotionEvent.axisFromString("") + 1;
        final Object[] threadName = new Object[1];
        decodeString(threadKey, threadShift,
                "",
                "", threadName);
        final String threadLabel = ((String) threadName[0]).intern();
        // Worker thread whose Looper runs the prompt callbacks and result handlers. It is started
        // before any getLooper call, since HandlerThread.getLooper returns null for a thread that
        // is not alive.
        final HandlerThread thread = new HandlerThread(threadLabel);
        thread.start();
        final Looper looper = Looper.myLooper();
        // Handler on the calling thread's Looper, given to BiometricDispatcher together with c and
        // the worker thread.
        final SafeHandler callerHandler = new SafeHandler(looper);
        final int sdk = Build.VERSION.SDK_INT;
        boolean deviceLocked;
        // KeyguardManager.isDeviceLocked exists from API 22. Older releases use
        // inKeyguardRestrictedInputMode, which reports whether the keyguard is showing.
        if (sdk >= 22) {
            final int n = (KeyguardAuthenticator.stateA + 27) % 128;
            KeyguardAuthenticator.stateB = n;
            if (n % 2 == 0) {
                keyguardManager.isDeviceLocked();
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            deviceLocked = keyguardManager.isDeviceLocked();
        }
        else {
            deviceLocked = keyguardManager.inKeyguardRestrictedInputMode();
            final int n = (KeyguardAuthenticator.stateA + 81) % 128;
            KeyguardAuthenticator.stateB = n;
            final int n2 = n % 2;
        }
        ErrorReporter.reportError();
        // Every path below reports through this dispatcher rather than calling c itself.
        final BiometricDispatcher threadedCallback = new BiometricDispatcher(this, callerHandler, c, thread);
        // Unlocked device: the user confirms identity again, through BiometricPrompt on API 30+ or
        // through UnlockFragment with flag false below that.
        if (!deviceLocked) {
            final int n = (KeyguardAuthenticator.stateA + 105) % 128;
            KeyguardAuthenticator.stateB = n;
            final int n2 = n % 2;
            if (sdk >= 30) {
                final Looper threadLooper = thread.getLooper();
                final Handler handler = new SafeHandler(threadLooper);
                ErrorReporter.reportError();
                // Executor that posts each prompt callback onto the worker thread's handler, so
                // BiometricAuthCallback runs on the worker thread.
                final Executor executor = handler::post;
                final BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
                builder.setTitle(this.title);
                builder.setSubtitle(this.subtitle);
                // 32783 is 0x8000 | 0x000F, that is DEVICE_CREDENTIAL | BIOMETRIC_STRONG. The
                // prompt therefore accepts a strong biometric or the screen lock, and no negative
                // button text is set. That combination is only supported from API 30, which
                // matches the check above.
                builder.setAllowedAuthenticators(32783);
                final BiometricPrompt.PromptInfo promptInfo = builder.build();
                final BiometricAuthCallback promptCallback = new BiometricAuthCallback(this, threadedCallback);
                final BiometricPrompt prompt = new BiometricPrompt(activity, executor, promptCallback);
                // The listener is registered before authenticate. If the signal was already
                // cancelled, CancellationSignal calls the listener at once.
                cancellationSignal.setOnCancelListener(new BiometricCancelListener(prompt, activity));
                prompt.authenticate(promptInfo);
                final int n3 = (KeyguardAuthenticator.stateB + 57) % 128;
                KeyguardAuthenticator.stateA = n3;
                final int n4 = n3 % 2;
                return;
            }
            // Below API 30, an unlocked device gets the in-app UnlockFragment with flag false. It
            // replaces whatever is in R.id.container, and because it is on the back stack, Back
            // pops it.
            final Looper threadLooper = thread.getLooper();
            final SafeHandler resultHandler = new SafeHandler(threadLooper);
            ErrorReporter.reportError();
            final long timeout = UnlockFragment.DEFAULT_TIMEOUT;
            final BiometricCallbackHandler handlerCallback = new BiometricCallbackHandler(this, threadedCallback, resultHandler);
            final int n3 = (KeyguardAuthenticator.stateB + 17) % 128;
            KeyguardAuthenticator.stateA = n3;
            final int n4 = n3 % 2;
            final UnlockFragment fragment = new UnlockFragment(this, false, handlerCallback);
            final FragmentManager fragmentManager = activity.getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
            final int n5 = (KeyguardAuthenticator.stateB + 111) % 128;
            KeyguardAuthenticator.stateA = n5;
            if (n5 % 2 == 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Locked device on API 26+: the system keyguard is asked to dismiss itself, and
        // KeyguardDismissHandler receives the outcome with the worker thread's handler.
        if (sdk >= 26) {
            final Looper threadLooper = thread.getLooper();
            final SafeHandler resultHandler = new SafeHandler(threadLooper);
            final int n = (KeyguardAuthenticator.stateB + 11) % 128;
            KeyguardAuthenticator.stateA = n;
            KeyguardManager dismissManager;
            if (n % 2 != 0) {
                ErrorReporter.reportError();
                final char key = (char) (1 / TextUtils.indexOf("", '#'));
                final int shift = -1 % ImageFormat.getBitsPerPixel(0);
                final Object[] name = new Object[1];
                decodeString(key, shift, "", "", name);
                dismissManager = (KeyguardManager) activity.getSystemService(((String) name[0]).intern());
                // A missing manager is reported here as KEYGUARD_UNAVAILABLE through the
                // dispatcher, unlike the UNAVAILABLE sent straight to c at the start.
                if (dismissManager == null) {
                    ErrorReporter.reportError();
                    threadedCallback.onError(AuthErrorCode.KEYGUARD_UNAVAILABLE, this);
                    return;
                }
            }
            else {
                ErrorReporter.reportError();
                final char key = (char) (TextUtils.indexOf("", '0') + 1);
                final int shift = -1 - ImageFormat.getBitsPerPixel(0);
                final Object[] name = new Object[1];
                decodeString(key, shift, "", "", name);
                dismissManager = (KeyguardManager) activity.getSystemService(((String) name[0]).intern());
                if (dismissManager == null) {
                    ErrorReporter.reportError();
                    threadedCallback.onError(AuthErrorCode.KEYGUARD_UNAVAILABLE, this);
                    return;
                }
            }
            // Returns at once; the dismiss result arrives later in KeyguardDismissHandler.
            dismissManager.requestDismissKeyguard(activity, new KeyguardDismissHandler(this, threadedCallback, resultHandler));
            final int n2 = (KeyguardAuthenticator.stateA + 21) % 128;
            KeyguardAuthenticator.stateB = n2;
            if (n2 % 2 == 0) {
                try {
                    final int n3 = 66 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        }
        // Locked device below API 26, where requestDismissKeyguard does not exist: this is the
        // same UnlockFragment route as the unlocked case, but with flag true.
        final Looper threadLooper = thread.getLooper();
        final SafeHandler resultHandler = new SafeHandler(threadLooper);
        ErrorReporter.reportError();
        final long timeout = UnlockFragment.DEFAULT_TIMEOUT;
        final BiometricCallbackHandler handlerCallback = new BiometricCallbackHandler(this, threadedCallback, resultHandler);
        final int n = (KeyguardAuthenticator.stateB + 17) % 128;
        KeyguardAuthenticator.stateA = n;
        final int n2 = n % 2;
        final UnlockFragment fragment = new UnlockFragment(this, true, handlerCallback);
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
        final int n3 = (KeyguardAuthenticator.stateB + 9) % 128;
        KeyguardAuthenticator.stateA = n3;
        if ((n3 % 2 == 0 ? 1 : parityFallback) == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns true only when b is null. !(b == null) ^ true equals b == null, so a null b sets 53
     * and returns true, while any session sets 58 and returns false.
     */
    @Override
    public final boolean shouldRetry(final AuthSession b) {
        int n = (KeyguardAuthenticator.stateA + 47) % 128;
        KeyguardAuthenticator.stateB = n;
        final boolean b2 = (n % 2 != 0);
        int n2;
        if (!(b == null) ^ true) {
            n2 = 53;
        }
        else {
            n2 = 58;
        }
        if (n2 != 53) {
            n = (KeyguardAuthenticator.stateA + 15) % 128;
            KeyguardAuthenticator.stateB = n;
            final int n4 = n % 2;
            return false;
        }
        return true;
    }

    /**
     * Returns false on API 21 and above, where b2 is true; only older releases go on to the later
     * return true.
     */
    @Override
    public final boolean isAvailable() {
        final int n = (KeyguardAuthenticator.stateB + 103) % 128;
        KeyguardAuthenticator.stateA = n;
        final int n2 = n % 2;
        boolean b = true;
        if (Build.VERSION.SDK_INT >= 21) {
            b = true;
        }
        else {
            b = false;
        }
        final boolean b2 = b;
        if (b2) {
            return false;
        }
        final int n3 = (KeyguardAuthenticator.stateB + 55) % 128;
        KeyguardAuthenticator.stateA = n3;
        if (n3 % 2 == 0) {
            return true;
        }
        final int n4 = 45 / 0;
        return true;
    }

    /**
     * Success step: wraps the provider's bytes in a Buffer2 and passes a SCREEN_UNLOCK
     * CodecSession stamped with the current time to c.onSuccess.
     */
    public final void completeAuthentication(final AuthCallback c) {
        try {
            if (false) {
                throw (CryptoException) null;
            }
            if (false) {
                throw (AuthenticationException) null;
            }
            // If getProvider or getBytes throws CryptoException, the caller gets CRYPTO_FAILURE;
            // an AuthenticationException becomes UNAVAILABLE. In both cases onSuccess is skipped.
            final byte[] g = this.callback.getProvider().getBytes();
            ErrorReporter.reportError();
            c.onSuccess(new CodecSession(AnalyticsConfig.Kind.SCREEN_UNLOCK, new Date(), new Buffer2(g)), this);
        }
        catch (CryptoException e) {
            ErrorReporter.reportError();
            c.onError(AuthErrorCode.CRYPTO_FAILURE, this);
            return;
        }
        catch (AuthenticationException e) {
            ErrorReporter.reportError();
            c.onError(AuthErrorCode.UNAVAILABLE, this);
            return;
        }
        final int n = (KeyguardAuthenticator.stateA + 109) % 128;
        KeyguardAuthenticator.stateB = n;
        final int n2 = n % 2;
    }

    /**
     * Returns the stored normalized title; the counter steps around it do not change the value.
     */
    public final String getTitle() {
        final int n = (KeyguardAuthenticator.stateA + 61) % 128;
        KeyguardAuthenticator.stateB = n;
        final int n2 = n % 2;
        final String title = this.title;
        final int n3 = (n + 87) % 128;
        KeyguardAuthenticator.stateA = n3;
        final int n4 = n3 % 2;
        return title;
    }

    public final String getSubtitle() {
        final int n = (KeyguardAuthenticator.stateA + 41) % 128;
        KeyguardAuthenticator.stateB = n;
        final int n2 = n % 2;
        final String subtitle = this.subtitle;
        if (n % 2 == 0) {
            final int n3 = 20 / 0;
        }
        return subtitle;
    }

    /**
     * Rethrows any Throwable, checked ones included, without declaring it: the cast to T is erased
     * at run time. The RuntimeException return type lets callers write throw rethrow(e), so the
     * calling method needs no return after it.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Sets the three scalars that decodeString XORs into each output character. They must be in
     * place before the first decodeString call, and the static initializer sees to that.
     */
    public static void initKeys() {
        KeyguardAuthenticator.keyChar = '\uc690';
        KeyguardAuthenticator.keyInt = 122564290;
        KeyguardAuthenticator.keyLong = -5468260041202415984L;
    }

    /**
     * Assigns the table that decodeText walks through the static field; it must be set before the
     * first decodeText call.
     */
    public static void initBytes() {
        KeyguardAuthenticator.keyBytes = new byte[] {};
    }

    /**
     * Writes its result to array[0] instead of returning it. s is the encoded text and s2 supplies
     * the starting key. c is XORed into the key's first char and n is added to the seed's third
     * char. One output char is produced per char of s.
     */
    public static void decodeString(final char c, final int n, final String s, final String s2, final Object[] array) {
        try {
            final char[] keyChars = s2.toCharArray();
            final char[] dataChars = s.toCharArray();
            final char[] seedChars = "".toCharArray();
            final DecodeState state = new DecodeState();
            final int keyLength = keyChars.length;
            final char[] key = new char[keyLength];
            final int seedLength = seedChars.length;
            final char[] seed = new char[seedLength];
            System.arraycopy(keyChars, 0, key, 0, keyLength);
            System.arraycopy(seedChars, 0, seed, 0, seedLength);
            key[0] ^= c;
            seed[2] += (char) n;
            final int dataLength = dataChars.length;
            final char[] result = new char[dataLength];
            state.index = 0;
            // At each position, two reflected helpers derive firstIndex and secondIndex from
            // state. A third updates state from key[index % 4] * 32718 and seed[firstIndex], and a
            // fourth yields a new seed char. Key and seed at secondIndex are then replaced before
            // the output char is computed.
            while (state.index < dataLength) {
                HashMap cache;
                int firstIndex;
                try {
                    final Object[] args = {state};
                    // Each helper Method is looked up once under a fixed integer id in the shared
                    // ReflectionCache.cache map, then reused by later iterations and calls. Its
                    // class comes from ReflectionCache.loadClass and its name from decodeText.
                    cache = ReflectionCache.cache;
                    Object method = cache.get(1863555052);
                    if (method == null) {
                        final Class type = (Class) ReflectionCache.loadClass((char) TextUtils.indexOf("", "", 0),
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 18, Color.argb(0, 0, 0, 0) + 386);
                        final byte b = (byte) 0;
                        final byte b2 = (byte) b;
                        final Object[] name = new Object[1];
                        decodeText(b, b2, (byte) (b2 + 1), name);
                        method = type.getMethod((String) name[0], Object.class);
                        cache.put(1863555052, method);
                    }
                    // The helper is static, so invoke gets a null receiver; the Integer result is
                    // unboxed.
                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                }
                catch (Throwable e) {
                    // Method.invoke wraps a helper's own failure in InvocationTargetException, so
                    // that cause is thrown when present. Lookup or access failures have no cause
                    // and propagate as they are.
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int secondIndex;
                try {
                    final Object[] args = {state};
                    Object method = cache.get(193152217);
                    if (method == null) {
                        final char typeKey = (char) (63251 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        final float length = PointF.length(0.0f, 0.0f);
                        final Class type = (Class) ReflectionCache.loadClass(typeKey,
                                12 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                333 - (length > 0.0f ? 1 : length == 0.0f ? 0 : -1));
                        final byte b = (byte) 0;
                        final byte b2 = (byte) b;
                        final Object[] name = new Object[1];
                        decodeText(b, b2, (byte) (b2 + 3), name);
                        method = type.getMethod((String) name[0], Object.class);
                        cache.put(193152217, method);
                    }
                    secondIndex = (Integer) ((Method) method).invoke(null, args);
                }
                catch (Throwable e) {
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Key positions 0 to 3 are read in turn as the index advances, so key must hold at
                // least four chars once s does.
                final int keyProduct = key[state.index % 4] * 32718;
                final char seedChar = seed[firstIndex];
                try {
                    final Object[] args = new Object[3];
                    args[2] = (int) seedChar;
                    args[1] = keyProduct;
                    args[0] = state;
                    Object method = cache.get(-214405509);
                    if (method == null) {
                        final Class type = (Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", '0', 0, 0) + 1),
                                11 - Gravity.getAbsoluteGravity(0, 0),
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 446);
                        final byte b = (byte) 0;
                        final byte b2 = (byte) b;
                        final Object[] name = new Object[1];
                        decodeText(b, b2, (byte) b2, name);
                        final String methodName = (String) name[0];
                        final Class[] types = new Class[3];
                        types[0] = Object.class;
                        types[2] = types[1] = int.class;
                        method = type.getMethod(methodName, types);
                        cache.put(-214405509, method);
                    }
                    ((Method) method).invoke(null, args);
                }
                catch (Throwable e) {
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                final int mixedKey = key[secondIndex] * 32718;
                final char mixedSeed = seed[firstIndex];
                char nextChar;
                try {
                    final Object[] args = new Object[2];
                    args[1] = (int) mixedSeed;
                    args[0] = mixedKey;
                    Object method = cache.get(1384491093);
                    if (method == null) {
                        final float maxVolume = AudioTrack.getMaxVolume();
                        final char typeKey = (char) ((maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1) + 38155);
                        final int typeLength = (android.os.Process.myPid() >> 22) + 19;
                        final float length = PointF.length(0.0f, 0.0f);
                        final Class type = (Class) ReflectionCache.loadClass(typeKey, typeLength, (length > 0.0f ? 1 : length == 0.0f ? 0 : -1) + 187);
                        final byte b = (byte) 0;
                        final byte b2 = (byte) b;
                        final Object[] name = new Object[1];
                        decodeText(b, b2, (byte) (b2 | 8), name);
                        final String methodName = (String) name[0];
                        final Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = type.getMethod(methodName, types);
                        cache.put(1384491093, method);
                    }
                    nextChar = (Character) ((Method) method).invoke(null, args);
                }
                catch (Throwable e) {
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Seed and key at secondIndex change before this position's output, so later
                // positions see the state left by earlier ones.
                seed[secondIndex] = nextChar;
                key[secondIndex] = state.value;
                final int position = state.index;
                final char dataChar = dataChars[position];
                // Output is key[secondIndex] XOR the data char XOR the three masked key scalars;
                // the cast to char keeps only the low 16 bits.
                result[position] = (char) (int) (key[secondIndex] ^ dataChar ^ (KeyguardAuthenticator.keyLong ^ 0xB41CD676F0AAC690L)
                        ^ (int) (KeyguardAuthenticator.keyInt ^ 0xB41CD676F0AAC690L) ^ (char) (int) (KeyguardAuthenticator.keyChar ^ 0xB41CD676F0AAC690L));
                state.index = position + 1;
            }
            // array[0] is written only after a full pass. Any failure leaves it untouched and
            // leaves through rethrow.
            array[0] = new String(result);
        }
        catch (Throwable cause2) {
            throw rethrow(cause2);
        }
    }

    /**
     * Builds a string of 1 - b * 4 bytes into array[0]. The first byte is n2 + 65, and each next
     * byte subtracts keyBytes[i] from the previous one, reading i from 4 - n * 3 upward.
     */
    public static void decodeText(final int n, final byte b, final int n2, final Object[] array) {
        int i = 3 - n * 3;
        final int size = 1 - b * 4;
        int n5 = n2 + 65;
        final byte[] keyBytes = KeyguardAuthenticator.keyBytes;
        final byte[] array2 = new byte[size];
        final int n3 = size - 1;
        int n4;
        if (keyBytes == null) {
            n5 = n3 + -i;
            n4 = 0;
        }
        else {
            n4 = 0;
        }
        while (true) {
            array2[n4] = (byte) n5;
            ++i;
            if (n4 == n3) {
                // new String(bytes, 0) is the hibyte constructor: each byte becomes a char with
                // high byte 0, so negative bytes map to 0x80 through 0xFF instead of being decoded
                // by a charset.
                array[0] = new String(array2, 0);
                return;
            }
            ++n4;
            n5 += -keyBytes[i];
        }
    }

    static {
        // Sets the byte table and the counters (stateA 0, stateB 1), then the key scalars. This
        // way decodeString and decodeText have their inputs before any instance or static call
        // uses them.
        initBytes();
        KeyguardAuthenticator.stateA = 0;
        KeyguardAuthenticator.stateB = 1;
        initKeys();
        TextUtils.indexOf("", "");
        ViewConfiguration.getKeyRepeatDelay();
        final int n = (KeyguardAuthenticator.stateA + 5) % 128;
        KeyguardAuthenticator.stateB = n;
        if (n % 2 == 0) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
