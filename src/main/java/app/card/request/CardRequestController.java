/*
 * Builds a card-creation request from a request object and carries it through a background task.
 * setup stores the access policy and request, then parseRequest turns the request into a
 * JsonObject held by a PayloadBuffer, together with any raw byte arrays the JSON refers to by
 * index. createTask returns a CardRequestDelegate bound to this controller. The delegate hands
 * that JSON and those arrays to the SyncTask machinery, copies the response identifiers back onto
 * the controller in storeResult, and in onResultReady puts a card entry into the account store.
 * Field names and constant text come from decodeTable, decodeKeyed and decodePairs, which rebuild
 * strings from static tables and keys through helper methods loaded by reflection and cached.
 * Static counters shared by every call are advanced modulo 128, and the parity of a step often
 * chooses which branch runs.
 */
package app.card.request;

import app.account.Account;
import app.action.AccessResult;
import app.bundle.JsonObject;
import app.bundle.LoadException;
import app.codec11.AccountResult;
import app.collect.DeviceCollector;
import app.collect.LabeledSession;
import app.collect.SessionInfo;
import app.context.SecureCodec;
import app.decode.CharCursor;
import app.decode.DecodeState;
import app.decode.DecodeState4;
import app.device.AppUtils;
import app.device.DefaultLocale;
import app.device.DeviceChecks;
import app.device.ErrorReporter;
import app.emv.apdu.NavigationController;
import app.emv.location.WalletSdk;
import app.emv.time.WalletCard2;
import app.error.AccessPolicy;
import app.overlay.TextInputHelper;
import app.store.AccountStore;
import app.settings.AccountSettings;
import app.sync.SyncTask;
import app.sync.BackgroundTask;
import app.sync.TaskBase;
import core.card.CardAction;
import core.card.Config;
import fr.welvivik.sdk.card.CreateCardRequestPanSource;
import internal.input.InvalidInputException;
import internal.kind.ValueKind;
import reflect.ReflectionCache;
import wallet.error.RequestMode;
import wallet.error.RequestType;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

public final class CardRequestController extends TaskBase<CardRequestController.Listener> {

    /**
     * Encoded characters read by decodeTable at offset plus position. initKeys assigns it, so any
     * decodeTable call must stay within its length.
     */
    public static char[] charTable;
    /**
     * Passed to the reflective mixing helper as the third argument for every character that
     * decodeTable processes.
     */
    public static long tableKey;
    /**
     * XORed with a fixed constant and then with each helper value in decodeKeyed, so changing it
     * changes every character that decodeKeyed returns.
     */
    public static long stringKey;
    /**
     * Supplies the per-byte increments that decodeBytes adds after the first byte. initByteTable
     * sets it before initKeys runs.
     */
    public static byte[] byteTable = null;
    /**
     * counterS and counterT are stepped by the two decoders, and counterQ and counterR by the
     * instance methods. Each update takes a remainder modulo 128, so each value stays in 0..127,
     * and the parity of the step often picks a branch.
     */
    public static int counterS;
    public static int counterT;
    public static int counterQ;
    public static int counterR;
    /**
     * Chosen in setup. parseRequest switches on it to pick the type string, and onResultReady
     * stores it with the new card.
     */
    public AccessPolicy requestType;
    /**
     * Built by parseRequest. The delegate reads its JSON through createCache and its chunk arrays
     * through loadBuffers.
     */
    public PayloadBuffer payloadBuffer;
    /**
     * Kept so that onResultReady can test whether the request was a CardRequestExceptionFactory.
     */
    public ExceptionFactory request;
    /**
     * Set by the delegate's storeResult from a required response key, and used as both the map key
     * and the first card argument in onResultReady.
     */
    public String primaryId;
    /**
     * Set by storeResult from an optional response key, so it may be null when the response lacks
     * it.
     */
    public String secondaryId;

    static {
        // The byte table is assigned first, the counters then get their start values, and initKeys
        // loads the character table and keys last.
        initByteTable();
        counterS = 0;
        counterT = 1;
        counterQ = 0;
        counterR = 1;
        initKeys();
        // These platform calls change no field, and their results are discarded.
        TypedValue.complexToFloat(0);
        KeyEvent.getDeadChar(0, 0);
        TextUtils.indexOf("", "", 0, 0);
        ImageFormat.getBitsPerPixel(0);
        ViewConfiguration.getFadingEdgeLength();
        ViewConfiguration.getScrollBarFadeDuration();
        TextUtils.indexOf("", '0');
        // counterQ starts at (1 + 57) % 128 = 58, because counterR was just set to 1.
        int step = counterR + 57;
        counterQ = step % 128;
    }

