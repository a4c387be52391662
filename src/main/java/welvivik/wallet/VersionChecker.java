/*
 * Reports whether the app's installed version code differs from the one last saved in shared
 * preferences, saving the new code when it does, and keeps that answer per instance.
 * checkVersionChanged reads the installed code from PackageManager, compares it with
 * readStoredVersion and calls writeStoredVersion on a mismatch. Both storage helpers build their
 * preferences file name and key with decodeString, which turns a slice of the static chars array
 * into a String using decodeKey, a per-call key and reflected helpers kept in a shared method
 * cache. The static initializer fills table, chars, decodeKey and lock before any of this runs,
 * and the static counters step modulo 128 on each helper call.
 */
package welvivik.wallet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import core.decode.DecodeState;
import app.device.DeviceChecks;
import app.device.ErrorReporter;
import androidx.core.content.pm.PackageInfoCompat;
import reflect.ReflectionCache;
import app.card.request.ValidationHelper;

import java.lang.reflect.Method;
import java.util.HashMap;

public final class VersionChecker {
    /**
     * One monitor for the whole class, so checks from different instances never run at the same
     * time, even though each instance keeps its own cachedResult.
     */
    public static final Object lock;
    /**
     * Null means not yet computed; once set it is never cleared, so later calls return the first
     * answer even after the stored version has been rewritten.
     */
    public Boolean cachedResult = null;

