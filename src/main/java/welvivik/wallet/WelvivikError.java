/*
 * Carries a failure as an error code, a numeric sub-code and a message, and hands out an
 * ActivationError wrapping it through Provider: get calls currentBuilder, which calls newBuilder.
 * fromResponse builds an instance from a NavigationController response, and toString joins the
 * three values with labels produced by decodeString. decodeString rebuilds text pair by pair from
 * charTable and seedChar using helper methods found by reflection, whose names come from
 * decodeName and keyBytes. The static call and decode counters are shared by all instances,
 * advanced modulo 128 as methods run, and their parity picks each method's branch.
 */
package welvivik.wallet;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.activity.s_2;

import activation.ActivationError;

import core.card.CardAction;
import core.cipher.CipherState;

import app.device.Provider;

import fr.welvivik.sdk.WelvivikErrorCode;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.emv.apdu.NavigationController;

import reflect.ReflectionCache;

public final class WelvivikError implements Provider {
    /**
     * Key stream for decodeName; each byte after the first adds the next key byte to the running
     * value.
     */
    public static byte[] keyBytes;
    /**
     * decodeCounter and decodeCursor step each other inside decodeString and are kept in 0..127 by
     * the modulo.
     */
    public static int decodeCounter;
    public static int decodeCursor;
    /**
     * callCounter and callCursor are stepped by fromResponse, the builder chain and toString;
     * their parity picks the branch those methods take.
     */
    public static int callCounter;
    public static int callCursor;
    /**
     * Character grid read by decodeString at row * width + column, after each entry is first
     * mapped through the reflective helper.
     */
    public static char[] charTable;
    /**
     * Passed through the same helper as the table entries to give decodeString its row width.
     */
    public static char seedChar;
    public final WelvivikErrorCode errorCode;
    public final int subCode;
    public final String message;

    static {
        // Runs first, so keyBytes is set before the counters and before any reflective name can be
        // built.
        initKeys();
        decodeCounter = 0;
        decodeCursor = 1;
        callCounter = 0;
        callCursor = 1;
        charTable = new char[]{};
        seedChar = '\u1819';
    }

    /**
     * Stores the values as given without checks, so a null code or message is kept as null.
     */
    public WelvivikError(WelvivikErrorCode errorCode, int subCode, String message) {
        this.errorCode = errorCode;
        this.subCode = subCode;
        this.message = message;
    }

    /**
     * errorCode and subCode come from the response's request. The message is the response URL
     * unless the request is CardAction.GENERIC, in which case a decodeString result replaces it.
     */
    public static WelvivikError fromResponse(NavigationController response) {
        // callCounter + 95 sets callCursor; an odd step takes the first branch, which keeps the
        // URL for any request other than GENERIC.
        int step = callCounter + 95;
        callCursor = step % 128;
        String path;
        replaceMessage: {
            if ((step % 2 == 0 ? 1 : 0) != 1) {
                path = response.getUrl();
                if ((response.getRequest() == CardAction.GENERIC ? 88 : 99) == 99) {
                    break replaceMessage;
                }
            } else {
                path = response.getUrl();
                CardAction action = response.getRequest();
                CardAction expected = CardAction.GENERIC;
                try {
                    int unused = 54 / 0;
                } catch (Throwable error) {
                    throw error;
                }
                if (action != expected) {
                    break replaceMessage;
                }
            }
            // Reached only for a GENERIC request; the offset and length are built on the constants
            // 82 and 66.
            byte offset = (byte) (TextUtils.indexOf("", "", 0) + 82);
            int length = TextUtils.getOffsetAfter("", 0) + 66;
            Object[] result = new Object[1];
            decodeString(offset, "",
                    length, result);
            // Interned so equal decoded messages share one String instance.
            path = ((String) result[0]).intern();
            int next = callCursor + 121;
            callCounter = next % 128;
            int parity = next % 2;
        }
        return new WelvivikError(response.getRequest().getErrorCode(), response.getRequest().getSubCode(), path);
    }

