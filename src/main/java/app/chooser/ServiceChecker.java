/*
 * Maps a platform status code to an AvailabilityStatus, asks Google Play services to prepare the
 * security provider, and builds a label string from an encoded character array. checkStatus reads
 * a code from DeviceChecks and converts it with statusFromCode. initialize calls
 * ProviderInstaller. getLabel decodes characters one at a time through static methods that it
 * looks up by reflection and caches in ReflectionCache.charKeys. checkStatus, initialize, getLabel
 * and statusFromCode all rewrite the shared counters counterA and counterB. The counters' parity
 * picks the branch taken, so outcomes depend on the order in which these methods are called.
 */
package app.chooser;

import android.content.Context;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import app.device.DeviceChecks;
import app.device.ErrorReporter;
import app.text.CharBuffer;
import reflect.ReflectionCache;
import com.google.android.gms.security.ProviderInstaller;

import java.lang.reflect.Method;
import java.util.HashMap;

public final class ServiceChecker implements StatusChecker {
    // Rolling counters; their parity selects the code path.
    public static int counterA;
    public static int counterB;
    /**
     * Byte table read when getLabel builds a reflective method name; initKey sets it during class
     * initialization.
     */
    public static byte[] key = null;
    /**
     * Read by getLabel, both XORed with a constant for buffer preparation and passed unchanged to
     * each character call.
     */
    public static long seed;

    static {
        initKey();
        counterA = 0;
        counterB = 1;
        initSeed();
        ExpandableListView.getPackedPositionForGroup(0);
        int var0 = counterA;
        // Equals (counterA + 99) % 128, so with counterA reset to 0 the class starts with counterB
        // = 99.
        counterB = (((var0 | 99) << 1) - (var0 ^ 99)) % 128;
        if (counterB % 2 == 0) {
            // Fails deliberately on this branch.
            int overflow = 10 / 0;
        }
    }

    @Override
    public final AvailabilityStatus checkStatus(Context context) {
        int previous = counterB;
        // Equals (counterB + 121) % 128; with counterB at 99 from class setup this gives 92, which
        // is even, so the else branch runs.
        counterA = (((previous | 121) << 1) - (previous ^ 121)) % 128;
        AvailabilityStatus status;
        if (counterA % 2 != 0) {
            DeviceChecks.getInstance();
            status = statusFromCode(DeviceChecks.getPlatformCode(context));
            ErrorReporter.reportError();
            int overflow = 80 / 0;
        } else {
            DeviceChecks.getInstance();
            // DeviceChecks supplies the code and statusFromCode translates it;
            // ErrorReporter.reportError is called whatever the result is.
            status = statusFromCode(DeviceChecks.getPlatformCode(context));
            ErrorReporter.reportError();
        }
        previous = counterA;
        // Advances counterB by 113 from the new counterA, so 92 becomes 77. statusFromCode and
        // later calls read this value.
        counterB = (((previous | 113) << 1) - (previous ^ 113)) % 128;
        return status;
    }

