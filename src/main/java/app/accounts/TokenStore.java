/*
 * Keeps a process-wide list of tokens, each paired with a failure count, and persists that list as
 * an encrypted JSON array in private shared preferences. The constructor fills the static list
 * once through loadEntries while holding lock. takeToken and removeEntry then prune the list under
 * the same lock and call saveEntries to rewrite the stored array after a change. The preference
 * file name, the preference key and the JSON field names are not literals: decodeString and
 * decodeChars build them at run time from static tables set in the static initializer, using
 * helper methods found by reflection and cached in ReflectionCache.methods.
 */
package app.accounts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.firebase.concurrent.IndexMath;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.device.ErrorReporter;
import app.buffer.Buffer2;
import internal.decode.DecodeState;
import app.bundle.EncodedList;
import app.bundle.JsonObject;
import app.bundle.LoadException;
import reflect.ReflectionCache;
import app.context.SecureCodec;

/**
 * Stores tokens encrypted in the shared preferences and provides a token to the caller on demand in form of a {@link String}.
 * Tokens that have failed too often are dropped when a token is taken.
 * <p>
 * The constructor, {@link #removeEntry} and {@link #takeToken} synchronize on {@link #lock}.
 */
public final class TokenStore {
    /**
     * Failure limit used by takeToken: an entry with 4 failures can still be returned, while one
     * with 5 or more is dropped when the walk reaches it.
     */
    private static final int MAX_RETRIES = 5;

    /**
     * Single monitor shared by the constructor, takeToken and removeEntry; it is final and created
     * once in the static initializer, before any instance can exist.
     */
    public static final Object lock;
    // lazy loaded, make sure to access while holding lock
    public static ArrayList<Entry> entries;

    // Tables and state used by the string decoders, set during class initialization
    public static char[] charTable;
    /**
     * Passed once per decodeString call through a reflective int-to-int method; the result is
     * subtracted from every output char.
     */
    public static int seed;
    /**
     * Checked by decodeString only when enabled is false; on that path no result is written,
     * whichever value this has.
     */
    public static boolean ready;
    /**
     * Gates decodeString: only when true does it fill result[0], and otherwise the method throws.
     */
    public static boolean enabled;
    /**
     * Source chars for decodeChars, read from the position given by its start argument.
     */
    public static char[] keyTable;
    /**
     * Passed unchanged into the per-char reflective decode step of decodeChars.
     */
    public static long key;
    /**
     * Holds the deltas that decodeBytes adds one by one onto its start value.
     */
    public static byte[] byteTable = null;
    /**
     * decodeString and decodeChars pass offset - 4 to decodeBytes as its mode, so offset sets how
     * many bytes each reflective method name has.
     */
    public static int offset;

    /**
     * Counters rewritten as (other counter + constant) % 128 throughout the class; starting at 0
     * and 1 they stay within 0..127, and only their parity picks branches in saveEntries and
     * decodeChars.
     */
    public static int stateA;
    public static int stateB;
    public static int stateC;
    public static int stateD;

    static {
        // Reset before initBytes, which then stores its own value.
        offset = 0;
        initBytes();
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        initTables();
        Gravity.getAbsoluteGravity(0, 0);
        Color.argb(0, 0, 0, 0);
        Color.argb(0, 0, 0, 0);
        // Created after the tables are set; class initialization finishes before any code can
        // synchronize on it.
        lock = new Object();
        stateC = (stateD + 121) % 128;
    }

    /**
     * Only the first construction in a process loads from preferences; later instances reuse the
     * same static list, even when their Context differs.
     */
    public TokenStore(Context context) {
        synchronized (lock) {
            // The null check and the load both happen under lock, so concurrent constructors load
            // the list only once.
            if (entries == null) {
                loadEntries(context);
            }
        }
    }

