/*
 * Builds one configured session per item type from a list of JSON-like entries, and supplies the
 * helpers that produce, at run time, every field name and error message that step uses.
 * createHandlers walks the list in order. For each entry it reads the type, creates a session,
 * attaches a handler for each listed config source, fills in wallet code and flag data and a
 * session id where the type calls for them, and rejects a repeated type before wrapping the map in
 * a SettingsMerger. decodeString and decodeStringWithTable produce the texts from the static key
 * fields and from helper methods found by reflection and kept in the shared ReflectionCache.
 * buildString assembles those method names, and rethrow lets checked exceptions leave the public
 * methods without being declared.
 */
package app.crypto4;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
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

import androidx.activity.s_2;

import app.device.AppUtils;
import app.device.ErrorReporter;

import app.codec3.AbstractWalletSession;
import app.codec3.WalletStep;
import app.cipher.CipherEngine;
import app.cipher.PriceItem;
import app.cipher.StringDecoder;
import app.cipher.ReflectiveStringDecoder;
import app.config3.SettingsMerger;
import app.bundle.EncodedList;
import app.bundle.JsonObject;
import app.bundle.LoadException;
import app.error.ApiException2;
import app.auth2.ConfigSource;
import app.auth2.Item;
import app.auth2.Status;

import reflect.ReflectionCache;

import app.codec.CipherState;
import app.decode.DecodeState3;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;

import text.MessageFormatter;

public final class StringDecryptor {

    /**
     * Combined with a fixed 64-bit mask inside decodeString's per-character XOR; only initKeys
     * assigns it.
     */
    public static long xorKey;
    /**
     * Step counters rewritten by decodeString and decodeStringWithTable; each update stores
     * another counter plus a constant, reduced modulo 128, so from their nonnegative start values
     * they stay within 0 to 127.
     */
    public static int opCounter = 0;
    public static int opCounterB = 1;
    /**
     * flowCounter and flowCounterB play the same role for createHandlers and the static
     * initializer, and are reduced modulo 128 the same way.
     */
    public static int flowCounter;
    public static int flowCounterB;
    /**
     * Running increments for buildString: after the first value, each further character adds the
     * next table byte to the previous value.
     */
    public static byte[] byteTable = null;
    /**
     * Grid of characters that decodeStringWithTable copies, passing each entry through a
     * reflectively found int-to-char method, and then indexes as row times width plus column.
     */
    public static char[] charTable;
    /**
     * Raw grid width for decodeStringWithTable; it goes through the same reflective char method as
     * the table entries before use.
     */
    public static char keyE;
    /**
     * keyC and keyB are, like xorKey, XORed with the same fixed mask before they enter each output
     * character in decodeString.
     */
    public static char keyC;
    public static int keyB;

