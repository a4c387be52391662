/*
 * Maps an AccessResult to a retry delay in seconds. retryDelay looks up the result's case number
 * in EventCodeMap.RESULT_CASES. From that case it returns a fixed delay of 1, 30 or 120 seconds,
 * or derives one from the SDK's price info, its card token expiry and its config timestamp.
 * Results with no mapped case take the default branch, which builds a message from the cipher
 * table and the integer keys and throws ApiException2. The static initializer fills the tables and
 * keys before any of that can run, and several branches advance shared mod-128 counters as they
 * pass.
 */
package app.codec11;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import app.emv.config.SessionManager;
import app.device.ErrorReporter;
import app.config3.PriceInfo;
import app.emv.location.WalletSdk;
import app.action.AccessResult;
import o.d.DecodeState2;
import app.error.ApiException2;

public final class DelayResolver {

    /**
     * Integer keys that the default branch passes, together with locally computed seeds, to helper
     * methods found by reflection; initConstants assigns all three.
     */
    public static int offsetKey;
    public static int lengthKey;
    public static int decodeKey;
    /**
     * Bytes read by the default branch to get the message length and characters; initConstants
     * sets this to an empty array.
     */
    public static byte[] cipherBytes;
    /**
     * Source of the running sums in decodeString; initTable sets this to an empty array.
     */
    public static byte[] stringTable;
    /**
     * Counters that the default branch updates as flowState + k or flowStep + k, taken mod 128;
     * they start at 0 and 1, so every value they take stays within 0..127.
     */
    public static int flowState;
    public static int flowStep;
    /**
     * Counters updated mod 128 by the static initializer and by several retryDelay cases.
     */
    public static int branchState;
    public static int branchStep;

    static {
        // stringTable and cipherBytes must be assigned before any decoding, because decodeString
        // and the default branch read them without other setup.
        initTable();
        flowState = 0;
        flowStep = 1;
        branchState = 0;
        branchStep = 1;
        initConstants();
        KeyEvent.keyCodeFromString("");
        Color.red(0);
        android.os.Process.myTid();
        KeyEvent.getModifierMetaStateMask();
        TextUtils.lastIndexOf("", '0', 0);
        // With branchState at 0, next is 77, so branchStep becomes 77.
        int next = branchState + 77;
        branchStep = next % 128;
        int parity = next % 2;
    }

    public static void initTable() {
        stringTable = new byte[]{};
    }

    // Builds a string of count * 2 + 1 bytes from running sums over the string table.
    public static void decodeString(int count, short base, byte start, Object[] out) {
        // The first byte is 106 - base. After that, position advances and the next table byte is
        // added, so byte i is a running sum over the table. When count is 0, size is 1 and the
        // method returns after the first byte without reading the table.
        int value = 106 - base;
        int size = count * 2 + 1;
        byte[] table = stringTable;
        // position starts at 3 - 2 * start and is incremented before each read, so the first table
        // byte read is at index 4 - 2 * start.
        int position = 3 - start * 2;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int index = 0;
        // With no table, the first byte is last + position instead of 106 - base.
        if (table == null) {
            value = last + position;
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            position++;
            if (index == last) {
                // The String(byte[], int) constructor uses 0 as the high byte of every char, so
                // each char carries only its byte value, in the range 0..255.
                out[0] = new String(bytes, 0);
                return;
            } else {
                value += table[position];
                index++;
            }
        }
    }

    public static void initConstants() {
        cipherBytes = new byte[]{};
        lengthKey = 1033229339;
        decodeKey = 1631919443;
        offsetKey = 23297648;
    }