    /**
     * Builds the list in a local variable and publishes it only at the end; callers other than the
     * constructor must hold lock, since entries is shared.
     */
    public static void loadEntries(Context context) {
        ArrayList<Entry> newEntries = new ArrayList<>();
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // Starts from 127 and subtracts the sign (-1, 0 or 1) of the converted value; the decoded
        // text becomes the preference file name.
        int prefsNameBase = 127 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
        Object[] prefsName = new Object[1];
        // decodeString returns its text through the one-element array; interning the String
        // changes nothing about the lookup.
        decodeString(prefsNameBase, "", prefsName);
        SharedPreferences sp = context.getSharedPreferences(((String) prefsName[0]).intern(), Context.MODE_PRIVATE);
        Object[] tokenKey = new Object[1];
        // Decodes the preference key that holds the encrypted array.
        decodeChars((android.os.Process.myPid() >> 22) + 11, TextUtils.getCapsMode("", 0, 0) + 130,
                (char) View.MeasureSpec.getSize(0), tokenKey);
        // A missing key yields the empty default, which skips all parsing and leaves the list
        // empty.
        String encryptedJson = sp.getString(((String) tokenKey[0]).intern(), "");
        try {
            if (!encryptedJson.isEmpty()) {
                SecureCodec secureCodec = new SecureCodec(context);
                // A null result from decryption, or an empty decrypted string, also leaves the
                // list empty without an error.
                String jsonList = secureCodec.decryptWithMode(encryptedJson);
                if (jsonList != null) {
                    stateC = (stateD + 91) % 128;
                    if (!jsonList.isEmpty()) {
                        // Each array element is read by index in stored order, so entries keep the
                        // order they were saved in.
                        EncodedList encoded = new EncodedList(jsonList);
                        stateC = (stateD + 95) % 128;
                        int i = 0;
                        while (i < encoded.size()) {
                            Object item = encoded.getValue(i);
                            Entry entry;
                            // A bare string element becomes an entry with zero failures; an object
                            // element supplies both token and failure count under decoded field
                            // names.
                            if (item instanceof String) {
                                entry = new Entry((String) item, 0);
                                stateC = (stateD + 117) % 128;
                            } else if (item instanceof JsonObject) {
                                Object[] tokenName = new Object[1];
                                decodeString(View.resolveSizeAndState(0, 0, 0) + 127, "", tokenName);
                                String token = ((JsonObject) item).getString(((String) tokenName[0]).intern());
                                Object[] failuresName = new Object[1];
                                decodeString(127 - (ViewConfiguration.getScrollDefaultDelay() >> 16), "", failuresName);
                                int failures = ((JsonObject) item).getInt(((String) failuresName[0]).intern()).intValue();
                                entry = new Entry(token, failures);
                            } else {
                                // Elements of any other type are reported and skipped, so one bad
                                // element does not stop the rest from loading.
                                ErrorReporter.reportError();
                                stateC = (stateD + 97) % 128;
                                i++;
                                continue;
                            }
                            newEntries.add(entry);
                            i++;
                        }
                    }
                }
            }
        } catch (LoadException e) {
            // A LoadException at any point discards every entry parsed so far and replaces it with
            // an empty list.
            ErrorReporter.reportError();
            newEntries = new ArrayList<>();
        }
        entries = newEntries;
    }

    /** Removes a token from the store and saves the remaining ones. */
    public static void removeEntry(Context context, String rawToken) {
        // Requires a loaded list, because entries is null until the first TokenStore is
        // constructed and iterating null throws. Only the first entry with an equal token is
        // removed, so duplicates stay, and preferences are written only when a match was found.
        synchronized (lock) {
            for (Iterator<Entry> iter = entries.iterator(); iter.hasNext(); ) {
                Entry entry = iter.next();
                if (entry.token.equals(rawToken)) {
                    iter.remove();
                    saveEntries(context);
                    break;
                }
            }
        }
    }

    /**
     * Tries to find and return a stored token. Only returns tokens that have failed fewer than {@value #MAX_RETRIES} times;
     * tokens that failed more often are removed from the store on the way.
     *
     * @return the token Entry represented as String or {@code null} if no token is available anymore.
     */
    public static String takeToken(Context context) {
        // Walks the list in order and returns the first entry still under MAX_RETRIES without
        // removing it; exhausted entries in front of it are removed. With failure counts [5, 7, 2,
        // 6], the first two are removed, the third token is returned, and the fourth is left
        // untouched because the walk stops there.
        synchronized (lock) {
            String rawToken = null;
            boolean anyRemoved = false;
            for (Iterator<Entry> iter = entries.iterator(); iter.hasNext(); ) {
                Entry entry = iter.next();
                if (entry.failures < MAX_RETRIES) {
                    ErrorReporter.reportError();
                    rawToken = entry.token;
                    break;
                }
                ErrorReporter.reportError();
                iter.remove();
                anyRemoved = true;
            }
            // Rewrites preferences only when something was removed, so a plain read costs no disk
            // write.
            if (anyRemoved) {
                saveEntries(context);
            }

            // Null means the list was empty or every entry was exhausted; in the latter case all
            // of them were removed and the now empty list was saved above.
            if (rawToken == null) {
                ErrorReporter.reportError();
            }

            return rawToken;
        }
    }