    // Decodes a two-character substitution cipher whose table and helpers are resolved through reflection
    public static void decodeString(byte offset, String input, int length, Object[] result) {
        try {
            // The decode runs only when decodeCursor + 55 is even; the initial cursor 1 gives 56.
            int step = decodeCursor + 55;
            decodeCounter = step % 128;
            if (step % 2 == 0) {
                char[] chars = input.toCharArray();
                CipherState state = new CipherState();
                char[] table = charTable;
                // When a table exists, every entry is mapped into a new array, so the stored
                // charTable itself is not modified.
                if ((table != null ? 61 : 33) == 61) {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    int position = 0;
                    while ((position < tableLength ? 1 : 0) != 0) {
                        char tableChar = table[position];
                        char charValue;
                        try {
                            Object[] args = {(int) tableChar};
                            HashMap cache = ReflectionCache.cache;
                            // The helper Method is looked up once, then kept in
                            // ReflectionCache.cache under a fixed key that the width lookup below
                            // also uses.
                            Object method = cache.get(-1479020743);
                            if (method == null) {
                                // For a pid below 2^22 and timeouts below 65536 the shifts give 0,
                                // so the class arguments reduce to 16767, 11 and 603.
                                method = ((Class) ReflectionCache.loadClass((char) (16767 - (android.os.Process.myPid() >> 22)),
                                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 11,
                                        (ViewConfiguration.getPressedStateDuration() >> 16) + 603))
                                        .getMethod("", int.class);
                                cache.put(-1479020743, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            // Method.invoke wraps what the helper throws; rethrowing the cause
                            // lets callers see the helper's own exception.
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        decodedTable[position] = charValue;
                        position++;
                        int next = decodeCursor + 33;
                        decodeCounter = next % 128;
                        int parity = next % 2;
                    }
                    table = decodedTable;
                }
                char seed = seedChar;
                char width;
                try {
                    Object[] args = {(int) seed};
                    HashMap cache = ReflectionCache.cache;
                    Object method = cache.get(-1479020743);
                    if (method == null) {
                        // resolveSize(0, 0) is 0 and group 0 packs to 0, so with a long-press
                        // timeout below 65536 this load matches the table lookup above.
                        char classKey = (char) (16767 - View.resolveSize(0, 0));
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ReflectionCache.loadClass(classKey,
                                11 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 603)).getMethod("", int.class);
                        cache.put(-1479020743, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                char[] output = new char[length];
                int pairedLength;
                // An odd trailing character is only shifted by the offset
                if (length % 2 != 0) {
                    pairedLength = length - 1;
                    output[pairedLength] = (char) (chars[pairedLength] - offset);
                } else {
                    pairedLength = length;
                }
                // Pairs are handled from index 0 in steps of 2 up to pairedLength; state carries
                // each pair's characters, rows and columns between the helper calls.
                if (pairedLength > 1) {
                    state.index = 0;
                    while (true) {
                        int index = state.index;
                        if ((index < pairedLength ? 45 : 17) != 45) {
                            break;
                        }
                        char first = chars[index];
                        state.firstChar = first;
                        int nextIndex = index + 1;
                        char second = chars[nextIndex];
                        state.secondChar = second;
                        // Equal characters skip the table and are only shifted; offset 82 turns
                        // two 200s into two 118s.
                        if (first == second) {
                            output[index] = (char) (first - offset);
                            output[nextIndex] = (char) (second - offset);
                        } else {
                            HashMap cache;
                            int column;
                            try {
                                // Arguments interleave state and width in the order of the types
                                // array below; the helper returns a column, and the branches after
                                // it read state's row and column fields.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) width;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) width;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) width;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                cache = ReflectionCache.cache;
                                Object method = cache.get(40444110);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getTapTimeout() >> 16),
                                            TextUtils.lastIndexOf("", '0', 0, 0) + 20,
                                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 74);
                                    // With both seeds 0, decodeName yields a one-byte method name
                                    // whose value is 99.
                                    byte valueSeed = (byte) 0;
                                    byte lengthSeed = (byte) valueSeed;
                                    Object[] nameResult = new Object[1];
                                    decodeName(valueSeed, lengthSeed, (byte) lengthSeed, nameResult);
                                    String name = (String) nameResult[0];
                                    Class[] types = new Class[13];
                                    types[0] = Object.class;
                                    types[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    types[2] = intType;
                                    types[3] = Object.class;
                                    types[4] = Object.class;
                                    types[5] = intType;
                                    types[6] = Object.class;
                                    types[7] = Object.class;
                                    types[8] = intType;
                                    types[9] = Object.class;
                                    types[10] = Object.class;
                                    types[11] = intType;
                                    types[12] = Object.class;
                                    method = owner.getMethod(name, types);
                                    cache.put(40444110, method);
                                }
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            // Same column: the first character takes a second helper's index and
                            // the second takes secondRow * width + secondColumn; width 5, row 2,
                            // column 3 gives 13.
                            int secondColumn = state.secondColumn;
                            if (column == secondColumn) {
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) width;
                                    args[8] = state;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = cache.get(1015986309);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.loadClass((char) Drawable.resolveOpacity(0, 0),
                                                TextUtils.getCapsMode("", 0, 0) + 19, View.MeasureSpec.getSize(0) + 74);
                                        // valueSeed 1 with length seed 0 gives a one-byte name of
                                        // value 101, distinct from the 99 used for the column
                                        // helper.
                                        byte valueSeed = (byte) 1;
                                        byte lengthSeed = (byte) (valueSeed - 1);
                                        Object[] nameResult = new Object[1];
                                        decodeName(valueSeed, lengthSeed, (byte) lengthSeed, nameResult);
                                        String name = (String) nameResult[0];
                                        Class[] types = new Class[11];
                                        types[0] = Object.class;
                                        types[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        types[2] = intType;
                                        types[3] = intType;
                                        types[4] = Object.class;
                                        types[5] = Object.class;
                                        types[6] = intType;
                                        types[7] = intType;
                                        types[8] = Object.class;
                                        types[9] = intType;
                                        types[10] = Object.class;
                                        method = owner.getMethod(name, types);
                                        cache.put(1015986309, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw error;
                                }
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                int pairIndex = state.index;
                                output[pairIndex] = table[firstIndex];
                                output[pairIndex + 1] = table[secondIndex];
                            } else {
                                // Different columns: a shared row moves both columns through
                                // s_2.b; otherwise each character takes the other's column, so
                                // width 5, rows 1 and 3, columns 2 and 4 give table[9] and
                                // table[17].
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                if (firstRow == secondRow) {
                                    // The updated columns are written back into state as well as
                                    // used for the lookup.
                                    int firstColumn = state.firstColumn = s_2.b(state.firstColumn, width, 1, width);
                                    int newSecondColumn = state.secondColumn = s_2.b(secondColumn, width, 1, width);
                                    int pairIndex = state.index;
                                    output[pairIndex] = table[firstRow * width + firstColumn];
                                    output[pairIndex + 1] = table[secondRow * width + newSecondColumn];
                                } else {
                                    int secondIndex = secondRow * width + state.firstColumn;
                                    int pairIndex = state.index;
                                    output[pairIndex] = table[firstRow * width + secondColumn];
                                    output[pairIndex + 1] = table[secondIndex];
                                }
                            }
                        }
                        // Moves to the next pair; the loop ends once index reaches pairedLength.
                        state.index += 2;
                    }
                }
                for (int position = 0; position < length; position++) {
                    int next = decodeCounter + 19;
                    decodeCursor = next % 128;
                    int parity = next % 2;
                    // Every character, the odd trailing one included, is XORed with 0x359a as the
                    // last step.
                    output[position] ^= 0x359a;
                }
                result[0] = new String(output);
                return;
            }
            try {
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or unchecked, leaves unwrapped through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Uses sub-code -1 and an empty message when only a code is known.
     */
    public WelvivikError(WelvivikErrorCode code) {
        this(code, -1, "");
    }

    // Builds a string from the key bytes; used for reflective method names
    public static void decodeName(short valueSeed, short lengthSeed, byte keyOffset, Object[] result) {
        // length = 1 - 2 * lengthSeed, so seed 0 gives one byte and -1 gives three; keyIndex
        // starts at 3 * keyOffset + 4 and value at 2 * valueSeed + 99.
        int length = 1 - lengthSeed * 2;
        int keyIndex = keyOffset * 3 + 4;
        int value = valueSeed * 2 + 99;
        byte[] key = keyBytes;
        byte[] bytes = new byte[length];
        int position;
        // With no key, value is raised by length and the key index moves on by one before the
        // loop.
        if (key == null) {
            value += length;
            position = 0;
            keyIndex++;
        } else {
            position = 0;
        }
        // Writes the current value and then adds the next key byte; a one-byte name returns before
        // key is read at all.
        while (true) {
            int nextPosition = position + 1;
            bytes[position] = (byte) value;
            if (nextPosition == length) {
                // The high-byte constructor with 0 turns each byte into a char whose high byte is
                // zero.
                result[0] = new String(bytes, 0);
                return;
            }
            value = key[keyIndex] + value;
            position = nextPosition;
            keyIndex++;
        }
    }

    /**
     * Called from the static initializer before the counters are set.
     */
    public static void initKeys() {
        keyBytes = new byte[]{};
    }

    /**
     * Wraps this error in a new ActivationError and returns it when callCursor + 35 is even.
     */
    public final ActivationError newBuilder() {
        ActivationError builder = new ActivationError(this);
        int step = callCursor + 35;
        callCounter = step % 128;
        if ((step % 2 != 0 ? 0 : 1) == 1) {
            return builder;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Takes a fresh builder from newBuilder, so each call yields a new ActivationError; returns it
     * when callCounter + 125 is odd.
     */
    public final ActivationError currentBuilder() {
        int step = callCounter + 81;
        callCursor = step % 128;
        int parity = step % 2;
        ActivationError builder = newBuilder();
        int next = callCounter + 125;
        callCursor = next % 128;
        if ((next % 2 == 0 ? 69 : 82) == 82) {
            return builder;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Provider entry point: delegates to currentBuilder and returns its result when callCounter +
     * 11 is odd.
     */
    @Override
    public final Object get() {
        int step = callCounter + 51;
        callCursor = step % 128;
        int parity = step % 2;
        ActivationError builder = currentBuilder();
        int next = callCounter + 11;
        callCursor = next % 128;
        if ((next % 2 == 0 ? 24 : 97) != 24) {
            return builder;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    @Override
    public final String toString() {
        // Appends a label, errorCode, a label, subCode, a label and message, then a quote and a
        // closing brace; each label comes from decodeString with its own offset and length.
        StringBuilder builder = new StringBuilder();
        int zero = 0;
        byte codeOffset = (byte) (TextUtils.indexOf("", '0', 0, 0) + 37);
        int codeLength = ExpandableListView.getPackedPositionType(0L) + 6;
        Object[] codeResult = new Object[1];
        decodeString(codeOffset, "", codeLength, codeResult);
        StringBuilder withCode = builder.append(((String) codeResult[0]).intern()).append(errorCode);
        // Shifting a timeout right by 16 gives 0 for any value below 65536, so the offset is then
        // 95.
        byte subCodeOffset = (byte) ((ViewConfiguration.getTapTimeout() >> 16) + 95);
        int subCodeLength = TextUtils.indexOf("", "", 0) + 9;
        Object[] subCodeResult = new Object[1];
        decodeString(subCodeOffset, "", subCodeLength, subCodeResult);
        StringBuilder withSubCode = withCode.append(((String) subCodeResult[0]).intern()).append(this.subCode);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // 12 minus the sign of the zoom timeout: 12 for 0, 11 for a positive timeout.
        byte messageOffset = (byte) (12 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
        int messageLength = (android.os.Process.myTid() >> 22) + 11;
        Object[] messageResult = new Object[1];
        decodeString(messageOffset, "", messageLength, messageResult);
        // The message is appended as stored, so a null message prints as null.
        String str = withSubCode.append(((String) messageResult[0]).intern()).append(message).append('\'').append('}').toString();
        int step = callCounter + 107;
        callCursor = step % 128;
        // The built string is returned when callCounter + 107 is odd.
        if ((step % 2 != 0 ? 1 : zero) == 1) {
            return str;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Erasure makes the cast unchecked, so any Throwable is thrown without being declared; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