    // Static initializer sets up the byte table, the flow counters and the keys
    static {
        // byteTable is assigned first so that it is non-null before anything in this class can
        // call buildString.
        initByteTable();
        // Counters are reset after the table is set; createHandlers starts from the flowCounterB
        // value this block leaves behind.
        opCounter = 0;
        opCounterB = 1;
        flowCounter = 0;
        flowCounterB = 1;
        initKeys();
        AndroidCharacter.getMirror('0');
        TypedValue.complexToFraction(0, 0f, 0f);
        // With flowCounter at 0, next is 93, so flowCounterB is 93 when the block ends; the first
        // createHandlers call then computes 93 + 57 = 150 and stores 22 in flowCounter.
        int next = flowCounter + 93;
        flowCounterB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Sets all five key fields in one place; the static initializer calls it after resetting the
     * counters, and a second call restores the same values.
     */
    public static void initKeys() {
        keyC = '\uc690';
        keyB = 653004038;
        xorKey = -5468260041202415984L;
        charTable = new char[] {};
        keyE = '\u1819';
    }

    /**
     * Replaces byteTable with a fresh non-null array, which sends buildString down the branch that
     * keeps its starting value and index as computed.
     */
    public static void initByteTable() {
        byteTable = new byte[] {};
    }

    /**
     * Turns each entry of list that can be fetched into one session keyed by its item type, and
     * returns them wrapped in a SettingsMerger for context. A fetch failure drops only that entry.
     * A malformed field in a fetched entry, a missing wallet code or a repeated type aborts the
     * whole call with ApiException2, so no partial result is returned. A non-null limit bounds the
     * amount of every PRICE handler; null leaves amounts as read.
     */
    public static SettingsMerger createHandlers(Context context, EncodedList list, BigDecimal limit) {
        try {
            // One session per item type; HashMap.put's return value is used further down to detect
            // a second entry of the same type.
            HashMap<Item, AbstractWalletSession> map = new HashMap<Item, AbstractWalletSession>();
            // Indices 0 to n - 1 are fetched with getMap; an empty list yields an empty map and a
            // SettingsMerger with no sessions.
            int n = list.size();
            int next = flowCounterB + 57;
            flowCounter = next % 128;

            for (int i = 0; i < n; i++) {
                next = flowCounter + 57;
                flowCounterB = next % 128;

                JsonObject obj;
                try {
                    obj = list.getMap(i);
                    if (next % 2 == 0) {
                        int unused = 76 / 0;
                    }
                } catch (LoadException e) {
                    // Entries that cannot be read are skipped
                    ErrorReporter.reportError();
                    continue;
                }
                ErrorReporter.reportError();

                AbstractWalletSession session;
                // Any LoadException from here up to the session id is turned into ApiException2 by
                // the catch further down, unlike the fetch failure above, which only drops the
                // entry.
                try {
                    ErrorReporter.reportError();
                    Item type;
                    try {
                        // Each field name is produced the same way: a skip count and a length are
                        // computed, decodeStringWithTable writes the text into a one-slot array,
                        // and the interned result is used as the lookup key.
                        byte typeSkip = (byte) (115 - MotionEvent.axisFromString(""));
                        int typeSize = TextUtils.lastIndexOf("", '0', 0, 0) + 5;
                        Object[] typeOut = new Object[1];
                        decodeStringWithTable(typeSkip, "", typeSize, typeOut);
                        type = obj.getEnum(Item.class, ((String) typeOut[0]).intern());
                    } catch (IllegalArgumentException e) {
                        StringBuilder builder = new StringBuilder();
                        byte errorSkip = (byte) (76 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int errorSize = 38 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        Object[] errorOut = new Object[1];
                        decodeStringWithTable(errorSkip, "", errorSize, errorOut);
                        // The message is a decoded prefix followed by the original exception's
                        // message; the original exception itself is not attached as a cause.
                        String message = builder.append(((String) errorOut[0]).intern()).append(e.getMessage()).toString();
                        throw new ApiException2(message);
                    }
                    // Later steps consult session.getType(), not the parsed type, for the wallet
                    // check, the guest check and the map key.
                    session = CipherFactory.createCipher(type);

                    long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    byte handlersSkip = (byte) ((keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 110);
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    int handlersSize = 7 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
                    Object[] handlersOut = new Object[1];
                    decodeStringWithTable(handlersSkip, "", handlersSize, handlersOut);
                    // getEnums supplies this entry's handler kinds; each is attached in array
                    // order, and a kind listed twice reaches addHandler twice.
                    ConfigSource[] types = obj.getEnums(ConfigSource.class, ((String) handlersOut[0]).intern());

                    for (ConfigSource ht : types) {
                        int step = flowCounterB + 93;
                        flowCounter = step % 128;
                        if (step % 2 != 0) {
                            ht.ordinal();
                            int unused = 51 / 0;
                        }

                        // Three kinds get a new handler with no configuration, PRICE is built from
                        // several entry fields, and any other kind falls to default and adds
                        // nothing.
                        switch (ht) {
                            case CIPHER_ENGINE: {
                                session.addHandler(ConfigSource.CIPHER_ENGINE, new CipherEngine());
                                break;
                            }
                            case REFLECTIVE_DECODER: {
                                session.addHandler(ConfigSource.REFLECTIVE_DECODER, new ReflectiveStringDecoder());
                                break;
                            }
                            case STRING_DECODER: {
                                session.addHandler(ConfigSource.STRING_DECODER, new StringDecoder());
                                break;
                            }
                            case PRICE: {
                                Status status;
                                try {
                                    char statusKey = (char) (61141 - Color.blue(0));
                                    long threadTime = SystemClock.currentThreadTimeMillis();
                                    int statusSeed = 153124532 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                                    Object[] statusOut = new Object[1];
                                    decodeString(statusKey, statusSeed, "", "", statusOut);
                                    // Status.parse receives the string read under the decoded key;
                                    // an IllegalArgumentException from reading or parsing becomes
                                    // ApiException2 with its own decoded prefix.
                                    status = Status.parse(obj.getString(((String) statusOut[0]).intern()));
                                } catch (IllegalArgumentException e) {
                                    StringBuilder builder = new StringBuilder();
                                    char errorKey = (char) (46386 - Drawable.resolveOpacity(0, 0));
                                    int errorSeed = TextUtils.getTrimmedLength("") + 1740595713;
                                    Object[] errorOut = new Object[1];
                                    decodeString(errorKey, errorSeed, "", "", errorOut);
                                    String message = builder.append(((String) errorOut[0]).intern())
                                            .append(e.getMessage()).toString();
                                    throw new ApiException2(message);
                                }

                                // The amount, the second amount, the integer and the short each
                                // use their own decoded key; only status has a dedicated catch, so
                                // a LoadException from the others reaches the outer catch.
                                byte amountSkip = (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 57);
                                long packed = ExpandableListView.getPackedPositionForGroup(0);
                                int amountSize = (packed < 0L ? -1 : packed == 0L ? 0 : 1) + 16;
                                Object[] amountOut = new Object[1];
                                decodeStringWithTable(amountSkip, "", amountSize, amountOut);
                                // amount may be null here, as the OrNull reader allows, and the
                                // limit step handles that case.
                                BigDecimal amount = obj.getBigDecimalOrNull(((String) amountOut[0]).intern());

                                // A given limit caps the amount, or replaces a missing one
                                if (limit != null) {
                                    int check = flowCounter + 13;
                                    int checkMod = check % 128;
                                    flowCounterB = checkMod;
                                    // For example, limit 50 with amount 80 gives 50, amount 30
                                    // stays 30, and a missing amount becomes 50; with limit null
                                    // the read value, null included, is kept.
                                    if (amount != null) {
                                        checkMod += 45;
                                        flowCounter = checkMod % 128;
                                        if (checkMod % 2 == 0) {
                                            amount = limit.min(amount);
                                        } else {
                                            limit.min(amount);
                                            throw null;
                                        }
                                    } else {
                                        amount = limit;
                                    }
                                }

                                byte otherSkip = (byte) (101 - View.MeasureSpec.makeMeasureSpec(0, 0));
                                long otherCpuTime = android.os.Process.getElapsedCpuTime();
                                int otherSize = 18 - (otherCpuTime < 0L ? -1 : otherCpuTime == 0L ? 0 : 1);
                                Object[] otherOut = new Object[1];
                                decodeStringWithTable(otherSkip, "", otherSize, otherOut);
                                // The second amount and the integer below go to PriceItem as read,
                                // null included, and are not bounded by limit.
                                BigDecimal otherAmount = obj.getBigDecimalOrNull(((String) otherOut[0]).intern());

                                char numberKey = (char) (TextUtils.indexOf("", '0', 0) + 15931);
                                int numberSeed = -1314440988 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                Object[] numberOut = new Object[1];
                                decodeString(numberKey, numberSeed, "", "", numberOut);
                                Integer number = obj.getIntOrNull(((String) numberOut[0]).intern());

                                long priceSeed = PriceItem.seed;
                                char shortKey = (char) (AndroidCharacter.getMirror('0') - 48);
                                float fraction = TypedValue.complexToFloat(0);
                                int shortSeed = fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1;
                                Object[] shortOut = new Object[1];
                                decodeString(shortKey, shortSeed, "", "", shortOut);
                                // The short is unboxed immediately, so unlike the OrNull fields it
                                // is required rather than optional.
                                short shortValue = obj.getShort(((String) shortOut[0]).intern()).shortValue();

                                // The PRICE handler receives the short, the possibly limited
                                // amount, the parsed status, the second amount and the integer, in
                                // that order.
                                PriceItem item = new PriceItem(shortValue, amount, status, otherAmount, number);
                                session.addHandler(ConfigSource.PRICE, item);
                                break;
                            }
                            default:
                                break;
                        }

                        step = flowCounterB + 125;
                        flowCounter = step % 128;
                    }

                    // The session type is tested against WALLET and LINKED_WALLET through
                    // containsItem; when it returns true the entry must supply a code and an
                    // enabled flag.
                    if (AppUtils.ExpiryCheck.containsItem(session.getType(), new Item[] {Item.WALLET, Item.LINKED_WALLET})) {
                        int walletCheck = flowCounterB + 43;
                        flowCounter = walletCheck % 128;

                        // Both branches read the code with optShort and a default of -1; they
                        // differ only in how the key is produced.
                        short code;
                        if (walletCheck % 2 == 0) {
                            ErrorReporter.reportError();
                            char codeKey = (char) Gravity.getAbsoluteGravity(0, 0);
                            int codeSeed = ImageFormat.getBitsPerPixel(0) + 2042506551;
                            Object[] codeOut = new Object[1];
                            decodeString(codeKey, codeSeed, "", "", codeOut);
                            code = obj.optShort(((String) codeOut[0]).intern(), (short) -1).shortValue();
                        } else {
                            ErrorReporter.reportError();
                            char codeKey = (char) Gravity.getAbsoluteGravity(0, 1);
                            int codeSeed = ImageFormat.getBitsPerPixel(1) * 2042506551;
                            Object[] codeOut = new Object[1];
                            decodeString(codeKey, codeSeed, "", "", codeOut);
                            code = obj.optShort(((String) codeOut[0]).intern(), (short) -1).shortValue();
                        }

                        // -1 is the optShort default, so a missing code and a stored -1 both abort
                        // with an ApiException2 carrying only decoded text.
                        if (code == -1) {
                            char missingKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int missingSeed = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) - 1429714911;
                            Object[] missingOut = new Object[1];
                            decodeString(missingKey, missingSeed, "", "", missingOut);
                            throw new ApiException2(((String) missingOut[0]).intern());
                        }

                        char flagKey = (char) (25986 - TextUtils.indexOf("", '0', 0, 0));
                        long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int flagSeed = -1349121376 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1);
                        Object[] flagOut = new Object[1];
                        decodeString(flagKey, flagSeed, "", "", flagOut);
                        // The flag is read before the WalletStep check, so a wallet-typed session
                        // that is not a WalletStep must still supply the code and flag but stores
                        // neither.
                        boolean enabled = obj.getBoolean(((String) flagOut[0]).intern());

                        if (session instanceof WalletStep) {
                            int castCheck = flowCounter + 123;
                            flowCounterB = castCheck % 128;

                            // A WalletStep receives the code, an attempt count reset to 0 and the
                            // enabled flag.
                            WalletStep walletStep = (WalletStep) session;
                            int codeStep = WalletStep.opCounter + 101;
                            WalletStep.opCounterB = codeStep % 128;
                            walletStep.code = code;
                            if (codeStep % 2 != 0) {
                                int unused = 49 / 0;
                            }

                            int base = WalletStep.opCounter;
                            int attemptStep = base + 55;
                            WalletStep.opCounterB = attemptStep % 128;
                            walletStep.attempt = 0;
                            int flagStep = base + 71;
                            int flagStepMod = flagStep % 128;
                            WalletStep.opCounterB = flagStepMod;
                            if (flagStep % 2 != 0) {
                                int unused = 26 / 0;
                            }

                            flagStepMod += 59;
                            int stored = WalletStep.opCounter = flagStepMod % 128;
                            walletStep.enabled = enabled;
                            int lastStep = stored + 67;
                            WalletStep.opCounterB = lastStep % 128;
                            if (lastStep % 2 != 0) {
                                int unused = 12 / 0;
                            }

                            int closing = flowCounterB + 31;
                            flowCounter = closing % 128;
                        }
                    }

                    // Every type except GUEST takes its session id from the entry; this method
                    // sets no id for a GUEST session.
                    if (!(session.getType() == Item.GUEST)) {
                        int idCheck = flowCounter + 33;
                        flowCounterB = idCheck % 128;

                        String idKey;
                        if (idCheck % 2 == 0) {
                            ErrorReporter.reportError();
                            byte idSkip = (byte) (101 / (ViewConfiguration.getTapTimeout() >> 20));
                            int idSize = 24 << View.combineMeasuredStates(0, 0);
                            Object[] idOut = new Object[1];
                            decodeStringWithTable(idSkip, "", idSize, idOut);
                            idKey = (String) idOut[0];
                        } else {
                            ErrorReporter.reportError();
                            byte idSkip = (byte) (56 - (ViewConfiguration.getTapTimeout() >> 16));
                            int idSize = 16 - View.combineMeasuredStates(0, 0);
                            Object[] idOut = new Object[1];
                            decodeStringWithTable(idSkip, "", idSize, idOut);
                            idKey = (String) idOut[0];
                        }
                        // getInt is unboxed immediately, so the id field is required for every
                        // non-guest type.
                        session.setSessionId(obj.getInt(idKey.intern()).intValue());
                    }
                } catch (LoadException e) {
                    StringBuilder builder = new StringBuilder();
                    float length = PointF.length(0.0F, 0.0F);
                    byte errorSkip = (byte) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 17);
                    long errorCpuTime = android.os.Process.getElapsedCpuTime();
                    int errorSize = (errorCpuTime < 0L ? -1 : errorCpuTime == 0L ? 0 : 1) + 67;
                    Object[] errorOut = new Object[1];
                    decodeStringWithTable(errorSkip, "", errorSize, errorOut);
                    // MessageFormatter.concat builds the text from the decoded prefix, the builder
                    // and the caught exception, and the result becomes the ApiException2 message.
                    String message = MessageFormatter.concat((String) errorOut[0], builder, e);
                    throw new ApiException2(message);
                }

                // Each type may only appear once
                if (map.put(session.getType(), session) != null) {
                    // When this throws, the duplicate has already replaced the first session in
                    // the map, but the map is local and is dropped with the exception.
                    ErrorReporter.reportError();
                    float fraction = TypedValue.complexToFloat(0);
                    char duplicateKey = (char) (26151 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
                    int metaState = KeyEvent.normalizeMetaState(0);
                    Object[] duplicateOut = new Object[1];
                    decodeString(duplicateKey, metaState, "", "", duplicateOut);
                    throw new ApiException2(((String) duplicateOut[0]).intern());
                }
            }

            // Reached only after every fetched entry has been processed without error.
            return new SettingsMerger(context, map);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds out[0] one character at a time from encoded and seed, using four helper methods found
     * by reflection that read and update state. Each round computes two indices from state, lets a
     * helper update state from a seed character and a table character, writes a helper-derived
     * character and state.current back into the key arrays, and XORs the encoded character with
     * the current key character and the three masked key fields. The output has exactly as many
     * characters as encoded.
     */
    public static void decodeString(char key2, int key3, String encoded, String seed, Object[] out) {
        try {
            int step = opCounterB + 15;
            opCounter = step % 128;

            char[] seedChars = seed.toCharArray();
            step = opCounter + 23;
            opCounterB = step % 128;

            char[] encodedChars = encoded.toCharArray();
            char[] primeChars = "".toCharArray();
            // state carries the position and the intermediate values the reflective helpers read
            // and write, and it is created fresh for each call.
            DecodeState3 state = new DecodeState3();

            // Initialize key arrays
            char[] key1Array = new char[seedChars.length];
            char[] key2Array = new char[primeChars.length];
            // The copies leave seed and the prime string untouched while both arrays are rewritten
            // inside the loop.
            System.arraycopy(seedChars, 0, key1Array, 0, seedChars.length);
            System.arraycopy(primeChars, 0, key2Array, 0, primeChars.length);

            // Apply keys
            key1Array[0] ^= key2;
            // key3 is narrowed to char, so only its low 16 bits are added, and the sum wraps
            // within the char range.
            key2Array[2] += (char) key3;

            char[] result = new char[encodedChars.length];
            // Position starts at 0 and is advanced only at the end of each round, so every helper
            // in a round sees the same index.
            state.position = 0;

            step = opCounterB + 9;
            opCounter = step % 128;

            while (state.position < encodedChars.length) {
                // Generate swap indices using reflection
                HashMap cache;
                int index;
                try {
                    Object[] args = {state};
                    // Each Method is looked up once, from a class returned by
                    // ReflectionCache.loadClass and a name from buildString, then stored under a
                    // fixed integer key in the shared cache so later rounds and later calls reuse
                    // it.
                    cache = ReflectionCache.cache;
                    Object method = cache.get(1863555052);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 18,
                                386 - KeyEvent.normalizeMetaState(0));
                        byte first = (byte) 1;
                        byte second = (byte) (first - 1);
                        Object[] nameOut = new Object[1];
                        buildString(first, second, (byte) second, nameOut);
                        method = type.getMethod((String) nameOut[0], Object.class);
                        cache.put(1863555052, method);
                    }
                    // The first helper returns the index into key2Array used for both table reads
                    // in this round.
                    index = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                int resultIndex;
                try {
                    Object[] args = {state};
                    // cache was taken from ReflectionCache in the first lookup of this round and
                    // is reused for the other three.
                    Object method = cache.get(193152217);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        Class type = (Class) ReflectionCache.loadClass((char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)
                                + 63250),
                                (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 10,
                                (KeyEvent.getMaxKeyCode() >> 16) + 333);
                        byte first = (byte) 3;
                        byte second = (byte) (first - 3);
                        Object[] nameOut = new Object[1];
                        buildString(first, second, (byte) second, nameOut);
                        method = type.getMethod((String) nameOut[0], Object.class);
                        cache.put(193152217, method);
                    }
                    // resultIndex selects the slot in both key arrays that is read for the fourth
                    // helper and overwritten at the end of the round; its updated key1Array value
                    // also enters the output XOR.
                    resultIndex = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                // Swap characters in key arrays
                int key1Index = key1Array[state.position % 4] * 32718;
                char tableChar = key2Array[index];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) tableChar;
                    args[1] = key1Index;
                    args[0] = state;
                    Object method = cache.get(-214405509);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass((char) TextUtils.getTrimmedLength(""),
                                11 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                445 - ExpandableListView.getPackedPositionChild(0L));
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        Object[] nameOut = new Object[1];
                        buildString(first, second, (byte) second, nameOut);
                        String name = (String) nameOut[0];
                        // The parameter types are listed in full so getMethod finds the overload
                        // taking an Object and two ints.
                        Class[] parameterTypes = new Class[3];
                        parameterTypes[0] = Object.class;
                        parameterTypes[2] = parameterTypes[1] = int.class;
                        method = type.getMethod(name, parameterTypes);
                        cache.put(-214405509, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                // The fourth helper takes this slot's key character times 32718, plus the same
                // table character as before, and returns the character that is stored back into
                // key2Array.
                int key2Index = key1Array[resultIndex] * 32718;
                char nextChar = key2Array[index];
                char swapped;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) nextChar;
                    args[0] = key2Index;
                    Object method = cache.get(1384491093);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass((char) (38156 - TextUtils.getTrimmedLength("")),
                                View.MeasureSpec.getMode(0) + 19, TextUtils.indexOf("", "", 0) + 187);
                        byte zero = (byte) 0;
                        Object[] nameOut = new Object[1];
                        buildString((byte) 8, zero, (byte) zero, nameOut);
                        String name = (String) nameOut[0];
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = type.getMethod(name, parameterTypes);
                        cache.put(1384491093, method);
                    }
                    swapped = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // key1Array receives state.current as it stands after this round's helper calls,
                // so the next round reads the updated values.
                key2Array[resultIndex] = swapped;
                key1Array[resultIndex] = state.current;

                // Apply derived key transformation
                int position = state.position;
                char encodedChar = encodedChars[position];
                // The long XOR chain is cast to int and then to char, so only its low 16 bits
                // reach the output; xorKey, keyB and keyC are each XORed with the same mask before
                // being combined.
                result[position] = (char) (int) (key1Array[resultIndex] ^ encodedChar ^ (xorKey ^ 0xb41cd676f0aac690L)
                        ^ (int) (keyB ^ 0xb41cd676f0aac690L) ^ (char) (int) (keyC ^ 0xb41cd676f0aac690L));

                state.position = position + 1;
            }

            String decoded = new String(result);
            step = opCounter + 45;
            opCounterB = step % 128;
            if (step % 2 == 0) {
                int unused = 95 / 0;
            }
            // The text is handed back through out[0]; the callers intern it and use it as a field
            // name or a message.
            out[0] = decoded;
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, leaves unchanged through rethrow.
            throw rethrow(undeclared);
        }
    }

