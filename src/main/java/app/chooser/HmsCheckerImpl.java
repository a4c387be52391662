/*
 * Implements StatusChecker by asking HuaweiApiAvailability whether its services are usable and
 * mapping the result code to an AvailabilityStatus, and supplies a label built by decodeString.
 * decodeString runs the char table and a mask derived from seedKey through methods resolved by
 * reflection and cached in ReflectionCache.cache under fixed ids, with buildName forming their
 * names from byteTable. Static counters are advanced on each call and their parity selects a path;
 * the other path ends in a NullPointerException. The static initializer runs initBytes and
 * initTables first, since decodeString and buildName read what they set.
 */
package app.chooser;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.huawei.hms.api.HuaweiApiAvailability;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.data.Buffer2;
import reflect.ReflectionCache;
import app.device.DeviceChecks;
import app.device.ErrorReporter;

public final class HmsCheckerImpl implements StatusChecker {

    /**
     * Source characters for decodeString; each is passed through a cached reflective call before
     * serving as the lookup key.
     */
    public static char[] charTable;
    /**
     * Argument of the reflective call whose Integer result is subtracted from every decoded char.
     */
    public static int seedKey;
    public static boolean ready;
    /**
     * Gates the decoding loop in decodeString; when false that method goes straight to its
     * throwing exits.
     */
    public static boolean active;
    /**
     * Read by buildName as a sequence of deltas subtracted from a running byte value.
     */
    public static byte[] byteTable = null;
    /**
     * Only its low bit is used, as the first argument passed to buildName inside the decoding
     * loop.
     */
    public static int byteSeed;
    public static int lowCounter;
    public static int highCounter;
    /**
     * statusCounter and statusCursor are stepped alternately by checkStatus, initialize and
     * getLabel, and their parity decides those methods' paths.
     */
    public static int statusCounter;
    public static int statusCursor;

    static {
        // Tables are filled before the counters so any decoding triggered later finds them set.
        byteSeed = 0;
        initBytes();
        lowCounter = 0;
        highCounter = 1;
        statusCounter = 0;
        statusCursor = 1;
        initTables();
        TextUtils.indexOf("", "", 0);
        // statusCounter is 0 here, so statusCursor starts at 63, an odd value, which is what
        // initialize needs in order to return normally.
        int next = statusCounter + 63;
        statusCursor = next % 128;
        int parity = next % 2;
    }