    /**
     * Returns whether the installed version differs from the stored one,
     * storing the installed version when it does. The result is cached.
     */
    public final boolean checkVersionChanged(Context context) {
        synchronized (lock) {
            if (cachedResult == null) {
                DeviceChecks.ensureInitialized();
                // The step is kept modulo 128 in DeviceChecks.stateA, and its parity picks the
                // package flags; for example stateB 0 gives step 31, stateA 31, odd, so flags 0
                // are used.
                int step = DeviceChecks.stateB + 31;
                DeviceChecks.stateA = step % 128;
                boolean useActivities = step % 2 == 0;
                long currentVersion;
                try {
                    if (useActivities) {
                        // Both branches read the same version code; the flags only change what
                        // extra package data is requested.
                        currentVersion = PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES));
                    } else {
                        currentVersion = PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A missing package falls back to version 0, which also matches the stored
                    // default, so with nothing saved yet the result is false.
                    ErrorReporter.reportError();
                    currentVersion = 0L;
                }

                // Returns 0 when nothing is stored, so a first run with a nonzero installed code
                // reports true and saves it.
                long storedVersion = readStoredVersion(context);

                // Example: stored 5 and installed 6 writes 6 and gives true; a new instance then
                // reads 6, finds it equal and gives false.
                if (storedVersion != currentVersion) {
                    writeStoredVersion(context, currentVersion);
                    cachedResult = Boolean.TRUE;
                } else {
                    cachedResult = Boolean.FALSE;
                }
            }
            // Runs on every call, both when the result is computed and when it comes from the
            // cache.
            ErrorReporter.reportError();
            return cachedResult;
        }
    }

    /**
     * Source bytes for decodeBytes, filled by initByteTable from the static initializer.
     */
    public static byte[] table = null;
    public static void initByteTable() {
        table = new byte[] {

        };
    }


    // Counters driving opaque branch conditions.
    public static int branchIndex;
    public static int branchCounter;
    /**
     * Passed as the seed for every character decodeString produces.
     */
    public static long decodeKey;
    /**
     * Source characters for decodeString; each caller's offset and length pick a slice of it.
     */
    public static char[] chars;
    @SuppressLint("ApplySharedPref")
    public static long readStoredVersion(Context context) {
        // The branch step is stored modulo 128; with branchCounter 1 it is 2, so branchIndex
        // becomes 2.
        int step = branchCounter + 1;
        branchIndex = step % 128;
        int parity = step % 2;
        // Color.green(0) is 0, so the file name is 47 characters starting at offset 79.
        int nameLength = 47 - Color.green(0);
        int nameOffset = 79 - Color.green(0);
        char nameKey = (char) TextUtils.indexOf("", "", 0);
        Object[] nameResult = new Object[1];
        decodeString(nameLength, nameOffset, nameKey, nameResult);
        // Mode 0 is private mode; interning gives one shared String instance for the decoded name.
        SharedPreferences preferences = context.getSharedPreferences(((String) nameResult[0]).intern(), 0);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // The sign term is 1 when CPU time is positive, giving length 47; complexToFraction of 0
        // is 0, so the offset below stays 126.
        int keyLength = 48 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int keyOffset = 126 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        // Any velocity below 65536 shifts down to 0.
        char keyChar = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        Object[] keyResult = new Object[1];
        decodeString(keyLength, keyOffset, keyChar, keyResult);
        // Yields 0 when the key has never been written, which checkVersionChanged treats as a
        // changed version.
        long storedVersion = preferences.getLong(((String) keyResult[0]).intern(), 0L);
        int exitStep = branchCounter + 119;
        branchIndex = exitStep % 128;
        int exitParity = exitStep % 2;
        return storedVersion;
    }

    @SuppressLint("ApplySharedPref")
    public static void writeStoredVersion(Context context, long version) {
        int step = branchIndex + 117;
        branchCounter = step % 128;
        int parity = step % 2;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        // With positive uptime and a positive maximum volume this gives length 47 and offset 79,
        // the same slice readStoredVersion decodes for the file name.
        int nameLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 46;
        float maxVolume = AudioTrack.getMaxVolume();
        int nameOffset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 78;
        // '0' has no mirror form, so the key character works out to 0.
        char nameKey = (char) (AndroidCharacter.getMirror('0') - 48);
        Object[] nameResult = new Object[1];
        decodeString(nameLength, nameOffset, nameKey, nameResult);
        SharedPreferences.Editor editor = ValidationHelper.getEditor((String) nameResult[0], context, 0);
        // Thread priorities run from -20 to 19, so adding 20 and shifting by 6 always gives 0,
        // making the key length 47; with a positive timeout the offset is 126, matching the
        // reader.
        int keyLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 47;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int keyOffset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 125;
        char keyChar = (char) View.getDefaultSize(0, 0);
        Object[] keyResult = new Object[1];
        decodeString(keyLength, keyOffset, keyChar, keyResult);
        // commit writes synchronously, so the new version is saved before checkVersionChanged sets
        // its result.
        editor.putLong(((String) keyResult[0]).intern(), version).commit();
        int exitStep = branchIndex + 25;
        branchCounter = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    /**
     * Decodes a string of the given length from the chars table, starting at offset, with the given key.
     */
    public static void decodeString(int length, int offset, char key, Object[] result) {
        try {
            // The first loop fills decoded with one long per character, and the second narrows
            // each long to a char; both loops only end once state.index reaches length, and
            // state.index is only changed by the reflected two-argument call.
            DecodeState state = new DecodeState();
            long[] decoded = new long[length];
            state.index = 0;
            while (true) {
                int index = state.index;
                // The 1/0 comparison is just index < length; the 11/18 test below works the same
                // way for outIndex.
                if ((index < length ? 1 : 0) != 1) {
                    char[] output = new char[length];
                    state.index = 0;
                    while (true) {
                        int outIndex = state.index;
                        if ((outIndex < length ? 11 : 18) != 18) {
                            output[outIndex] = (char) (int) decoded[outIndex];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                HashMap cache = ReflectionCache.methodCache;
                                // Reflected methods are resolved once and stored in the shared
                                // cache under fixed integer keys, so later calls skip the lookup.
                                Object method = cache.get(678878028);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.resolveClass((char) (63915 - TextUtils.getOffsetBefore("", 0)),
                                            View.resolveSizeAndState(0, 0, 0) + 9, TextUtils.indexOf("", '0') + 574))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(678878028, method);
                                }
                                ((Method) method).invoke(null, args);
                                continue;
                            } catch (Throwable thrown) {
                                // Reflective invoke wraps a thrown exception, so the cause is
                                // rethrown to surface the original error.
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                        }
                        result[0] = new String(output);
                        return;
                    }
                }
                // Reads past the slice throw an index exception, so offset plus length must stay
                // within chars.
                char encoded = chars[offset + index];
                HashMap cache;
                long charValue;
                try {
                    Object[] args = {(int) encoded};
                    cache = ReflectionCache.methodCache;
                    Object method = cache.get(1220637918);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass((char) (-1 - ImageFormat.getBitsPerPixel(0)),
                                View.resolveSizeAndState(0, 0, 0) + 11, 625 - (ViewConfiguration.getTouchSlop() >> 8)))
                                .getMethod("", int.class);
                        cache.put(1220637918, method);
                    }
                    charValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // Equals index here, since state.index has not advanced since it was read.
                long position = state.index;
                long seed = decodeKey;
                long decodedValue;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = seed;
                    args[1] = position;
                    args[0] = charValue;
                    Object method = cache.get(951640209);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.resolveClass((char) (18638 - ImageFormat.getBitsPerPixel(0)),
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 10, 206 - Color.blue(0));
                        // With zero arguments decodeBytes computes a length of 1, so it writes one
                        // byte and returns before reading table.
                        byte zero = (byte) 0;
                        byte start = (byte) zero;
                        Object[] nameResult = new Object[1];
                        decodeBytes(zero, start, (byte) start, nameResult);
                        String methodName = (String) nameResult[0];
                        Class[] parameterTypes = new Class[4];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        parameterTypes[3] = int.class;
                        method = owner.getMethod(methodName, parameterTypes);
                        cache.put(951640209, method);
                    }
                    decodedValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // Stored by index; the char narrowing happens only in the second loop.
                decoded[index] = decodedValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = cache.get(678878028);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass((char) (63915 - (ViewConfiguration.getEdgeSlop() >> 16)),
                                9 - Color.green(0), 573 - KeyEvent.getDeadChar(0, 0)))
                                .getMethod("", Object.class, Object.class);
                        cache.put(678878028, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows checked and unchecked throwables unchanged, without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    public static void initConstants() {
        decodeKey = -7235287222030760785L;
        chars = new char[] {

        };
    }

    /**
     * Decodes a string from the byte table.
     */
    public static void decodeBytes(int lengthSeed, short start, int base, Object[] result) {
        // Each start step skips four table bytes; the first output byte is 97 - base * 3 and the
        // length is 1 - lengthSeed * 4, so lengthSeed -1 gives five bytes.
        int position = start * 4 + 4;
        byte[] bytes = table;
        int current = 97 - base * 3;
        int length = 1 - lengthSeed * 4;
        byte[] output = new byte[length];
        int last = length - 1;
        int index;
        // Without a table one position is skipped and the first value is shifted down by last.
        if (bytes == null) {
            position++;
            index = 0;
            current = -last + current;
        } else {
            index = 0;
        }
        while (true) {
            // Each byte is the running value, which then has the next table byte subtracted from
            // it.
            output[index] = (byte) current;
            int next = index + 1;
            if (index == last) {
                // The high-byte constructor with 0 maps each byte to a char in the range 0 to 255.
                result[0] = new String(output, 0);
                return;
            }
            byte delta = bytes[position];
            position++;
            index = next;
            current = -delta + current;
        }
    }

    /**
     * The unchecked cast to T lets a checked throwable escape undeclared; the RuntimeException
     * return type lets callers write throw at the call site.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // The table, counters and constants must be set before lock, because no helper can decode
        // anything without them.
        initByteTable();
        branchIndex = 0;
        branchCounter = 1;
        initConstants();
        ExpandableListView.getPackedPositionGroup(0L);
        ViewConfiguration.getKeyRepeatTimeout();
        ViewConfiguration.getTapTimeout();
        lock = new Object();
        // branchIndex was just set to 0, so the step is always 93, branchCounter becomes 93, the
        // parity is odd, and the throwing branch is never taken.
        int step = branchIndex + 93;
        branchCounter = step % 128;
        if ((step % 2 == 0 ? 19 : 10) != 10) {
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

}