    /**
     * Produces keySize characters in out1[0] from encoded, using the character grid from charTable
     * and a grid width derived from keyE. Characters are taken in pairs: equal pairs are shifted
     * back by skipCount, and unequal pairs are mapped through the grid according to whether they
     * share a column, share a row, or neither. An odd keySize leaves one trailing character that
     * is handled alone, and every output character is then XORed with 13722.
     */
    public static void decodeStringWithTable(byte skipCount, String encoded, int keySize, Object[] out1) {
        try {
            int step = opCounter + 85;
            int stepMod = opCounterB = step % 128;
            step = stepMod + 1;
            opCounter = step % 128;

            char[] encodedChars = encoded.toCharArray();
            // CipherState holds the current pair, its grid coordinates and the position, and
            // serves this call only.
            CipherState state = new CipherState();

            // Decoded copy of the character table; the field itself stays unchanged
            char[] table = charTable;
            // When charTable is null the copy is skipped and table stays null.
            if (table != null) {
                int tableSize = table.length;
                // The copy has the same length as charTable, so grid indices map one to one onto
                // the original entries.
                char[] decodedTable = new char[tableSize];
                for (int i = 0; i < tableSize; i++) {
                    char raw = table[i];
                    char decoded;
                    try {
                        Object[] args = {(int) raw};
                        HashMap cache = ReflectionCache.cache;
                        Object method = cache.get(-1479020743);
                        if (method == null) {
                            char classKey = (char) (16767 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            method = ((Class) ReflectionCache.loadClass(classKey, (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 10,
                                    KeyEvent.normalizeMetaState(0) + 603)).getMethod("", int.class);
                            cache.put(-1479020743, method);
                        }
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedTable[i] = decoded;
                }
                step = opCounterB + 77;
                opCounter = step % 128;
                // From here on only the decoded copy is indexed.
                table = decodedTable;
            }

            char gridWidth;
            try {
                // keyE goes through the same int-to-char method as the table, under the same cache
                // key, so whichever lookup runs first stores the Method the other reuses.
                char rawWidth = keyE;
                Object[] args = {(int) rawWidth};
                HashMap cache = ReflectionCache.cache;
                Object method = cache.get(-1479020743);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass((char) (KeyEvent.getDeadChar(0, 0) + 16767),
                            android.os.Process.getGidForName("") + 12, ImageFormat.getBitsPerPixel(0) + 604))
                            .getMethod("", int.class);
                    cache.put(-1479020743, method);
                }
                gridWidth = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // Decode with character table
            char[] result = new char[keySize];
            int pairLength;
            // For an odd keySize the last index is set apart so the pair loop covers an even
            // count; for keySize 7, index 6 is filled here and pairs start at 0, 2 and 4.
            if (keySize % 2 != 0) {
                step = opCounter + 67;
                int oddMod = step % 128;
                opCounterB = oddMod;
                if (step % 2 == 0) {
                    pairLength = keySize + 79;
                    result[pairLength] = (char) (encodedChars[pairLength] / skipCount);
                } else {
                    pairLength = keySize - 1;
                    // The lone character is shifted back by skipCount, the same shift used for
                    // equal pairs; skipCount is a byte, so a negative value adds instead.
                    result[pairLength] = (char) (encodedChars[pairLength] - skipCount);
                }
                oddMod += 85;
                opCounter = oddMod % 128;
            } else {
                // An even keySize is covered entirely by pairs.
                pairLength = keySize;
            }

            // A pairLength of 0 or 1 skips the pair loop, leaving only the trailing character, if
            // any, before the final mask.
            if (pairLength > 1) {
                // Process as character pairs
                state.position = 0;
                while (true) {
                    // Each iteration reads position before acting and adds 2 at the end, so pairs
                    // start at 0, 2, 4 and so on up to pairLength - 2.
                    int position = state.position;
                    if (position >= pairLength) {
                        break;
                    }
                    step = opCounter + 51;
                    opCounterB = step % 128;

                    boolean differ;
                    if (step % 2 == 0) {
                        differ = (state.firstChar = encodedChars[position]) != (state.secondChar = encodedChars[position / 0]);
                    } else {
                        // Both characters are stored in state before the comparison so the grid
                        // helpers can read them.
                        differ = (state.firstChar = encodedChars[position]) != (state.secondChar = encodedChars[position + 1]);
                    }

                    // Unequal pairs go through the grid; equal pairs take the plain shift in the
                    // else branch.
                    if (differ) {
                        HashMap cache;
                        int column;
                        try {
                            // The helper receives state and the grid width in a fixed order that
                            // must match the parameter list looked up below.
                            Object[] args = {state, state, (int) gridWidth, state, state, (int) gridWidth, state, state,
                                    (int) gridWidth, state, state, (int) gridWidth, state};
                            cache = ReflectionCache.cache;
                            Object method = cache.get(40444110);
                            if (method == null) {
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                Class type = (Class) ReflectionCache.loadClass((char) (degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1),
                                        19 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                        Drawable.resolveOpacity(0, 0) + 74);
                                byte zero = (byte) 0;
                                Object[] nameOut = new Object[1];
                                buildString((byte) 34, zero, (byte) zero, nameOut);
                                String name = (String) nameOut[0];
                                // The parameter types mirror the argument array exactly, four ints
                                // among nine Objects, so reordering either side breaks the lookup.
                                Class<Integer> intType = int.class;
                                Class[] parameterTypes = {Object.class, Object.class, intType, Object.class, Object.class,
                                        intType, Object.class, Object.class, intType, Object.class, Object.class, intType,
                                        Object.class};
                                method = type.getMethod(name, parameterTypes);
                                cache.put(40444110, method);
                            }
                            column = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }

                        // The row and column fields read from state here and below are not
                        // assigned in this method; they hold what the reflective helper left
                        // there.
                        int secondColumn = state.secondColumn;
                        // A matching column takes the first output from a second helper and the
                        // second output from the second character's own cell.
                        if (column == secondColumn) {
                            int cell;
                            try {
                                Object[] args = {state, state, (int) gridWidth, (int) gridWidth, state, state,
                                        (int) gridWidth, (int) gridWidth, state, (int) gridWidth, state};
                                Object method = cache.get(1015986309);
                                if (method == null) {
                                    float length = PointF.length(0.0F, 0.0F);
                                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class type = (Class) ReflectionCache.loadClass((char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                            (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 19,
                                            74 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                                    byte zero = (byte) 0;
                                    Object[] nameOut = new Object[1];
                                    buildString((byte) 36, zero, (byte) zero, nameOut);
                                    String name = (String) nameOut[0];
                                    // As above, five ints and six Objects must line up with the
                                    // argument array built for this call.
                                    Class<Integer> intType = int.class;
                                    Class[] parameterTypes = {Object.class, Object.class, intType, intType, Object.class,
                                            Object.class, intType, intType, Object.class, intType, Object.class};
                                    method = type.getMethod(name, parameterTypes);
                                    cache.put(1015986309, method);
                                }
                                cell = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // Cells are indexed as row times width plus column; with width 5, row
                            // 2 and column 3 give cell 13.
                            int below = state.secondRow * gridWidth + state.secondColumn;
                            int at = state.position;
                            result[at] = table[cell];
                            result[at + 1] = table[below];
                        } else {
                            int firstRow = state.firstRow;
                            int secondRow = state.secondRow;
                            if (firstRow == secondRow) {
                                // Same row: both columns are shifted
                                int firstColumn = state.firstColumn = s_2.b(state.firstColumn, gridWidth, 1, gridWidth);
                                int shiftedSecond = state.secondColumn = s_2.b(secondColumn, gridWidth, 1, gridWidth);
                                int at = state.position;
                                result[at] = table[firstRow * gridWidth + firstColumn];
                                result[at + 1] = table[secondRow * gridWidth + shiftedSecond];
                            } else {
                                // Different rows and columns: the columns are swapped
                                int swapped = secondRow * gridWidth + state.firstColumn;
                                int at = state.position;
                                result[at] = table[firstRow * gridWidth + secondColumn];
                                result[at + 1] = table[swapped];
                            }
                        }
                    } else {
                        // Equal characters are each shifted back by skipCount; with skipCount 3,
                        // two 'd' characters become two 'a' characters.
                        result[position] = (char) (state.firstChar - skipCount);
                        position++;
                        result[position] = (char) (state.secondChar - skipCount);
                    }
                    // Every branch writes exactly two result slots, at position and position + 1,
                    // before advancing.
                    state.position += 2;
                }
            }

            // Apply final XOR mask
            for (int i = 0; i < keySize; i++) {
                // 13722 fits in a char, so the XOR-assignment flips the same bits in every slot,
                // the trailing odd character included.
                result[i] ^= 13722;
            }
            // The output length always equals keySize, because result is allocated with that size.
            out1[0] = new String(result);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Writes count * 2 + 1 bytes into a string in out[0]. The first byte is base + 65, adjusted by
     * the start index when byteTable is null, and each later byte adds the next byteTable entry to
     * the previous value, starting from index 4 - offset * 4. With count 0, as every call in this
     * class passes, the length is 1, so only the starting value is written and the table is never
     * read.
     */
    public static void buildString(byte base, byte count, short offset, Object[] out) {
        byte[] table = byteTable;
        int value = base + 65;
        int length = count * 2 + 1;
        int index = 4 - offset * 4;
        byte[] bytes = new byte[length];
        int position;
        // byteTable is non-null once the class has loaded, so this branch runs only if the field
        // is later set to null.
        if (table == null) {
            value += index;
            index++;
            position = 0;
        } else {
            position = 0;
        }

        while (true) {
            // The length test comes right after each write, so the table is read only when another
            // byte is still needed.
            int next = position + 1;
            bytes[position] = (byte) value;
            if (next == length) {
                // String(byte[], int) with hibyte 0 maps each byte to the char with the same low 8
                // bits, so negative bytes become characters 128 to 255.
                out[0] = new String(bytes, 0);
                return;
            }

            // value keeps growing as an int, but each write truncates it to a byte, so the stored
            // values wrap modulo 256.
            value = table[index] + value;
            index++;
            position = next;
        }
    }

    /**
     * Throws the given throwable as whatever T the call site infers, RuntimeException here, so
     * checked exceptions pass without a throws clause; the declared return type lets callers write
     * throw rethrow(e), so the compiler treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
