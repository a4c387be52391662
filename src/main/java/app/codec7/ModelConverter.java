/*
 * Converts ModelRecord values to and from JsonObject form for the SyncCache base. readEntry reads
 * a name, an enum array of parts, an optional label and an optional source string, then builds a
 * record; write puts the name, the parts' descriptors, the label and the info's source URL back
 * under keys made by the same four decodeString calls. decodeString builds each key from the
 * static decodedChars table through reflected helper methods that are looked up once and kept in
 * ReflectionCache.cache. decodeBytes turns keyBytes3 into the names of those helpers, so the
 * static initializer fills both tables before any conversion runs. Static counters here and in
 * ModelRecord and AppUtils are stepped and reduced modulo 128 on each call.
 */
package app.codec7;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.ArrayCopier;

import app.device.AppUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Objects;

import app.bundle.EncodedList;
import app.bundle.JsonObject;
import app.filter.ReportInfoAlt;
import app.decode.IndexHolder;
import app.model.ModelRecord;
import reflect.ReflectionCache;

public final class ModelConverter extends SyncCache {
    /**
     * Source characters that decodeString slices from; when non-null, each char is first mapped
     * into a fresh array, so this static array itself is never written by decodeString.
     */
    public static char[] decodedChars;
    /**
     * Shared counters; every update adds a positive constant to a non-negative value and takes %
     * 128, so they stay in 0..127.
     */
    public static int seedA;
    public static int seedB;
    public static int seedC;
    public static int seedD;
    /**
     * Offsets that decodeBytes subtracts while building helper method names; its length also
     * serves as the selector for the index-advancing helper's name.
     */
    public static byte[] keyBytes3 = null;

    static {
        initKeyBytes();
        seedA = 0;
        seedB = 1;
        seedC = 0;
        seedD = 1;
        initDecodedChars();
        seedD = (seedC + 85) % 128;
        int unused = seedC + 85;
    }

    @Override
    public final void reset() {
        seedD = (seedC + 27) % 128;
        int unused = seedC + 27;
        super.reset();
        seedD = (seedC + 109) % 128;
        int unused2 = seedC + 109;
    }

    @Override
    public final Object readEntry(JsonObject jsonObject) {
        int i = seedC + 19;
        seedD = i % 128;
        int unused = i % 2;
        int[] iArr = new int[0];
        String[] strArr = new String[1];
        decodeString(false, iArr, "", strArr);
        String intermediate = strArr[0];
        String intern = jsonObject.getString(intermediate.intern());
        int[] iArr2 = new int[0];
        String[] strArr2 = new String[1];
        decodeString(true, iArr2, "", strArr2);
        String str = strArr2[0];
        // Parts are read as an array of ModelRecord.Part constants under the second key.
        ModelRecord.Part[] parts = jsonObject.getEnums(ModelRecord.Part.class, str.intern());
        int[] iArr3 = new int[0];
        String[] strArr3 = new String[1];
        decodeString(true, iArr3, "", strArr3);
        String str2 = strArr3[0];
        String optStringOrNull = jsonObject.optStringOrNull(str2.intern());
        int[] iArr4 = new int[0];
        String[] strArr4 = new String[1];
        decodeString(false, iArr4, "", strArr4);
        String str3 = strArr4[0];
        String optStringOrNull2 = jsonObject.optStringOrNull(str3.intern());
        ReportInfoAlt info;
        // A ReportInfoAlt is built only when the source string is present, so a missing field
        // leaves info null, which is the same case write emits as a null value.
        if (optStringOrNull2 != null) {
            info = new ReportInfoAlt(optStringOrNull2);
            int i4 = seedC + 69;
            seedD = i4 % 128;
        } else {
            info = null;
        }
        // Constructor order is name, parts, label, info, matching the order of the keys read
        // above.
        ModelRecord record = new ModelRecord(intern, parts, optStringOrNull, info);
        int i2 = seedD + 99;
        int i3 = i2 % 128;
        seedC = i3;
        if (i2 % 2 == 0) {
            seedD = (i3 + 109) % 128;
            return record;
        }
        throw null;
    }

