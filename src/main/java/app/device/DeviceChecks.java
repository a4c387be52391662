/*
 * Gathers device and app facts for an Android app: NFC and fingerprint hardware presence, network
 * connectivity, manifest metadata, a digest of the signing certificate, the native library path,
 * the Android ID, the Google Play services status and a seconds clock shifted by a TimeSource
 * offset. Several lookups do not hold their names as literals. They rebuild them at runtime
 * through decodeName, decodeText and decodeBytes, which read the static key tables that the static
 * initializer fills, or they call reflective targets whose Method objects are cached in
 * ReflectionCache.cache under fixed integer keys. Most methods also advance the static counters
 * stateA and stateB modulo 128, and the decoders do the same with counterA and counterB, so every
 * caller shares these fields. getInstance hands out one lazily created DefaultDeviceInfo.
 * awaitResult blocks on a SignalHolder lock for up to 30 seconds.
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

import app.codec2.StringCodec;
import digest.DigestHelper;
import internal.decode.CharBuffer;
import internal.decode.DecodeState;
import internal.handlers.SecureMethodHolder;
import reflect.ReflectionCache;
import app.signal.SignalHolder;
import strings.StringTable;
import time.TimeSource;

/**
 * Abstract base whose only concrete instance here is the DefaultDeviceInfo made by getInstance.
 * All state except cachedFlag is static, so every instance and every thread reads and writes the
 * same counters and tables.
 */
public abstract class DeviceChecks {

    /**
     * Set on the first getInstance call and returned by every later call. Nothing in this class
     * resets it.
     */
    public static DefaultDeviceInfo instance;
    /**
     * Keys read by decodeName. Each output character starts from one entry here, picked by the
     * stride or offset argument and the character's position.
     */
    public static char[] charKeys;
    /**
     * Passed as the seed argument to the per-character decoder method in decodeName, so changing
     * it changes every name that decodeName produces.
     */
    public static long hashSeed;
    /**
     * Seeds decodeText twice: XORed with a fixed constant for CharBuffer.scramble, and passed
     * unchanged as the per-character seed.
     */
    public static long xorKey;
    /**
     * Delta table that checkStatus walks when it rebuilds its reflective method name. byteTableB
     * plays the same role for decodeBytes.
     */
    public static byte[] byteTableA = null;
    public static byte[] byteTableB = null;
    /**
     * counterA and counterB are advanced only inside decodeName and decodeText. Each decoder step
     * sets one of them from the other plus a constant, modulo 128.
     */
    public static int counterA;
    public static int counterB;
    /**
     * Shared by almost every method. A method typically sets one field to the other plus a
     * constant, modulo 128, and in many methods the parity of that sum picks which branch runs.
     */
    public static int stateA;
    public static int stateB;

    /**
     * Per-instance memo for checkStatus. It is null until the first successful reflective call,
     * and once set it is never recomputed for this object.
     */
    public Integer cachedFlag = null;

    static {
        // The byte tables are filled before initConstants sets the char keys and seeds, so all
        // decoder inputs exist before any static method of this class can run.
        initBytesK();
        counterA = 0;
        counterB = 1;
        initBytesH();
        stateA = 0;
        stateB = 1;
        initConstants();
        // The results of these three platform calls are discarded. The block then ends by setting
        // stateA from stateB.
        android.os.Process.getGidForName("");
        Drawable.resolveOpacity(0, 0);
        View.resolveSizeAndState(0, 0, 0);
        stateA = (stateB + 23) % 128;
    }

    /** Called before the counters are read from outside, so that the static block above has run. */
    public static void ensureInitialized() {
    }

    /**
     * Reads SignalHolder's value at once, without taking its lock or waiting for the signal.
     * awaitResult is the blocking counterpart. Which branch runs depends on SignalHolder.stateA:
     * the value is returned when stateA + 79 is even.
     */
    public static int getCachedValue() {
        stateA = (stateB + 125) % 128;
        // requireNonNull makes a missing SignalHolder fail here with a NullPointerException
        // instead of on the field read further down.
        final SignalHolder holder = SignalHolder.getInstance();
        Objects.requireNonNull(holder);
        final int next = SignalHolder.stateA + 79;
        SignalHolder.stateB = next % 128;
        if (next % 2 == 0) {
            ErrorReporter.reportError();
            final int value = holder.value;
            stateA = (stateB + 119) % 128;
            return value;
        }
        ErrorReporter.reportError();
        throw null;
    }

    /**
     * Reports whether the device exposes an NFC adapter, by delegating to getNfcAdapter. For
     * example, if stateA is 10 then next is 43, which is odd, so the context checks below run.
     */
    public static boolean isNfcAvailable(final Context context) {
        int state = stateA;
        final int next = state + 33;
        stateB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        // Without a context, the result depends only on the parity of the counter sum: with stateA
        // = 10, state becomes 123, which is odd, so the method returns false.
        if (context == null) {
            state += 113;
            stateB = state % 128;
            return state % 2 == 0;
        }
        // true means NfcAdapter.getDefaultAdapter found an adapter. On a device without NFC it
        // returns null and the method falls through to false.
        if (getNfcAdapter(context) != null) {
            stateA = (stateB + 5) % 128;
            return true;
        }
        return false;
    }