    @Override
    public final void initialize(Context context) {
        int previous = counterA;
        // counterB becomes (counterA + 105) % 128, and its parity is captured before the install
        // attempt.
        counterB = (((previous | 105) << 1) - (previous ^ 105)) % 128;
        boolean odd = counterB % 2 != 0;
        try {
            // Installs or updates the security provider through Google Play services. Repairable
            // and not-available failures are reported and then swallowed, so the caller sees no
            // exception for them.
            ProviderInstaller.installIfNeeded(context);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            ErrorReporter.reportError();
            return;
        }
        if (!odd) {
            throw null;
        }

        previous = counterB;
        counterA = (((previous | 65) << 1) - (previous ^ 65)) % 128;
        if (counterA % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final String getLabel() {
        int previous = counterA;
        // counterB becomes (counterA + 75) % 128 before decoding starts.
        counterB = (((previous | 75) << 1) - (previous ^ 75)) % 128;
        int size = View.MeasureSpec.getSize(0);
        Object[] result = new Object[1];
        char[] encoded = "".toCharArray();
        CharBuffer buffer = new CharBuffer();
        // size is 0 because View.MeasureSpec.getSize(0) strips the mode bits of zero. The seed is
        // XORed with a fixed constant before prepare receives it.
        char[] chars = CharBuffer.prepare(seed ^ 0x9155588e50e73f44L, encoded, size);
        // Decoding starts at index 4. The first four characters act only as a rotating XOR pad and
        // are left out of the result.
        buffer.position = 4;

        while (true) {
            int position = buffer.position;
            if (position >= chars.length) {
                break;
            }

            // offset counts from zero over the decoded part; for example, position 6 has offset 2
            // and is mixed with chars[2].
            int offset = buffer.offset = position - 4;
            long mixed = chars[position] ^ chars[position % 4];
            HashMap cache;
            char decoded;
            try {
                // Each character goes to a static method, as a long together with its offset and
                // the seed. That method is resolved once by reflection and cached under a fixed
                // integer key.
                Object[] args = new Object[]{mixed, (long) offset, seed};
                cache = ReflectionCache.charKeys;
                Method method = (Method) cache.get(675014930);
                if (method == null) {
                    long group = ExpandableListView.getPackedPositionForGroup(0);
                    long child = ExpandableListView.getPackedPositionForChild(0, 0);
                    Class cls = (Class) ReflectionCache.resolveClass(
                            (char) (group < 0L ? -1 : group == 0L ? 0 : 1),
                            (child < 0L ? -1 : child == 0L ? 0 : 1) + 12,
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 625);
                    method = cls.getMethod("", long.class, long.class, long.class);
                    cache.put(675014930, method);
                }
                decoded = (Character) method.invoke(null, args);
            } catch (Throwable e) {
                // Reflection wraps a thrown exception in InvocationTargetException, so the cause
                // is rethrown when present, which surfaces the real failure.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }

                throw rethrow(e);
            }

            // The decoded character replaces the encoded one in place. Indices below 4 are never
            // written, so the pad stays intact for later positions.
            chars[position] = decoded;
            try {
                // The second cached method receives the buffer twice. Nothing else here changes
                // buffer.position, so the loop moves forward only through this call.
                Object[] args = new Object[]{buffer, buffer};
                Method method = (Method) cache.get(-230780175);
                if (method == null) {
                    Class cls = (Class) ReflectionCache.resolveClass((char) (48 - AndroidCharacter.getMirror('0')),
                            android.os.Process.getGidForName("") + 11, 376 - TextUtils.getCapsMode("", 0, 0));
                    byte seedByte = 0;
                    byte[] table = key;
                    // With seedByte 0 the name is one byte long, so the loop writes that byte and
                    // stops before it reads any table entry.
                    int length = seedByte * 2 + 1;
                    int tableIndex = 3 - seedByte * 2;
                    int value = seedByte * 3 + 111;
                    byte[] nameBytes = new byte[length];
                    int last = length - 1;
                    int pos = 0;
                    // Each following byte adds the next table entry to the previous one.
                    while (true) {
                        tableIndex++;
                        nameBytes[pos] = (byte) value;
                        if (pos == last) {
                            break;
                        }
                        pos++;
                        value += table[tableIndex];
                    }
                    // The String constructor with hibyte 0 turns each byte into one char in the
                    // range 0 to 255.
                    method = cls.getMethod(new String(nameBytes, 0), Object.class, Object.class);
                    cache.put(-230780175, method);
                }
                method.invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }

                throw rethrow(e);
            }
        }

        // The label is the decoded tail after the four-character pad, interned so that equal
        // labels share one String instance.
        result[0] = new String(chars, 4, chars.length - 4);
        String label = ((String) result[0]).intern();
        previous = counterB;
        // counterA becomes (counterB + 121) % 128 before the method returns.
        counterA = (((previous | 121) << 1) - (previous ^ 121)) % 128;
        return label;
    }

    /**
     * Converts a numeric platform code. 0 maps to AVAILABLE, 2 to UPDATE_REQUIRED, 3 to DISABLED,
     * 9 to INVALID and 18 to UPDATING; 1 and every other value map to UNAVAILABLE.
     */
    public static AvailabilityStatus statusFromCode(int code) {
        // counterB becomes (counterA + 23) % 128, and only an odd result reaches the switch; for
        // example, counterA 92 gives 115.
        counterB = (((counterA | 23) << 1) - (counterA ^ 23)) % 128;
        if (counterB % 2 == 0) {
            throw null;
        } else {
            switch (code) {
                case 0:
                    return AvailabilityStatus.AVAILABLE;
                case 1:
                    int previous = counterA;
                    // Code 1 advances counterB again, adding 123 to counterA, before it returns.
                    counterB = (((previous | 123) << 1) - (previous ^ 123)) % 128;
                    if (counterB % 2 == 0) {
                        int overflow = 80 / 0;
                    }

                    return AvailabilityStatus.UNAVAILABLE;
                case 2:
                    return AvailabilityStatus.UPDATE_REQUIRED;
                case 3:
                    return AvailabilityStatus.DISABLED;
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                default:
                    return AvailabilityStatus.UNAVAILABLE;
                case 9:
                    return AvailabilityStatus.INVALID;
                case 18:
                    return AvailabilityStatus.UPDATING;
            }
        }
    }

    /**
     * Called from the static initializer before the counters are set.
     */
    public static void initKey() {
        key = new byte[]{};
    }

    public static void initSeed() {
        seed = 2465206874321390846L;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original throwable propagates unchanged.
        // The RuntimeException return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
