/*
 * Provides a biometric authentication session: the constructor resolves the prompt texts, and
 * authenticate builds a BiometricPrompt bound through a CryptoObject to a cipher from the key
 * provider, then shows it. Prompt events run on a dedicated HandlerThread and go to
 * app.auth4.AuthCallback, which also receives the caller's callback and a handler on the calling
 * thread's Looper. Cancelling the caller's CancellationSignal reaches the prompt through
 * CancelSignalListener. The thread's name is computed on each call from the static tables set in
 * the static initializer, through static methods looked up by reflection and cached in
 * ReflectionCache.cache.
 */
package app.auth4;

import android.content.Context;
import android.media.AudioTrack;
import android.os.CancellationSignal;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.ArrayCopier;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import app.codec3.PaymentProcessor;

import com.cab.cabpay.R;

import app.cache2.AuthErrorCode;
import app.security.CryptoException;
import app.codec.IndexHolder;

import app.device.AppUtils;
import app.device.ErrorReporter;
import app.device.SafeHandler;

import java.lang.reflect.Method;
import java.util.HashMap;

import javax.crypto.Cipher;

import reflect.ReflectionCache;

import auth.AuthCallback;
import auth.AuthSession;

/**
 * Authenticates the user with a biometric prompt bound to a cipher through a CryptoObject.
 */
public final class BiometricAuthHelper extends AuthSession {

    // Encoded data used to build the executor thread name.

    public static char[] encodedChars;
    /**
     * Table read by decodeName, starting at a computed index, as successive byte deltas; its
     * length also serves as the seed for one of the lookups in authenticate.
     */
    public static byte[] nameBytes = null;

    // Counters of CancelSignalListener and LooperExecutor: counterC stays even, counterD odd.
    public static int counterC;
    public static int counterD = 1;

    // Members.

    public final String title;
    public final String subtitle;
    public final String cancelButtonLabel;
    /**
     * Source of a fresh cipher on every authenticate call, through
     * getCipherHelper().createCipher().
     */
    public final PaymentProcessor keyProvider;

    // Resource ids.

    public static final int nameResId                    = R.string.welvivikDeviceBiometricPromptName;
    public static final int defaultTitleResId            = R.string.welvivikDeviceBiometricPromptDefaultTitle;
    public static final int defaultSubtitleResId         = R.string.welvivikDeviceBiometricPromptDefaultSubtitle;
    /**
     * Used as the negative button text only when no alternative session is set.
     */
    public static final int cancelLabelResId    = R.string.welvivikDeviceBiometricPromptCancelButtonLabel;
    public static final int iconResId           = R.drawable.welvivikDeviceBiometricPromptIcon;

    static {
        // Both tables are assigned here, once per class load, before any instance can reach
        // authenticate or decodeName.
        initNameBytes();
        initEncodedChars();
    }

    public BiometricAuthHelper(final Context context,
                               final String title, final String subtitle,
                               final PaymentProcessor keyProvider) {

        // The session name and icon are resolved before the fields, since the super call must come
        // first.
        super(/* name = */context.getResources().getString(nameResId), iconResId);

        // Pre-process localized strings.

        if (title == null) {
            this.title = AppUtils.normalizeNfkc(context.getResources().getString(defaultTitleResId));
        } else {
            this.title = AppUtils.normalizeNfkc(title);
        }

        // Same fallback and normalization as the title, using the default subtitle resource.
        if (subtitle == null) {
            this.subtitle = AppUtils.normalizeNfkc(context.getResources().getString(defaultSubtitleResId));
        } else {
            this.subtitle = AppUtils.normalizeNfkc(subtitle);
        }

        // Load the cancel button label.

        this.cancelButtonLabel = context.getResources().getString(cancelLabelResId);

        // Finalize fields.

        this.keyProvider = keyProvider;
    }

    @Override
    public final boolean isSilent() {
        // Always false, because this session shows a dialog.
        return false;
    }