    /** Encrypts all entries and writes them to the shared preferences; writes an empty string if nothing is loaded. */
    @SuppressLint("ApplySharedPref")
    public static void saveEntries(Context context) {
        // Not synchronized itself; takeToken and removeEntry call it while holding lock. The
        // parity of stateC + 109 picks which of two decodeString calls produces the preference
        // file name.
        int round = stateC + 109;
        stateD = round % 128;
        String encryptedJson = "";
        SharedPreferences sp;
        Object[] prefsName = new Object[1];
        if (round % 2 != 0) {
            decodeString(126 - TextUtils.indexOf("", '0', 0, 0), "", prefsName);
        } else {
            decodeString(TextUtils.indexOf("", 'y', 1, 1) * 52, "", prefsName);
        }
        sp = context.getSharedPreferences(((String) prefsName[0]).intern(), Context.MODE_PRIVATE);
        // If no list was ever loaded, the empty string is stored, which loadEntries reads back as
        // an empty list.
        if (entries != null) {
            EncodedList encoded = new EncodedList();
            // Every entry is written as an object with token and failure count, the shape
            // loadEntries reads back; an entry whose put throws LoadException is left out and the
            // others are still saved.
            for (Entry entry : entries) {
                JsonObject item = new JsonObject();
                try {
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    Object[] tokenName = new Object[1];
                    decodeString(127 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), "", tokenName);
                    item.put(((String) tokenName[0]).intern(), entry.token);
                    Object[] failuresName = new Object[1];
                    decodeString(KeyEvent.normalizeMetaState(0) + 127, "", failuresName);
                    item.putInt(((String) failuresName[0]).intern(), entry.failures);
                } catch (LoadException e) {
                    ErrorReporter.reportError();
                    continue;
                }
                stateD = (stateC + 105) % 128;
                encoded.add(item);
            }

            String jsonList = encoded.buildString();
            SecureCodec secureCodec = new SecureCodec(context);
            // The JSON text is encrypted by SecureCodec before storing, and loadEntries decrypts
            // it with the same class.
            encryptedJson = secureCodec.encryptWithTag(jsonList);
        }