    // Decodes a string from the char table, resolving the helper methods reflectively and caching them by id
    public static void decodeString(int index, Object[] out) {
        try {
            // Only an even highCounter + 61 reaches the decoding, for example highCounter 1 gives
            // 62; an odd sum skips to the final throw null.
            int step = highCounter + 61;
            lowCounter = step % 128;
            if ((step % 2 != 0 ? 73 : 92) == 92) {
                // ISO-8859-1 maps each char to exactly one byte, so encoded has one entry per
                // character and each entry is used as an offset into key.
                byte[] encoded = "".getBytes("ISO-8859-1");
                Buffer2 buf = new Buffer2();

                char[] key = HmsCheckerImpl.charTable;
                // A null table skips the mapping and key stays null.
                if ((key != null ? 58 : 44) != 44) {
                    int length = key.length;
                    char[] decoded = new char[length];
                    for (int k = 0; k < length; k++) {
                        char ch = key[k];
                        char charValue;
                        try {
                            Object[] args = {(int) ch};
                            HashMap cache = ReflectionCache.cache;
                            // The resolved Method is stored under a fixed id, so the class lookup
                            // through decodeClass happens only on first use.
                            Object method = cache.get(37112357);
                            if (method == null) {
                                char seedChar = (char) Drawable.resolveOpacity(0, 0);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                method = ((Class) ReflectionCache.decodeClass(seedChar,
                                        (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 10,
                                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 10)).getMethod("", int.class);
                                cache.put(37112357, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // Reflective failures arrive wrapped; rethrowing getCause() surfaces
                            // the exception the target method raised, and the throwable itself is
                            // rethrown only when it has no cause.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[k] = charValue;
                    }
                    // From here key holds the mapped copy; charTable itself is left unchanged.
                    key = decoded;
                }

                int seed = HmsCheckerImpl.seedKey;
                int mask;
                try {
                    Object[] args = {seed};
                    HashMap cache = ReflectionCache.cache;
                    Object method = cache.get(-1062134672);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.decodeClass((char) (KeyEvent.normalizeMetaState(0) + 7240),
                                TextUtils.indexOf("", "", 0, 0) + 11,
                                311 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        Object[] name = new Object[1];
                        buildName(first, second, (byte) second, name);
                        method = type.getMethod((String) name[0], int.class);
                        cache.put(-1062134672, method);
                    }
                    // The mask is computed once per call and subtracted from every output char.
                    mask = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                if (!!active) {
                    // The result holds one char per encoded byte, and buf carries the current
                    // position and the length.
                    char[] result = new char[buf.length = encoded.length];
                    buf.index = 0;
                    // Nothing in this loop moves buf.index itself; each pass relies on the cached
                    // two-argument method receiving buf to advance it, and the loop ends when
                    // index reaches length.
                    while (true) {
                        int position = buf.index;
                        int limit = buf.length;
                        if (position < limit) {
                            int next = highCounter + 107;
                            lowCounter = next % 128;
                            if ((next % 2 != 0 ? 0 : 1) != 0) {
                                limit--;
                                // With limit lowered by one, position 0 reads the last encoded
                                // byte, so for three bytes positions 0, 1, 2 read encoded[2], [1],
                                // [0]; that byte plus index selects a key char and the mask is
                                // subtracted.
                                result[position] = (char) (key[encoded[limit - position] + index] - mask);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = buf;
                                    args[0] = buf;
                                    HashMap cache = ReflectionCache.cache;
                                    Object method = cache.get(661446711);
                                    if (method == null) {
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        char seedChar = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)
                                                + 38155);
                                        int count = (ViewConfiguration.getFadingEdgeLength() >> 16) + 19;
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        Class type = (Class) ReflectionCache.decodeClass(seedChar, count,
                                                188
                                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                                        // byteSeed 199 has its low bit set, so buildName receives
                                        // 1, 0, 0 here, unlike the 0, 0, 0 used for the mask
                                        // method.
                                        byte first = (byte) (byteSeed & 1);
                                        byte second = (byte) (first - 1);
                                        Object[] name = new Object[1];
                                        buildName(first, second, (byte) second, name);
                                        method = type.getMethod((String) name[0], Object.class, Object.class);
                                        cache.put(661446711, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                    // Restarts the loop with the position updated by the call
                                    // above.
                                    continue;
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                            }
                            result[position] = (char) (key[encoded[(limit >> 0) - position] + index] - mask);
                            try {
                                Object[] args = new Object[2];
                                args[1] = buf;
                                args[0] = buf;
                                HashMap cache = ReflectionCache.cache;
                                Object method = cache.get(661446711);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.decodeClass((char) (38156 - KeyEvent.normalizeMetaState(0)),
                                            67 - AndroidCharacter.getMirror('0'), 235 - AndroidCharacter.getMirror('0'));
                                    byte first = (byte) (byteSeed & 1);
                                    byte second = (byte) (first - 1);
                                    Object[] name = new Object[1];
                                    buildName(first, second, (byte) second, name);
                                    method = type.getMethod((String) name[0], Object.class, Object.class);
                                    cache.put(661446711, method);
                                }
                                ((Method) method).invoke(null, args);
                                continue;
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                        // Reached once position is no longer below limit, so every slot of result
                        // has been written.
                        out[0] = new String(result);
                        return;
                    }
                }

                // Both exits below throw; ready only decides whether highCounter is updated first.
                if (!HmsCheckerImpl.ready) {
                    throw null;
                }
                int next = lowCounter + 17;
                highCounter = next % 128;
                int parity = next % 2;
                throw null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the reflective calls leave through sneakyThrow, so the
            // method declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final AvailabilityStatus checkStatus(Context context) {
        // The device check runs first; stateB + 29 then picks the path by parity and is stored
        // into stateA.
        DeviceChecks.checkOsVersion();
        int next = DeviceChecks.stateB + 29;
        DeviceChecks.stateA = next % 128;
        if ((next % 2 != 0 ? 59 : 29) == 29) {
            int code = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
            AvailabilityStatus status;
            int counterNext;
            // Known codes map one to one; any other code falls to MISSING, the same status as code
            // 1.
            switch (code) {
                case 0:
                    status = AvailabilityStatus.AVAILABLE;
                    // Only the AVAILABLE and UPDATE_REQUIRED cases advance statusCursor, which
                    // later decides how initialize ends; statusCounter 28 gives 129, so
                    // statusCursor becomes 1.
                    counterNext = HmsCheckerImpl.statusCounter + 101;
                    statusCursor = counterNext % 128;
                    int availableParity = counterNext % 2;
                    break;
                case 1:
                    status = AvailabilityStatus.MISSING;
                    break;
                case 2:
                    status = AvailabilityStatus.UPDATE_REQUIRED;
                    counterNext = HmsCheckerImpl.statusCounter + 31;
                    statusCursor = counterNext % 128;
                    int updateParity = counterNext % 2;
                    break;
                case 3:
                    status = AvailabilityStatus.DISABLED;
                    break;
                case 9:
                    status = AvailabilityStatus.INVALID;
                    break;
                case 21:
                    status = AvailabilityStatus.UNSUPPORTED;
                    break;
                default:
                    status = AvailabilityStatus.MISSING;
                    break;
            }
            // The error report runs for every mapped status, AVAILABLE included, before the status
            // is returned.
            ErrorReporter.reportError();
            return status;
        }
        // On the odd path the service is still queried, but the result is discarded and the method
        // throws.
        HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void initialize(Context context) {
        // Returns normally only when statusCursor is odd, since cursor + 93 and cursor + 9 are
        // then both even; for 63, statusCounter becomes 28 and then 72 before returning, while an
        // even cursor throws.
        int cursor = HmsCheckerImpl.statusCursor;
        int next = cursor + 93;
        HmsCheckerImpl.statusCounter = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 0) {
            cursor += 9;
            HmsCheckerImpl.statusCounter = cursor % 128;
            if ((cursor % 2 != 0 ? 52 : 58) == 58) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static void initTables() {
        // active true lets decodeString reach its loop, and seedKey feeds the mask computation.
        charTable = new char[] {};
        ready = true;
        active = true;
        seedKey = -1530835473;
    }

    // Builds a method name from the byte table
    public static void buildName(byte p1, byte q, short pad, Object[] holder) {
        // The first output byte is 108 - p1, and each later byte subtracts the next table entry
        // from the running value.
        int key = 108 - p1;
        int pos = pad * 3 + 4;
        byte[] src = HmsCheckerImpl.byteTable;
        // Output length is 1 - 2 * q, so q of 0 yields a one-byte name and q of -1 three bytes.
        int size = 1 - q * 2;
        byte[] out = new byte[size];
        int outIndex = -1;
        int last = size - 1;
        // With no table the start value and read position are recomputed from last and pos
        // instead.
        if (src == null) {
            key = last + -pos;
            pos++;
            outIndex = -1;
        }
        while (true) {
            outIndex++;
            out[outIndex] = (byte) key;
            // For a one-byte name the loop returns here on its first pass, before reading src.
            if (outIndex == last) {
                // String(byte[], int) with high byte 0 turns each byte into the char with the same
                // low 8 bits.
                holder[0] = new String(out, 0);
                return;
            }
            byte delta = src[pos];
            pos++;
            key += -delta;
        }
    }

    public static void initBytes() {
        byteTable = new byte[] {};
        // Only the low bit of this value is read, where buildName arguments are formed inside
        // decodeString.
        byteSeed = 199;
    }

    @Override
    public final String getLabel() {
        // The parity of statusCursor + 59 picks which index is passed to decodeString, and the sum
        // is stored into statusCounter.
        int next = statusCursor + 59;
        statusCounter = next % 128;
        Object label;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            int index = 101 - ExpandableListView.getPackedPositionGroup(1L);
            Object[] holder = new Object[1];
            decodeString(index, holder);
            label = holder[0];
        } else {
            int index = 127 - ExpandableListView.getPackedPositionGroup(0L);
            Object[] holder = new Object[1];
            decodeString(index, holder);
            label = holder[0];
        }
        // Interning returns the canonical instance, so equal labels from repeated calls are the
        // same object.
        return ((String) label).intern();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so any Throwable, checked or not, leaves unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // caller's code is known to end there.
        throw (T) thrown;
    }
}