    /**
     * Returns a delay in seconds for result, or -1 when no limit or expiry is known. Any throwable
     * raised inside, checked or not, is rethrown through sneakyThrow with its original type.
     */
    public static long retryDelay(Context context, WalletSdk sdk, AccessResult result) {
        try {
            ErrorReporter.reportError();
            // delay keeps the value -1 unless cases 24 to 27 compute a deadline.
            long delay = -1L;
            int zero = 0;
            // RESULT_CASES maps each ordinal to a case number from 1 to 28. A slot that
            // EventCodeMap could not fill holds 0 and reaches the default branch.
            switch (EventCodeMap.RESULT_CASES[result.ordinal()]) {
                case 1: {
                    // requireNonNull fails fast when the config has no price info. The decoded
                    // string is passed to require before timeoutMs is read.
                    PriceInfo priceInfo = sdk.getConfig().getPriceInfo();
                    Objects.requireNonNull(priceInfo);
                    int step = PriceInfo.accessState + 61;
                    PriceInfo.accessCounter = step % 128;
                    int parity = step % 2;
                    int[] codes = {};
                    Object[] out = new Object[1];
                    PriceInfo.decryptString(true, codes,
                            "",
                            out);
                    priceInfo.require(((String) out[0]).intern());
                    int timeout = priceInfo.timeoutMs;
                    int next = PriceInfo.accessState + 27;
                    PriceInfo.accessCounter = next % 128;
                    if ((next % 2 == 0 ? 1 : zero) != 0) {
                        // A timeout of -1 gives a delay of 1 second.
                        if (timeout == -1) {
                            int settle = branchStep + 97;
                            branchState = settle % 128;
                            int settleParity = settle % 2;
                            return 1L;
                        }
                        // Milliseconds are truncated to seconds with a floor of 1. For example,
                        // 2500 gives 2 and 400 gives 1.
                        long seconds = Math.max(1, timeout / 1000);
                        int settle = branchStep + 125;
                        branchState = settle % 128;
                        int settleParity = settle % 2;
                        return seconds;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // Both of these results retry after 1 second.
                case 2:
                case 3:
                    return 1L;
                case 4: {
                    PriceInfo priceInfo = sdk.getConfig().getPriceInfo();
                    Objects.requireNonNull(priceInfo);
                    int step = PriceInfo.accessCounter + 47;
                    PriceInfo.accessState = step % 128;
                    int parity = step % 2;
                    int[] codes = {};
                    Object[] out = new Object[1];
                    PriceInfo.decryptString(true, codes,
                            "",
                            out);
                    priceInfo.require(((String) out[0]).intern());
                    // intervalMs is divided by 1000 with no floor, so 1500 gives 1 and 999 gives
                    // 0.
                    int interval = priceInfo.intervalMs;
                    int next = PriceInfo.accessCounter + 63;
                    PriceInfo.accessState = next % 128;
                    int nextParity = next % 2;
                    return interval / 1000;
                }
                case 5:
                    return 1L;
                case 6: {
                    int limit;
                    try {
                        // limit is the price info count; a value of -1 is treated as no limit.
                        limit = sdk.getConfig().getPriceInfo().getCount();
                        Date expiry = sdk.getCardStore().getToken().getExpiryDate();
                        // When the token expires in the future, the method returns the seconds
                        // left until expiry, capped by limit unless limit is -1. For example,
                        // limit 60 with 300 seconds left gives 60.
                        if (expiry != null && expiry.after(new Date())) {
                            long remaining = (expiry.getTime() - new Date().getTime()) / 1000L;
                            if ((limit != -1 ? 1 : zero) != 1) {
                                return remaining;
                            }
                            return Math.min(limit, remaining);
                        }
                    } catch (ApiException2 e) {
                        ErrorReporter.reportError();
                        return -1L;
                    }
                    // A past or missing expiry falls back to limit. If limit is also -1, the case
                    // breaks out to the shared return of 1.
                    if (limit != -1) {
                        int step = branchStep + 23;
                        branchState = step % 128;
                        int parity = step % 2;
                        return limit;
                    }
                    break;
                }
                // Breaks out to the shared return of 1 second.
                case 7:
                    break;
                // Fixed delay of 120 seconds.
                case 8:
                    return 120L;
                case 9:
                case 10:
                case 11:
                    return 1L;
                // Fixed delay of 30 seconds.
                case 12:
                case 13:
                    return 30L;
                case 14:
                case 15:
                    return 1L;
                case 16: {
                    // Only an even sum here returns 1 second.
                    int step = branchStep + 49;
                    branchState = step % 128;
                    if ((step % 2 != 0 ? 78 : 24) != 78) {
                        return 1L;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                case 17:
                case 18:
                case 19:
                    return 1L;
                case 20:
                case 21:
                    return 120L;
                case 22:
                case 23:
                    return 1L;
                case 24:
                case 25:
                case 26:
                case 27: {
                    // ensureStarted runs before the timestamp, count and token expiry are read, so
                    // those values come from the started session.
                    SessionManager.ensureStarted(sdk, context);
                    Number timestamp = sdk.getConfig().getTimestamp();
                    int limit = sdk.getConfig().getPriceInfo().getCount();
                    Date expiry = sdk.getCardStore().getToken().getExpiryDate();
                    long seconds;
                    // seconds is the time left until a future expiry, capped by limit when limit
                    // is not -1. A past or missing expiry uses limit, and seconds is -1 when
                    // neither is available.
                    if (expiry != null && expiry.after(new Date())) {
                        seconds = (expiry.getTime() - new Date().getTime()) / 1000L;
                        if ((limit != -1 ? 71 : 86) == 71) {
                            int step = branchStep + 89;
                            branchState = step % 128;
                            if ((step % 2 != 0 ? 17 : 56) != 17) {
                                seconds = Math.min(limit, seconds);
                            } else {
                                seconds = Math.min(limit, seconds);
                                try {
                                    int trap = 90 / 0;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                        }
                    } else if (limit != -1) {
                        seconds = limit;
                    } else {
                        seconds = -1L;
                    }
                    ErrorReporter.reportError();
                    // When seconds is -1, delay keeps its value of -1.
                    if (seconds != -1L) {
                        // The deadline is timestamp + seconds, so the timestamp is taken as
                        // seconds. The delay is that deadline minus now in whole seconds, with a
                        // floor of 1. For example, timestamp 1000 and seconds 60 give 1060; at a
                        // current time of 1030 seconds the delay is 30.
                        long until = (timestamp.longValue() + seconds) * 1000L;
                        delay = Math.max(1, (int) (new Date(until).getTime() - new Date().getTime()) / 1000);
                    }
                    ErrorReporter.reportError();
                    return delay;
                }
                // Fixed delay of 1 second.
                case 28:
                    return 1L;
                default: {
                    // Any other result is rejected with a decoded message followed by the result.
                    StringBuilder message = new StringBuilder();
                    // shift, decodeSeed, mask, offsetSeed and lengthSeed combine fixed numbers
                    // with platform calls made on empty or zero input. They feed the length, the
                    // start index and the per-character transform below.
                    short shift = (short) (-128 - KeyEvent.getDeadChar(0, 0));
                    long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int decodeSeed = (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1) - 1557186768;
                    byte mask = (byte) (MotionEvent.axisFromString("") + 1);
                    int offsetSeed = -1022798071 - TextUtils.getOffsetBefore("", 0);
                    int lengthSeed = (ViewConfiguration.getPressedStateDuration() >> 16) - 83;
                    Object[] out = new Object[1];
                    DecodeState2 state = new DecodeState2();
                    StringBuilder decoded = new StringBuilder();
                    int lengthKeyValue = lengthKey;
                    int length;
                    int lengthFlag;
                    try {
                        Object[] args = new Object[2];
                        args[1] = lengthKeyValue;
                        args[0] = lengthSeed;
                        HashMap cache = ReflectionCache.cache;
                        // Each helper Method is cached in ReflectionCache.cache under a fixed key.
                        // On a miss, the class comes from ReflectionCache.loadClass and the name
                        // from decodeString, and later calls reuse the cached Method.
                        Object method = cache.get(-1636699488);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) (17785 - TextUtils.lastIndexOf("", '0', 0)),
                                    Color.argb(0, 0, 0, 0) + 11, (byte) KeyEvent.getModifierMetaStateMask() + 405);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            Object[] name = new Object[1];
                            decodeString(first, second, (byte) second, name);
                            String methodName = (String) name[0];
                            Class[] params = new Class[2];
                            params[1] = params[0] = int.class;
                            method = type.getMethod(methodName, params);
                            cache.put(-1636699488, method);
                        }
                        // A static call with (lengthSeed, lengthKey) gives the message length. A
                        // result of -1 sends the code down the fallback path, which reads the
                        // length from cipherBytes instead.
                        length = (Integer) ((Method) method).invoke(null, args);
                        lengthFlag = length == -1 ? 98 : 87;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int missing;
                    if (lengthFlag != 87) {
                        missing = 1;
                    } else {
                        missing = 0;
                    }
                    // In the fallback path, cipherBytes is first converted byte by byte through
                    // another cached helper. The length is then read from one cipherBytes entry,
                    // at the position that the offset helper returns for (offsetSeed, offsetKey).
                    if (missing != 0) {
                        int step = flowState + 7;
                        int stepMod = step % 128;
                        flowStep = stepMod;
                        if (step % 2 == 0) {
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        byte[] table = cipherBytes;
                        if (table != null) {
                            stepMod += 67;
                            flowState = stepMod % 128;
                            int parity = stepMod % 2;
                            int size = table.length;
                            byte[] bytes = new byte[size];
                            for (int index = 0; index < size; index++) {
                                byte raw = table[index];
                                byte converted;
                                try {
                                    Object[] args = {(int) raw};
                                    HashMap cache = ReflectionCache.cache;
                                    Object method = cache.get(1775838852);
                                    if (method == null) {
                                        Class type = (Class) ReflectionCache.loadClass((char) (View.MeasureSpec.getMode(0) + 8997),
                                                ExpandableListView.getPackedPositionChild(0L) + 20,
                                                Color.red(0) + 112);
                                        // The base for this name lookup is the string table
                                        // length, so the decoded name depends on that length.
                                        byte nameLength = (byte) stringTable.length;
                                        Object[] name = new Object[1];
                                        decodeString((byte) 0, nameLength, (byte) (nameLength - 4), name);
                                        method = type.getMethod((String) name[0], int.class);
                                        cache.put(1775838852, method);
                                    }
                                    converted = (Byte) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                bytes[index] = converted;
                            }
                            int next = flowState + 107;
                            flowStep = next % 128;
                            int nextParity = next % 2;
                            table = bytes;
                        }
                        Objects.requireNonNull(table);
                        int branch = flowStep + 43;
                        flowState = branch % 128;
                        int computed;
                        // Counter parity selects one of two arithmetic forms for the length. Both
                        // are narrowed to a byte, so length lies in -128..127.
                        if ((branch % 2 != 0 ? 0 : 1) != 1) {
                            byte[] data = cipherBytes;
                            int offsetKeyValue = offsetKey;
                            int position;
                            try {
                                Object[] args = new Object[2];
                                args[1] = offsetKeyValue;
                                args[0] = offsetSeed;
                                HashMap cache = ReflectionCache.cache;
                                Object method = cache.get(-1636699488);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass((char) (17785 - android.os.Process.getGidForName("")),
                                            11 - TextUtils.indexOf("", ""),
                                            404 - ExpandableListView.getPackedPositionGroup(0L));
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    Object[] name = new Object[1];
                                    decodeString(first, second, (byte) second, name);
                                    String methodName = (String) name[0];
                                    Class[] params = new Class[2];
                                    params[1] = params[0] = int.class;
                                    method = type.getMethod(methodName, params);
                                    cache.put(-1636699488, method);
                                }
                                position = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            computed = (byte) (int) (data[position] + -3928486750735444880L)
                                    * (int) (lengthKey % -3928486750735444880L);
                        } else {
                            byte[] data = cipherBytes;
                            int offsetKeyValue = offsetKey;
                            int position;
                            try {
                                Object[] args = new Object[2];
                                args[1] = offsetKeyValue;
                                args[0] = offsetSeed;
                                HashMap cache = ReflectionCache.cache;
                                Object method = cache.get(-1636699488);
                                if (method == null) {
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    double quartDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    Class type = (Class) ReflectionCache.loadClass((char) ((maxVolume > 0.0F ? 1
                                            : maxVolume == 0.0F ? 0 : -1) + 17785),
                                            11 - (quartDegrees > 0.0 ? 1
                                            : quartDegrees == 0.0 ? 0 : -1),
                                            (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1)
                                            + 403);
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    Object[] name = new Object[1];
                                    decodeString(first, second, (byte) second, name);
                                    String methodName = (String) name[0];
                                    Class[] params = new Class[2];
                                    params[1] = params[0] = int.class;
                                    method = type.getMethod(methodName, params);
                                    cache.put(-1636699488, method);
                                }
                                position = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            computed = (byte) (int) (data[position] ^ 0xc97b361d3d95d470L)
                                    + (int) (lengthKey ^ 0xc97b361d3d95d470L);
                        }
                        length = (byte) computed;
                    }
                    // A length of zero or less skips decoding, and the message then holds only the
                    // text of result.
                    if (length > 0) {
                        int step = flowState + 9;
                        flowStep = step % 128;
                        int start;
                        int extra;
                        // The start index comes from offsetKey, offsetSeed and length, and one is
                        // added when the length came from the fallback path.
                        if ((step % 2 == 0 ? 0 : 1) != 1) {
                            start = (offsetSeed >>> length) + 5 >>> (int) (offsetKey | 0xc97b361d3d95d470L);
                            if (missing == 0) {
                                extra = 0;
                            } else {
                                extra = 1;
                            }
                        } else {
                            start = (int) (offsetKey ^ 0xc97b361d3d95d470L) + (offsetSeed + length - 2);
                            if (missing == 0) {
                                extra = 0;
                            } else {
                                extra = 1;
                            }
                        }
                        state.index = start + extra;
                        int decodeKeyValue = decodeKey;
                        Object target;
                        try {
                            Object[] args = new Object[4];
                            // The helper receives the state, decodeSeed, decodeKey and the
                            // builder. The object it returns is cast to StringBuilder, and
                            // state.current, as left after the call, is appended to it as the
                            // first character.
                            args[3] = decoded;
                            args[2] = decodeKeyValue;
                            args[1] = decodeSeed;
                            args[0] = state;
                            HashMap cache = ReflectionCache.cache;
                            Object method = cache.get(694520890);
                            if (method == null) {
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                Class type = (Class) ReflectionCache.loadClass((char) ((threadTime < -1L ? -1
                                        : threadTime == -1L ? 0 : 1) - 1),
                                        19 - TextUtils.getCapsMode("", 0, 0), 168 - Color.alpha(0));
                                byte first = (byte) 0;
                                byte second = (byte) (first + 1);
                                Object[] name = new Object[1];
                                decodeString(first, second, (byte) (second - 1), name);
                                String methodName = (String) name[0];
                                Class[] params = new Class[4];
                                params[0] = Object.class;
                                params[2] = params[1] = int.class;
                                params[3] = Object.class;
                                method = type.getMethod(methodName, params);
                                cache.put(694520890, method);
                            }
                            target = ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        ((StringBuilder) target).append(state.current);
                        state.previous = state.current;
                        // A copy of cipherBytes is made with each byte XORed against the low byte
                        // of the constant. The loop below applies the same XOR to cipherBytes
                        // directly, and the copy decides hasTable.
                        byte[] table = cipherBytes;
                        if (table != null) {
                            int next = flowStep + 71;
                            flowState = next % 128;
                            int nextParity = next % 2;
                            int size = table.length;
                            byte[] bytes = new byte[size];
                            for (int index = 0; index < size; index++) {
                                int loopStep = flowState + 75;
                                flowStep = loopStep % 128;
                                int loopParity = loopStep % 2;
                                bytes[index] = (byte) (int) (table[index] ^ 0xc97b361d3d95d470L);
                            }
                            table = bytes;
                        }
                        int hasTable;
                        if ((table != null ? 1 : 0) != 0) {
                            int next = flowStep + 109;
                            flowState = next % 128;
                            int nextParity = next % 2;
                            hasTable = 1;
                        } else {
                            hasTable = 0;
                        }
                        // count starts at 1 because the first character has already been appended.
                        state.count = 1;
                        // Walks the table backwards, chaining each character onto the previous one.
                        while ((state.count < length ? 1 : 0) == 1) {
                            if ((hasTable != 0 ? 56 : 24) == 24) {
                                state.index--;
                                throw null;
                            }
                            // Each step reads the next lower index, applies the XOR, adds shift,
                            // XORs with mask and adds the result to the previous char. The text is
                            // therefore a running sum of these deltas.
                            byte value = (byte) (int) (cipherBytes[state.index--] ^ 0xc97b361d3d95d470L);
                            decoded.append(state.current = (char) (state.previous + ((byte) (value + shift) ^ mask)));
                            state.previous = state.current;
                            state.count++;
                            int loopStep = flowStep + 81;
                            flowState = loopStep % 128;
                            int loopParity = loopStep % 2;
                        }
                    }
                    // The interned decoded text, followed by result, becomes the ApiException2
                    // message, so the default branch always ends by throwing.
                    out[0] = decoded.toString();
                    String text = message.append(((String) out[0]).intern()).append(result).toString();
                    throw new ApiException2(text);
                }
            }
            // Reached only by case 7, and by case 6 when limit is -1 and there is no future
            // expiry.
            return 1L;
        } catch (Throwable thrown) {
            // sneakyThrow's inferred type parameter lets checked throwables from the reflective
            // calls pass through without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable leaves with its real type and is
        // never wrapped.
        throw (T) thrown;
    }
}
