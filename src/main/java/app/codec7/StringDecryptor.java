/*
 * Converts Record objects to JsonObject rows and back, using JSON field keys that are computed at
 * run time instead of written as literals. decodeString builds a key from a slice of keyChars,
 * decryptString transforms an input string against a key string, and decodeName builds the names
 * of the static helper methods that both of them call through reflection. readEntry and write
 * decode the same ten keys and must pass matching length, offset and seed values for each field,
 * or the two sides would disagree on key names. Reflected Method objects are cached in
 * ReflectionCache.methods under fixed integer ids, so a helper is looked up only when its id has
 * no entry yet. The static counter pairs here, in Record and in JsonObject are shared and
 * unsynchronized; most methods step them with an add-then-mod-128 update, and the parity of that
 * step picks the branch that runs.
 */
package app.codec7;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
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

import app.bundle.JsonObject;
import app.bundle.LoadException;
import app.cipher.DecodeState;
import app.decode.DecodeState3;
import app.emv.location.Named;
import app.model.Record;
import reflect.ReflectionCache;

/**
 * Converts {@link Record} entries to and from their {@link JsonObject} form.
 * The field keys are decoded at runtime.
 */
public final class StringDecryptor extends SyncCache {
    /**
     * Source characters for decodeString, which reads the slice starting at offset and running for
     * length characters; assigned by initKeys.
     */
    public static char[] keyChars;
    /**
     * Passed unchanged as the third argument of the per-character helper in decodeString.
     */
    public static long keyLong;
    /**
     * Mixed into every output character of decryptString after being XORed with the same 64-bit
     * constant used for keyInt and keyChar.
     */
    public static long keyMask;
    /**
     * Narrowed to int after the XOR in decryptString, so only its low 32 bits can affect the
     * result, and the final char cast keeps only 16 of those.
     */
    public static int keyInt;
    /**
     * XORed with the shared 64-bit constant and then cut back to a char in decryptString, so only
     * its low 16 bits matter.
     */
    public static char keyChar;
    /**
     * Delta table for decodeName, read one byte per generated character after the first; set by
     * initKeyBytes.
     */
    public static byte[] keyBytes = null;
    /**
     * decodeCounter and decodeParity form one counter pair stepped by decodeString and
     * decryptString; each writes the other's new value.
     */
    public static int decodeCounter;
    public static int decodeParity;
    /**
     * convertCounter and convertParity form the counter pair stepped by readEntry, write, reset
     * and the static initializer.
     */
    public static int convertCounter;
    public static int convertParity;

    static {
        // Runs after the field initializer that sets keyBytes to null, and assigns keyBytes before
        // any method that reads it can be called.
        initKeyBytes();
        decodeCounter = 0;
        decodeParity = 1;
        convertCounter = 0;
        convertParity = 1;
        // The key fields are assigned last, after the counters, and are in place before any caller
        // can reach decodeString or decryptString.
        initKeys();
        ExpandableListView.getPackedPositionForChild(0, 0);
        AudioTrack.getMinVolume();
        // Seeds convertCounter from convertParity: with convertParity 1 the step is 64, so
        // convertCounter starts at 64.
        int step = convertParity + 63;
        convertCounter = step % 128;
        int parity = step % 2;
    }