    /**
     * Lazy singleton. The field check and the assignment are not synchronized, so the first calls
     * from two threads are not ordered against each other.
     */
    public static DeviceChecks getInstance() {
        if (DeviceChecks.instance == null) {
            DeviceChecks.instance = new DefaultDeviceInfo();
            stateB = (stateA + 43) % 128;
        }
        final DefaultDeviceInfo instance = DeviceChecks.instance;
        stateA = (stateB + 69) % 128;
        return instance;
    }

    /**
     * Looks up key s in the app's own manifest metadata bundle and returns its toString value
     * passed through AppUtils.normalizeNfkc. The parity of stateA + 73 picks which PackageManager
     * flag value is used for the lookup.
     */
    public static String getMetaData(final Context context, final String s) {
        final int next = stateA + 73;
        stateB = next % 128;
        try {
            Object o;
            if (next % 2 == 0) {
                o = context.getPackageManager().getApplicationInfo(context.getPackageName(), 30361).metaData.get(s);
                // A missing key gives null from Bundle.get, which skips this return and leads to
                // the parity check at the end of the method.
                if (o != null) {
                    return AppUtils.normalizeNfkc(o.toString());
                }
            } else {
                o = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.get(s);
                if (o != null) {
                    return AppUtils.normalizeNfkc(o.toString());
                }
            }
        } catch (final PackageManager.NameNotFoundException ex) {
            // The package looks up its own name, so this branch is reached only if PackageManager
            // cannot find the calling package. The error is reported and null is returned.
            ErrorReporter.reportError();
            return null;
        }
        final int second = stateA + 35;
        stateB = second % 128;
        if (second % 2 != 0) {
            return null;
        }
        throw null;
    }