    @Override // app.codec7.SyncCache
    public final JsonObject write(Object obj) {
        int i = seedC + 87;
        seedD = i % 128;
        int unused = i % 2;
        ModelRecord record = (ModelRecord) obj;
        JsonObject json = new JsonObject();
        int[] iArr = new int[0];
        String[] strArr = new String[1];
        decodeString(false, iArr, "", strArr);
        String intermediate = strArr[0];
        String intern = intermediate.intern();
        // A null record fails here, before any of its fields is read.
        Objects.requireNonNull(record);
        int i2 = ModelRecord.counterE;
        // ((x | 25) << 1) - (x ^ 25) equals x + 25, since x + y = 2(x | y) - (x ^ y); for x = 3 it
        // gives 54 - 26 = 28.
        int i3 = ((i2 | 25) << 1) - (i2 ^ 25);
        int i4 = i3 % 128;
        ModelRecord.counterF = i4;
        String name = record.name;
        ModelRecord.counterE = (((i4 | 81) << 1) - (i4 ^ 81)) % 128;
        json.put(intern, name);
        int[] iArr2 = new int[0];
        String[] strArr2 = new String[1];
        decodeString(true, iArr2, "", strArr2);
        String str = strArr2[0];
        String intern2 = str.intern();
        int i6 = ModelRecord.counterF;
        ModelRecord.counterE = (i6 + 113) % 128;
        ModelRecord.Part[] parts = record.parts;
        int i7 = i6 + 79;
        ModelRecord.counterE = i7 % 128;
        if (i7 % 2 != 0) {
            throw null;
        }
        char[] chars = AppUtils.table;
        // Parts are stored as their getDescriptor values in array order, not as the enum objects
        // themselves.
        EncodedList list = new EncodedList();
        int length = parts.length;
        int i8 = 0;
        while (i8 < length) {
            int i9 = AppUtils.stateC + 77;
            AppUtils.stateD = i9 % 128;
            if (i9 % 2 != 0) {
                list.add(parts[i8].getDescriptor());
                i8++;
            } else {
                list.add(parts[i8].getDescriptor());
                i8 += 56;
            }
        }
        AppUtils.stateD = (AppUtils.stateC + 33) % 128;
        json.put(intern2, list);
        int[] iArr3 = new int[0];
        String[] strArr3 = new String[1];
        decodeString(true, iArr3, "", strArr3);
        String str2 = strArr3[0];
        String intern3 = str2.intern();
        int i10 = ModelRecord.counterE;
        // (x & 51) + (x | 51) equals x + 51, the same sum identity written another way.
        int i11 = (i10 & 51) + (i10 | 51);
        int i12 = i11 % 128;
        ModelRecord.counterF = i12;
        if (i11 % 2 == 0) {
            throw null;
        }
        String label = record.label;
        int i13 = ((i12 | 115) << 1) - (i12 ^ 115);
        ModelRecord.counterE = i13 % 128;
        if (i13 % 2 != 0) {
            int crash = 62 / 0;
        }
        json.put(intern3, label);
        int[] iArr4 = new int[0];
        String[] strArr4 = new String[1];
        decodeString(false, iArr4, "", strArr4);
        String str3 = strArr4[0];
        String intern4 = str3.intern();
        int i14 = ModelRecord.counterF + 74 - 1;
        int i15 = ModelRecord.counterE = i14 % 128;
        if (i14 % 2 != 0) {
            throw null;
        }
        // With no info the fourth key is still put, with a null value; otherwise it holds the URL
        // of the info's getSource3 result.
        String text = null;
        ReportInfoAlt reportInfoAlt = record.info;
        if (reportInfoAlt == null) {
            ModelRecord.counterF = (i15 + 35) % 128;
        } else {
            text = reportInfoAlt.getSource3().getUrl();
            int i16 = ModelRecord.counterE + 115;
            ModelRecord.counterF = i16 % 128;
            if (i16 % 2 == 0) {
                int crash = 49 / 0;
            }
        }
        json.put(intern4, text);
        int i17 = seedC + 105;
        int i18 = seedD = i17 % 128;
        int i19 = i18 + 29;
        seedC = i19 % 128;
        if (i19 % 2 != 0) {
            int crash = 45 / 0;
        }
        return json;
    }