    // Decodes a slice of keyChars; the per-character work is done by methods looked up reflectively.
    public static void decodeString(int length, int offset, char seed, Object[] result) {
        // Every Throwable raised below, checked or not, is passed to sneakyThrow at the end so the
        // method needs no throws clause.
        try {
            // state.index is the only loop cursor in both phases; this method never increments it
            // itself, so each phase moves forward only through the helper stored under id
            // 678878028, which receives the state object as both arguments.
            DecodeState state = new DecodeState();
            // One long per output character, filled in the first phase and narrowed to char in the
            // second.
            long[] values = new long[length];
            state.index = 0;
            while (true) {
                int index = state.index;
                // While index is below length the test yields 61, the block is skipped and the
                // code at the end of the loop decodes one character; once index reaches length it
                // yields 64 and the output phase starts.
                if ((index < length ? 61 : 64) != 61) {
                    char[] chars = new char[length];
                    // The cursor is reset so the second phase walks the same positions from 0.
                    state.index = 0;
                    int step = decodeCounter + 17;
                    StringDecryptor.decodeParity = step % 128;
                    int parity = step % 2;
                    while (true) {
                        int charIndex = state.index;
                        // A result of 57 means characters remain to copy; 13 ends the loop and the
                        // string is built from chars.
                        if ((charIndex < length ? 57 : 13) != 13) {
                            int innerStep = decodeCounter + 45;
                            StringDecryptor.decodeParity = innerStep % 128;
                            // An odd innerStep selects this branch; for example, decodeCounter 0
                            // gives 45, which is odd.
                            if ((innerStep % 2 == 0 ? 91 : 42) != 91) {
                                // The cast keeps only the low 16 bits of each value: 0x10041
                                // becomes 0x41.
                                chars[charIndex] = (char) (int) values[charIndex];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    HashMap methods = ReflectionCache.methods;
                                    // On a cache miss the owning class is loaded from three
                                    // computed arguments, each a constant adjusted by a shifted
                                    // platform query; a jump-tap timeout below 65536 ms, for
                                    // example, shifts to 0 and leaves the first argument at 63915.
                                    Object method = methods.get(678878028);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass((char) (63915
                                                - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                                                9 - (android.os.Process.myTid() >> 22),
                                                573 - ExpandableListView.getPackedPositionType(0L)))
                                                .getMethod("", Object.class, Object.class);
                                        // Caching the Method means later characters and later
                                        // calls skip the class load and getMethod lookup.
                                        methods.put(678878028, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                    // Returns to the loop test, which reads state.index again
                                    // after the helper has run.
                                    continue;
                                } catch (Throwable e) {
                                    // Method.invoke wraps anything the helper throws in an
                                    // InvocationTargetException, so the cause is rethrown to
                                    // surface the helper's own exception; a lookup failure has no
                                    // cause and is rethrown as it is.
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                            }
                            chars[charIndex] = (char) (int) values[charIndex];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                HashMap methods = ReflectionCache.methods;
                                Object method = methods.get(678878028);
                                if (method == null) {
                                    // Same lookup as above with other platform terms;
                                    // TypedValue.complexToFloat(0) is 0.0, so its sign term adds
                                    // nothing and the third argument is 573.
                                    char classSeed = (char) (63915 - (ViewConfiguration.getEdgeSlop() >> 16));
                                    int classLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 9;
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    method = ((Class) ReflectionCache.loadClass(classSeed, classLength,
                                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 573))
                                            .getMethod("", Object.class, Object.class);
                                    methods.put(678878028, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        // The decoded text is handed back through the one-element array, which the
                        // caller reads as result[0].
                        result[0] = new String(chars);
                        return;
                    }
                }
                // First-phase counter step, taken once per character decoded.
                int step = StringDecryptor.decodeParity + 35;
                decodeCounter = step % 128;
                int parity = step % 2;
                // Requires offset + length to be no more than keyChars.length, or this read throws
                // ArrayIndexOutOfBoundsException.
                char encoded = keyChars[offset + index];
                HashMap methods;
                long mixed;
                try {
                    // The character is boxed as an Integer so it matches the helper's int
                    // parameter; the helper returns a boxed Long.
                    Object[] args = {(int) encoded};
                    methods = ReflectionCache.methods;
                    Object method = methods.get(1220637918);
                    if (method == null) {
                        // AudioTrack.getMinVolume() returns 0.0, so the sign term and the first
                        // class argument are 0.
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionCache.loadClass((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                (ViewConfiguration.getTapTimeout() >> 16) + 11, 625 - Drawable.resolveOpacity(0, 0)))
                                .getMethod("", int.class);
                        methods.put(1220637918, method);
                    }
                    // The Long result is unboxed into mixed, the first input of the four-argument
                    // helper below.
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The current position, keyLong and seed join mixed as the four arguments; seed
                // enters the decoding only here, widened to int.
                long position = state.index;
                long key = StringDecryptor.keyLong;
                long decoded;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) seed;
                    args[2] = key;
                    args[1] = position;
                    args[0] = mixed;
                    Object method = methods.get(951640209);
                    if (method == null) {
                        // Color.argb(0, 0, 0, 0) is 0 and Drawable.resolveOpacity(0, 0) returns 0
                        // for equal inputs, so two of the three class arguments stay at their
                        // constants.
                        Class owner = (Class) ReflectionCache.loadClass((char) (18639 - Color.argb(0, 0, 0, 0)),
                                TextUtils.indexOf("", "") + 10, Drawable.resolveOpacity(0, 0) + 206);
                        byte zero = (byte) 0;
                        Object[] nameResult = new Object[1];
                        // With length 0, decodeName writes a single character and returns without
                        // reading keyBytes.
                        decodeName(zero, (byte) (zero | 0x20), zero, nameResult);
                        String name = (String) nameResult[0];
                        Class[] types = new Class[4];
                        Class<Long> longType = long.class;
                        types[0] = longType;
                        types[1] = longType;
                        types[2] = longType;
                        types[3] = int.class;
                        // getMethod needs the exact parameter list long, long, long, int; any
                        // mismatch throws NoSuchMethodException, which the catch below rethrows.
                        method = owner.getMethod(name, types);
                        methods.put(951640209, method);
                    }
                    decoded = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The decoded value is stored at the index read before the helpers ran, and the
                // state helper below then moves the cursor on.
                values[index] = decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = methods.get(678878028);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) ((ViewConfiguration.getEdgeSlop() >> 16) + 63915),
                                9 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                573 - (ViewConfiguration.getTapTimeout() >> 16)))
                                .getMethod("", Object.class, Object.class);
                        methods.put(678878028, method);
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
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement is never reached; it lets the
            // compiler treat the catch block as ending abruptly.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Transforms input one character at a time against key and a character table and writes the
     * result to result[0]. seed is XORed into the first key character and offset is added to the
     * third table character before the loop; each step then calls four reflected helpers that
     * share one DecodeState3, whose index is the output position and whose value is written back
     * into the key copy.
     */
    public static void decryptString(char seed, int offset, String input, String key, Object[] result) {
        try {
            // An even step enters the main branch: decodeParity 1 gives 84, which is even.
            int step = StringDecryptor.decodeParity + 83;
            int next = step % 128;
            StringDecryptor.decodeCounter = next;
            if ((step % 2 != 0 ? 1 : 0) != 1) {
                next += 31;
                StringDecryptor.decodeParity = next % 128;
                int parity = next % 2;
                // The key characters are copied again below, so the loop never writes into this
                // array.
                char[] keyData = (char[]) key.toCharArray();
                int inputStep = StringDecryptor.decodeCounter + 117;
                StringDecryptor.decodeParity = inputStep % 128;
                int inputParity = inputStep % 2;
                char[] inputChars = input.toCharArray();
                int counter = StringDecryptor.decodeCounter;
                int counterStep = counter + 5;
                StringDecryptor.decodeParity = counterStep % 128;
                int counterParity = counterStep % 2;
                int tableStep = counter + 53;
                StringDecryptor.decodeParity = tableStep % 128;
                // Only an odd tableStep reaches the loop. Tracing from decodeParity 1:
                // decodeCounter becomes 84, and 84 + 53 = 137 is odd.
                if ((tableStep % 2 == 0 ? 1 : 0) != 1) {
                    char[] table = "".toCharArray();
                    DecodeState3 cipher = new DecodeState3();
                    int keyLength = keyData.length;
                    char[] keyCopy = new char[keyLength];
                    int tableLength = table.length;
                    char[] tableCopy = new char[tableLength];
                    // The loop rewrites entries of keyCopy and tableCopy as it goes, so it works
                    // on copies taken before the seed and offset are applied.
                    System.arraycopy(keyData, 0, keyCopy, 0, keyLength);
                    System.arraycopy(table, 0, tableCopy, 0, tableLength);
                    // The seed changes only the first key character, so key must have at least one
                    // character.
                    keyCopy[0] ^= seed;
                    tableCopy[2] += (char) offset;
                    int inputLength = inputChars.length;
                    char[] output = new char[inputLength];
                    cipher.index = 0;
                    while (true) {
                        // The loop ends once every input position has an output character; output
                        // has exactly inputLength characters.
                        if ((cipher.index < inputLength ? 0 : 1) != 0) {
                            result[0] = new String(output);
                            return;
                        }
                        HashMap methods;
                        int first;
                        try {
                            // The first helper reads the cipher state and returns first, which is
                            // used below as an index into tableCopy.
                            Object[] args = {cipher};
                            methods = ReflectionCache.methods;
                            Object method = methods.get(1863555052);
                            if (method == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class owner = (Class) ReflectionCache.loadClass((char) (-1
                                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                        (KeyEvent.getMaxKeyCode() >> 16) + 18,
                                        386 - (ViewConfiguration.getLongPressTimeout() >> 16));
                                byte zero = (byte) 0;
                                byte one = (byte) (zero + 1);
                                Object[] nameResult = new Object[1];
                                // With length 0 each decodeName call in this loop yields a
                                // one-character method name and reads no delta bytes.
                                decodeName(zero, one, (byte) (one - 1), nameResult);
                                method = owner.getMethod((String) nameResult[0], Object.class);
                                methods.put(1863555052, method);
                            }
                            // A helper result outside tableCopy's bounds would throw
                            // ArrayIndexOutOfBoundsException at the table reads below.
                            first = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int second;
                        try {
                            Object[] args = {cipher};
                            // The second helper returns second, the slot in keyCopy and tableCopy
                            // that this step reads and then rewrites.
                            Object method = methods.get(193152217);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class owner = (Class) ReflectionCache.loadClass((char) ((zoomControlsTimeout < 0L ? -1
                                        : zoomControlsTimeout == 0L ? 0 : 1) + 63250), Color.blue(0) + 11,
                                        ExpandableListView.getPackedPositionChild(0L) + 334);
                                byte zero = (byte) 0;
                                byte three = (byte) (zero + 3);
                                Object[] nameResult = new Object[1];
                                decodeName(zero, three, (byte) (three - 3), nameResult);
                                method = owner.getMethod((String) nameResult[0], Object.class);
                                methods.put(193152217, method);
                            }
                            second = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // index % 4 cycles over the first four key characters, so a non-empty
                        // input needs a key of at least four characters; for example, index 5
                        // reads keyCopy[1].
                        int product = keyCopy[cipher.index % 4] * 32718;
                        char tableChar = tableCopy[first];
                        // The three-argument helper returns nothing; it acts only on the cipher
                        // object, whose value field is copied into keyCopy below.
                        try {
                            Object[] args = new Object[3];
                            args[2] = (int) tableChar;
                            args[1] = product;
                            args[0] = cipher;
                            Object method = methods.get(-214405509);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollBarSize() >> 8),
                                        11 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                        KeyEvent.getDeadChar(0, 0) + 446);
                                byte zero = (byte) 0;
                                byte same = (byte) zero;
                                Object[] nameResult = new Object[1];
                                decodeName(zero, same, (byte) same, nameResult);
                                String name = (String) nameResult[0];
                                Class[] types = new Class[3];
                                types[0] = Object.class;
                                types[2] = types[1] = int.class;
                                method = owner.getMethod(name, types);
                                methods.put(-214405509, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int secondProduct = keyCopy[second] * 32718;
                        // Reads the same slot as tableChar, and nothing between the two reads
                        // writes tableCopy, so both values are equal.
                        char secondTableChar = tableCopy[first];
                        char mixedChar;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) secondTableChar;
                            args[0] = secondProduct;
                            Object method = methods.get(1384491093);
                            if (method == null) {
                                char classSeed = (char) (38156 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Class owner = (Class) ReflectionCache.loadClass(classSeed,
                                        20 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                        ExpandableListView.getPackedPositionType(0L) + 187);
                                byte zero = (byte) 0;
                                Object[] nameResult = new Object[1];
                                decodeName(zero, (byte) (zero | 8), zero, nameResult);
                                String name = (String) nameResult[0];
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = owner.getMethod(name, types);
                                methods.put(1384491093, method);
                            }
                            // The helper returns a boxed Character, which becomes the new table
                            // entry at second.
                            mixedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // These writes change the key and table that later positions read, so each
                        // output character depends on every step before it.
                        tableCopy[second] = mixedChar;
                        keyCopy[second] = cipher.value;
                        int position = cipher.index;
                        // The input character, the updated key character and the masked keyMask
                        // are combined by XOR into a long.
                        long mixed = inputChars[position] ^ keyCopy[second] ^ (keyMask ^ 0xb41cd676f0aac690L);
                        // All terms are XORed and the result is narrowed to char, so only the low
                        // 16 bits of each term reach the output.
                        output[position] = (char) (int) ((int) (keyInt ^ 0xb41cd676f0aac690L) ^ mixed
                                ^ (char) (int) (keyChar ^ 0xb41cd676f0aac690L));
                        // Unlike decodeString, this loop advances its cursor directly.
                        cipher.index = position + 1;
                    }
                }
                "".toCharArray();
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
        } catch (Throwable thrown) {
            // Same unchecked rethrow as in decodeString.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rebuilds a Record from row. The kind string is matched against each Record.Kind constant's
     * getValue; on a match every other field is read under its decoded key and the Record is
     * built. If no constant matches, a LoadException is thrown whose message is a decoded prefix,
     * the kind key and a decoded suffix.
     */
    @Override
    public final Object readEntry(JsonObject row) {
        try {
            int step = convertCounter + 9;
            StringDecryptor.convertParity = step % 128;
            int parity = step % 2;
            // elapsedRealtime is positive on a running device, so its sign term is 1 and the id
            // key is decoded with length 2.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int fallback = 0;
            int indexOf = TextUtils.indexOf("", "", 0, 0);
            char idSeed = (char) (6952 - (ViewConfiguration.getEdgeSlop() >> 16));
            Object[] idKeyResult = new Object[1];
            decodeString(3 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), indexOf, idSeed, idKeyResult);
            // Keys are interned after decoding; getString looks the value up by that key.
            String id = row.getString(((String) idKeyResult[0]).intern());
            long uptimeMillis = SystemClock.uptimeMillis();
            // A positive uptime gives length 6; write gets 6 from 54 minus the mirror of '0',
            // which is '0' itself, 48.
            int kindLength = 7 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            int kindOffset = 2 - Color.green(0);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            // currentThreadTimeMillis is never below -1, so the comparison yields 1 and the seed
            // is 0, as in write, where the sign of a positive elapsedRealtimeNanos minus 1 is also
            // 0.
            char kindSeed = (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
            Object[] kindKeyResult = new Object[1];
            decodeString(kindLength, kindOffset, kindSeed, kindKeyResult);
            String kindKey = ((String) kindKeyResult[0]).intern();
            // Both branches do the same work; the step only advances JsonObject's shared
            // branchState.
            int rowStep = JsonObject.branchSeed + 53;
            JsonObject.branchState = rowStep % 128;
            String kindValue;
            Enum[] enumConstants;
            int length;
            if (rowStep % 2 == 0) {
                kindValue = row.getString(kindKey);
                enumConstants = (Enum[]) Record.Kind.class.getEnumConstants();
                length = enumConstants.length;
            } else {
                kindValue = row.getString(kindKey);
                enumConstants = (Enum[]) Record.Kind.class.getEnumConstants();
                length = enumConstants.length;
            }
            int index = 0;
            // 99 while constants remain; 22 once every constant has been checked without a match,
            // which leads to the LoadException below.
            while ((index < length ? 99 : 22) != 22) {
                int loopStep = JsonObject.branchSeed + 111;
                JsonObject.branchState = loopStep % 128;
                // An odd loopStep compares the current constant; each Record.Kind constant must
                // implement Named or the cast throws ClassCastException.
                if ((loopStep % 2 == 0 ? 0 : 1) != 0) {
                    Enum constant;
                    Enum candidate = constant = enumConstants[index];
                    // getValue is the receiver of equals, so a null kindValue never matches and
                    // ends in the LoadException.
                    if (((Named) constant).getValue().equals(kindValue)) {
                        Record.Kind kind = (Record.Kind) candidate;
                        // View.resolveSize(0, 0) and KeyEvent.normalizeMetaState(0) both return 0,
                        // so the name key uses seed 4644 and offset 123328179, the same values
                        // write gets when its shifted terms are 0.
                        char nameSeed = (char) (View.resolveSize(0, 0) + 4644);
                        int nameOffset = KeyEvent.normalizeMetaState(0) + 123328179;
                        Object[] nameKeyResult = new Object[1];
                        decryptString(nameSeed, nameOffset, "",
                                "", nameKeyResult);
                        String name = row.getString(((String) nameKeyResult[0]).intern());
                        // Code, title and source keys come from decodeString slices whose lengths
                        // and offsets must equal those write passes for the same fields.
                        int codeLength = 3 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int codeOffset = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 9;
                        char codeSeed = (char) (Color.red(0) + 34038);
                        Object[] codeKeyResult = new Object[1];
                        decodeString(codeLength, codeOffset, codeSeed, codeKeyResult);
                        String code = row.getString(((String) codeKeyResult[0]).intern());
                        int titleLength = 9 - ImageFormat.getBitsPerPixel(0);
                        int titleOffset = 11 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        char titleSeed = (char) (54727 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                        Object[] titleKeyResult = new Object[1];
                        decodeString(titleLength, titleOffset, titleSeed, titleKeyResult);
                        String title = row.getString(((String) titleKeyResult[0]).intern());
                        int dateLength = 9 - (byte) KeyEvent.getModifierMetaStateMask();
                        int dateOffset = TextUtils.indexOf("", "", 0) + 21;
                        char dateSeed = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                        Object[] dateKeyResult = new Object[1];
                        decodeString(dateLength, dateOffset, dateSeed, dateKeyResult);
                        // write stores this field as epoch milliseconds with putLong, so the
                        // stored value is a long.
                        Date startDate = row.getDate(((String) dateKeyResult[0]).intern(), true);
                        int sourceLength = android.os.Process.getGidForName("") + 7;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int sourceOffset = 32 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                        float minVolume = AudioTrack.getMinVolume();
                        char sourceSeed = (char) (22193 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                        Object[] sourceKeyResult = new Object[1];
                        decodeString(sourceLength, sourceOffset, sourceSeed, sourceKeyResult);
                        String source = row.getString(((String) sourceKeyResult[0]).intern());
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        char targetSeed = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 2512);
                        int combineMeasuredStates = View.combineMeasuredStates(0, 0);
                        Object[] targetKeyResult = new Object[1];
                        decryptString(targetSeed, combineMeasuredStates, "", "", targetKeyResult);
                        String target = row.getString(((String) targetKeyResult[0]).intern());
                        int expiryLength = TextUtils.lastIndexOf("", '0') + 13;
                        int expiryOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 37;
                        char expirySeed = (char) (KeyEvent.getMaxKeyCode() >> 16);
                        Object[] expiryKeyResult = new Object[1];
                        decodeString(expiryLength, expiryOffset, expirySeed, expiryKeyResult);
                        // optDate is used because write stores the expiry key only when the record
                        // has an expiry.
                        Date expiry = row.optDate(((String) expiryKeyResult[0]).intern(), true);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        char countSeed = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 13498);
                        int countOffset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 1142937689;
                        Object[] countKeyResult = new Object[1];
                        decryptString(countSeed, countOffset,
                                "",
                                "", countKeyResult);
                        // getInt returns a boxed Integer, matching the Integer count field write
                        // stores.
                        Integer count = row.getInt(((String) countKeyResult[0]).intern());
                        // Arguments follow the constructor's field order; write reads the same
                        // fields back from the record.
                        Record record = new Record(id, kind, name, code, title, startDate, source, target, expiry, count);
                        int current = StringDecryptor.convertParity;
                        int returnStep = current + 37;
                        convertCounter = returnStep % 128;
                        // The counter step after building the record decides whether record is
                        // returned.
                        if ((returnStep % 2 != 0 ? 1 : fallback) != 1) {
                            current += 117;
                            convertCounter = current % 128;
                            if ((current % 2 != 0 ? 16 : 26) != 16) {
                                return record;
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
                    index++;
                    continue;
                }
                ((Named) enumConstants[index]).getValue().equals(kindValue);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Reached only after every Kind constant has been compared without a match.
            StringBuilder builder = new StringBuilder();
            int prefixLength = MotionEvent.axisFromString("") + 10;
            int prefixOffset = 38 - TextUtils.indexOf("", "");
            char prefixSeed = (char) (-16773106 - Color.rgb(0, 0, 0));
            Object[] prefixResult = new Object[1];
            JsonObject.decryptText(prefixLength, prefixOffset, prefixSeed, prefixResult);
            // The message includes the name of the kind key, not the unmatched value.
            StringBuilder withKey = builder.append(((String) prefixResult[0]).intern()).append(kindKey);
            int suffixLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 7;
            int suffixOffset = 47 - (ViewConfiguration.getEdgeSlop() >> 16);
            char suffixSeed = (char) (KeyEvent.getMaxKeyCode() >> 16);
            Object[] suffixResult = new Object[1];
            JsonObject.decryptText(suffixLength, suffixOffset, suffixSeed, suffixResult);
            String message = withKey.append(((String) suffixResult[0]).intern()).toString();
            // LoadException is thrown inside the try, passes through the catch to sneakyThrow and
            // reaches the caller unchanged.
            throw new LoadException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes each Record field into a new JsonObject under a decoded key: id, kind value, name,
     * code, title, start date and expiry as epoch milliseconds, source, target and count. The
     * expiry is written only when getExpiry returns a non-null date. Along the way it steps
     * Record's shared counter and parity as well as this class's convert counters.
     */
    @Override
    public final JsonObject write(Object value) {
        int step = convertCounter + 47;
        StringDecryptor.convertParity = step % 128;
        int parity = step % 2;
        // Any value that is not a Record fails here with ClassCastException.
        Record record = (Record) value;
        JsonObject row = new JsonObject();
        // Color.argb(0, 0, 0, 0) is 0 and MeasureSpec.makeMeasureSpec(0, 0) is 0, so the id key is
        // decoded from length 2 at offset 0, the same length readEntry derives from a positive
        // elapsedRealtime.
        int idLength = Color.argb(0, 0, 0, 0) + 2;
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        char idSeed = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 6952);
        Object[] idKeyResult = new Object[1];
        decodeString(idLength, makeMeasureSpec, idSeed, idKeyResult);
        String idKey = ((String) idKeyResult[0]).intern();
        // A null value passes the cast but fails here with NullPointerException before any field
        // is read.
        Objects.requireNonNull(record);
        int recordStep = Record.counter + 109;
        int recordNext = Record.parity = recordStep % 128;
        int recordParity = recordStep % 2;
        String id = record.id;
        // The value 73 is reused below as the non-null marker when checking the expiry.
        int increment = 73;
        int idStep = recordNext + 73;
        Record.counter = idStep % 128;
        int idParity = idStep % 2;
        row.put(idKey, id);
        int kindLength = 54 - AndroidCharacter.getMirror('0');
        long uptimeMillis = SystemClock.uptimeMillis();
        int kindOffset = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        char kindSeed = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
        Object[] kindKeyResult = new Object[1];
        decodeString(kindLength, kindOffset, kindSeed, kindKeyResult);
        String kindKey = ((String) kindKeyResult[0]).intern();
        int kindStep = Record.counter + 3;
        Record.parity = kindStep % 128;
        Record.Kind kind;
        if ((kindStep % 2 == 0 ? 89 : 16) != 16) {
            kind = record.kind;
            try {
                int trap = 75 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            kind = record.kind;
        }
        // The kind is stored as its getValue string, the form readEntry matches against each
        // constant.
        row.put(kindKey, kind.getValue());
        // Seed and offset equal readEntry's name key values when both shifted platform terms are
        // 0.
        char nameSeed = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 4644);
        int nameOffset = 123328179 - (ViewConfiguration.getTouchSlop() >> 8);
        Object[] nameKeyResult = new Object[1];
        decryptString(nameSeed, nameOffset, "",
                "", nameKeyResult);
        String nameKey = ((String) nameKeyResult[0]).intern();
        int recordState = Record.parity;
        int nameStep = recordState + 113;
        Record.counter = nameStep % 128;
        int nameParity = nameStep % 2;
        String name = record.name;
        int nameCheck = recordState + 49;
        Record.counter = nameCheck % 128;
        if ((nameCheck % 2 != 0 ? 1 : 0) == 1) {
            try {
                int trap = 68 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        row.put(nameKey, name);
        // View.combineMeasuredStates(0, 0) is 0 and convertQuartSecToDecDegrees(0) is 0.0, so the
        // code key is decoded with length 3 and offset 8.
        int codeLength = 3 - View.combineMeasuredStates(0, 0);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int codeOffset = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 8;
        char codeSeed = (char) (KeyEvent.normalizeMetaState(0) + 34038);
        Object[] codeKeyResult = new Object[1];
        decodeString(codeLength, codeOffset, codeSeed, codeKeyResult);
        String codeKey = ((String) codeKeyResult[0]).intern();
        int codeStep = Record.parity + 19;
        int codeNext = codeStep % 128;
        Record.counter = codeNext;
        if ((codeStep % 2 != 0 ? 1 : 0) == 0) {
            String code = record.code;
            codeNext += 113;
            Record.parity = codeNext % 128;
            if ((codeNext % 2 == 0 ? 1 : 0) != 1) {
                row.put(codeKey, code);
                int titleLength = 10 - TextUtils.indexOf("", "", 0);
                int titleOffset = 10 - TextUtils.indexOf("", '0', 0);
                char titleSeed = (char) (ExpandableListView.getPackedPositionChild(0L) + 54728);
                Object[] titleKeyResult = new Object[1];
                decodeString(titleLength, titleOffset, titleSeed, titleKeyResult);
                String titleKey = ((String) titleKeyResult[0]).intern();
                int titleBase = Record.parity;
                int titleStep = titleBase + 15;
                Record.counter = titleStep % 128;
                if ((titleStep % 2 != 0 ? 16 : 65) == 65) {
                    String title = record.title;
                    titleBase += 59;
                    Record.counter = titleBase % 128;
                    int titleParity = titleBase % 2;
                    row.put(titleKey, title);
                    int dateLength = ExpandableListView.getPackedPositionGroup(0L) + 10;
                    int dateOffset = 21 - TextUtils.indexOf("", "", 0);
                    char dateSeed = (char) Color.red(0);
                    Object[] dateKeyResult = new Object[1];
                    decodeString(dateLength, dateOffset, dateSeed, dateKeyResult);
                    String dateKey = ((String) dateKeyResult[0]).intern();
                    int dateStep = Record.counter + 125;
                    int dateNext = dateStep % 128;
                    Record.parity = dateNext;
                    if ((dateStep % 2 == 0 ? 0 : 1) == 1) {
                        Date startDate = record.startDate;
                        dateNext += 69;
                        Record.counter = dateNext % 128;
                        if ((dateNext % 2 != 0 ? 91 : 50) != 91) {
                            // A null start date throws NullPointerException here, since getTime is
                            // called without a check.
                            row.putLong(dateKey, startDate.getTime());
                            int sourceLength = 6 - View.MeasureSpec.getMode(0);
                            int sourceOffset = 31 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                            char sourceSeed = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 22193);
                            Object[] sourceKeyResult = new Object[1];
                            decodeString(sourceLength, sourceOffset, sourceSeed, sourceKeyResult);
                            String sourceKey = ((String) sourceKeyResult[0]).intern();
                            int recordCounter = Record.counter;
                            int sourceStep = recordCounter + 43;
                            Record.parity = sourceStep % 128;
                            int sourceParity = sourceStep % 2;
                            String source = record.source;
                            int sourceCheck = recordCounter + 67;
                            Record.parity = sourceCheck % 128;
                            int sourceCheckParity = sourceCheck % 2;
                            row.put(sourceKey, source);
                            // View.getDefaultSize(0, 0) returns 0, so the target seed is 2513, the
                            // value readEntry gets from a positive scroll friction.
                            char targetSeed = (char) (View.getDefaultSize(0, 0) + 2513);
                            int targetOffset = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                            Object[] targetKeyResult = new Object[1];
                            decryptString(targetSeed, targetOffset, "", "", targetKeyResult);
                            String targetKey = ((String) targetKeyResult[0]).intern();
                            int targetStep = Record.parity + 3;
                            Record.counter = targetStep % 128;
                            if ((targetStep % 2 != 0 ? 0 : 1) != 0) {
                                row.put(targetKey, record.target);
                                // A null expiry yields 35 and skips the expiry key; any other
                                // expiry yields 73, and the key and its milliseconds are written.
                                if ((record.getExpiry() == null ? 35 : increment) != 35) {
                                    int expiryStep = convertCounter + 41;
                                    StringDecryptor.convertParity = expiryStep % 128;
                                    Object expiryKey;
                                    // Which of the two key computations runs depends on the parity
                                    // of expiryStep.
                                    if ((expiryStep % 2 == 0 ? 0 : 76) != 0) {
                                        // This branch decodes 12 characters at offset 37 when the
                                        // global action key timeout is positive, with seed 0
                                        // because currentThreadTimeMillis is never below -1.
                                        int expiryLength = 12 - View.combineMeasuredStates(0, 0);
                                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        int expiryOffset = 38 - (globalActionKeyTimeout < 0L ? -1
                                                : globalActionKeyTimeout == 0L ? 0 : 1);
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        char expirySeed = (char) ((currentThreadTimeMillis < -1L ? -1
                                                : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
                                        Object[] expiryKeyResult = new Object[1];
                                        decodeString(expiryLength, expiryOffset, expirySeed, expiryKeyResult);
                                        expiryKey = expiryKeyResult[0];
                                    } else {
                                        int expiryLength = View.combineMeasuredStates(0, 0) * 88;
                                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        int expiryOffset = 86 << (globalActionKeyTimeout < 1L ? -1
                                                : globalActionKeyTimeout == 1L ? 0 : 1);
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        char expirySeed = (char) ((currentThreadTimeMillis < -1L ? -1
                                                : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
                                        Object[] expiryKeyResult = new Object[1];
                                        decodeString(expiryLength, expiryOffset, expirySeed, expiryKeyResult);
                                        expiryKey = expiryKeyResult[0];
                                    }
                                    // getExpiry is called again here; the millisecond value is
                                    // what readEntry reads back with optDate.
                                    row.putLong(((String) expiryKey).intern(), record.getExpiry().getTime());
                                }
                                // Gravity.getAbsoluteGravity(0, 0) and getPackedPositionType(0L)
                                // are both 0, so the count key uses seed 13499 and offset
                                // -1142937689, matching readEntry when its shifted drawing-cache
                                // term is 0.
                                char countSeed = (char) (13499 - Gravity.getAbsoluteGravity(0, 0));
                                int countOffset = -1142937689 - ExpandableListView.getPackedPositionType(0L);
                                Object[] countKeyResult = new Object[1];
                                decryptString(countSeed, countOffset,
                                        "",
                                        "", countKeyResult);
                                String countKey = ((String) countKeyResult[0]).intern();
                                int countStep = Record.counter + 115;
                                int countNext = countStep % 128;
                                Record.parity = countNext;
                                int countFlag = countStep % 2 == 0 ? 1 : 0;
                                Integer count = record.count;
                                if (countFlag == 1) {
                                    try {
                                        int trap = 33 / 0;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                }
                                countNext += 19;
                                Record.counter = countNext % 128;
                                if ((countNext % 2 != 0 ? 26 : 98) != 98) {
                                    try {
                                        int trap = 43 / 0;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                }
                                // count is written as the boxed Integer from the record, which may
                                // be null.
                                row.put(countKey, count);
                                // Two final convert-counter steps run before the filled row is
                                // returned.
                                int current = StringDecryptor.convertParity;
                                int doneStep = current + 79;
                                convertCounter = doneStep % 128;
                                int doneParity = doneStep % 2;
                                int finalStep = current + 119;
                                convertCounter = finalStep % 128;
                                int finalParity = finalStep % 2;
                                return row;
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

    /**
     * Sets the delta table decodeName reads; called first in the static initializer.
     */
    public static void initKeyBytes() {
        keyBytes = new byte[]{};
    }

    /**
     * Assigns the character source and scalar keys that decodeString and decryptString read;
     * called in the static initializer after the counters are set.
     */
    public static void initKeys() {
        keyChars = new char[]{};
        keyLong = 3674758439729818689L;
        keyChar = '\u3545';
        keyInt = -257243504;
        keyMask = -5468260041202415984L;
    }

    // Builds a method name from keyBytes by running differences.
    public static void decodeName(int length, byte base, int offset, Object[] result) {
        // The first generated byte is base + 65, narrowed to a byte when stored.
        int current = base + 65;
        // Generates 4 * length + 1 bytes, so length 0 gives a one-character name.
        int size = length * 4 + 1;
        // Delta reading starts at index 4 - 2 * offset of the table.
        int position = 4 - offset * 2;
        byte[] table = StringDecryptor.keyBytes;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int index;
        // With no table, the start value is negated and offset by position, and position moves on
        // by one; with length 0 the loop returns before any table read.
        if (table == null) {
            current = -current + position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            // Each byte is written before the end test, so exactly size bytes are filled.
            bytes[index] = (byte) current;
            int nextIndex = index + 1;
            if (index == last) {
                // The two-argument String constructor with high byte 0 maps each byte to the char
                // with the same unsigned value, 0 to 255.
                result[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[position];
            position++;
            // Each later byte is the previous one minus the next table delta: a previous value of
            // 75 and a delta of 2 give 73.
            current = -delta + current;
            index = nextIndex;
        }
    }

    /**
     * Delegates to SyncCache.reset between two convert-counter steps. With convertParity 1 the
     * second step is 100, which is even, so the method returns normally.
     */
    @Override
    public final void reset() {
        int step = convertParity + 117;
        convertCounter = step % 128;
        int parity = step % 2;
        super.reset();
        int next = convertParity + 99;
        convertCounter = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Erases the checked status of thrown through an unchecked generic cast, so any Throwable can
     * leave a method that declares none; it always throws and never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