        SharedPreferences.Editor editor = sp.edit();
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] tokenKey = new Object[1];
        decodeChars(11 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), 130 - ExpandableListView.getPackedPositionGroup(0L),
                (char) (ViewConfiguration.getJumpTapTimeout() >> 16), tokenKey);
        // commit writes synchronously, so the data has reached storage when this returns, while
        // lock is still held by the caller; the boolean result is not checked.
        editor.putString(((String) tokenKey[0]).intern(), encryptedJson).commit();
    }

    // Decodes an obfuscated string into result[0] using charTable and a reflectively transformed seed.
    public static void decodeString(int commands, String key, Object[] result) {
        // Any checked exception raised inside is rethrown unchanged through sneakyThrow, so
        // callers see no declared exceptions.
        try {
            int round = stateB + 23;
            stateA = round % 128;
            byte[] cipherBytes = key.getBytes("");
            Buffer2 buffer = new Buffer2();
            // When charTable is set, each of its chars is first mapped through a reflective
            // int-to-char method, and the mapped copy is used as the lookup table.
            char[] table = charTable;
            if (table != null) {
                int length = table.length;
                char[] converted = new char[length];
                int i = 0;
                while (i < length) {
                    char c = table[i];
                    char charValue;
                    try {
                        Object[] args = {(int) c};
                        HashMap methods = ReflectionCache.methods;
                        // The Method is looked up once and cached under a fixed integer key, so
                        // the class load and getMethod run only on the first call in the process.
                        Object method = methods.get(37112357);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (-16777216 - Color.rgb(0, 0, 0)),
                                    View.MeasureSpec.getSize(0) + 11,
                                    ExpandableListView.getPackedPositionChild(0L) + 11)).getMethod("", int.class);
                            methods.put(37112357, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps exceptions from the target in
                        // InvocationTargetException; rethrowing the cause lets callers see the
                        // original exception.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    converted[i] = charValue;
                    i++;
                    stateB = (stateA + 41) % 128;
                }
                table = converted;
            }
            // The seed is transformed once per call, and every output char uses the same result.
            int seedValue = seed;
            int rawKey;
            try {
                Object[] args = {seedValue};
                HashMap methods = ReflectionCache.methods;
                Object method = methods.get(-1062134672);
                if (method == null) {
                    Class cls = (Class) ReflectionCache.loadClass((char) ((android.os.Process.myTid() >> 22) + 7240),
                            10 - (byte) KeyEvent.getModifierMetaStateMask(),
                            310 - ExpandableListView.getPackedPositionChild(0L));
                    byte mode = (byte) (offset - 4);
                    Object[] name = new Object[1];
                    decodeBytes(mode, mode, (byte) (mode | 0xb), name);
                    method = cls.getMethod((String) name[0], int.class);
                    methods.put(-1062134672, method);
                }
                rawKey = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (enabled) {
                char[] plainChars = new char[buffer.length = cipherBytes.length];
                buffer.position = 0;
                while (buffer.position < buffer.length) {
                    int position = buffer.position;
                    int length = buffer.length;
                    int step = stateB + 33;
                    stateA = step % 128;
                    // Each output char is a table lookup whose index is the cipher byte plus
                    // commands, minus the transformed seed; IndexMath.combine chooses which cipher
                    // byte is read.
                    plainChars[position] = (char) (table[cipherBytes[IndexMath.combine(step, 2, length, -1, position)] + commands] - rawKey);
                    try {
                        // Nothing else in this loop changes buffer.position, so the loop ends only
                        // because this reflective call moves the position forward.
                        Object[] args = {buffer, buffer};
                        HashMap methods = ReflectionCache.methods;
                        Object method = methods.get(661446711);
                        if (method == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Class cls = (Class) ReflectionCache.loadClass((char) ((elapsedRealtimeNanos < 0L ? -1
                                    : elapsedRealtimeNanos == 0L ? 0 : 1) + 38155), Drawable.resolveOpacity(0, 0) + 19,
                                    186 - TextUtils.lastIndexOf("", '0', 0));
                            byte mode = (byte) (offset - 4);
                            Object[] name = new Object[1];
                            decodeBytes(mode, mode, (byte) (mode | 0xa), name);
                            method = cls.getMethod((String) name[0], Object.class, Object.class);
                            methods.put(661446711, method);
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
                // result[0] is written only on this path.
                result[0] = new String(plainChars);
                return;
            }
            // When enabled is false, both following branches throw and result[0] is left unset.
            if (!ready) {
                throw null;
            }
            stateA = (stateB + 49) % 128;
            throw null;
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only tells the compiler this
            // branch ends.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes `length` chars of keyTable starting at `start` into result[0]; each char goes through reflective helpers with key and step.
    public static void decodeChars(int length, int start, char step, Object[] result) {
        // Works in two passes: the first computes one long per output position into cachedValues,
        // and the second narrows each value to a char and builds the String.
        try {
            DecodeState state = new DecodeState();
            long[] cachedValues = new long[length];
            state.index = 0;
            // state.index starts at 0, and after that only the reflective call cached under
            // 678878028 changes it, so both passes depend on that call to advance.
            while (true) {
                int index = state.index;
                if (index >= length) {
                    char[] decryptedChars = new char[length];
                    state.index = 0;
                    while (state.index < length) {
                        int position = state.index;
                        // The narrowing cast keeps only the low 16 bits of each computed long.
                        decryptedChars[position] = (char) (int) cachedValues[position];
                        try {
                            Object[] args = {state, state};
                            HashMap methods = ReflectionCache.methods;
                            Object method = methods.get(678878028);
                            if (method == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                char first = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)
                                        + 63915);
                                int second = 9 - TextUtils.indexOf("", "");
                                float complexToFloat1 = TypedValue.complexToFloat(0);
                                method = ((Class) ReflectionCache.loadClass(first, second,
                                        (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1) + 573))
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
                    result[0] = new String(decryptedChars);
                    return;
                }
                int round = stateB + 15;
                stateA = round % 128;
                // The parity of stateB + 15 picks one of two branches; each maps a keyTable char,
                // derives a value from it with the position, key and step, stores that value, and
                // then advances state.index.
                if (round % 2 == 0) {
                    char c = keyTable[start + index];
                    HashMap methods;
                    long mapped;
                    try {
                        Object[] args = {(int) c};
                        methods = ReflectionCache.methods;
                        Object method = methods.get(1220637918);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) ExpandableListView.getPackedPositionGroup(0L),
                                    Gravity.getAbsoluteGravity(0, 0) + 11, 625 - Color.argb(0, 0, 0, 0)))
                                    .getMethod("", int.class);
                            methods.put(1220637918, method);
                        }
                        // First step: the raw keyTable char goes through a reflective int-to-long
                        // method.
                        mapped = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long position = state.index;
                    long keyValue = key;
                    long decoded;
                    try {
                        // Second step: the mapped value, the current position, key and step are
                        // combined by a reflective four-argument method whose name comes from
                        // decodeBytes.
                        Object[] args = {mapped, position, keyValue, (int) step};
                        Object method = methods.get(951640209);
                        if (method == null) {
                            Class cls = (Class) ReflectionCache.loadClass((char) (Color.rgb(0, 0, 0) + 16795855),
                                    10 - View.resolveSizeAndState(0, 0, 0),
                                    206 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                            byte mode = (byte) (offset - 4);
                            Object[] name = new Object[1];
                            decodeBytes(mode, mode, (byte) mode, name);
                            method = cls.getMethod((String) name[0], long.class, long.class, long.class, int.class);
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
                    // Stored by position so the second pass can read it back after all positions
                    // are done.
                    cachedValues[index] = decoded;
                    try {
                        Object[] args = {state, state};
                        Object method = methods.get(678878028);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (TextUtils.getOffsetAfter("", 0) + 63915),
                                    ExpandableListView.getPackedPositionGroup(0L) + 9, Color.rgb(0, 0, 0) + 16777789))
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
                } else {
                    char c = keyTable[start * index];
                    HashMap methods;
                    long mapped;
                    try {
                        Object[] args = {(int) c};
                        methods = ReflectionCache.methods;
                        Object method = methods.get(1220637918);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (-1 - TextUtils.indexOf("", '0')),
                                    ExpandableListView.getPackedPositionChild(0L) + 12,
                                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 625))
                                    .getMethod("", int.class);
                            methods.put(1220637918, method);
                        }
                        mapped = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long position = state.index;
                    long keyValue = key;
                    long decoded;
                    try {
                        Object[] args = {mapped, position, keyValue, (int) step};
                        Object method = methods.get(951640209);
                        if (method == null) {
                            char first = (char) (android.os.Process.getGidForName("") + 18640);
                            int second = (ViewConfiguration.getFadingEdgeLength() >> 16) + 10;
                            float minVolume = AudioTrack.getMinVolume();
                            Class cls = (Class) ReflectionCache.loadClass(first, second,
                                    206 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                            byte mode = (byte) (offset - 4);
                            Object[] name = new Object[1];
                            decodeBytes(mode, mode, (byte) mode, name);
                            method = cls.getMethod((String) name[0], long.class, long.class, long.class, int.class);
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
                    cachedValues[index] = decoded;
                    try {
                        Object[] args = {state, state};
                        Object method = methods.get(678878028);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24)
                                    + 63915), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 9,
                                    573 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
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
                // Counter update at the end of each first-pass iteration, whichever branch ran.
                stateB = (stateA + 17) % 128;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets every input the two string decoders read; enabled set to true is what lets decodeString
     * produce output at all.
     */
    public static void initTables() {
        charTable = new char[]{};
        ready = true;
        enabled = true;
        seed = -1530835864;
        keyTable = new char[]{};
        key = -3706971065355760954L;
    }

    /**
     * Sets the delta table and the offset that decodeBytes and the mode calculations in the
     * decoders depend on.
     */
    public static void initBytes() {
        byteTable = new byte[]{};
        offset = 4;
    }

    // Builds a string of (1 - mode * 2) bytes by summing byteTable values onto a start value; used for reflective method names.
    public static void decodeBytes(short commands, byte mode, short len, Object[] result) {
        // Writes a start value, then adds byteTable entries one at a time from the computed index,
        // storing each running sum. The size is 1 - 2 * mode, so only a mode of zero or below
        // gives a positive length; mode -1 gives 3 bytes, the start value plus two sums.
        int value = len + 97;
        int index = commands * 3 + 4;
        int size = 1 - mode * 2;
        byte[] table = byteTable;
        byte[] zigzag = new byte[size];
        final int N = size - 1;
        int k = 0;
        if (table == null) {
            value = index + N;
            index++;
        }
        while (true) {
            zigzag[k] = (byte) value;
            if (k == N) {
                // This String constructor takes a high byte for every char; with 0, each byte maps
                // to a char between 0 and 255.
                result[0] = new String(zigzag, 0);
                return;
            }
            k++;
            value += table[index];
            index++;
        }
    }

    /**
     * The cast to T is erased at run time, so any Throwable, checked or not, leaves unwrapped; the
     * RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * One stored token and its failure count; takeToken compares failures with MAX_RETRIES, and
     * saveEntries writes both fields.
     */
    public static final class Entry {
        public final String token;
        public int failures;

        public Entry(String token, int failures) {
            this.token = token;
            this.failures = failures;
        }
    }
}