    /**
     * Builds one string into objArr[0]. iArr holds the start offset into decodedChars, the length,
     * a subtract amount and a rotation amount, in that order, and str supplies one flag byte per
     * output char; z reverses the result. Step order matters: per-char mapping, slicing, chained
     * transform, rotation, reversal, then subtraction.
     */
    public static void decodeString(boolean z, int[] iArr, String str, Object[] objArr) {
        try {
            int i = seedA + 43;
            seedB = i % 128;
            if (i % 2 != 0) {
                byte[] bArr = str.getBytes("");
                IndexHolder indexHolder = new IndexHolder();
                int i2 = iArr[0];
                int i3 = iArr[1];
                int i4 = iArr[2];
                int i5 = iArr[3];
                // Each table char goes through a one-argument helper; the Method is resolved on
                // first use from a class given by ReflectionCache.loadClass and a name from
                // decodeBytes, then cached under a fixed int key so later calls skip the lookup.
                char[] cArr = decodedChars;
                if (cArr != null) {
                    int length = cArr.length;
                    char[] cArr2 = new char[length];
                    int i6 = seedB + 59;
                    seedA = i6 % 128;
                    int unused = i6 % 2;
                    for (int i7 = 0; i7 < length; i7++) {
                        char current = cArr[i7];
                        char charValue;
                        try {
                            Object[] args = {(int) current};
                            HashMap cache = ReflectionCache.cache;
                            Object method = cache.get(-1791949395);
                            if (method == null) {
                                char key = (char) View.resolveSize(0, 0);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class type = (Class) ReflectionCache.loadClass(key,
                                        13 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                        457 - (android.os.Process.myPid() >> 22));
                                Object[] methodName = new Object[1];
                                decodeBytes((byte) 0, (byte) 0, (byte) 2, methodName);
                                method = type.getMethod((String) methodName[0], int.class);
                                cache.put(-1791949395, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // Method.invoke wraps the helper's own exception in
                            // InvocationTargetException, so its cause is rethrown instead; the
                            // outer catch passes either one through rethrowUnchecked unchanged.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        cArr2[i7] = charValue;
                    }
                    cArr = cArr2;
                }
                char[] cArr3 = new char[i3];
                // Copies i3 chars starting at i2; an offset plus length beyond the table raises
                // ArrayIndexOutOfBoundsException.
                System.arraycopy(cArr, i2, cArr3, 0, i3);
                // Each char is transformed with the previous output char c (starting at '\0'), so
                // outputs chain and must be produced in index order; flag byte 1 picks one
                // two-argument helper and any other value picks the other.
                if (bArr != null) {
                    char[] cArr4 = new char[i3];
                    indexHolder.index = 0;
                    char c = '\0';
                    while (indexHolder.index < i3) {
                        int index = indexHolder.index;
                        char current = cArr3[index];
                        char charValue;
                        if (bArr[index] == 1) {
                            try {
                                Object[] args = {(int) current, (int) c};
                                HashMap cache = ReflectionCache.cache;
                                Object method = cache.get(-1499135362);
                                if (method == null) {
                                    char key = (char) (ExpandableListView.getPackedPositionChild(0L) + 63252);
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    Class type = (Class) ReflectionCache.loadClass(key,
                                            10 - (packedPositionForChild < 0L ? -1
                                            : packedPositionForChild == 0L ? 0 : 1), 333 - Color.blue(0));
                                    Object[] methodName = new Object[1];
                                    decodeBytes((byte) 0, (byte) 0, (byte) 0, methodName);
                                    method = type.getMethod((String) methodName[0], int.class, int.class);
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
                        } else {
                            try {
                                Object[] args = {(int) current, (int) c};
                                HashMap cache = ReflectionCache.cache;
                                Object method = cache.get(1676677407);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass((char) (Color.rgb(0, 0, 0) + 16792484),
                                            12 - View.combineMeasuredStates(0, 0), 539 - Color.argb(0, 0, 0, 0));
                                    Object[] methodName = new Object[1];
                                    decodeBytes((byte) 0, (byte) 0, (byte) 3, methodName);
                                    method = type.getMethod((String) methodName[0], int.class, int.class);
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
                        }
                        cArr4[index] = charValue;
                        // The char just written becomes the chaining input for the next position.
                        c = cArr4[indexHolder.index];
                        // advances the holder's index
                        try {
                            // The loop moves on only because this helper advances
                            // indexHolder.index; the holder is passed as both arguments.
                            Object[] args = {indexHolder, indexHolder};
                            HashMap cache = ReflectionCache.cache;
                            Object method = cache.get(-334059687);
                            if (method == null) {
                                char key = (char) (41900 - ImageFormat.getBitsPerPixel(0));
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class type = (Class) ReflectionCache.loadClass(key,
                                        11 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                        492 - View.MeasureSpec.getMode(0));
                                byte keyLength = (byte) keyBytes3.length;
                                Object[] methodName = new Object[1];
                                decodeBytes((byte) 0, (byte) 0, keyLength, methodName);
                                method = type.getMethod((String) methodName[0], Object.class, Object.class);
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
                    cArr3 = cArr4;
                }
                // A positive rotation amount rearranges the chars using i5 as the shift; which
                // copy path runs depends on the parity of seedA + 95.
                if (i5 > 0) {
                    int i8 = seedA + 95;
                    seedB = i8 % 128;
                    if (i8 % 2 == 0) {
                        char[] cArr5 = new char[i3];
                        System.arraycopy(cArr3, 1, cArr5, 1, i3);
                        System.arraycopy(cArr5, 1, cArr3, i3 >> i5, i5);
                        System.arraycopy(cArr5, i5, cArr3, 1, i3 * i5);
                    } else {
                        char[] cArr6 = new char[i3];
                        ArrayCopier.rotate(cArr3, 0, cArr6, 0, i3, i3, i5, cArr6, 0, cArr3, i5, cArr6, i5, cArr3, 0);
                    }
                }
                char[] cArr7 = cArr3;
                // Reversal maps position i to i3 - 1 - i, so "abc" becomes "cba".
                if (z) {
                    char[] cArr8 = new char[i3];
                    for (indexHolder.index = 0; indexHolder.index < i3; indexHolder.index++) {
                        cArr8[indexHolder.index] = cArr7[(i3 - indexHolder.index) - 1];
                    }
                    cArr7 = cArr8;
                }
                // Each char is lowered by iArr[2]; char arithmetic wraps modulo 65536 instead of
                // going negative.
                if (i4 > 0) {
                    indexHolder.index = 0;
                    while (indexHolder.index < i3) {
                        cArr7[indexHolder.index] -= iArr[2];
                        indexHolder.index++;
                        seedA = (seedB + 109) % 128;
                        int i11 = seedB + 109;
                    }
                }
                objArr[0] = new String(cArr7);
                return;
            }
            str.getBytes("");
            throw null;
        } catch (Throwable thrown) {
            // Every failure leaves through rethrowUnchecked, so checked exceptions reach callers
            // without being declared.
            throw rethrowUnchecked(thrown);
        }
    }

    public static void initDecodedChars() {
        // Fills the source table read by decodeString; the static initializer calls it after
        // initKeyBytes.
        decodedChars = new char[]{};
    }

    public static void initKeyBytes() {
        // Fills the offsets read by decodeBytes; the static initializer calls it first.
        keyBytes3 = new byte[]{};
    }

    /**
     * Writes length = 1 - 2*b2 bytes, starting from the value 121 - s and then subtracting key
     * bytes read from index b*3 + 4 onward; with b2 = 0 the loop writes one byte and returns
     * before reading any key byte.
     */
    public static void decodeBytes(byte b, byte b2, short s, Object[] objArr) {
        int i = b * 3 + 4;
        int length = 1 - b2 * 2;
        byte[] key = keyBytes3;
        int value = 121 - s;
        byte[] bArr = new byte[length];
        int i2;
        // With no key table the start index moves up by one and the first value is lowered by the
        // original start index.
        if (key == null) {
            int next = i;
            next++;
            i2 = 0;
            value = -i + value;
            i = next;
        } else {
            i2 = 0;
        }
        while (true) {
            bArr[i2] = (byte) value;
            if (++i2 == length) {
                // The String(byte[], int hibyte) constructor gives each char the value (hibyte <<
                // 8) | (b & 0xff), so with hibyte 0 each byte becomes a char from 0 to 255.
                objArr[0] = new String(bArr, 0);
                return;
            }
            // Each later byte is the running value minus the next key byte, so every byte depends
            // on all the key bytes read before it.
            byte b3 = key[i];
            i++;
            value = -b3 + value;
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be thrown without a throws
     * clause; the RuntimeException return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
