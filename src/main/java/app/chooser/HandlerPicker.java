/*
 * Chooses which availability checker to use, a ServiceChecker or an HmsCheckerImpl, and reports
 * the chosen checker's state as a CardAction. pickHandler gets both checkers from loadHandlers,
 * which puts a label saved in SharedPreferences first, then asks each checker for its
 * AvailabilityStatus and keeps the one with the lowest priority. The first AVAILABLE checker is
 * initialized and, unless it already heads the list, its label is stored by saveChoice. The choice
 * lives in the static fields currentHandler and state, guarded by lock, and currentStatus reads
 * them. Preference names and keys are produced by decrypt from the key fields set in the static
 * initializer.
 */
package app.chooser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import core.card.CardAction;
import cipher.state.CharCursor;
import app.device.ErrorReporter;
import reflect.ReflectionCache;
import app.card.request.ValidationHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class HandlerPicker {
    /**
     * Guards currentHandler and state, so pickHandler's check-and-replace loop and currentStatus's
     * read never interleave.
     */
    public static final Object lock;
    /**
     * The four key characters feed decrypt's rounds: keyThree and keyFour update the second char
     * of each pair, keyOne and keyTwo the first; initKeys assigns them.
     */
    public static char keyOne;
    public static char keyTwo;
    public static char keyThree;
    public static char keyFour;
    // Counters stepped on every call; their parity guards branches that never run.
    public static int seq;
    public static int slot;
    /**
     * Table read by decodeBytes; its first byte also seeds the method-name decoding inside
     * decrypt, so it must be non-empty by the time decrypt runs.
     */
    public static byte[] keyBytes;
    /**
     * Best checker found so far; it is only meaningful together with state, and both keep their
     * values across pickHandler calls.
     */
    public static StatusChecker currentHandler;
    public static AvailabilityStatus state;

    public HandlerPicker() {
        Object[] objArr = new Object[1];
        // Color.rgb(0, 0, 0) is 0xFF000000, i.e. -16777216, so the length argument works out to
        // 34, the same length used for the preference key in loadHandlers and saveChoice.
        decrypt("", Color.rgb(0, 0, 0) + 16777250, objArr);
        ((String) objArr[0]).intern();
    }

    /**
     * Returns a new list on every call, ServiceChecker before HmsCheckerImpl unless a saved label
     * says otherwise; callers may rely on index 0 being the preferred checker.
     */
    public static List<StatusChecker> loadHandlers(Context context) {
        List<StatusChecker> arrayList = new ArrayList();
        ErrorReporter.reportError();
        arrayList.add(new ServiceChecker());
        arrayList.add(new HmsCheckerImpl());
        slot = (seq + 109) % 128;
        Object[] objArr = new Object[1];
        // Touch slop below 256 shifts to 0, so the preference-file name is decoded to 47
        // characters, matching the length saveChoice uses.
        decrypt("", (ViewConfiguration.getTouchSlop() >> 8) + 47, objArr);
        SharedPreferences prefs = context.getSharedPreferences(((String) objArr[0]).intern(), 0);
        objArr = new Object[1];
        decrypt("", (ViewConfiguration.getEdgeSlop() >> 16) + 34, objArr);
        // A null default means no choice was ever saved, and the list then keeps its built-in
        // order.
        final String str = prefs.getString(((String) objArr[0]).intern(), null);
        int counter = seq + 27;
        int next = counter % 128;
        slot = next;
        if (counter % 2 != 0) {
            throw null;
        }
        // The previously chosen handler is moved to the front.
        if (str != null) {
            next += 125;
            seq = next % 128;
            if (next % 2 == 0) {
                // The comparator returns -1 when the left checker carries the saved label, 1 when
                // the right one does and 0 otherwise; Collections.sort is stable, so the others
                // keep their order. Example: with the saved label equal to HmsCheckerImpl's label,
                // comparing it with ServiceChecker gives -1 and the list becomes [HmsCheckerImpl,
                // ServiceChecker].
                Collections.sort(arrayList, (statusChecker, statusChecker2) -> {
                    int order;
                    if (statusChecker.getLabel().equals(str)) {
                        int step = seq + 19;
                        slot = step % 128;
                        if (step % 2 != 0) {
                            throw null;
                        }
                        order = -1;
                    } else if (!statusChecker2.getLabel().equals(str)) {
                        order = 0;
                    } else {
                        order = 1;
                        slot = (seq + 125) % 128;
                    }
                    return order;
                });
                int trap = 80 / 0;
            } else {
                Collections.sort(arrayList, (statusChecker, statusChecker2) -> {
                    int order;
                    if (statusChecker.getLabel().equals(str)) {
                        int step = seq + 19;
                        slot = step % 128;
                        if (step % 2 != 0) {
                            throw null;
                        }
                        order = -1;
                    } else if (!statusChecker2.getLabel().equals(str)) {
                        order = 0;
                    } else {
                        order = 1;
                        slot = (seq + 125) % 128;
                    }
                    return order;
                });
            }
        }
        seq = (slot + 65) % 128;
        return arrayList;
    }

    /**
     * Gives NONE when no check has run yet (state or currentHandler null) or when the checker is
     * AVAILABLE; otherwise maps the state and the checker's concrete type to a CardAction.
     */
    public static CardAction currentStatus() {
        CardAction status = CardAction.NONE;
        synchronized (lock) {
            // The null test on state also keeps the enum switch below from being reached with
            // null, which would throw.
            if (HandlerPicker.state != null && HandlerPicker.currentHandler != null && HandlerPicker.state != AvailabilityStatus.AVAILABLE) {
                switch (HandlerPicker.state) {
                    case DISABLED:
                        if (HandlerPicker.currentHandler instanceof ServiceChecker) {
                            status = CardAction.SERVICE_DISABLED;
                            break;
                        } else if (HandlerPicker.currentHandler instanceof HmsCheckerImpl) {
                            status = CardAction.HMS_DISABLED;
                            break;
                        } else {
                            break;
                        }
                    case UNAVAILABLE:
                        // UNAVAILABLE maps to RESTRICTED for either checker type.
                        status = CardAction.RESTRICTED;
                        break;
                    case UPDATING:
                        if (HandlerPicker.currentHandler instanceof ServiceChecker) {
                            status = CardAction.SERVICE_UPDATING;
                            break;
                        } else if (HandlerPicker.currentHandler instanceof HmsCheckerImpl) {
                            status = CardAction.HMS_UPDATING;
                            break;
                        } else {
                            break;
                        }
                    case MISSING:
                        if (HandlerPicker.currentHandler instanceof ServiceChecker) {
                            status = CardAction.SERVICE_MISSING;
                            break;
                        } else if (HandlerPicker.currentHandler instanceof HmsCheckerImpl) {
                            status = CardAction.HMS_MISSING;
                            break;
                        } else {
                            break;
                        }
                    // Combinations with no case, such as INVALID with HmsCheckerImpl or
                    // UNSUPPORTED with ServiceChecker, fall through and stay NONE.
                    case INVALID:
                        if (HandlerPicker.currentHandler instanceof ServiceChecker) {
                            status = CardAction.SERVICE_INVALID;
                            break;
                        } else {
                            break;
                        }
                    case UNSUPPORTED:
                        if (HandlerPicker.currentHandler instanceof HmsCheckerImpl) {
                            status = CardAction.HMS_UNSUPPORTED;
                            break;
                        } else {
                            break;
                        }
                    case UPDATE_REQUIRED:
                        if (HandlerPicker.currentHandler instanceof ServiceChecker) {
                            status = CardAction.SERVICE_UPDATE_REQUIRED;
                            break;
                        } else if (HandlerPicker.currentHandler instanceof HmsCheckerImpl) {
                            status = CardAction.HMS_UPDATE_REQUIRED;
                            break;
                        } else {
                            break;
                        }
                    default:
                        break;
                }
                ErrorReporter.reportError();
                return status;
            }
            ErrorReporter.reportError();
            status = CardAction.NONE;
            return status;
        }
    }

    @SuppressLint({"ApplySharedPref"})
    public static void saveChoice(Context context, String statusCheckerClass) {
        slot = (seq + 43) % 128;
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] objArr = new Object[1];
        // complexToFloat(0) is 0.0, so the sign term is 0 and the file name decodes at length 47,
        // matching loadHandlers.
        decrypt("", 47 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), objArr);
        SharedPreferences.Editor editor = ValidationHelper.getEditor((String) objArr[0], context, 0);
        Object[] keyOut = new Object[1];
        // getPackedPositionGroup(0L) is 0, giving key length 34, the same key loadHandlers reads.
        decrypt("", ExpandableListView.getPackedPositionGroup(0L) + 34, keyOut);
        editor.putString(((String) keyOut[0]).intern(), statusCheckerClass).commit();
        int counter = slot + 29;
        seq = counter % 128;
        if (counter % 2 == 0) {
            int trap = 52 / 0;
        }
    }

    /**
     * Returns the cached checker at once if state is already AVAILABLE; otherwise queries checkers
     * in list order and returns null unless one is available.
     */
    public final StatusChecker pickHandler(Context context) {
        TextUtils.getOffsetBefore("", 0);
        StatusChecker statusChecker;
        synchronized (lock) {
            if (state != AvailabilityStatus.AVAILABLE) {
                ErrorReporter.reportError();
                List<StatusChecker> handlers = loadHandlers(context);
                for (StatusChecker statusChecker2 : handlers) {
                    // state is not reset between calls, so a later call compares each checker
                    // against the status left by the previous call. Example: if the first checker
                    // reports priority 2 and the second priority 1, the second replaces it; equal
                    // priorities keep the earlier one.
                    AvailabilityStatus status = statusChecker2.checkStatus(context);
                    AvailabilityStatus current = state;
                    // Only a strictly better (lower) priority replaces the current choice.
                    if (current != null && current.getPriority() <= status.getPriority()) {
                        continue;
                    }
                    // With state null the first checker is always taken, which guarantees
                    // currentHandler is set after one pass over a non-empty list.
                    state = status;
                    currentHandler = statusChecker2;
                    if (status == AvailabilityStatus.AVAILABLE) {
                        ErrorReporter.reportError();
                        // Index 0 already matches the saved or default order, so the label is
                        // written only when a later checker wins.
                        if (handlers.indexOf(currentHandler) != 0) {
                            ErrorReporter.reportError();
                            saveChoice(context, currentHandler.getLabel());
                        } else {
                            ErrorReporter.reportError();
                        }
                        ErrorReporter.reportError();
                        // Only an AVAILABLE checker is initialized, and the break keeps later
                        // checkers from being queried.
                        currentHandler.initialize(context);
                        break;
                    }
                }
            }
            // When nothing is available, state and currentHandler keep the best non-available
            // result so currentStatus can describe it.
            if (state != AvailabilityStatus.AVAILABLE) {
                ErrorReporter.reportError();
                return null;
            }
            statusChecker = currentHandler;
        }
        return statusChecker;
    }

    // Decodes an encoded string pairwise through reflectively resolved helpers.
    public static void decrypt(String key, int len, Object[] outStr) {
        try {
            // Each pass reads content[position] and content[position + 1], so the key must have
            // even length.
            char[] content = key.toCharArray();
            CharCursor cursor = new CharCursor();
            char[] result = new char[content.length];
            cursor.position = 0;
            char[] tmpChars = new char[2];
            while (cursor.position < content.length) {
                tmpChars[0] = content[cursor.position];
                tmpChars[1] = content[cursor.position + 1];
                // sum drops by 40503 in each of the 16 rounds per pair: 58224, then 17721, then
                // -22782, and so on.
                int sum = 58224;
                for (int i = 0; i < 16; i++) {
                    char right = tmpChars[1];
                    // The cast to char keeps only the low 16 bits of the long XOR.
                    int mixed = (tmpChars[0] + sum) ^ ((tmpChars[0] << 4) + ((char) ((int) (keyThree ^ 0x4c446c1c98615feeL))));
                    int shifted = tmpChars[0] >>> 5;
                    HashMap hashMap = ReflectionCache.cache;
                    char tmpc1;
                    try {
                        // The resolved method is cached in ReflectionCache.cache under this
                        // integer id, so the class lookup and name decoding happen only on the
                        // first use.
                        Method method = (Method) hashMap.get(1422750166);
                        if (method == null) {
                            Class cls = (Class) ReflectionCache.findClass((char) (ViewConfiguration.getScrollBarSize() >> 8),
                                    10 - TextUtils.getOffsetBefore("", 0),
                                    376 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                            byte first = keyBytes[0];
                            byte rest = (byte) (first - 1);
                            Object[] nameOut = new Object[1];
                            decodeBytes(first, rest, rest, nameOut);
                            method = cls.getMethod((String) nameOut[0], int.class, int.class, int.class, int.class);
                            hashMap.put(1422750166, method);
                        }
                        // Reflection wraps failures in InvocationTargetException; the catch
                        // unwraps the cause and rethrows it unchecked.
                        tmpc1 = (Character) method.invoke(null, new Object[]{(int) right, mixed, shifted, (int) keyFour});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw rethrow(cause);
                        }
                        throw rethrow(e);
                    }
                    // The second char is replaced before the first is mixed, so the first
                    // half-round's output feeds the second half-round.
                    tmpChars[1] = tmpc1;
                    char left = tmpChars[0];
                    int mixed2 = (tmpChars[1] + sum) ^ ((tmpChars[1] << 4) + ((char) ((int) (keyOne ^ 0x4c446c1c98615feeL))));
                    int shifted2 = tmpChars[1] >>> 5;
                    char tmpc2;
                    try {
                        Method method = (Method) hashMap.get(1422750166);
                        if (method == null) {
                            Class cls = (Class) ReflectionCache.findClass((char) TextUtils.getOffsetBefore("", 0),
                                    (ViewConfiguration.getEdgeSlop() >> 16) + 10,
                                    376 - View.combineMeasuredStates(0, 0));
                            byte first = keyBytes[0];
                            byte rest = (byte) (first - 1);
                            Object[] nameOut = new Object[1];
                            decodeBytes(first, rest, rest, nameOut);
                            method = cls.getMethod((String) nameOut[0], int.class, int.class, int.class, int.class);
                            hashMap.put(1422750166, method);
                        }
                        // The same cached method is called again, now with the new second char
                        // mixed against keyOne and keyTwo.
                        tmpc2 = (Character) method.invoke(null, new Object[]{(int) left, mixed2, shifted2, (int) keyTwo});
                    } catch (Throwable e2) {
                        Throwable cause2 = e2.getCause();
                        if (cause2 != null) {
                            throw rethrow(cause2);
                        }
                        throw rethrow(e2);
                    }
                    tmpChars[0] = tmpc2;
                    sum -= 40503;
                }
                // After all 16 rounds the pair is written to the same positions it was read from.
                result[cursor.position] = tmpChars[0];
                result[cursor.position + 1] = tmpChars[1];
                try {
                    HashMap hashMap2 = ReflectionCache.cache;
                    // A second cached method, under its own id, moves the cursor; it takes two
                    // Object parameters and receives the cursor for both.
                    Method method2 = (Method) hashMap2.get(-1846073252);
                    if (method2 == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class cls = (Class) ReflectionCache.findClass((char) (41902
                                        - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                11 - TextUtils.getCapsMode("", 0, 0), TextUtils.lastIndexOf("", '0') + 493);
                        byte rest = (byte) (keyBytes[0] - 1);
                        Object[] nameOut = new Object[1];
                        decodeBytes(rest, rest, rest, nameOut);
                        method2 = cls.getMethod((String) nameOut[0], Object.class, Object.class);
                        hashMap2.put(-1846073252, method2);
                    }
                    // Advances the cursor to the next pair.
                    method2.invoke(null, new Object[]{cursor, cursor});
                } catch (Throwable e3) {
                    Throwable cause3 = e3.getCause();
                    if (cause3 != null) {
                        throw rethrow(cause3);
                    }
                    throw rethrow(e3);
                }
            }
            // Only the first len chars are kept, e.g. 34 for the preference key.
            outStr[0] = new String(result, 0, len);
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    public static void initKeys() {
        // Assigned from the static initializer before lock exists, so decrypt already has its keys
        // when the constructor or any static method runs.
        keyOne = '\uc850';
        keyTwo = '\ud0f5';
        keyThree = '\u29af';
        keyFour = '\u67bd';
    }

    public static void initKeyBytes() {
        keyBytes = new byte[]{};
    }

    /**
     * Builds a string of s * 2 + 1 bytes: the first byte is 120 - n * 4 and each later byte
     * subtracts the next keyBytes entry, starting after index 3 - m * 4. Example: n = 2, s = 1, m
     * = 0 gives length 3, a first byte of 112, and reads keyBytes[4] and keyBytes[5].
     */
    public static void decodeBytes(short n, byte s, short m, Object[] objArr) {
        int k = s * 2 + 1;
        byte[] orig = keyBytes;
        int index = 3 - (m * 4);
        int value = 120 - (n * 4);
        byte[] array = new byte[k];
        int last = k - 1;
        int i = 0;
        if (orig == null) {
            // With no table the start value becomes last - index instead of 120 - n * 4.
            value = last + -index;
        }
        while (true) {
            array[i] = (byte) value;
            if (i == last) {
                // The String(byte[], int) constructor puts each byte in a char's low 8 bits with a
                // high byte of 0.
                objArr[0] = new String(array, 0);
                return;
            }
            index++;
            byte delta = orig[index];
            i++;
            value += -delta;
        }
    }

    /**
     * The cast to T is erased at runtime, so checked throwables pass through without a throws
     * clause; the RuntimeException return type lets callers write throw rethrow(...) so the
     * compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }

    static {
        // Keys and the byte table are set before anything else here, since decrypt and decodeBytes
        // read them.
        initKeyBytes();
        slot = 0;
        seq = 1;
        initKeys();
        AndroidCharacter.getMirror('0');
        lock = new Object();
        slot = (seq + 47) % 128;
    }
}