    /**
     * Builds a two-entry JsonObject. One decoded name maps to a decoded constant string, and a
     * second decoded name maps to the given value. parseRequest uses it to wrap the address before
     * adding it under its own key. The platform calls only adjust the arguments given to the
     * decoders, and the value is stored as given.
     */
    public static JsonObject wrapValue(Object value) {
        JsonObject jsonObject = new JsonObject();
        int length = TextUtils.indexOf("", '0') + 9;
        int offset = KeyEvent.getDeadChar(0, 0) + 351;
        char key = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 24350);
        Object[] out = new Object[1];
        decodeTable(length, offset, key, out);
        String name = ((String) out[0]).intern();
        int keyedValue = 9370 - TextUtils.lastIndexOf("", '0', 0);
        Object[] out1 = new Object[1];
        decodeKeyed("", keyedValue, out1);
        jsonObject.put(name, ((String) out1[0]).intern());
        int length2 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 4;
        int offset2 = Color.blue(0) + 359;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // CPU time is compared with zero to give -1, 0 or 1, and 1 is then subtracted. A positive
        // CPU time therefore gives key 0.
        char key2 = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
        Object[] out2 = new Object[1];
        decodeTable(length2, offset2, key2, out2);
        jsonObject.put(((String) out2[0]).intern(), value);
        // Advances counterQ from counterR, and the parity of the sum decides whether the method
        // returns normally.
        int step = counterR + 23;
        counterQ = step % 128;
        if (step % 2 == 0) {
            return jsonObject;
        }
        throw null;
    }

    // Decodes a string from the character table through reflectively loaded helpers.
    public static void decodeTable(int length, int offset, char key, Object[] out) {
        // Works in two passes over one DecodeState whose index field drives both loops. The first
        // pass stores one mixed long per character, and the second narrows each long to a char.
        // Nothing here increments index except the cached helper under key 678878028, so each loop
        // ends only when that call moves index up to length.
        try {
            DecodeState decodeState = new DecodeState();
            // One slot for each output character. offset plus length must not exceed
            // charTable.length, otherwise the read of charTable[offset + index] throws
            // ArrayIndexOutOfBoundsException, which propagates through rethrow.
            long[] values = new long[length];
            decodeState.index = 0;
            while (true) {
                int index = decodeState.index;
                // The first pass is finished, so the loop switches to narrowing with index reset
                // to 0.
                if (index >= length) {
                    char[] chars = new char[length];
                    decodeState.index = 0;
                    while (true) {
                        int position = decodeState.index;
                        if (position >= length) {
                            // A length of 0 skips both loops and yields an empty string without
                            // any reflective call.
                            out[0] = new String(chars);
                            return;
                        }
                        int step = counterT + 101;
                        counterS = step % 128;
                        // The cast keeps only the low 16 bits of the mixed value.
                        chars[position] = (char) (int) values[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = decodeState;
                            args[0] = decodeState;
                            HashMap cache = ReflectionCache.cache;
                            // Lookups are memoised in the shared ReflectionCache.cache under fixed
                            // integer keys. loadClass and getMethod run only when a key is
                            // missing, and later calls from any decoder reuse the same Method.
                            Object method = cache.get(678878028);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (TextUtils.lastIndexOf("", '0', 0, 0) + 63916),
                                        (ViewConfiguration.getTapTimeout() >> 16) + 9,
                                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 573))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(678878028, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // Method.invoke wraps a helper's exception in
                            // InvocationTargetException. Rethrowing the cause surfaces the
                            // helper's own exception, and a lookup failure without a cause is
                            // rethrown as it is.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                }
                int step = counterS + 5;
                counterT = step % 128;
                // Reads the encoded character at the caller's offset plus the current position in
                // the shared table.
                char c = charTable[offset + index];
                HashMap cache;
                long charValue;
                try {
                    Object[] args = {(int) c};
                    cache = ReflectionCache.cache;
                    Object method = cache.get(1220637918);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollBarSize() >> 8),
                                10 - ImageFormat.getBitsPerPixel(0), 625 - Color.blue(0))).getMethod("", int.class);
                        cache.put(1220637918, method);
                    }
                    // The first helper turns the char code into a long, which then feeds the
                    // mixing call.
                    charValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long position = decodeState.index;
                // The mixing helper receives, in order, the char value, its position, tableKey and
                // the caller's key widened to int.
                long keyValue = CardRequestController.tableKey;
                long mixed;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = keyValue;
                    args[1] = position;
                    args[0] = charValue;
                    Object method = cache.get(951640209);
                    if (method == null) {
                        // The class selector comes from thread id and priority, while the method
                        // name comes from decodeBytes.
                        char classKey = (char) ((android.os.Process.myTid() >> 22) + 18639);
                        int classLength = 10 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class type = (Class) ReflectionCache.loadClass(classKey, classLength,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 205);
                        byte seed = (byte) 0;
                        byte offsetSeed = (byte) (seed + 5);
                        Object[] nameOut = new Object[1];
                        // With seed 0, decodeBytes builds a one-character name and never reads
                        // byteTable.
                        decodeBytes(seed, offsetSeed, (byte) (offsetSeed - 5), nameOut);
                        String name = (String) nameOut[0];
                        Class[] parameterTypes = new Class[4];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        parameterTypes[3] = int.class;
                        // The signature (long, long, long, int) must match the helper exactly,
                        // otherwise getMethod throws NoSuchMethodException.
                        method = type.getMethod(name, parameterTypes);
                        cache.put(951640209, method);
                    }
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Stored under the index read at the top of this iteration, before the helper
                // below moves it.
                values[index] = mixed;
                try {
                    Object[] args = new Object[2];
                    args[1] = decodeState;
                    args[0] = decodeState;
                    // Uses the same cache key as the narrowing pass, so whichever loop reaches it
                    // first performs the lookup.
                    Object method = cache.get(678878028);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 63915),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 9,
                                573 - (ViewConfiguration.getTapTimeout() >> 16)))
                                .getMethod("", Object.class, Object.class);
                        cache.put(678878028, method);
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
            // rethrow lets checked exceptions from reflection leave this method without a throws
            // clause.
            throw rethrow(thrown);
        }
    }

    // Decodes a string whose characters are mixed with the given key.
    public static void decodeKeyed(String string, int key, Object[] out) {
        // Works like decodeTable but walks the given string's own characters. A DecodeState4
        // carries the key into the first helper, and each result is XORed with stringKey mixed
        // with a constant. The state's index advances only through the helper cached under
        // 1412173112, and both passes share that helper.
        try {
            int step = counterT + 83;
            counterS = step % 128;
            if (step % 2 == 0) {
                char[] chars = string.toCharArray();
                int step2 = counterS + 27;
                counterT = step2 % 128;
                DecodeState4 decodeState = new DecodeState4();
                // The key travels inside the state object, which is passed twice to the first
                // helper along with the char code.
                decodeState.key = key;
                int length = chars.length;
                // The values array is sized from the input length, and the second pass narrows the
                // same number of entries.
                long[] values = new long[length];
                decodeState.index = 0;
                while (true) {
                    int index = decodeState.index;
                    if (index >= chars.length) {
                        break;
                    }
                    int step3 = counterS + 69;
                    counterT = step3 % 128;
                    char c = chars[index];
                    HashMap cache;
                    long charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = decodeState;
                        args[1] = decodeState;
                        args[0] = (int) c;
                        cache = ReflectionCache.cache;
                        Object method = cache.get(562386246);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", "") + 25432),
                                    Color.argb(0, 0, 0, 0) + 10, 414 - AndroidCharacter.getMirror('0'));
                            byte seed = (byte) 0;
                            byte offsetSeed = (byte) seed;
                            Object[] nameOut = new Object[1];
                            decodeBytes(seed, offsetSeed, (byte) offsetSeed, nameOut);
                            method = type.getMethod((String) nameOut[0], int.class, Object.class, Object.class);
                            cache.put(562386246, method);
                        }
                        charValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The constant is XORed into stringKey each time, and the result is XORed into
                    // the helper value, so changing either constant changes every decoded
                    // character.
                    values[index] = charValue ^ (stringKey ^ 0x6f99d1bb7da6b69bL);
                    try {
                        Object[] args = new Object[2];
                        args[1] = decodeState;
                        args[0] = decodeState;
                        Object method = cache.get(1412173112);
                        if (method == null) {
                            // The class is chosen from the meta-state mask, and the method name
                            // comes from decodeBytes with offset seed 0 | 0xb = 11.
                            Class type = (Class) ReflectionCache.loadClass((char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                                    11 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    481 - ExpandableListView.getPackedPositionType(0L));
                            byte seed = (byte) 0;
                            Object[] nameOut = new Object[1];
                            decodeBytes(seed, (byte) (seed | 0xb), seed, nameOut);
                            method = type.getMethod((String) nameOut[0], Object.class, Object.class);
                            cache.put(1412173112, method);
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
                // The second pass converts each stored long to a char. index is reset here and
                // again advances only through the cached helper.
                char[] decoded = new char[length];
                decodeState.index = 0;
                while (true) {
                    int position = decodeState.index;
                    if (position >= chars.length) {
                        break;
                    }
                    decoded[position] = (char) (int) values[position];
                    try {
                        Object[] args = new Object[2];
                        args[1] = decodeState;
                        args[0] = decodeState;
                        HashMap cache = ReflectionCache.cache;
                        Object method = cache.get(1412173112);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                    11 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 481);
                            byte seed = (byte) 0;
                            Object[] nameOut = new Object[1];
                            decodeBytes(seed, (byte) (seed | 0xb), seed, nameOut);
                            method = type.getMethod((String) nameOut[0], Object.class, Object.class);
                            cache.put(1412173112, method);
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
                // The output goes into out[0], and callers cast and intern it.
                out[0] = new String(decoded);
                return;
            }
            throw null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final BackgroundTask<?> createTask() {
        int step = counterR + 13;
        counterQ = step % 128;
        CardRequestDelegate delegate = new CardRequestDelegate(this);
        int current = counterQ;
        int step2 = current + 125;
        counterR = step2 % 128;
        int step3 = current + 79;
        counterR = step3 % 128;
        return delegate;
    }

    /**
     * Stores the policy before calling parseRequest, because parseRequest switches on
     * this.requestType. If parseRequest throws InvalidInputException, request and payloadBuffer
     * keep their previous values and start is not called.
     */
    public final void setup(ExceptionFactory request, AccessPolicy requestType) throws InvalidInputException {
        int step = counterR + 29;
        counterQ = step % 128;
        if (step % 2 != 0) {
            this.requestType = requestType;
            payloadBuffer = parseRequest(request);
            this.request = request;
            ErrorReporter.reportError();
            start();
            int ignored = 67 / 0;
        } else {
            this.requestType = requestType;
            payloadBuffer = parseRequest(request);
            this.request = request;
            ErrorReporter.reportError();
            start();
        }
    }

    /**
     * Turns the request into named JSON fields and keeps the secret and address bytes in the
     * buffer as indexed chunks. The type entry is written first. A CardRequestExceptionFactory
     * then ends with one extra key, and a builder adds its optional fields followed by a fixed set
     * of common fields. LoadException and ArrayIndexOutOfBoundsException, for example from an
     * eleventh chunk or a short secret, zero any chunks already added and become
     * InvalidInputException.
     */
    public final PayloadBuffer parseRequest(ExceptionFactory requestExceptionFactory) throws InvalidInputException {
        PayloadBuffer payloadBuffer = new PayloadBuffer();
        try {
            JsonObject json = new JsonObject();
            String typeName;
            // Only DEFAULT and DIGITAL_CARD pass. Any other policy throws InvalidInputException
            // with a decoded message, and a null policy throws NullPointerException from the enum
            // switch.
            switch (this.requestType) {
                case DEFAULT: {
                    int length = (ViewConfiguration.getFadingEdgeLength() >> 16) + 3;
                    int offset = 50 - (byte) KeyEvent.getModifierMetaStateMask();
                    char key = (char) (46725 - KeyEvent.getDeadChar(0, 0));
                    Object[] out = new Object[1];
                    decodeTable(length, offset, key, out);
                    typeName = ((String) out[0]).intern();
                    break;
                }
                case DIGITAL_CARD: {
                    int keyedValue = 47431 - (KeyEvent.getMaxKeyCode() >> 16);
                    Object[] out = new Object[1];
                    decodeKeyed("", keyedValue, out);
                    typeName = ((String) out[0]).intern();
                    break;
                }
                default: {
                    float pointLength = PointF.length(0.0F, 0.0F);
                    // PointF.length(0, 0) is 0, so the sign term is 0 and the message length is
                    // 19.
                    int length = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 19;
                    int offset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 54;
                    char key = (char) (48 - AndroidCharacter.getMirror('0'));
                    Object[] out = new Object[1];
                    decodeTable(length, offset, key, out);
                    String message = ((String) out[0]).intern();
                    throw new InvalidInputException(message);
                }
            }
            // Every accepted request stores typeName under this decoded key before the two paths
            // split.
            int typeLength = TextUtils.lastIndexOf("", '0', 0) + 8;
            int typeOffset = TextUtils.indexOf("", "", 0, 0) + 73;
            char typeKey = (char) ExpandableListView.getPackedPositionType(0L);
            Object[] typeOut = new Object[1];
            decodeTable(typeLength, typeOffset, typeKey, typeOut);
            json.put(((String) typeOut[0]).intern(), typeName);
            // This kind of request gets only its type and one decoded key set to null. No builder
            // field or chunk is added, and the buffer is returned at once.
            if (requestExceptionFactory instanceof CardRequestExceptionFactory) {
                int step = counterQ + 63;
                counterR = step % 128;
                int keyedValue = 27581 - Color.green(0);
                Object[] out = new Object[1];
                decodeKeyed("", keyedValue, out);
                String name = ((String) out[0]).intern();
                Objects.requireNonNull((CardRequestExceptionFactory) requestExceptionFactory);
                json.put(name, null);
                payloadBuffer.setBuilder(json);
                return payloadBuffer;
            }
            // Any other factory must be a CreateCardRequestBuilder, otherwise this cast throws
            // ClassCastException.
            CreateCardRequestBuilder cardRequestBuilder = (CreateCardRequestBuilder) requestExceptionFactory;
            String sessionId = cardRequestBuilder.getSessionId();
            String holderName = cardRequestBuilder.getHolderName();
            int requestType2 = cardRequestBuilder.getRequestType();
            // A request type of 0 becomes 6. The result later serves as the prefix length when
            // sessionId is derived from the secret.
            if (requestType2 == 0) {
                requestType2 = 6;
            }
            TextInputHelper secret = cardRequestBuilder.getSecret();
            byte[] secretBytes;
            if (secret != null) {
                int step = counterQ + 47;
                counterR = step % 128;
            }
            // The secret comes from a non-empty masked input first. If there is none, it comes
            // from the first name encoded in the default charset, and otherwise it is null.
            if (secret != null && secret.count() != 0) {
                secretBytes = secret.create(new ByteWriter()).unmask();
            } else if (cardRequestBuilder.getFirstName() == null) {
                secretBytes = null;
            } else {
                int step = counterQ + 89;
                counterR = step % 128;
                if (step % 2 != 0) {
                    secretBytes = cardRequestBuilder.getFirstName().getBytes(DefaultLocale.getCharset());
                } else {
                    cardRequestBuilder.getFirstName().getBytes(DefaultLocale.getCharset());
                    throw null;
                }
            }
            // With no secret, each optional raw field is sent inline as Base64 with flags 10,
            // which is NO_WRAP (2) plus URL_SAFE (8), and no chunk is used.
            if (secretBytes == null) {
                byte[] dataBytes = cardRequestBuilder.getCardData();
                if (dataBytes != null) {
                    int keyedValue = View.MeasureSpec.getMode(0) + 49529;
                    Object[] out = new Object[1];
                    decodeKeyed("", keyedValue, out);
                    json.put(((String) out[0]).intern(), Base64.encodeToString(dataBytes, 10));
                }
                byte[] keyBytes = cardRequestBuilder.getSecretKey();
                if (keyBytes != null) {
                    int keyedValue = 44562 - ExpandableListView.getPackedPositionChild(0L);
                    Object[] out = new Object[1];
                    decodeKeyed("", keyedValue, out);
                    json.put(((String) out[0]).intern(), Base64.encodeToString(keyBytes, 10));
                }
                byte[] extraBytes = cardRequestBuilder.getIv();
                if (extraBytes != null) {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int length = 23 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    float minVolume = AudioTrack.getMinVolume();
                    int offset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 93;
                    char key = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    Object[] out = new Object[1];
                    decodeTable(length, offset, key, out);
                    json.put(((String) out[0]).intern(), Base64.encodeToString(extraBytes, 10));
                }
                // A non-null alias goes into its own nested object, stored under a second decoded
                // key.
                String nestedValue = cardRequestBuilder.getAlias();
                if (nestedValue != null) {
                    JsonObject nested = new JsonObject();
                    // resolveSize(0, 0) is 0, so the inner key name has 18 characters.
                    int length = View.resolveSize(0, 0) + 18;
                    int offset = Drawable.resolveOpacity(0, 0) + 115;
                    char key = (char) (57935 - (ViewConfiguration.getTouchSlop() >> 8));
                    Object[] out = new Object[1];
                    decodeTable(length, offset, key, out);
                    nested.put(((String) out[0]).intern(), nestedValue);
                    int length2 = View.MeasureSpec.getMode(0) + 22;
                    int offset2 = Color.green(0) + 93;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    char key2 = (char) (1 - (elapsedRealtimeNanos < 0L ? -1
                            : elapsedRealtimeNanos == 0L ? 0 : 1));
                    Object[] out1 = new Object[1];
                    decodeTable(length2, offset2, key2, out1);
                    json.put(((String) out1[0]).intern(), nested);
                }
                // The signature bytes are encoded the same way as the other raw fields.
                byte[] tokenBytes = cardRequestBuilder.getSignature();
                if (tokenBytes != null) {
                    int length = (android.os.Process.myPid() >> 22) + 29;
                    float pointLength = PointF.length(0.0F, 0.0F);
                    int offset = 133 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                    char key = (char) (63741 - Color.green(0));
                    Object[] out = new Object[1];
                    decodeTable(length, offset, key, out);
                    json.put(((String) out[0]).intern(), Base64.encodeToString(tokenBytes, 10));
                }
                String reference = cardRequestBuilder.getReference();
                if (reference != null) {
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int length = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 14;
                    int offset = (ViewConfiguration.getScrollBarSize() >> 8) + 162;
                    char key = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 9412);
                    Object[] out = new Object[1];
                    decodeTable(length, offset, key, out);
                    json.put(((String) out[0]).intern(), reference);
                }
                // The label and, below, the serial number are put as plain strings. Counter parity
                // picks which keyed value names them.
                String label = cardRequestBuilder.getLabel();
                if (label != null) {
                    int step = counterR + 117;
                    counterQ = step % 128;
                    String name;
                    if (step % 2 != 0) {
                        int keyedValue = TextUtils.getOffsetAfter("", 0) * 29062;
                        Object[] out = new Object[1];
                        decodeKeyed("", keyedValue, out);
                        name = (String) out[0];
                    } else {
                        int keyedValue = 31307 - TextUtils.getOffsetAfter("", 0);
                        Object[] out = new Object[1];
                        decodeKeyed("", keyedValue, out);
                        name = (String) out[0];
                    }
                    json.put(name.intern(), label);
                }
                String description = cardRequestBuilder.getSerialNumber();
                if (description != null) {
                    int step = counterR + 63;
                    counterQ = step % 128;
                    String name;
                    if (step % 2 == 0) {
                        int keyedValue = Color.rgb(0, 0, 0) + 16798437;
                        Object[] out = new Object[1];
                        decodeKeyed("", keyedValue, out);
                        name = (String) out[0];
                    } else {
                        int keyedValue = 16798437 - Color.rgb(1, 1, 1);
                        Object[] out = new Object[1];
                        decodeKeyed("", keyedValue, out);
                        name = (String) out[0];
                    }
                    json.put(name.intern(), description);
                }
            } else {
                // With a secret present, both the secret and the address are sent either as chunk
                // indices or as strings, and a missing sessionId or holderName is derived from the
                // secret.
                int step = counterR + 55;
                counterQ = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                Object secretValue;
                if (secret != null && secret.count() != 0) {
                    // The bytes are kept as a chunk, and only the returned index goes into the
                    // JSON. loadBuffers later hands the bytes to the task at that same index.
                    secretValue = payloadBuffer.addChunk(secretBytes);
                    if (sessionId == null) {
                        // sessionId defaults to the first requestType2 bytes, for example 6 when
                        // the builder gave 0. copyOfRange pads with zero bytes if the secret is
                        // shorter than that.
                        byte[] prefix = Arrays.copyOfRange(secretBytes, 0, requestType2);
                        Charset charset = DefaultLocale.getCharset();
                        sessionId = new String(prefix, charset);
                    }
                    if (holderName == null) {
                        // holderName defaults to the last four bytes. A secret of three bytes
                        // makes the start -1, so copyOfRange throws
                        // ArrayIndexOutOfBoundsException, which the catch below turns into
                        // InvalidInputException.
                        byte[] suffix = Arrays.copyOfRange(secretBytes, secretBytes.length - 4, secretBytes.length);
                        Charset charset = DefaultLocale.getCharset();
                        holderName = new String(suffix, charset);
                    }
                } else if (cardRequestBuilder.getFirstName() == null) {
                    secretValue = null;
                } else {
                    Charset charset = DefaultLocale.getCharset();
                    // The first-name path sends the secret as a String and derives the same
                    // defaults with substring. A substring failure throws
                    // StringIndexOutOfBoundsException, which neither catch clause below handles.
                    String secretText = new String(secretBytes, charset);
                    secretValue = secretText;
                    if (sessionId == null) {
                        int step2 = counterR + 13;
                        counterQ = step2 % 128;
                        if (step2 % 2 == 0) {
                            sessionId = secretText.substring(0, requestType2);
                        } else {
                            sessionId = secretText.substring(1, requestType2);
                        }
                    }
                    if (holderName == null) {
                        holderName = secretText.substring(secretText.length() - 4);
                    }
                }
                Object addressValue;
                // The address comes from a masked input, stored as a chunk index. Failing that it
                // comes from the postal code string, and otherwise it is null.
                if (cardRequestBuilder.getAddress() != null) {
                    addressValue = payloadBuffer.addChunk(cardRequestBuilder.getAddress().create(new ByteWriter()).unmask());
                } else if (cardRequestBuilder.getPostalCode() == null) {
                    addressValue = null;
                } else {
                    int step2 = counterQ + 117;
                    counterR = step2 % 128;
                    addressValue = cardRequestBuilder.getPostalCode();
                }
                // The kind parsed from sessionId decides whether the address is sent at all.
                ValueKind parse = ValueKind.fromName(sessionId);
                if (secretValue != null) {
                    int keyedValue = ImageFormat.getBitsPerPixel(0) + 28448;
                    Object[] out = new Object[1];
                    decodeKeyed("", keyedValue, out);
                    json.put(((String) out[0]).intern(), secretValue);
                }
                if (addressValue != null) {
                    int step2 = counterR + 61;
                    counterQ = step2 % 128;
                    // The address is added only when the kind is EMPTY and a decoded name appears
                    // in the device's string array, and it goes in wrapped by wrapValue.
                    if (parse == ValueKind.EMPTY) {
                        int keyedValue = 53951 - ExpandableListView.getPackedPositionType(0L);
                        Object[] out = new Object[1];
                        decodeKeyed("", keyedValue, out);
                        String name = ((String) out[0]).intern();
                        DeviceChecks.getInstance();
                        if (AppUtils.ExpiryCheck.containsItem(name, DeviceChecks.getStringArray())) {
                            int step3 = counterR + 17;
                            counterQ = step3 % 128;
                            int length = 13 - Color.blue(0);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            int offset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                    + 79;
                            char key = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 32044);
                            Object[] out1 = new Object[1];
                            decodeTable(length, offset, key, out1);
                            json.put(((String) out1[0]).intern(), wrapValue(addressValue));
                        }
                    }
                }
            }
            // Both builder paths reach this point. From here the pan source, session id, holder
            // name, card number, phone, last name, email and PIN flag are all put, including those
            // that are null.
            String panSource;
            // Each known PAN source maps to a decoded label. An unlisted value leaves the label
            // null, and a null source throws NullPointerException from the switch.
            switch (cardRequestBuilder.getPanSource()) {
                case IssuerPush: {
                    int length = (ViewConfiguration.getTapTimeout() >> 16) + 11;
                    // Color.rgb(0, 0, 0) is 0xFF000000, or -16777216, so the offset works out to
                    // 176.
                    int offset = Color.rgb(0, 0, 0) + 16777392;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    char key = (char) (54484 - (packedPositionForChild < 0L ? -1
                            : packedPositionForChild == 0L ? 0 : 1));
                    Object[] out = new Object[1];
                    decodeTable(length, offset, key, out);
                    panSource = ((String) out[0]).intern();
                    break;
                }
                case ManualEntry: {
                    int length = View.combineMeasuredStates(0, 0) + 16;
                    int offset = 187 - (KeyEvent.getMaxKeyCode() >> 16);
                    char key = (char) (MotionEvent.axisFromString("") + 1);
                    Object[] out = new Object[1];
                    decodeTable(length, offset, key, out);
                    panSource = ((String) out[0]).intern();
                    break;
                }
                case NfcScan: {
                    int length = (ViewConfiguration.getWindowTouchSlop() >> 8) + 3;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int offset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)
                            + 202;
                    char key = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 20528);
                    Object[] out = new Object[1];
                    decodeTable(length, offset, key, out);
                    panSource = ((String) out[0]).intern();
                    break;
                }
                case CameraScan: {
                    int keyedValue = 45139 - View.resolveSize(0, 0);
                    Object[] out = new Object[1];
                    decodeKeyed("", keyedValue, out);
                    panSource = ((String) out[0]).intern();
                    break;
                }
                default:
                    panSource = null;
                    break;
            }
            int sourceValue = 45233 - (android.os.Process.myPid() >> 22);
            Object[] sourceOut = new Object[1];
            decodeKeyed("", sourceValue, sourceOut);
            json.put(((String) sourceOut[0]).intern(), panSource);
            int sessionLength = 3 - Drawable.resolveOpacity(0, 0);
            int sessionOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 206;
            char sessionKey = (char) KeyEvent.keyCodeFromString("");
            Object[] sessionOut = new Object[1];
            decodeTable(sessionLength, sessionOffset, sessionKey, sessionOut);
            json.put(((String) sessionOut[0]).intern(), sessionId);
            int holderValue = 53003 - (ViewConfiguration.getLongPressTimeout() >> 16);
            Object[] holderOut = new Object[1];
            decodeKeyed("", holderValue, holderOut);
            json.put(((String) holderOut[0]).intern(), holderName);
            String cardNumber = cardRequestBuilder.getCardNumber();
            int cardLength = 10 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            int cardOffset = 209 - KeyEvent.normalizeMetaState(0);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // A positive elapsed time gives 1 - 1, so the key is 0.
            char cardKey = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
            Object[] cardOut = new Object[1];
            decodeTable(cardLength, cardOffset, cardKey, cardOut);
            json.put(((String) cardOut[0]).intern(), cardNumber);
            String phone = cardRequestBuilder.getPhone();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int phoneValue = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 61050;
            Object[] phoneOut = new Object[1];
            decodeKeyed("", phoneValue, phoneOut);
            json.put(((String) phoneOut[0]).intern(), phone);
            String lastName = cardRequestBuilder.getLastName();
            int lastNameValue = 59452 - TextUtils.lastIndexOf("", '0');
            Object[] lastNameOut = new Object[1];
            decodeKeyed("", lastNameValue, lastNameOut);
            json.put(((String) lastNameOut[0]).intern(), lastName);
            String email = cardRequestBuilder.getEmail();
            int emailLength = ExpandableListView.getPackedPositionGroup(0L) + 10;
            int emailOffset = Drawable.resolveOpacity(0, 0) + 219;
            char emailKey = (char) (57103 - View.combineMeasuredStates(0, 0));
            Object[] emailOut = new Object[1];
            decodeTable(emailLength, emailOffset, emailKey, emailOut);
            json.put(((String) emailOut[0]).intern(), email);
            int pinLength = MotionEvent.axisFromString("") + 21;
            int pinOffset = View.resolveSizeAndState(0, 0, 0) + 229;
            char pinKey = (char) (63997 - MotionEvent.axisFromString(""));
            Object[] pinOut = new Object[1];
            decodeTable(pinLength, pinOffset, pinKey, pinOut);
            // isWithPin is stored as a JSON boolean, unlike the string fields above.
            json.putBoolean(((String) pinOut[0]).intern(), cardRequestBuilder.isWithPin());
            // The buffer now owns the finished JSON, and createCache returns it to the task.
            payloadBuffer.setBuilder(json);
            return payloadBuffer;
        } catch (LoadException e) {
            // Chunk contents are zeroed before the exception is rethrown, so the secret and
            // address bytes do not stay in the arrays the buffer points to.
            ErrorReporter.reportError();
            payloadBuffer.clearChunks();
            throw new InvalidInputException(e.getMessage());
        } catch (ArrayIndexOutOfBoundsException e2) {
            ErrorReporter.reportError();
            payloadBuffer.clearChunks();
            throw new InvalidInputException(e2.getMessage());
        }
    }

    /**
     * Passes the caller's context, listener and SDK object to the base class together with
     * Config.DEFAULT.
     */
    public CardRequestController(Context context, Listener listener, WalletSdk delegateConfig) {
        super(context, listener, delegateConfig, Config.DEFAULT);
    }

    /**
     * Runs last in the static initialiser. decodeTable and decodeKeyed read these fields, and
     * class initialisation finishes before any static method here can run.
     */
    public static void initKeys() {
        charTable = new char[]{};
        tableKey = -96037885562247473L;
        stringKey = 447304460179671518L;
    }

    /**
     * Replaces the table that decodeBytes reads from.
     */
    public static void initByteTable() {
        byteTable = new byte[]{};
    }

    // Builds a method name from the byte table.
    public static void decodeBytes(byte seed, int offsetSeed, int indexSeed, Object[] out) {
        // Produces seed*3+1 bytes. The first is 122 - offsetSeed*5, and each later byte adds the
        // next table entry, starting at index indexSeed*4+4. For example, seed 0 gives length 1,
        // so the loop stores one byte and returns before it indexes the table.
        int tableIndex = indexSeed * 4 + 4;
        int length = seed * 3 + 1;
        byte[] table = CardRequestController.byteTable;
        int value = 122 - offsetSeed * 5;
        byte[] bytes = new byte[length];
        int position;
        // With a null table, the start value is raised by the length and the index moves on by
        // one. Lengths above 1 would still index the table.
        if (table == null) {
            value = length + value;
            position = 0;
            tableIndex++;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            bytes[position] = (byte) value;
            if (next == length) {
                // The String(byte[], int) constructor uses 0 as the high byte of each char, so
                // each byte maps to a char in 0..255 after sign wrap.
                out[0] = new String(bytes, 0);
                return;
            }
            value += table[tableIndex];
            position = next;
            tableIndex++;
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable passes through unchanged. Callers write throw
        // rethrow(e) so that the compiler sees the method end.
        throw (T) thrown;
    }

    /**
     * Pairs the request JSON with up to ten byte arrays that the JSON refers to by slot index.
     */
    public static final class PayloadBuffer {
        public static int counterD;
        public static int counterE = 1;
        public JsonObject builder;
        /**
         * The capacity is fixed at ten, and addChunk throws ArrayIndexOutOfBoundsException once
         * all ten are in use.
         */
        public byte[][] chunks = new byte[10][];
        /**
         * The number of slots in use. Slots below count hold arrays, and the rest are null.
         */
        public int count = 0;

        /**
         * Overwrites each stored array with zeros in place, so anyone else holding the same array
         * sees the zeros too. References and count are left as they are.
         */
        public final void clearChunks() {
            int current = counterE;
            int step = current + 48 - 1;
            counterD = step % 128;
            int step2 = current + 86 - 1;
            counterD = step2 % 128;
            int index = 0;
            while (index < count) {
                int currentE = counterE;
                // ((x | 0x4b) << 1) - (x ^ 0x4b) equals x + 75. With x = 1 it gives 150 - 74 = 76.
                int step3 = ((currentE | 0x4b) << 1) - (currentE ^ 0x4b);
                counterD = step3 % 128;
                if (step3 % 2 == 0) {
                    Arrays.fill(chunks[index], (byte) 0);
                    // (index & 1) + (index | 1) equals index + 1. For 2 it is 0 + 3, and for 3 it
                    // is 1 + 3.
                    index = (index & 1) + (index | 1);
                    continue;
                }
                Arrays.fill(chunks[index], (byte) 0);
                index += 75;
            }
        }

        /**
         * Stores the array without copying it and returns the slot index, which callers put into
         * the JSON in place of the bytes.
         */
        public final int addChunk(byte[] bArray) {
            int currentD = counterD;
            // (d & 0x33) + (d | 0x33) equals d + 51. With d = 0 the step is 51.
            int step = (currentD & 0x33) + (currentD | 0x33);
            counterE = step % 128;
            int index = count;
            if (index == 10) {
                throw new ArrayIndexOutOfBoundsException();
            }
            chunks[index] = bArray;
            count = index + 1;
            currentD += 62;
            int step2 = currentD - 1;
            counterE = step2 % 128;
            return index;
        }

        /**
         * Returns a new outer array of length count that shares the inner arrays. A later
         * clearChunks therefore zeroes what the caller holds as well.
         */
        public final byte[][] copyChunks() {
            int currentD = counterD;
            // The or-shift-minus-xor form equals counterD + 93.
            int step = ((currentD | 0x5d) << 1) - (currentD ^ 0x5d);
            counterE = step % 128;
            int size = count;
            byte[][] byArrayArray = new byte[size][];
            System.arraycopy(chunks, 0, byArrayArray, 0, size);
            int currentE = counterE;
            // The and-plus-or form equals counterE + 61.
            int step2 = (currentE & 0x3d) + (currentE | 0x3d);
            counterD = step2 % 128;
            if (step2 % 2 == 0) {
                return byArrayArray;
            }
            throw null;
        }

        /**
         * Returns the JSON given to setBuilder, which stays null until parseRequest completes.
         */
        public final JsonObject getBuilder() {
            int step = counterD + 57;
            counterE = step % 128;
            JsonObject current;
            if (step % 2 != 0) {
                current = builder;
            } else {
                current = builder;
                int ignored = 95 / 0;
            }
            return current;
        }

        /**
         * Replaces the stored JSON, and the counter updates around it do not touch the value.
         */
        public final void setBuilder(JsonObject jsonObject) {
            int currentE = counterE;
            int step = currentE + 114 - 1;
            counterD = step % 128;
            builder = jsonObject;
            // (e & 0x6f) + (e | 0x6f) equals counterE + 111.
            int step2 = (currentE & 0x6f) + (currentE | 0x6f);
            counterD = step2 % 128;
        }
    }

    /**
     * The background task for one controller. It supplies the request JSON and chunks, reads the
     * identifiers out of the response, updates the card store once the result is ready, and
     * forwards load events.
     */
    public static final class CardRequestDelegate extends SyncTask<CardRequestController> {
        /**
         * Holds the byte steps that decodeByteTable subtracts after the first byte.
         */
        public static byte[] nameTable = null;
        public static int stepU;
        public static int stepS;
        public static int stepT;
        /**
         * Round keys for decodePairs. key1 and key3 are folded into each half's mixed sum, and
         * key2 and key0 are passed to the helper.
         */
        public static char key0;
        public static char key1;
        public static char key2;
        public static char key3;

        static {
            initTable();
            stepU = 1;
            stepS = 0;
            stepT = 1;
            key0 = '\u1b48';
            key1 = '\u00c2';
            key2 = '\u4323';
            key3 = '\uc5de';
        }

        // Decodes a string two characters at a time over sixteen mixing rounds.
        public static void decodePairs(String string, int length, Object[] out) {
            // Decodes the input two chars at a time. Each pair gets 16 rounds, and in each round
            // one half is replaced by a helper result computed from the other half's summed and
            // shifted values. The sum starts at 58224 and drops by 40503 per round. Only the first
            // length chars are returned, so length must not exceed the input length, and an odd
            // input length fails reading the second char of the last pair.
            try {
                int step = stepU + 117;
                if (step % 2 != 0) {
                    int ignored = 76 / 0;
                }
                char[] chars = string.toCharArray();
                CharCursor cursor = new CharCursor();
                char[] decoded = new char[chars.length];
                cursor.index = 0;
                char[] pair = new char[2];
                while (true) {
                    int index = cursor.index;
                    if (index >= chars.length) {
                        out[0] = new String(decoded, 0, length);
                        return;
                    }
                    pair[0] = chars[index];
                    index++;
                    pair[1] = chars[index];
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        char second = pair[1];
                        // Precedence groups this as (pair[0] + sum) ^ ((pair[0] << 4) + k), where
                        // k is the low 16 bits of key1 XORed with the constant.
                        int mixed = pair[0] + sum ^ (pair[0] << 4) + (char) (int) (key1 ^ 0x4c446c1c98615feeL);
                        int shifted = pair[0] >>> 5;
                        char argumentKey = CardRequestDelegate.key2;
                        HashMap cache;
                        char charValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) argumentKey;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) second;
                            cache = ReflectionCache.cache;
                            Object method = cache.get(1422750166);
                            if (method == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Class type = (Class) ReflectionCache.loadClass((char) (complexToFloat > 0.0F ? 1
                                        : complexToFloat == 0.0F ? 0 : -1),
                                        10 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                        TextUtils.lastIndexOf("", '0', 0) + 377);
                                byte seed = (byte) 0;
                                byte offsetSeed = (byte) seed;
                                Object[] nameOut = new Object[1];
                                decodeByteTable(seed, offsetSeed, (byte) offsetSeed, nameOut);
                                String name = (String) nameOut[0];
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = type.getMethod(name, parameterTypes);
                                cache.put(1422750166, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The second half is replaced before the first half is mixed, so the
                        // second call sees the new value.
                        pair[1] = charValue;
                        char first = pair[0];
                        // The mixing mirrors the first half's, using the updated second char and
                        // key3.
                        int mixed2 = pair[1] + sum ^ (pair[1] << 4) + (char) (int) (key3 ^ 0x4c446c1c98615feeL);
                        int shifted2 = pair[1] >>> 5;
                        char argumentKey2 = CardRequestDelegate.key0;
                        char charValue2;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) argumentKey2;
                            args[2] = shifted2;
                            args[1] = mixed2;
                            args[0] = (int) first;
                            Object method = cache.get(1422750166);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass((char) TextUtils.getOffsetBefore("", 0),
                                        Drawable.resolveOpacity(0, 0) + 10, TextUtils.indexOf("", '0', 0) + 377);
                                byte seed = (byte) 0;
                                byte offsetSeed = (byte) seed;
                                Object[] nameOut = new Object[1];
                                decodeByteTable(seed, offsetSeed, (byte) offsetSeed, nameOut);
                                String name = (String) nameOut[0];
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = type.getMethod(name, parameterTypes);
                                cache.put(1422750166, method);
                            }
                            charValue2 = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        pair[0] = charValue2;
                        // sum is an int with no reset inside the pair, so after 16 rounds it has
                        // fallen by 16 * 40503 = 648048 from 58224.
                        sum -= 40503;
                    }
                    int position = cursor.index;
                    // The position is read after the rounds, because only the helper below moves
                    // the cursor on.
                    decoded[position] = pair[0];
                    decoded[position + 1] = pair[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        HashMap cache = ReflectionCache.cache;
                        Object method = cache.get(-1846073252);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16)
                                    + 41901), Color.blue(0) + 11, 492 - TextUtils.indexOf("", "", 0, 0));
                            byte seed = (byte) 0;
                            byte offsetSeed = (byte) seed;
                            Object[] nameOut = new Object[1];
                            decodeByteTable(seed, offsetSeed, (byte) (offsetSeed + 1), nameOut);
                            method = type.getMethod((String) nameOut[0], Object.class, Object.class);
                            cache.put(-1846073252, method);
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
                // Same erased-cast rethrow as the outer class uses, so checked exceptions pass
                // through.
                throw sneakyRethrow(thrown);
            }
        }

        @Override
        public final void onResultReady() {
            AccountStore accountRequest = getRepository().getCardStore();
            String primaryId = ((CardRequestController) getOwner()).primaryId;
            String secondaryId = ((CardRequestController) getOwner()).secondaryId;
            AccessPolicy accessPolicy = ((CardRequestController) getOwner()).requestType;
            // Fails fast with NullPointerException if the repository returns no card store.
            Objects.requireNonNull(accountRequest);
            int step = AccountStore.stepCounter + 53;
            AccountStore.stateCounter = step % 128;
            accountRequest.getCards().put(primaryId, WalletCard2.create(primaryId, accessPolicy, secondaryId));
            int step2 = AccountStore.stepCounter + 25;
            AccountStore.stateCounter = step2 % 128;
            getRepository().setContext(getContext());
            getRepository().getSession().getTracker().track(new SecureCodec(getContext()));
            if (((CardRequestController) getOwner()).getRepository().isEnabled()) {
                int step3 = stepS + 19;
                stepT = step3 % 128;
                if (step3 % 2 == 0) {
                    throw null;
                }
                if (((CardRequestController) getOwner()).request instanceof CardRequestExceptionFactory) {
                    AccountSettings settings = getSettings();
                    // The queued result always pairs the default account with DENIED, whatever the
                    // response held.
                    AccountResult authenticationRequest = new AccountResult(Account.DEFAULT, AccessResult.DENIED);
                    Objects.requireNonNull(settings);
                    int step4 = AccountSettings.stateS + 81;
                    AccountSettings.stateT = step4 % 128;
                    ErrorReporter.reportError();
                    settings.pendingRequests.add(authenticationRequest);
                    int step5 = AccountSettings.stateS + 123;
                    AccountSettings.stateT = step5 % 128;
                    if (step5 % 2 == 0) {
                        throw null;
                    }
                    int step6 = stepT + 65;
                    stepS = step6 % 128;
                }
            }
        }

        @Override
        public final CardAction getErrorCode(SessionInfo sessionInfo) {
            if (sessionInfo.getTag().getType() == RequestType.SESSION) {
                int step = stepS + 53;
                stepT = step % 128;
                if (sessionInfo.getMode() == RequestMode.DRAFT) {
                    int step2 = stepT + 67;
                    stepS = step2 % 128;
                    return CardAction.CARD_REQUEST;
                }
            }
            CardAction action = super.getErrorCode(sessionInfo);
            int step = stepT + 97;
            stepS = step % 128;
            if (step % 2 != 0) {
                int ignored = 35 / 0;
            }
            return action;
        }

        @Override
        public final CardAction findErrorForCode(int n) {
            int step = stepS + 7;
            int current = step % 128;
            stepT = current;
            if (n == 2100) {
                current += 29;
                stepS = current % 128;
                if (current % 2 == 0) {
                    return CardAction.UNSUPPORTED;
                }
                throw null;
            }
            current += 85;
            stepS = current % 128;
            if (current % 2 == 0) {
                return null;
            }
            throw null;
        }

        @Override
        public final void storeResult(JsonObject jsonObject) {
            int step = stepT + 73;
            stepS = step % 128;
            CardRequestController controller = (CardRequestController) getOwner();
            int length = TextUtils.indexOf("", "", 0, 0) + 6;
            Object[] out = new Object[1];
            decodePairs("", length, out);
            controller.primaryId = jsonObject.getString(((String) out[0]).intern());
            CardRequestController controller2 = (CardRequestController) getOwner();
            float maxVolume = AudioTrack.getMaxVolume();
            int length2 = 13 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            Object[] out1 = new Object[1];
            decodePairs("", length2, out1);
            controller2.secondaryId = jsonObject.optStringOrNull(((String) out1[0]).intern());
            int step2 = stepS + 99;
            stepT = step2 % 128;
        }

        /**
         * Binds the delegate to its controller and passes true on to SyncTask.
         */
        public CardRequestDelegate(CardRequestController cardRequestController) {
            super(cardRequestController, true);
        }

        /**
         * Creates a LabeledSession with the constant 21 and a decoded label.
         * getPackedPositionType(0L) is 0, so the label has 19 characters.
         */
        public static LabeledSession createInputView(Context context) {
            int length = ExpandableListView.getPackedPositionType(0L) + 19;
            Object[] out = new Object[1];
            decodePairs("", length, out);
            String label = ((String) out[0]).intern();
            LabeledSession labeledSession = new LabeledSession(context, 21, label);
            int step = stepT + 33;
            stepS = step % 128;
            return labeledSession;
        }

        // Builds a method name from the name table.
        public static void decodeByteTable(short seed, short offsetSeed, byte valueSeed, Object[] out) {
            // Produces seed*4+1 bytes. The first is valueSeed*4+116, and each later byte subtracts
            // the next table entry, starting at index 4 - offsetSeed*2 because the index is
            // incremented before each use. Seed 0 gives a single byte and never reads the table.
            int length = seed * 4 + 1;
            byte[] table = CardRequestDelegate.nameTable;
            int tableIndex = 3 - offsetSeed * 2;
            int value = valueSeed * 4 + 116;
            byte[] bytes = new byte[length];
            int last = length - 1;
            int position;
            // With a null table, the start value becomes the index minus the value, and lengths
            // above 1 would still index the table.
            if (table == null) {
                position = 0;
                value = tableIndex + -value;
            } else {
                position = 0;
            }
            while (true) {
                tableIndex++;
                bytes[position] = (byte) value;
                int next = position + 1;
                if (position == last) {
                    out[0] = new String(bytes, 0);
                    return;
                }
                byte delta = table[tableIndex];
                position = next;
                value += -delta;
            }
        }

        /**
         * Replaces the table that decodeByteTable reads from.
         */
        public static void initTable() {
            nameTable = new byte[]{};
        }

        @Override
        public final void onLoaded(NavigationController event) {
            int step = stepS + 63;
            stepT = step % 128;
            ((CardRequestController) getOwner()).getConfig().onEvent(event);
            int step2 = stepS + 87;
            stepT = step2 % 128;
            if (step2 % 2 != 0) {
                return;
            }
            int ignored = 57 / 0;
        }

        @Override
        public final void onFailed(NavigationController event) {
            int step = stepT + 43;
            stepS = step % 128;
            ((CardRequestController) getOwner()).getConfig().onComplete();
            int step2 = stepT + 43;
            stepS = step2 % 128;
            if (step2 % 2 == 0) {
                return;
            }
            throw null;
        }

        @Override
        public final DeviceCollector createTask(Context context) {
            int step = stepS + 87;
            stepT = step % 128;
            if (step % 2 != 0) {
                LabeledSession session = createInputView(context);
                int step2 = stepT + 47;
                stepS = step2 % 128;
                if (step2 % 2 == 0) {
                    return session;
                }
                throw null;
            }
            createInputView(context);
            throw null;
        }

        @Override
        public final JsonObject createCache() {
            int step = stepS + 113;
            stepT = step % 128;
            if (step % 2 != 0) {
                JsonObject builder = ((CardRequestController) getOwner()).payloadBuffer.getBuilder();
                int step2 = stepS + 15;
                stepT = step2 % 128;
                return builder;
            }
            ((CardRequestController) getOwner()).payloadBuffer.getBuilder();
            throw null;
        }

        @Override
        public final void prepare2() {
            int step = stepS + 71;
            stepT = step % 128;
            if (step % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override
        public final String getTag() {
            int step = stepS + 91;
            stepT = step % 128;
            Object tag;
            if (step % 2 != 0) {
                int length = TextUtils.indexOf("", "", 0) + 10;
                Object[] out = new Object[1];
                decodePairs("", length, out);
                tag = out[0];
            } else {
                int length = 101 << TextUtils.indexOf("", "", 1);
                Object[] out = new Object[1];
                decodePairs("", length, out);
                tag = out[0];
            }
            return ((String) tag).intern();
        }

        @Override
        public final byte[][] loadBuffers() {
            int step = stepT + 1;
            stepS = step % 128;
            int parity = step % 2 == 0 ? 11 : 1;
            byte[][] byArrayArray = ((CardRequestController) getOwner()).payloadBuffer.copyChunks();
            if (parity != 11) {
                int ignored = 67 / 0;
            }
            return byArrayArray;
        }

        // Rethrows a checked throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
            // The same erased cast as in rethrow.
            throw (T) thrown;
        }
    }

    /**
     * An empty type whose new instance is passed to create on masked inputs before unmask is
     * called.
     */
    public static final class ByteWriter {}

    /**
     * Two callbacks, one that receives a navigation event and one that takes no arguments.
     */
    public interface Listener {
        void onEvent(NavigationController event);

        void onComplete();
    }
}