    /**
     * Produces a text digest of the app's signing certificate. The algorithm is chosen by matching
     * defaultValue against two decoded names, and the bytes are joined with a decoded separator.
     * found stays false when no single certificate can be picked, and then digest is still null
     * when it reaches the formatter.
     */
    public static String getSignatureDigest(final Context context, final String defaultValue) {
        stateA = (stateB + 93) % 128;
        byte[] digest = null;
        Signature signature = null;
        boolean found = false;
        try {
            // Before API 28 only the legacy signatures array exists, so its first entry is used.
            // From API 28 on, SigningInfo is read instead.
            if (Build.VERSION.SDK_INT < 28) {
                final Signature[] signatures = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 64).signatures;
                // An empty signatures array leaves found false. The error is reported and the
                // method goes on to format a null digest.
                if (signatures.length != 0) {
                    signature = signatures[0];
                    found = true;
                } else {
                    ErrorReporter.reportError();
                    final int next = stateB + 23;
                    stateA = next % 128;
                    if (next % 2 != 0) {
                        throw null;
                    }
                }
            } else {
                final int next = stateA + 81;
                stateB = next % 128;
                final SigningInfo signingInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 134217728).signingInfo;
                // Packages with several signers have no single certificate history to choose from,
                // so found stays false here.
                if (signingInfo.hasMultipleSigners()) {
                    ErrorReporter.reportError();
                    final int second = stateA + 65;
                    stateB = second % 128;
                    if (second % 2 == 0) {
                        throw null;
                    }
                } else {
                    // getSigningCertificateHistory is called twice. The second call is indexed
                    // with the length taken from the first, and its last entry is used.
                    final int length = signingInfo.getSigningCertificateHistory().length;
                    if (length != 0) {
                        signature = signingInfo.getSigningCertificateHistory()[length - 1];
                        found = true;
                    } else {
                        final int second = stateB + 23;
                        stateA = second % 128;
                        ErrorReporter.reportError();
                        if (second % 2 != 0) {
                            throw null;
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ex) {
            // A NameNotFoundException only reports the error. found stays false and formatting
            // goes ahead with a null digest.
            ErrorReporter.reportError();
        }

        if (found) {
            final byte[] certificate = signature.toByteArray();
            final char marker = DigestHelper.key0;

            // Hash the certificate based on decoded algorithm
            int algorithm = -1;
            // The hashCode switch is a quick prefilter. The equals check against the decoded name
            // is still needed because different strings can share a hash code.
            final int hashCode = defaultValue.hashCode();
            if (hashCode != -903629273) {
                if (hashCode == 3528965) {
                    final int length = 4 - Color.red(0);
                    final Object[] args = new Object[1];
                    DigestHelper.decodeString("", length, args);
                    if (defaultValue.equals(((String) args[0]).intern())) {
                        algorithm = 0;
                    }
                }
            } else {
                final int length = 6 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                final Object[] args = new Object[1];
                DigestHelper.decodeString("", length, args);
                if (defaultValue.equals(((String) args[0]).intern())) {
                    final int first = DigestHelper.digestState + 53;
                    final int state = DigestHelper.digestSeed = first % 128;
                    DigestHelper.digestState = (state + 121) % 128;
                    algorithm = 1;
                }
            }
            // algorithm 0 selects digestBytes and 1 selects digestBytesAlt. Any other defaultValue
            // leaves it at -1, and an empty array, not null, is formatted.
            digest = algorithm != 0
                    ? algorithm != 1 ? new byte[0] : DigestHelper.digestBytesAlt(certificate)
                    : DigestHelper.digestBytes(certificate);
            stateA = (stateB + 1) % 128;
        }

        // Gravity.getAbsoluteGravity(0, 0) is 0, so the separator is decoded with offset 0.
        final int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
        final Object[] separator = new Object[1];
        decodeText("", absoluteGravity, separator);
        // The separator string is interned before it is passed to the formatter, as the other
        // decoded names in this class are.
        final String s = StringCodec.formatBytesWithSeparator(digest, ((String) separator[0]).intern());
        final int next = stateB + 57;
        stateA = next % 128;
        if (next % 2 != 0) {
            int trap = 16 / 0;
            return s;
        }
        return s;
    }

    /**
     * Returns true only when ConnectivityManager reports an active network and that network's
     * isConnected is true. The service name passed to getSystemService is rebuilt by
     * AppUtils.decodeWithTable.
     */
    public static boolean isNetworkConnected(final Context context) {
        stateA = (stateB + 89) % 128;
        final char[] table = AppUtils.table;
        final long uptimeMillis = SystemClock.uptimeMillis();
        boolean connected = false;
        final float length = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so nameLength is 12.
        final int nameLength = 12 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        final Object[] args = new Object[1];
        // With a positive uptime the signum term is 1, so the first argument is (byte) 97.
        AppUtils.decodeWithTable((byte) (98 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                "", nameLength, args);
        final NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(((String) args[0]).intern()))
                .getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network. That case and a
        // network that is not connected both leave connected false.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            final int state = AppUtils.stateB;
            AppUtils.stateA = (state + 87) % 128;
            AppUtils.stateA = (state + 17) % 128;
            connected = true;
        }
        stateB = (stateA + 125) % 128;
        return connected;
    }

    /**
     * Wall-clock seconds since the epoch plus TimeSource's offset, when one is set. For example,
     * 1000 seconds with an offset of 5 gives 1005. A null offset returns the plain seconds.
     */
    public static long currentTimeWithOffset() {
        final int next = stateA + 99;
        stateB = next % 128;
        long seconds;
        Number offset;
        if (next % 2 == 0) {
            seconds = currentTimeSeconds();
            offset = TimeSource.getInstance().getOffset();
            int trap = 89 / 0;
            if (offset == null) {
                return seconds;
            }
        } else {
            seconds = currentTimeSeconds();
            offset = TimeSource.getInstance().getOffset();
            if (offset == null) {
                return seconds;
            }
        }
        // offset is a Number, so longValue truncates any fractional offset before it is added. For
        // example, 2.9 adds 2.
        seconds += offset.longValue();
        stateB = (stateA + 101) % 128;
        return seconds;
    }

    /**
     * FingerprintManager exists only from API 23, so an older device or a null context returns
     * false without touching the service.
     */
    public static boolean hasFingerprintHardware(final Context context) {
        if (context != null && Build.VERSION.SDK_INT >= 23) {
            final FingerprintManager systemService = context.getSystemService(FingerprintManager.class);
            // getSystemService can return null when the service is absent. That case falls through
            // to false, as does hardware that is reported as not detected.
            if (systemService != null) {
                final int next = stateB + 47;
                stateA = next % 128;
                if (next % 2 != 0) {
                    systemService.isHardwareDetected();
                    throw null;
                }
                if (systemService.isHardwareDetected()) {
                    stateA = (stateB + 41) % 128;
                    return true;
                }
            }
            return false;
        }
        stateA = (stateB + 31) % 128;
        return false;
    }

    /**
     * For a non-null context, returns the application's native library directory passed through
     * AppUtils.normalizeNfkc. A null context yields an empty string rather than null.
     */
    public static String getNativeLibraryDir(final Context context) {
        if (context != null) {
            return AppUtils.normalizeNfkc(context.getApplicationInfo().nativeLibraryDir);
        }
        final int next = stateA + 23;
        int state = next % 128;
        stateB = state;
        if (next % 2 == 0) {
            int trap = 88 / 0;
        }
        state += 41;
        stateA = state % 128;
        if (state % 2 != 0) {
            int trap = 62 / 0;
            return "";
        }
        return "";
    }

    /**
     * Returns SignalHolder's value once it is signaled. If it is not yet signaled, the method
     * invokes a reflectively resolved static method with (context, holder), then waits on the
     * holder's lock. Everything runs under that lock, so the signaled check, the invocation and
     * the wait cannot interleave with another caller of this method.
     */
    public static int awaitResult(final Context context) {
        try {
            stateB = (stateA + 65) % 128;
            final SignalHolder holder = SignalHolder.getInstance();
            Objects.requireNonNull(holder);
            ErrorReporter.reportError();
            final Object lock = holder.lock;
            int value;
            done:
            {
                synchronized (lock) {
                    // If another call has already signaled the holder, its value is returned at
                    // once and no reflective call is made.
                    if (holder.signaled) {
                        value = holder.value;
                        break done;
                    }
                    ErrorReporter.reportError();
                    try {
                        final Object[] args = new Object[2];
                        args[1] = holder;
                        args[0] = context;
                        // The Method is resolved once and then reused from ReflectionCache.cache
                        // under this key. Every later call skips the class loading and the name
                        // building.
                        Object method = ReflectionCache.cache.get(1404429865);
                        if (method == null) {
                            // The signum tests on the packed position and the scroll friction
                            // adjust the length and offset arguments passed to
                            // ReflectionCache.loadClass.
                            final char classKey = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            final long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            final float scrollFriction = ViewConfiguration.getScrollFriction();
                            final Class targetClass = (Class) ReflectionCache.loadClass(classKey,
                                    10 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                    64 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                            // Builds the method name from the holder's byte table
                            final byte zero = (byte) 0;
                            final byte copy = zero;
                            final Object[] nameOut = new Object[1];
                            int charCode = copy * 3 + 97;
                            int pos = 4 - zero * 2;
                            final byte[] table = SignalHolder.buffer;
                            // copy is 0, so size is 1 and last is 0. The loop stores one byte and
                            // stops at index 0 before it reads the table, which would only be
                            // consulted for longer names.
                            final int size = copy * 2 + 1;
                            final byte[] bytes = new byte[size];
                            final int last = size - 1;
                            int index;
                            if (table == null) {
                                index = 0;
                                charCode = pos + last;
                                pos++;
                            } else {
                                index = 0;
                            }
                            while (true) {
                                bytes[index] = (byte) charCode;
                                if (index == last) {
                                    nameOut[0] = new String(bytes, 0);
                                    // The target must be a public static method taking (Context,
                                    // SecureMethodHolder), because it is invoked with a null
                                    // receiver and the two-element args array.
                                    method = targetClass.getMethod((String) nameOut[0], Context.class, SecureMethodHolder.class);
                                    ReflectionCache.cache.put(1404429865, method);
                                    break;
                                }
                                index++;
                                charCode += table[pos];
                                pos++;
                            }
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        // Reflection wraps exceptions from the invoked method in
                        // InvocationTargetException. Rethrowing the cause shows callers the real
                        // exception, and a Throwable without a cause is rethrown as is.
                        final Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    // The invoked method may signal the holder synchronously. The wait is entered
                    // only if it did not.
                    if (!holder.signaled) {
                        try {
                            // wait releases the lock, so the signaling side can take it. After
                            // 30000 ms without a notify the method goes on and reads whatever
                            // value holds.
                            holder.lock.wait(30000L);
                            ErrorReporter.reportError();
                        } catch (InterruptedException ex) {
                            // An interrupt during the wait surfaces as a TimeoutException, which
                            // sneakyThrow rethrows undeclared.
                            throw new TimeoutException();
                        }
                    }
                }
                value = holder.value;
            }
            final int next = stateB + 27;
            stateA = next % 128;
            if (next % 2 == 0) {
                return value;
            }
            throw null;
        } catch (Throwable t) {
            // Every checked exception above, including TimeoutException and the unwrapped causes,
            // leaves the method undeclared through sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the status code from GoogleApiAvailabilityLight for this context.
     * ConnectionResult.SUCCESS, which is 0, means Play services are usable. Any other value is an
     * error code.
     */
    public static int getPlatformCode(final Context context) {
        stateB = (stateA + 87) % 128;
        final int code = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context);
        stateA = (stateB + 65) % 128;
        return code;
    }

    /**
     * Decodes a string of length characters into out[0] in two passes. The first pass turns one
     * charKeys entry per position into a long through two reflective static methods, the second
     * seeded with the position, hashSeed and key. The second pass narrows each long to a char. The
     * loop index lives in DecodeState and is advanced only by the reflective step method, so the
     * loops end only if that method increments state.index.
     */
    public static void decodeName(final int length, final int length2, final char key, final Object[] out) {
        try {
            final DecodeState state = new DecodeState();
            // Holds the full-width decoder outputs, so that the narrowing to chars happens after
            // every position has been decoded.
            final long[] longs = new long[length];
            state.index = 0;
            while (true) {
                final int index = state.index;
                if (index >= length) {
                    break;
                }
                // The parity of counterB + 73 selects how the key is indexed. When it is odd the
                // entry is charKeys[length2 * index], otherwise charKeys[length2 + index]. For
                // example, counterB = 0 gives 73, which is odd, so the multiplying form is used.
                final int next = counterB + 73;
                counterA = next % 128;
                if (next % 2 != 0) {
                    final char encoded = DeviceChecks.charKeys[length2 * index];
                    HashMap cache;
                    long mixed;
                    try {
                        final Object[] args = {(int) encoded};
                        cache = ReflectionCache.cache;
                        Object method = cache.get(1220637918);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) ExpandableListView.getPackedPositionType(0L),
                                    TextUtils.getTrimmedLength("") + 11, 625 - (android.os.Process.myTid() >> 22)))
                                    .getMethod("", int.class);
                            cache.put(1220637918, method);
                        }
                        // The first method maps the key character to a long. It is cached under
                        // 1220637918, the same key used by the other branch, so whichever branch
                        // resolves it first fills the cache for both.
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        final Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    final long position = state.index;
                    final long seed = hashSeed;
                    long decoded;
                    try {
                        // The argument order is (mixed value, position, hashSeed, key). It must
                        // match the (long, long, long, int) signature used by getMethod below, and
                        // the boxed int key and the boxed longs unbox to those parameter types.
                        final Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seed;
                        args[1] = position;
                        args[0] = mixed;
                        Object method = cache.get(951640209);
                        if (method == null) {
                            final Class decoderClass = (Class) ReflectionCache.loadClass((char) (TextUtils.getCapsMode("", 0, 0) + 18639),
                                    10 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                    206 - (ViewConfiguration.getPressedStateDuration() >> 16));
                            final byte zero = (byte) 0;
                            final byte minusOne = (byte) (zero - 1);
                            final Object[] nameOut = new Object[1];
                            // These arguments give decodeBytes a length of 0, so the method name
                            // it returns is a single character.
                            decodeBytes(zero, minusOne, (byte) -minusOne, nameOut);
                            final String name = (String) nameOut[0];
                            final Class[] types = new Class[4];
                            final Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            types[3] = int.class;
                            method = decoderClass.getMethod(name, types);
                            cache.put(951640209, method);
                        }
                        decoded = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        final Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    // Stored before the step method runs, so the slot is written at the current
                    // index before state.index moves on.
                    longs[index] = decoded;
                    // The step method receives the same DecodeState twice and is expected to
                    // advance state.index. Without that, this loop would repeat the same position
                    // forever.
                    try {
                        final Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = cache.get(678878028);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (View.MeasureSpec.getMode(0) + 63915),
                                    ExpandableListView.getPackedPositionType(0L) + 9,
                                    MotionEvent.axisFromString("") + 574))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(678878028, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable t) {
                        final Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                }
                // In this branch the key is read at length2 + index, unlike the multiplying branch
                // above. The rest of the step is the same.
                final char encoded = DeviceChecks.charKeys[length2 + index];
                HashMap cache;
                long mixed;
                try {
                    final Object[] args = {(int) encoded};
                    cache = ReflectionCache.cache;
                    Object method = cache.get(1220637918);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                11 - TextUtils.getOffsetAfter("", 0),
                                ExpandableListView.getPackedPositionChild(0L) + 626)).getMethod("", int.class);
                        cache.put(1220637918, method);
                    }
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                final long position = state.index;
                final long seed = hashSeed;
                long decoded;
                try {
                    final Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = seed;
                    args[1] = position;
                    args[0] = mixed;
                    Object method = cache.get(951640209);
                    if (method == null) {
                        final Class decoderClass = (Class) ReflectionCache.loadClass((char) (18639 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 10,
                                (ViewConfiguration.getTouchSlop() >> 8) + 206);
                        final byte zero = (byte) 0;
                        final byte minusOne = (byte) (zero - 1);
                        final Object[] nameOut = new Object[1];
                        decodeBytes(zero, minusOne, (byte) -minusOne, nameOut);
                        final String name = (String) nameOut[0];
                        final Class[] types = new Class[4];
                        final Class<Long> longType = long.class;
                        types[0] = longType;
                        types[1] = longType;
                        types[2] = longType;
                        types[3] = int.class;
                        method = decoderClass.getMethod(name, types);
                        cache.put(951640209, method);
                    }
                    decoded = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                longs[index] = decoded;
                try {
                    final Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = cache.get(678878028);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 63915),
                                8 - MotionEvent.axisFromString(""), Color.argb(0, 0, 0, 0) + 573))
                                .getMethod("", Object.class, Object.class);
                        cache.put(678878028, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            // The second pass resets state.index and again relies on the cached step method to
            // move it forward.
            final char[] chars = new char[length];
            state.index = 0;
            while (true) {
                final int index = state.index;
                if (index < length) {
                    final int next = counterA + 57;
                    counterB = next % 128;
                    if (next % 2 == 0) {
                        // Narrowing the long to char keeps only its low 16 bits. Any higher bits
                        // from the decoder are dropped.
                        chars[index] = (char) (int) longs[index];
                        try {
                            final Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            final HashMap cache = ReflectionCache.cache;
                            Object method = cache.get(678878028);
                            if (method == null) {
                                final char classKey = (char) (63915 - (ViewConfiguration.getScrollBarSize() >> 8));
                                final int nameLength = 9 - Color.blue(0);
                                final long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                method = ((Class) ReflectionCache.loadClass(classKey, nameLength,
                                        574 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(678878028, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            final Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        throw null;
                    }
                    chars[index] = (char) (int) longs[index];
                    try {
                        final Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        final HashMap cache = ReflectionCache.cache;
                        Object method = cache.get(678878028);
                        if (method == null) {
                            final char classKey = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 63915);
                            final long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = ((Class) ReflectionCache.loadClass(classKey,
                                    10 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 572))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(678878028, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable t) {
                        final Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                }
                // Written only after every position has been narrowed. If any reflective call
                // throws, out[0] stays untouched.
                out[0] = new String(chars);
                return;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Decodes encoded with the given offset into out[0]. CharBuffer.scramble first derives a char
     * array whose first four chars act as a header. Each char after the header is XORed with the
     * header char at pos % 4, then passed with its index past the header and xorKey to a
     * reflective method that returns the final char. When counterB + 65 is even the decode runs;
     * the other branch ends at the throw null below.
     */
    public static void decodeText(final String encoded, final int offset, final Object[] out) {
        try {
            final int next = counterB + 65;
            counterA = next % 128;
            if (next % 2 == 0) {
                final char[] chars = encoded.toCharArray();
                final CharBuffer charBuffer = new CharBuffer();
                // The key given to scramble is xorKey XORed with a fixed constant, while the
                // per-character method receives xorKey unchanged.
                final char[] decoded = CharBuffer.scramble(xorKey ^ 0x9155588e50e73f44L, chars, offset);
                // Starting at 4 skips the header. Positions 0 to 3 are never overwritten, so
                // decoded[pos % 4] reads the original header for every pos.
                charBuffer.pos = 4;
                while (true) {
                    final int pos = charBuffer.pos;
                    if (pos < decoded.length) {
                        counterB = (counterA + 3) % 128;
                        final int shift = charBuffer.shift = pos - 4;
                        // For example, pos 5 is XORed with decoded[1] and given shift 1, and pos 8
                        // is XORed with decoded[0] and given shift 4.
                        final long mixed = decoded[pos] ^ decoded[pos % 4];
                        final long shiftValue = shift;
                        final long seed = xorKey;
                        HashMap cache;
                        char charValue;
                        try {
                            final Object[] args = new Object[3];
                            args[2] = seed;
                            args[1] = shiftValue;
                            args[0] = mixed;
                            cache = ReflectionCache.cache;
                            Object method = cache.get(675014930);
                            if (method == null) {
                                final Class decoderClass = (Class) ReflectionCache.loadClass((char) View.resolveSize(0, 0),
                                        11 - View.MeasureSpec.getMode(0),
                                        625 - (ViewConfiguration.getPressedStateDuration() >> 16));
                                final Class[] types = new Class[3];
                                final Class<Long> longType = long.class;
                                types[0] = longType;
                                types[1] = longType;
                                types[2] = longType;
                                method = decoderClass.getMethod("", types);
                                cache.put(675014930, method);
                            }
                            // The per-character method must be a public static method taking three
                            // longs and returning a Character. The cast fails if it returns any
                            // other type.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            final Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        decoded[pos] = charValue;
                        // The step method is given the CharBuffer twice and must advance
                        // charBuffer.pos. The loop reads pos again each time and would not end
                        // otherwise.
                        try {
                            final Object[] args = new Object[2];
                            args[1] = charBuffer;
                            args[0] = charBuffer;
                            Object method = cache.get(-230780175);
                            if (method == null) {
                                final Class stepClass = (Class) ReflectionCache.loadClass((char) View.MeasureSpec.getMode(0),
                                        9 - TextUtils.indexOf("", '0'), 376 - KeyEvent.getDeadChar(0, 0));
                                final byte zero = (byte) 0;
                                final byte minusOne = (byte) (zero - 1);
                                final Object[] nameOut = new Object[1];
                                decodeBytes(zero, minusOne, (byte) (minusOne + 1), nameOut);
                                method = stepClass.getMethod((String) nameOut[0], Object.class, Object.class);
                                cache.put(-230780175, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            final Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        counterB = (counterA + 79) % 128;
                        continue;
                    }
                    // The four header chars are left out of the result, so a 10-char decoded array
                    // yields a 6-char string from positions 4 to 9.
                    out[0] = new String(decoded, 4, decoded.length - 4);
                    return;
                }
            }
            throw null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns true unless the reflective check reports exactly 1. For example, 0 or 2 gives true
     * and 1 gives false. The value is fetched once per instance, by invoking a static (Context,
     * int) method with the argument 1, and is then served from cachedFlag.
     */
    public final boolean checkStatus(final Context context) {
        try {
            stateB = (stateA + 63) % 128;
            // The memo is per instance. Because getInstance shares one instance, the reflective
            // call normally runs once per process unless it throws, which leaves cachedFlag null
            // so the next call tries again.
            if (cachedFlag == null) {
                int intValue;
                try {
                    final Object[] args = new Object[2];
                    args[1] = 1;
                    args[0] = context;
                    Object method = ReflectionCache.cache.get(-1150640092);
                    if (method == null) {
                        final long uptimeMillis = SystemClock.uptimeMillis();
                        final Class targetClass = (Class) ReflectionCache.loadClass((char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                                Color.red(0) + 11, KeyEvent.keyCodeFromString("") + 52);
                        // Builds the method name from the first byte table
                        final byte zero = (byte) 0;
                        final byte copy = zero;
                        final Object[] nameOut = new Object[1];
                        // zero is 0, so size is 1 and the loop below stores one byte and exits
                        // before it reads byteTableA.
                        final int size = zero * 3 + 1;
                        int pos = 3 - copy * 3;
                        final byte[] table = DeviceChecks.byteTableA;
                        int charCode = 101 - (byte) copy * 3;
                        final byte[] bytes = new byte[size];
                        final int last = size - 1;
                        int index;
                        if (table == null) {
                            index = 0;
                            charCode = pos + last;
                        } else {
                            index = 0;
                        }
                        while (true) {
                            bytes[index] = (byte) charCode;
                            final int nextIndex = index + 1;
                            if (index == last) {
                                nameOut[0] = new String(bytes, 0);
                                // The resolved method must be a public static method taking
                                // (Context, int) and returning an Integer-compatible value,
                                // because the result is cast to Integer.
                                method = targetClass.getMethod((String) nameOut[0], Context.class, int.class);
                                ReflectionCache.cache.put(-1150640092, method);
                                break;
                            }
                            pos++;
                            final byte delta = table[pos];
                            index = nextIndex;
                            charCode += delta;
                        }
                    }
                    intValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // Stored only after the cast succeeds, so a failing call never leaves a half-set
                // memo.
                cachedFlag = intValue;
            }
            final boolean result = !(cachedFlag.intValue() == 1);
            ErrorReporter.reportError();
            final int next = stateB + 77;
            stateA = next % 128;
            if (next % 2 == 0) {
                return result;
            }
            throw null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Asks PackageManager whether the system declares a feature whose name is rebuilt by
     * decodeName. A null context returns false without decoding anything.
     */
    public static boolean checkSystemFeature(final Context context) {
        if (context != null) {
            final PackageManager pm = context.getPackageManager();
            // The static ViewConfiguration getters here return small values, so the shifts add 0
            // and the call decodes 24 characters with 98 as the stride or offset and key 44620.
            final int length = 24 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            final int length2 = 98 - (ViewConfiguration.getScrollBarSize() >> 8);
            final char seed = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 44620);
            final Object[] array = new Object[1];
            DeviceChecks.decodeName(length, length2, seed, array);
            // The decoded name is interned and passed straight to hasSystemFeature, so a wrong
            // decode shows up as false rather than as an exception.
            return pm.hasSystemFeature(((String) array[0]).intern());
        }
        final int next = stateB + 45;
        final int state = stateA = next % 128;
        stateB = (state + 123) % 128;
        return false;
    }

    /**
     * Returns NfcAdapter.getDefaultAdapter(context), which is null on devices without NFC. When
     * stateB + 49 is even the adapter is fetched and returned.
     */
    public static NfcAdapter getNfcAdapter(final Context context) {
        final int next = stateB + 49;
        stateA = next % 128;
        if (next % 2 == 0) {
            final NfcAdapter defaultAdapter = NfcAdapter.getDefaultAdapter(context);
            final int second = stateB + 89;
            stateA = second % 128;
            if (second % 2 == 0) {
                return defaultAdapter;
            }
            int trap = 93 / 0;
            return defaultAdapter;
        }
        NfcAdapter.getDefaultAdapter(context);
        throw null;
    }

    public static void checkOsVersion() {
        stateA = (stateB + 83) % 128;
        final String release = Build.VERSION.RELEASE;
        final int next = stateA + 115;
        stateB = next % 128;
        if (next % 2 != 0) {
            return;
        }
        int trap = 3 / 0;
    }

    /**
     * Converts the current wall-clock milliseconds to whole seconds. Integer division drops the
     * remainder, so 1999 ms gives 1 s.
     */
    public static long currentTimeSeconds() {
        final long seconds = new Date().getTime() / 1000L;
        stateA = (stateB + 79) % 128;
        return seconds;
    }

    /**
     * Runs last in the static initializer. decodeName reads charKeys and hashSeed, and decodeText
     * reads xorKey, so any change here changes every name those decoders produce.
     */
    public static void initConstants() {
        charKeys = new char[]{};
        hashSeed = 7233715957191286390L;
        xorKey = -5679800447104160172L;
    }

    /**
     * Fills the table that checkStatus uses to build its method name.
     */
    public static void initBytesH() {
        byteTableA = new byte[]{};
    }

    /**
     * Fills the table that decodeBytes reads, and it runs first in the static initializer.
     */
    public static void initBytesK() {
        byteTableB = new byte[]{};
    }

    /**
     * Returns the StringTable.values array itself, not a copy, so a caller that writes into it
     * changes it for every other reader.
     */
    public static String[] getStringArray() {
        final int next = stateA + 5;
        stateB = next % 128;
        if (next % 2 != 0) {
            final String[] values = StringTable.values;
            final int second = stateA + 11;
            stateB = second % 128;
            if (second % 2 != 0) {
                return values;
            }
            throw null;
        }
        final String[] values = StringTable.values;
        throw null;
    }

    /**
     * Reads a Settings.Secure entry whose key is rebuilt by decodeText. Settings.Secure.getString
     * returns null when the entry is absent, and that null is passed back to the caller.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(final Context context) {
        final int next = stateA + 27;
        stateB = next % 128;
        final ContentResolver contentResolver = context.getContentResolver();
        Object name;
        if (next % 2 != 0) {
            // TextUtils.lastIndexOf on an empty string returns -1, so this offset works out to 0.
            final int offset = -1 - TextUtils.lastIndexOf("", '0', 0);
            final Object[] args = new Object[1];
            decodeText("", offset, args);
            name = args[0];
        } else {
            final int offset = -1 >> TextUtils.lastIndexOf("", '\u0011', 1);
            final Object[] args = new Object[1];
            decodeText("", offset, args);
            name = args[0];
        }
        // The decoded key is interned before the lookup, as the other decoded names in this class
        // are.
        final String sharedString = Settings.Secure.getString(contentResolver, ((String) name).intern());
        final int second = stateB + 101;
        stateA = second % 128;
        if (second % 2 == 0) {
            return sharedString;
        }
        throw null;
    }

    // Builds a string from the second byte table, adding one delta per character
    public static void decodeBytes(final int length, final byte offset, final short base, final Object[] out) {
        // The table is read from the static field at call time, so it must already be filled by
        // initBytesK, which the static initializer does.
        final byte[] table = DeviceChecks.byteTableB;
        // Reading starts at offset + 4 and moves forward by one before each delta, so the first
        // delta comes from index offset + 5. For example, offset 0 reads table[5], then table[6],
        // and so on.
        int pos = offset + 4;
        // The first character code is 111 minus 14 times base. For example, base 0 starts at 111
        // and base 1 starts at 97.
        int charCode = 111 - base * 14;
        // An odd size of 2 * length + 1 is always produced. length 0 gives a one-character string,
        // and the loop below returns before it reads the table.
        final int size = length * 2 + 1;
        final byte[] bytes = new byte[size];
        final int last = size - 1;
        int index;
        if (table == null) {
            index = 0;
            charCode = last + charCode;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) charCode;
            if (index == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            pos++;
            // Each later character is the previous code plus one signed delta. Storing it as a
            // byte keeps only the low 8 bits of the running sum.
            final byte delta = table[pos];
            index++;
            charCode = delta + charCode;
        }
    }

    /**
     * Every call throws, so instances cannot be copied through clone.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * Equality is Object's identity comparison, so two DeviceChecks objects are equal only if they
     * are the same object.
     */
    @Override
    public final boolean equals(final Object o) {
        stateB = (stateA + 27) % 128;
        final boolean equals = super.equals(o);
        final int next = stateA + 27;
        stateB = next % 128;
        if (next % 2 != 0) {
            return equals;
        }
        throw null;
    }

    @Override
    public final void finalize() {
        try {
            final int next = stateB + 69;
            stateA = next % 128;
            final int parity = next % 2;
            super.finalize();
            if (parity != 0) {
                int trap = 38 / 0;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Uses Object's class-name-and-hash form. Nothing from the device state is included in the
     * text.
     */
    @Override
    public final String toString() {
        stateB = (stateA + 37) % 128;
        final String s = super.toString();
        final int next = stateB + 121;
        stateA = next % 128;
        if (next % 2 == 0) {
            return s;
        }
        throw null;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so any Throwable passes through
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(t),
        // which the compiler accepts as ending the method.
        throw (T) thrown;
    }
}