    @Override
    public final void authenticate(final FragmentActivity activity,
                                   final CancellationSignal cancel,
                                   final AuthCallback callback) {
        ErrorReporter.check();

        Cipher cipher;

        try {
            // A new cipher is made per attempt; on CryptoException the caller gets CRYPTO_ERROR
            // with this session and the method returns before any thread, handler or prompt
            // exists, so nothing is left to stop.
            cipher = this.keyProvider.getCipherHelper().createCipher();
        } catch (CryptoException e) {
            callback.onError(AuthErrorCode.CRYPTO_ERROR, this);
            return;
        }

        // Create the handler in the current thread, bound to the current Looper.

        final Looper currentLooper = Looper.myLooper();
        // Looper.myLooper() returns null on a thread that has no Looper, so authenticate is meant
        // to run on a Looper thread such as the main thread, where the handler can post results
        // back.
        final SafeHandler handler = new SafeHandler(currentLooper);

        // Decode the name of the executor thread.

        final String threadName;
        try {
            // Holds, in order, the offset, length, shift and rotation that select and adjust a
            // slice of the decoded table.
            int[] params = {};
            Object[] result = new Object[1];
            byte[] mask = ""
                    .getBytes("ISO-8859-1");
            IndexHolder holder = new IndexHolder();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = encodedChars;
            // First stage: each char of encodedChars is mapped through a static method taking one
            // int, writing into a new array, so the shared static table is never changed.
            if (table != null) {
                int tableLength = table.length;
                char[] decoded = new char[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    char encodedChar = table[index];
                    char charValue;
                    try {
                        Object[] args = {(int) encodedChar};
                        HashMap cache = ReflectionCache.cache;
                        // The Method is cached under a fixed key, so the class load and name
                        // building below run only on the first lookup in the process and later
                        // chars reuse it.
                        Object method = cache.get(-1791949395);
                        if (method == null) {
                            char classKey = (char) KeyEvent.normalizeMetaState(0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class type = (Class) ReflectionCache.loadClass(classKey,
                                    13 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                    AndroidCharacter.getMirror('0') + 409);
                            byte seed = (byte) 2;
                            byte key = (byte) (seed - 2);
                            Object[] name = new Object[1];
                            decodeName(seed, key, key, name);
                            method = type.getMethod((String) name[0], int.class);
                            cache.put(-1791949395, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[index] = charValue;
                }
                table = decoded;
            }
            // Copies the slice from offset for length chars; the later stages work only on this
            // slice.
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            // Second stage: each position is passed, with the previously produced char, to one of
            // two static two-int methods, chosen by whether the mask byte at that position equals
            // 1.
            if (mask != null) {
                char[] unmasked = new char[length];
                holder.index = 0;
                char previous = '\0';
                while (holder.index < length) {
                    int position = holder.index;
                    if (mask[position] == 1) {
                        char current = chars[position];
                        char charValue;
                        try {
                            Object[] args = {(int) current, (int) previous};
                            HashMap cache = ReflectionCache.cache;
                            Object method = cache.get(-1499135362);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                char classKey = (char) (63252
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                                int classSize = View.getDefaultSize(0, 0) + 11;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                Class type = (Class) ReflectionCache.loadClass(classKey, classSize,
                                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 332);
                                byte seed = (byte) nameBytes.length;
                                byte key = (byte) (seed - 4);
                                Object[] name = new Object[1];
                                decodeName(seed, key, key, name);
                                method = type.getMethod((String) name[0], int.class, int.class);
                                cache.put(-1499135362, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        unmasked[position] = charValue;
                    } else {
                        char current = chars[position];
                        char charValue;
                        try {
                            Object[] args = {(int) current, (int) previous};
                            HashMap cache = ReflectionCache.cache;
                            Object method = cache.get(1676677407);
                            if (method == null) {
                                float minVolume = AudioTrack.getMinVolume();
                                Class type = (Class) ReflectionCache.loadClass((char) ((minVolume > 0.0F ? 1
                                                : minVolume == 0.0F ? 0 : -1) + 15268),
                                        AndroidCharacter.getMirror('0') - 36,
                                        TextUtils.lastIndexOf("", '0', 0) + 540);
                                byte seed = (byte) 1;
                                byte key = (byte) (seed - 1);
                                Object[] name = new Object[1];
                                decodeName(seed, key, key, name);
                                method = type.getMethod((String) name[0], int.class, int.class);
                                cache.put(1676677407, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        unmasked[position] = charValue;
                    }
                    // The produced char, not the input char, feeds the next step, so each output
                    // depends on all earlier outputs.
                    previous = unmasked[holder.index];
                    // Advances the holder's index.
                    try {
                        // The loop only ends because this call moves holder.index forward; both
                        // arguments are the same holder.
                        Object[] args = {holder, holder};
                        HashMap cache = ReflectionCache.cache;
                        Object method = cache.get(-334059687);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) ((ViewConfiguration.getScrollBarSize() >> 8) + 41901),
                                    10 - TextUtils.indexOf("", '0', 0, 0), 492 - Gravity.getAbsoluteGravity(0, 0));
                            byte seed = (byte) 0;
                            byte key = (byte) seed;
                            Object[] name = new Object[1];
                            decodeName(seed, key, key, name);
                            method = type.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(-334059687, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                chars = unmasked;
            }
            if (rotation > 0) {
                char[] rotated = new char[length];
                ArrayCopier.rotate(chars, 0, rotated, 0, length, length, rotation, rotated, 0, chars, rotation, rotated, rotation, chars, 0);
            }
            // Reverses the slice into a new array; for example, chars a, b, c of length 3 become
            // c, b, a. holder.index tracks the position.
            char[] reversed = new char[length];
            int position = 0;
            while (true) {
                holder.index = position;
                if (position >= length) {
                    break;
                }
                reversed[position] = chars[length - position - 1];
                position++;
            }
            // Lowers every char by shift; with shift 1, 'b' becomes 'a'. A shift of zero or less
            // skips this step.
            if (shift > 0) {
                int index = 0;
                while (true) {
                    holder.index = index;
                    if (index >= length) {
                        break;
                    }
                    reversed[index] -= shift;
                    index++;
                }
            }
            result[0] = new String(reversed);
            // The name is interned, so equal names share one String instance.
            threadName = ((String) result[0]).intern();
        } catch (Throwable t) {
            // Checked throwables from the reflective calls are rethrown unchanged and undeclared;
            // the RuntimeException return type lets the call be written after throw.
            throw sneakyThrow(t);
        }

        // Process all authentication events in a new dedicated thread.

        final HandlerThread thread = new HandlerThread(threadName);
        // The thread must be started before LooperExecutor is built from it, so its Looper exists;
        // the thread is also handed to AuthCallback.
        thread.start();
        final LooperExecutor executor = new LooperExecutor(thread);

        // When an alternative session exists, the negative button shows that session's name
        // instead of the cancel label; getAlternativeSession is called twice and must return the
        // same value both times.
        final String cl = getAlternativeSession() == null ? this.cancelButtonLabel
                              : getAlternativeSession().name;

        BiometricPrompt.PromptInfo.Builder dialogBuilder =
            new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(this.title)
                    .setSubtitle(this.subtitle)
                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                    .setNegativeButtonText(cl);

        final app.auth4.AuthCallback internalCallback = new app.auth4.AuthCallback(this, handler,
                callback, thread);

        BiometricPrompt prompt = new BiometricPrompt(activity,
                executor, internalCallback);

        // Cancelling the caller's signal is forwarded to the listener, which holds the prompt and
        // the activity.
        cancel.setOnCancelListener(new CancelSignalListener(
                prompt, activity));

        BiometricPrompt.PromptInfo promptInfo = dialogBuilder.build();
        BiometricPrompt.CryptoObject cryptoObject = new BiometricPrompt.CryptoObject(cipher);
        // The cipher becomes usable only after the user authenticates; the result arrives on the
        // executor thread through internalCallback.
        prompt.authenticate(promptInfo, cryptoObject);
    }

    /**
     * Called once from the static initializer, after initNameBytes.
     */
    public static void initEncodedChars() {
        encodedChars = new char[]{};
    }

    public static void initNameBytes() {
        nameBytes = new byte[]{};
    }

    /**
     * Builds a string from nameBytes: the first byte is seed + 117, and each later byte adds the
     * next delta from nameBytes, starting at 4 - offsetKey * 2, for 1 - sizeKey * 3 bytes in all.
     * With sizeKey 0 the length is 1, so the loop writes one byte and returns without reading
     * nameBytes.
     */
    public static void decodeName(byte seed, short offsetKey, byte sizeKey, Object[] out) {
        int length = 1 - sizeKey * 3;
        byte[] source = nameBytes;
        int value = seed + 117;
        int index = 4 - offsetKey * 2;
        byte[] bytes = new byte[length];
        int position = 0;
        // With a null table the start index and first value move, though any length above 1 still
        // reads the table.
        if (source == null) {
            index++;
            value += length;
        }
        while (true) {
            int next = position + 1;
            bytes[position] = (byte) value;
            if (next == length) {
                // The hibyte constructor with 0 turns each byte into the char with the same low
                // eight bits and a zero high byte.
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = source[index];
            index++;
            value += delta;
            position = next;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the compiler accepts it, and at run time the original
        // throwable is thrown as is.
        throw (T) thrown;
    }

}
