/*
 * Holds the fields of a card-creation request, copied from a Params object, and checks that the
 * fields form an allowed combination before the request is used. The constructor copies seven
 * fields and leaves the rest null or false. validateRequest then walks the fields in a fixed
 * order: it passes each value through ValidationHelper via addTextField, addNumberField and
 * addBytesField, and throws WalletValidationException with InvalidFormat at the first rule broken.
 * Every label and message it uses is produced at run time by decrypt from the shared charTable,
 * using helper methods that are looked up by reflection and kept in ReflectionCache. The getters
 * return fields but also rewrite the static counters that other methods read.
 */
package app.card.request;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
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

import androidx.lifecycle.ArrayFiller;

import fr.welvivik.sdk.card.CreateCardRequestPanSource;
import fr.welvivik.sdk.exception.WalletValidationErrorCode;
import fr.welvivik.sdk.exception.WalletValidationException;

import app.overlay.TextInputHelper;

import internal.decode.DecodeState;
import internal.kind.ValueKind;

import request.Params;

import reflect.ReflectionCache;

import app.device.AppUtils;
import app.device.DefaultLocale;
import app.device.DeviceChecks;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Passes itself to each ValidationHelper call and, through create, supplies the InvalidFormat
 * exception that requireNonNull and the payload checks in validateRequest throw.
 */
public final class CreateCardRequestBuilder implements ExceptionFactory {

    /**
     * Shared static counters. Many methods, getters included, add a constant to one counter and
     * store the sum modulo 128 in another, so each call changes state that the next call reads.
     */
    public static int counterA;
    public static int counterB;
    public static int counterC;
    /**
     * Filled once in the static block. decrypt reads charTable[offset + index] for every index
     * below its length argument, so each offset and length pair passed to it must stay within the
     * 2254 entries.
     */
    public static char[] charTable;
    /**
     * Passed unchanged as the third argument of the per-character helper on every decrypt call, so
     * each decoded string depends on it as well as on the key.
     */
    public static long seedLong;
    /**
     * Assigned by initStatics and read by decrypt when it builds the name of its second helper.
     */
    public static byte[] EMPTY_BYTES;

    static {
        // Runs before the counters and the table are set, so EMPTY_BYTES is already assigned when
        // any later code reads it.
        initStatics();
        // Starting values: with counterC at 1, getPanSource, for example, leaves counterB at (1 +
        // 117) % 128 = 118 on its first call.
        counterA = 1;
        counterB = 0;
        counterC = 1;
        // The array length and the count handed to ArrayFiller.fill are both 2254, and decrypt's
        // offset bounds depend on that size.
        char[] cs = new char[2254];
        ArrayFiller.fill("",
                "ISO-8859-1", cs, 0, 2254);
        // Published only after the fill, so decrypt never sees a partly built table through this
        // field.
        charTable = cs;
        seedLong = 1518256066379053334L;
    }

    /**
     * Separate from the static block so that the empty array can be reset on its own; it is called
     * once from the static block.
     */
    public static void initStatics() {
        EMPTY_BYTES = new byte[]{};
    }

    // Decodes a string from charTable through reflectively resolved helpers and stores it in out[0].
    public static void decrypt(int length, int offset, char key, Object[] out) {
        try {
            // The index in DecodeState is reset to 0 here and again before the second pass. Apart
            // from those resets, the loops change it only through the reflective helper that is
            // invoked with state as both arguments, so that helper decides when each loop ends.
            DecodeState state = new DecodeState();
            // One long per output character, filled in the first pass and narrowed to char in the
            // second.
            long[] values = new long[length];
            state.index = 0;
            int seed = counterA + 81;
            int seedMod128 = seed % 128;
            int seedMod = seed % 2;
            while (true) {
                int index = state.index;
                // The first pass runs while index is below length. With a length of 0 neither pass
                // runs its body, and out[0] receives an empty String.
                if (index < length) {
                    // An offset and length that run past the table end throw
                    // ArrayIndexOutOfBoundsException, which the outer catch passes on unchanged
                    // through rethrow.
                    char c1 = charTable[offset + index];
                    HashMap cache;
                    long longValue;
                    try {
                        Object[] args1 = {(int) c1};
                        // All helpers share ReflectionCache.cache, a HashMap keyed by int. The
                        // first miss for a key resolves the Method and stores it, and later
                        // characters and later decrypt calls reuse it.
                        cache = ReflectionCache.cache;
                        Object method1 = cache.get(1220637918);
                        if (method1 == null) {
                            // Resolves a static one-int method on the class returned by
                            // ReflectionCache.lookupClass. The three lookup arguments are computed
                            // from platform calls on constant inputs.
                            method1 = ((Class) ReflectionCache.lookupClass((char) (AndroidCharacter.getMirror('0') - 48), 11 - TextUtils.getOffsetAfter("", 0), 624 - TextUtils.indexOf("", '0', 0, 0))).getMethod("", int.class);
                            cache.put(1220637918, method1);
                        }
                        // The Method is invoked with a null receiver, so it must be static. Its
                        // boxed result is cast to Long and unboxed.
                        longValue = (Long) ((Method) method1).invoke(null, args1);
                    } catch (Throwable e1) {
                        // Method.invoke wraps an exception thrown inside the helper in
                        // InvocationTargetException. Rethrowing getCause() hands the helper's own
                        // exception upward, and the wrapper itself is rethrown only when it has no
                        // cause.
                        Throwable cause = e1.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e1;
                    }
                    // The index is read again after the first helper call and passed as a long;
                    // that helper runs before this read.
                    long indexLong = state.index;
                    long seedValue = seedLong;
                    long longValue1;
                    try {
                        // The argument order is character value, index, seedLong, then key as an
                        // int. This matches the (long, long, long, int) parameter list used to
                        // resolve the method below, so reordering either side breaks the lookup.
                        Object[] args2 = new Object[4];
                        args2[3] = (int) key;
                        args2[2] = seedValue;
                        args2[1] = indexLong;
                        args2[0] = longValue;
                        Object method2 = cache.get(951640209);
                        if (method2 == null) {
                            // Class for the second helper, found through the same lookup routine
                            // with its own three computed arguments.
                            Class c3 = (Class) ReflectionCache.lookupClass((char) (AndroidCharacter.getMirror('0') + 18591), 10 - TextUtils.indexOf("", "", 0), ImageFormat.getBitsPerPixel(0) + 207);
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            // The next steps build the helper's method name byte by byte into bs1
                            // from EMPTY_BYTES and the computed offsets. The name is then turned
                            // into a String before getMethod is called.
                            Object[] strHolder = new Object[1];
                            int i5 = 1 - b1 * 4;
                            int i6 = ((byte) b1) * 4 + 97;
                            byte[] bs = EMPTY_BYTES;
                            int i7 = 3 - b * 4;
                            byte[] bs1 = new byte[i5];
                            int i8 = i5 - 1;
                            byte[] bs2 = null;
                            int i9, i10 = 0, i11 = 0, i12 = 0, i13 = 0, i14 = 0;
                            byte[] bs3 = null;
                            int i15;
                            if (bs == null) {
                                bs2 = bs;
                                i9 = -1;
                                i10 = i6;
                                i11 = i8;
                                i15 = 1;
                            } else {
                                i12 = i6;
                                i9 = -1;
                                i13 = i7;
                                i14 = i8;
                                bs3 = bs;
                                i15 = 0;
                            }
                            while (true) {
                                if (i15 != 0) {
                                    bs3 = bs2;
                                    i12 = -i10 + i8;
                                    i13 = i7 + 1;
                                    i14 = i11;
                                    i15 = 0;
                                    continue;
                                }
                                i9 += 1;
                                bs1[i9] = (byte) i12;
                                if (i9 == i14) {
                                    // The (byte[], int hibyte) String constructor maps each byte
                                    // to a char whose high byte is the given 0.
                                    strHolder[0] = new String(bs1, 0);
                                    String s = (String) strHolder[0];
                                    Class[] paramTypes = new Class[4];
                                    Class<Long> longClass = long.class;
                                    paramTypes[0] = longClass;
                                    paramTypes[1] = longClass;
                                    paramTypes[2] = longClass;
                                    paramTypes[3] = int.class;
                                    // getMethod finds only public methods, so the helper must be
                                    // public with exactly these four parameter types. It is cached
                                    // under 951640209 so the name is built only on the first miss.
                                    Method method = c3.getMethod(s, paramTypes);
                                    ReflectionCache.cache.put(951640209, method);
                                    method2 = method;
                                    break;
                                } else {
                                    i10 = bs3[i13];
                                    i8 = i12;
                                    bs2 = bs3;
                                    i11 = i14;
                                    i7 = i13;
                                    i15 = 1;
                                }
                            }
                        }
                        longValue1 = (Long) ((Method) method2).invoke(null, args2);
                    } catch (Throwable e1) {
                        Throwable cause = e1.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e1;
                    }
                    // Stored at the index read at the top of this iteration, before the advance
                    // step below changes state.
                    values[index] = longValue1;
                    try {
                        Object[] args3 = new Object[2];
                        args3[1] = state;
                        // Both arguments are the same DecodeState. The helper is resolved once
                        // under 678878028, and the same key is used by both passes.
                        args3[0] = state;
                        HashMap c3 = ReflectionCache.cache;
                        Object method3 = c3.get(678878028);
                        if (method3 == null) {
                            method3 = ((Class) ReflectionCache.lookupClass((char) (63915 - View.MeasureSpec.getMode(0)), 8 - TextUtils.indexOf("", '0'), 573 - KeyEvent.keyCodeFromString(""))).getMethod("", Object.class, Object.class);
                            c3.put(678878028, method3);
                        }
                        ((Method) method3).invoke(null, args3);
                        // Goes back to the loop head, where index is read again from state, so an
                        // advance step that fails to move the index repeats the same character.
                        continue;
                    } catch (Throwable e1) {
                        Throwable cause = e1.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e1;
                    }
                }
                // Second pass: converts the collected values to characters, using the same advance
                // helper to step through state.
                char[] chars = new char[length];
                state.index = 0;
                while (true) {
                    int index1 = state.index;
                    // The ternary yields 90 only while index1 < length. For example, with length 3
                    // and index1 3 it yields 23, which differs from 90, so the string is stored
                    // and the method returns.
                    if ((index1 < length ? 90 : 23) != 90) {
                        // Callers read out[0] and intern it, so equal decoded texts share one
                        // String instance.
                        out[0] = new String(chars);
                        return;
                    }
                    int i5 = counterA + 93;
                    int i6 = i5 % 128;
                    if ((i5 % 2 != 0 ? 0 : 1) != 0) {
                        // The (char)(int) casts keep only the low 16 bits of each long. For
                        // example, 65601L becomes int 65601 and then char 65, because 65601 =
                        // 65536 + 65.
                        chars[index1] = (char) (int) values[index1];
                        try {
                            Object[] args4 = new Object[2];
                            args4[1] = state;
                            args4[0] = state;
                            HashMap c1 = ReflectionCache.cache;
                            Object method4 = c1.get(678878028);
                            if (method4 == null) {
                                method4 = ((Class) ReflectionCache.lookupClass((char) (TextUtils.getCapsMode("", 0, 0) + 63915), 9 - Gravity.getAbsoluteGravity(0, 0), (android.os.Process.myPid() >> 22) + 573)).getMethod("", Object.class, Object.class);
                                c1.put(678878028, method4);
                            }
                            ((Method) method4).invoke(null, args4);
                            continue;
                        } catch (Throwable e2) {
                            Throwable cause = e2.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e2;
                        }
                    }
                    chars[index1] = (char) (int) values[index1];
                    try {
                        Object[] args5 = new Object[2];
                        args5[1] = state;
                        args5[0] = state;
                        HashMap c1 = ReflectionCache.cache;
                        Object method5 = c1.get(678878028);
                        if (method5 == null) {
                            method5 = ((Class) ReflectionCache.lookupClass((char) (TextUtils.indexOf("", '0', 0, 0) + 63916), 9 - KeyEvent.getDeadChar(0, 0), 572 - ImageFormat.getBitsPerPixel(0))).getMethod("", Object.class, Object.class);
                            c1.put(678878028, method5);
                        }
                        ((Method) method5).invoke(null, args5);
                    } catch (Throwable e2) {
                        Throwable cause = e2.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e2;
                    }
                    try {
                        throw null;
                    } catch (Throwable e2) {
                        throw e2;
                    }
                }
            }
        } catch (Throwable error) {
            // Every exception, checked or not, leaves through rethrow, so decrypt declares none
            // yet can still throw the helper's original exception.
            throw rethrow(error);
        }
    }

    /**
     * Always null from the shown constructor. In validateRequest it takes part in the serial rule,
     * must pair with requestType 0, and selects the ValueKind that gates cardData, iv and alias.
     */
    public final String sessionId;
    public final int requestType;
    public final String holderName;
    public final String firstName;
    /**
     * When non-null, validateRequest checks its count() through addNumberField, and a present
     * secret forbids every payload field below.
     */
    public final TextInputHelper secret;
    /**
     * Required by validateRequest on every path except the serial one, which returns early.
     */
    public final CreateCardRequestPanSource panSource;
    /**
     * Must be null on the serial path. Elsewhere it is required and must pass
     * AppUtils.ExpiryCheck.isNotExpired.
     */
    public final String cardNumber;
    public final String postalCode;
    public final TextInputHelper address;
    public final String phone;
    public final String email;
    public final String lastName;
    /**
     * cardData, iv, alias and signature are mutually exclusive payloads in validateRequest. The
     * last one accepted is recorded in a local indicator string.
     */
    public final byte[] cardData;
    public final String alias;
    public final byte[] signature;
    public final String reference;
    public final boolean withPin;
    /**
     * When non-null, it switches validateRequest to a separate path that needs iv and secretKey
     * and skips the remaining checks.
     */
    public final String serialNumber;
    public final byte[] iv;
    public final byte[] secretKey;
    public final String label;

    /**
     * Copies requestType, secret, panSource, cardNumber, address, lastName and withPin from p.
     * Every other reference field is set to null, so with this constructor validateRequest sees
     * serialNumber, sessionId, holderName, iv, cardData, alias and signature as null.
     */
    public CreateCardRequestBuilder(Params p) {
        int i = p.requestType;
        TextInputHelper secretValue = p.secret;
        CreateCardRequestPanSource panSourceValue = p.panSource;
        String cardNumberValue = p.cardNumber;
        TextInputHelper addressValue = p.address;
        String str = p.lastName;
        boolean flag = p.withPin;
        this.sessionId = null;
        this.requestType = i;
        this.holderName = null;
        this.firstName = null;
        this.secret = secretValue;
        this.panSource = panSourceValue;
        this.cardNumber = cardNumberValue;
        this.postalCode = null;
        this.address = addressValue;
        this.phone = null;
        this.email = null;
        this.lastName = str;
        this.cardData = null;
        this.secretKey = null;
        this.iv = null;
        this.alias = null;
        this.signature = null;
        this.reference = null;
        this.withPin = flag;
        this.serialNumber = null;
        this.label = null;
    }

    // Checks the field combination and lengths, throwing WalletValidationException on the first violation.
    public final void validateRequest() {
        try {
            // s is decoded once and becomes the second constructor argument of every
            // WalletValidationException thrown directly in this method. Failures built by create
            // carry the fixed "CreateCardRequestBuilder" text instead.
            int length = 24 - ExpandableListView.getPackedPositionGroup(0L);
            int offset = -1 - android.os.Process.getGidForName("");
            char key = (char) View.getDefaultSize(0, 0);
            Object[] out = new Object[1];
            decrypt(length, offset, key, out);
            String s = ((String) out[0]).intern();
            String sn = serialNumber;
            serialCheck:
            {
                // Serial rule: a serialNumber is accepted only when sessionId, cardNumber and
                // holderName are all null. Any of them being set reaches the InvalidFormat throw
                // below.
                if (sn != null) {
                    int c = counterC;
                    int i = c + 51;
                    counterB = i % 128;
                    int j = i % 2;
                    if (sessionId == null) {
                        int i1 = c + 57;
                        counterB = i1 % 128;
                        if (i1 % 2 != 0) {
                            try {
                                throw null;
                            } catch (Throwable e2) {
                                throw e2;
                            }
                        }
                        // (cardNumber == null ? 20 : 93) != 93 holds only for a null cardNumber:
                        // null gives 20, and 20 differs from 93. The block is left only when
                        // holderName is also null.
                        if ((cardNumber == null ? 20 : 93) != 93 && holderName == null) {
                            break serialCheck;
                        }
                    }
                    WalletValidationErrorCode code = WalletValidationErrorCode.InvalidFormat;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int i4 = (packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1)) + 85;
                    int i5 = ExpandableListView.getPackedPositionType(0L) + 24;
                    char c1 = (char) (48 - AndroidCharacter.getMirror('0'));
                    Object[] out1 = new Object[1];
                    decrypt(i4, i5, c1, out1);
                    // Like every message here, this one is decoded just before the throw, so the
                    // decoding cost is paid only on failure.
                    String s1 = ((String) out1[0]).intern();
                    throw new WalletValidationException(code, s, s1);
                }
            }
            // The condition is false only when serialNumber, sessionId, cardNumber and holderName
            // are all null, and that case falls to the final throw at the end of the method. A
            // request must therefore carry at least one of them.
            if ((sn == null ? 1 : 0) != 1 || sessionId != null || cardNumber != null || holderName != null) {
                // Serial path: checks serialNumber, then needs both secretKey and iv, then checks
                // phone. It returns before panSource, cardNumber and every payload rule below.
                if (sn != null) {
                    int i1 = 59 - View.getDefaultSize(0, 0);
                    int i2 = KeyEvent.keyCodeFromString("") + 194;
                    char c1 = (char) (TextUtils.indexOf("", '0') + 1);
                    Object[] out1 = new Object[1];
                    decrypt(i1, i2, c1, out1);
                    addTextField(sn, 1, 64, ((String) out1[0]).intern());
                    if (secretKey != null) {
                        byte[] ivValue = iv;
                        if (ivValue != null) {
                            int i3 = 58 - Color.argb(0, 0, 0, 0);
                            int i4 = 279 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            char c2 = (char) (TextUtils.getOffsetAfter("", 0));
                            Object[] out2 = new Object[1];
                            decrypt(i3, i4, c2, out2);
                            // iv is checked with 524288 and secretKey with 2048. The iv payload
                            // path further down uses the same pairs, so both paths apply the same
                            // numbers.
                            addBytesField(ivValue, 524288, ((String) out2[0]).intern());
                            byte[] skValue = secretKey;
                            int i5 = TextUtils.getOffsetAfter("", 0) + 41;
                            int i6 = 337 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            char c3 = (char) (22045 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                            Object[] out3 = new Object[1];
                            decrypt(i5, i6, c3, out3);
                            addBytesField(skValue, 2048, ((String) out3[0]).intern());
                            String phoneValue = phone;
                            int i7 = (ViewConfiguration.getPressedStateDuration() >> 16) + 49;
                            int i8 = ExpandableListView.getPackedPositionType(0L) + 378;
                            char c4 = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 16302);
                            Object[] out4 = new Object[1];
                            decrypt(i7, i8, c4, out4);
                            addTextField(phoneValue, 0, 32, ((String) out4[0]).intern());
                            // Success on the serial path; nothing after this point is checked for
                            // such requests.
                            return;
                        }
                        // Reached when secretKey is set but iv is null.
                        WalletValidationErrorCode code = WalletValidationErrorCode.InvalidFormat;
                        int i3 = (ViewConfiguration.getJumpTapTimeout() >> 16) + 26;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int i4 = 254 - (scrollFriction > 0.0F ? 1 : (scrollFriction == 0.0F ? 0 : -1));
                        char c2 = (char) (TextUtils.indexOf("", '0', 0, 0) + 39668);
                        Object[] out2 = new Object[1];
                        decrypt(i3, i4, c2, out2);
                        String s1 = ((String) out2[0]).intern();
                        throw new WalletValidationException(code, s, s1);
                    }
                    // Reached when serialNumber is set but secretKey is null.
                    WalletValidationErrorCode code = WalletValidationErrorCode.InvalidFormat;
                    int i3 = 26 - (android.os.Process.myTid() >> 22);
                    int i4 = ImageFormat.getBitsPerPixel(0) + 254;
                    char c2 = (char) (39667 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                    Object[] out2 = new Object[1];
                    decrypt(i3, i4, c2, out2);
                    String s1 = ((String) out2[0]).intern();
                    throw new WalletValidationException(code, s, s1);
                }
                // A sessionId requires requestType 0. With a null sessionId, any requestType
                // reaches the range check below.
                if (sessionId != null && requestType != 0) {
                    WalletValidationErrorCode code = WalletValidationErrorCode.InvalidFormat;
                    int i1 = 41 - View.resolveSizeAndState(0, 0, 0);
                    int i2 = 427 - View.getDefaultSize(0, 0);
                    char c1 = (char) KeyEvent.keyCodeFromString("");
                    Object[] out1 = new Object[1];
                    decrypt(i1, i2, c1, out1);
                    String s1 = ((String) out1[0]).intern();
                    throw new WalletValidationException(code, s, s1);
                } else {
                    long packedPositionValue = ViewConfiguration.getZoomControlsTimeout();
                    int i1 = 38 + (packedPositionValue < 0L ? -1 : (packedPositionValue == 0L ? 0 : 1));
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int i2 = 469 - (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1));
                    char c1 = (char) KeyEvent.normalizeMetaState(0);
                    Object[] out1 = new Object[1];
                    decrypt(i1, i2, c1, out1);
                    // sessionId may still be null here; how a null value fares is decided inside
                    // ValidationHelper.validateLength.
                    addTextField(sessionId, 0, 8, ((String) out1[0]).intern());
                    int requestTypeValue = requestType;
                    int i3 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 35;
                    int i4 = Drawable.resolveOpacity(0, 0) + 507;
                    char c2 = (char) (View.resolveSizeAndState(0, 0, 0));
                    Object[] out2 = new Object[1];
                    decrypt(i3, i4, c2, out2);
                    // requestType is passed with 0 and 8, and holderName below with 0 and 4, each
                    // together with its own decoded label.
                    addNumberField(requestTypeValue, 0, 8, ((String) out2[0]).intern());
                    String holderNameValue = holderName;
                    int i5 = 46 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    float minVolume = AudioTrack.getMinVolume();
                    int i6 = (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1)) + 542;
                    char c4 = (char) (TextUtils.getCapsMode("", 0, 0));
                    Object[] out3 = new Object[1];
                    decrypt(i5, i6, c4, out3);
                    addTextField(holderNameValue, 0, 4, ((String) out3[0]).intern());
                    String firstNameValue = firstName;
                    // A non-null firstName skips this whole block and ends at the throw just after
                    // it, so everything inside runs with firstName null.
                    if (firstNameValue == null) {
                        if (firstNameValue != null) {
                            int i7 = counterC + 123;
                            counterB = i7 % 128;
                            int k = i7 % 2;
                            if (secret != null) {
                                WalletValidationErrorCode code = WalletValidationErrorCode.InvalidFormat;
                                int i8 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 38;
                                int i9 = 634 - TextUtils.getOffsetBefore("", 0);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                char c5 = (char) (1 - (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)));
                                Object[] out4 = new Object[1];
                                decrypt(i8, i9, c5, out4);
                                String s1 = ((String) out4[0]).intern();
                                throw new WalletValidationException(code, s, s1);
                            }
                        }
                        CreateCardRequestPanSource f1 = panSource;
                        long l = ExpandableListView.getPackedPositionForGroup(0);
                        int i8 = 27 - (l < 0L ? -1 : (l == 0L ? 0 : 1));
                        long l1 = ExpandableListView.getPackedPositionForGroup(0);
                        int i9 = 672 - (l1 < 0L ? -1 : (l1 == 0L ? 0 : 1));
                        char c5 = (char) (-16771632 - Color.rgb(0, 0, 0));
                        Object[] out4 = new Object[1];
                        decrypt(i8, i9, c5, out4);
                        // panSource is required. requireNonNull reports a null value through
                        // create, so the exception carries the fixed context text.
                        requireNonNull(f1, ((String) out4[0]).intern());
                        String firstNameValue2 = firstName;
                        // Set when a first name or a secret is present.
                        boolean hasSecret;
                        if (firstNameValue2 == null) {
                            int i10 = counterC + 73;
                            counterB = i10 % 128;
                            if (i10 % 2 != 0) {
                                TextInputHelper e = secret;
                                try {
                                    int i11 = 25 / 0;
                                } catch (Throwable e1) {
                                    throw e1;
                                }
                                hasSecret = e != null;
                            } else {
                                hasSecret = secret != null;
                            }
                        } else {
                            hasSecret = true;
                        }
                        // When a secret is present, length1 is secret.count(). The firstName
                        // length is used only if secret is null, and firstName is null inside this
                        // block.
                        if (hasSecret) {
                            int i10 = counterB + 103;
                            counterC = i10 % 128;
                            int length1;
                            if ((i10 % 2 == 0 ? 35 : 17) != 35) {
                                length1 = secret == null ? firstNameValue2.length() : secret.count();
                            } else {
                                TextInputHelper e = secret;
                                try {
                                    int i11 = 62 / 0;
                                } catch (Throwable e1) {
                                    throw e1;
                                }
                                length1 = e == null ? firstNameValue2.length() : secret.count();
                            }
                            StringBuilder builder = new StringBuilder();
                            int i11 = 1 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            int i12 = 699 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            char c6 = (char) Gravity.getAbsoluteGravity(0, 0);
                            Object[] out5 = new Object[1];
                            decrypt(i11, i12, c6, out5);
                            // The message is assembled from decoded pieces. The second piece
                            // depends on whether a secret is present.
                            StringBuilder builder1 = builder.append(((String) out5[0]).intern());
                            String s1;
                            if (secret != null) {
                                int i13 = 9 - View.combineMeasuredStates(0, 0);
                                int i14 = 699 - TextUtils.lastIndexOf("", '0', 0);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                char c7 = (char) (1 - (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)));
                                Object[] out6 = new Object[1];
                                decrypt(i13, i14, c7, out6);
                                s1 = ((String) out6[0]).intern();
                                int i15 = counterC + 23;
                                counterB = i15 % 128;
                                int i16 = i15 % 2;
                            } else {
                                int i13 = 3 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                int i14 = 757 - AndroidCharacter.getMirror('0');
                                char c7 = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 31859);
                                Object[] out6 = new Object[1];
                                decrypt(i13, i14, c7, out6);
                                s1 = ((String) out6[0]).intern();
                            }
                            StringBuilder builder2 = builder1.append(s1);
                            int i13 = Color.green(0) + 23;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int i14 = (complexToFraction > 0.0F ? 1 : (complexToFraction == 0.0F ? 0 : -1)) + 712;
                            char c7 = (char) (36572 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                            Object[] out6 = new Object[1];
                            decrypt(i13, i14, c7, out6);
                            // append(10) and append(32) are StringBuilder's int overloads, so they
                            // add the digit texts "10" and "32". These match the 10 and 32 passed
                            // to addNumberField with the same message.
                            StringBuilder builder3 = builder2.append(((String) out6[0]).intern()).append(10);
                            int i15 = TextUtils.lastIndexOf("", '0') + 6;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int i16 = (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)) + 734;
                            char c8 = (char) (48 - AndroidCharacter.getMirror('0'));
                            Object[] out7 = new Object[1];
                            decrypt(i15, i16, c8, out7);
                            StringBuilder builder4 = builder3.append(((String) out7[0]).intern()).append(32);
                            int i17 = 4 - android.os.Process.getGidForName("");
                            int i18 = MotionEvent.axisFromString("") + 741;
                            char c9 = (char) (48859 - Color.blue(0));
                            Object[] out8 = new Object[1];
                            decrypt(i17, i18, c9, out8);
                            addNumberField(length1, 10, 32, builder4.append(((String) out8[0]).intern()).toString());
                        }
                        String postalCodeValue = postalCode;
                        // A non-null postalCode skips this block and ends at the throw before the
                        // firstName one, mirroring the firstName rule above.
                        if (postalCodeValue == null) {
                            if (postalCodeValue != null && address != null) {
                                WalletValidationErrorCode code = WalletValidationErrorCode.InvalidFormat;
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                int i10 = 46 + (packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1));
                                int i11 = TextUtils.indexOf("", "", 0, 0) + 792;
                                char c6 = (char) (Color.alpha(0));
                                Object[] out5 = new Object[1];
                                decrypt(i10, i11, c6, out5);
                                String s1 = ((String) out5[0]).intern();
                                throw new WalletValidationException(code, s, s1);
                            }
                            postalCheck:
                            {
                                // The block is left early only when postalCode and address are
                                // both null. Otherwise a decoded key must appear in
                                // DeviceChecks.getStringArray(), or InvalidFormat is thrown.
                                if (postalCodeValue == null) {
                                    int i10 = counterC + 125;
                                    counterB = i10 % 128;
                                    int i11 = i10 % 2;
                                    if (address == null) {
                                        break postalCheck;
                                    }
                                }
                                int i10 = 11 + Color.red(0);
                                int i11 = 837 + (KeyEvent.getMaxKeyCode() >> 16);
                                char c6 = (char) View.combineMeasuredStates(0, 0);
                                Object[] out5 = new Object[1];
                                decrypt(i10, i11, c6, out5);
                                String checkKey = ((String) out5[0]).intern();
                                DeviceChecks.getInstance();
                                if (!AppUtils.ExpiryCheck.containsItem(checkKey, DeviceChecks.getStringArray())) {
                                    WalletValidationErrorCode code = WalletValidationErrorCode.InvalidFormat;
                                    int i12 = 65 - Color.blue(0);
                                    int i13 = TextUtils.lastIndexOf("", '0') + 849;
                                    char c7 = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                    Object[] out6 = new Object[1];
                                    decrypt(i12, i13, c7, out6);
                                    String message = ((String) out6[0]).intern();
                                    throw new WalletValidationException(code, s, message);
                                }
                                String postal = postalCode;
                                if ((postal != null ? 34 : 66) == 34) {
                                    int i12 = counterC + 103;
                                    counterB = i12 % 128;
                                    byte[] postalBytes;
                                    if (i12 % 2 != 0) {
                                        // Bytes come from the charset returned by
                                        // DefaultLocale.getCharset, so the digit scan below works
                                        // on encoded bytes, not chars.
                                        postalBytes = postal.getBytes(DefaultLocale.getCharset());
                                        try {
                                            int i13 = 59 / 0;
                                        } catch (Throwable e) {
                                            throw e;
                                        }
                                        if (postalBytes == null) {
                                            break postalCheck;
                                        }
                                    } else {
                                        postalBytes = postal.getBytes(DefaultLocale.getCharset());
                                        if ((postalBytes != null ? 1 : 0) == 0) {
                                            break postalCheck;
                                        }
                                    }
                                    // Every byte must lie in '0'..'9' (48..57). "75001" passes,
                                    // "75 001" fails at the space (byte 32), and an empty code
                                    // passes because the loop body never runs.
                                    int n = postalBytes.length;
                                    boolean b = true;
                                    digitScan:
                                    for (int k = 0; ; ) {
                                        if (k >= n) {
                                            break digitScan;
                                        }
                                        byte b1 = postalBytes[k];
                                        if (b1 < '0' || b1 > '9') {
                                            b = false;
                                            break digitScan;
                                        }
                                        k += 1;
                                    }
                                    if (!b) {
                                        WalletValidationErrorCode code = WalletValidationErrorCode.InvalidFormat;
                                        int i13 = TextUtils.lastIndexOf("", '0', 0, 0) + 40;
                                        int i14 = 913 - (android.os.Process.myTid() >> 22);
                                        char c7 = (char) (KeyEvent.getMaxKeyCode() >> 16);
                                        Object[] out6 = new Object[1];
                                        decrypt(i13, i14, c7, out6);
                                        String message = ((String) out6[0]).intern();
                                        throw new WalletValidationException(code, s, message);
                                    }
                                }
                            }
                            // cardNumber is required here. AppUtils.ExpiryCheck.isNotExpired must
                            // then return true, or the InvalidFormat throw after this block is
                            // reached.
                            String cardNumberValue = cardNumber;
                            int i10 = 28 - TextUtils.indexOf("", "");
                            int i11 = 952 - Color.green(0);
                            char c6 = (char) (26007 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                            Object[] out5 = new Object[1];
                            decrypt(i10, i11, c6, out5);
                            requireNonNull(cardNumberValue, ((String) out5[0]).intern());
                            if (AppUtils.ExpiryCheck.isNotExpired(cardNumber)) {
                                String phoneValue = phone;
                                int i12 = 49 - (android.os.Process.myTid() >> 22);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int i13 = (complexToFraction > 0.0F ? 1 : (complexToFraction == 0.0F ? 0 : -1)) + 378;
                                char c7 = (char) (16302 - (TextUtils.getOffsetBefore("", 0)));
                                Object[] out6 = new Object[1];
                                decrypt(i12, i13, c7, out6);
                                // phone, email and lastName are checked with 0 and 32, 0 and 1024,
                                // and 0 and 100 respectively, each with its own decoded label.
                                addTextField(phoneValue, 0, 32, ((String) out6[0]).intern());
                                String emailValue = email;
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                int i14 = 50 - (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1));
                                int i15 = 1038 - KeyEvent.getDeadChar(0, 0);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                char c8 = (char) (1 - (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)));
                                Object[] out7 = new Object[1];
                                decrypt(i14, i15, c8, out7);
                                addTextField(emailValue, 0, 1024, ((String) out7[0]).intern());
                                String lastNameValue = lastName;
                                int i16 = 53 + TextUtils.indexOf("", '0', 0);
                                int i17 = 1087 - Color.green(0);
                                char c9 = (char) (KeyEvent.keyCodeFromString(""));
                                Object[] out8 = new Object[1];
                                decrypt(i16, i17, c9, out8);
                                addTextField(lastNameValue, 0, 100, ((String) out8[0]).intern());
                                // kind is derived from sessionId and decides which payload fields
                                // are allowed: cardData needs CARD_DATA, iv needs WITH_ALIAS or
                                // IV_ONLY, and alias needs WITH_ALIAS.
                                ValueKind kind = ValueKind.fromName(sessionId);
                                // Records the payload accepted so far. Each later payload rejects
                                // the request when it is already set, and the final check needs it
                                // set when there is no secret.
                                String cardDataBytesIndicator = null;
                                if (cardData != null) {
                                    int i18 = 3 + (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                    int i19 = 1139 - (ViewConfiguration.getScrollBarSize() >> 8);
                                    char c10 = (char) (58033 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                                    Object[] out9 = new Object[1];
                                    decrypt(i18, i19, c10, out9);
                                    String s1 = ((String) out9[0]).intern();
                                    cardDataBytesIndicator = s1;
                                    // cardData is rejected when a secret is present or kind is not
                                    // CARD_DATA. Otherwise it is checked with 8192.
                                    if (hasSecret) {
                                        int i20 = 60 - View.resolveSize(0, 0);
                                        int i21 = 1143 + TextUtils.indexOf("", '0');
                                        char c11 = (char) (64710 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                                        Object[] out10 = new Object[1];
                                        decrypt(i20, i21, c11, out10);
                                        throw create(((String) out10[0]).intern());
                                    } else if (kind != ValueKind.CARD_DATA) {
                                        int i20 = 72 - TextUtils.indexOf("", '0', 0);
                                        int i21 = 1202 - View.resolveSize(0, 0);
                                        long uptimeMillis1 = SystemClock.uptimeMillis();
                                        char c11 = (char) (55300 + (uptimeMillis1 < 0L ? -1 : (uptimeMillis1 == 0L ? 0 : 1)));
                                        Object[] out10 = new Object[1];
                                        decrypt(i20, i21, c11, out10);
                                        throw create(((String) out10[0]).intern());
                                    } else {
                                        byte[] bytesIndicator = cardData;
                                        int i20 = 57 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                        int i21 = 1275 + TextUtils.indexOf("", "");
                                        long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
                                        char c11 = (char) (17787 + (zoomControlsTimeout1 < 0L ? -1 : (zoomControlsTimeout1 == 0L ? 0 : 1)));
                                        Object[] out10 = new Object[1];
                                        decrypt(i20, i21, c11, out10);
                                        addBytesField(bytesIndicator, 8192, ((String) out10[0]).intern());
                                    }
                                }
                                if (iv != null) {
                                    // iv is rejected after an accepted cardData, and the message
                                    // then includes the indicator. It is also rejected when a
                                    // secret is present, or when kind is neither WITH_ALIAS nor
                                    // IV_ONLY.
                                    if (cardDataBytesIndicator != null) {
                                        StringBuilder builder = new StringBuilder();
                                        int i18 = 37 - TextUtils.indexOf("", '0');
                                        int i19 = 1332 + (ViewConfiguration.getFadingEdgeLength() >> 16);
                                        float length2 = PointF.length(0.0F, 0.0F);
                                        char c10 = (char) (31521 + (length2 > 0.0F ? 1 : (length2 == 0.0F ? 0 : -1)));
                                        Object[] out9 = new Object[1];
                                        decrypt(i18, i19, c10, out9);
                                        StringBuilder builder1 = builder.append(((String) out9[0]).intern()).append(cardDataBytesIndicator);
                                        int i20 = 70 - AndroidCharacter.getMirror('0');
                                        int i21 = 1370 + Color.red(0);
                                        char c11 = (char) Gravity.getAbsoluteGravity(0, 0);
                                        Object[] out10 = new Object[1];
                                        decrypt(i20, i21, c11, out10);
                                        throw create(builder1.append(((String) out10[0]).intern()).toString());
                                    } else if (hasSecret) {
                                        int i18 = 59 + (ViewConfiguration.getScrollBarSize() >> 8);
                                        int i19 = 1391 - TextUtils.lastIndexOf("", '0');
                                        char c10 = (char) (56933 - View.MeasureSpec.getSize(0));
                                        Object[] out9 = new Object[1];
                                        decrypt(i18, i19, c10, out9);
                                        throw create(((String) out9[0]).intern());
                                    } else if (kind != ValueKind.WITH_ALIAS) {
                                        if (kind != ValueKind.IV_ONLY) {
                                            int i18 = 78 + View.getDefaultSize(0, 0);
                                            int i19 = 1451 + View.resolveSizeAndState(0, 0, 0);
                                            char c10 = (char) (60186 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                                            Object[] out9 = new Object[1];
                                            decrypt(i18, i19, c10, out9);
                                            throw create(((String) out9[0]).intern());
                                        }
                                    }
                                    int i18 = 4 - KeyEvent.getDeadChar(0, 0);
                                    int i19 = 1529 - Color.blue(0);
                                    char c10 = (char) (55283 - MotionEvent.axisFromString(""));
                                    Object[] out9 = new Object[1];
                                    decrypt(i18, i19, c10, out9);
                                    // iv replaces the indicator. An optional secretKey is then
                                    // checked, but only here, where an iv is present.
                                    cardDataBytesIndicator = ((String) out9[0]).intern();
                                    byte[] ivValue = iv;
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    int i20 = (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1)) + 57;
                                    int i21 = 279 - View.resolveSize(0, 0);
                                    char c11 = (char) TextUtils.getOffsetBefore("", 0);
                                    Object[] out10 = new Object[1];
                                    decrypt(i20, i21, c11, out10);
                                    addBytesField(ivValue, 524288, ((String) out10[0]).intern());
                                    byte[] skValue = secretKey;
                                    if (skValue != null) {
                                        float minVolume1 = AudioTrack.getMinVolume();
                                        int i22 = 41 - (minVolume1 > 0.0F ? 1 : (minVolume1 == 0.0F ? 0 : -1));
                                        int i23 = KeyEvent.getDeadChar(0, 0) + 337;
                                        char c12 = (char) (22045 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                        Object[] out11 = new Object[1];
                                        decrypt(i22, i23, c12, out11);
                                        addBytesField(skValue, 2048, ((String) out11[0]).intern());
                                    }
                                } else if (secretKey != null) {
                                    int i18 = 61 - TextUtils.getOffsetBefore("", 0);
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    int i19 = 1533 - (convertQuartSecToDecDegrees > 0.0D ? 1 : (convertQuartSecToDecDegrees == 0.0D ? 0 : -1));
                                    char c10 = (char) (37777 + (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                    Object[] out9 = new Object[1];
                                    decrypt(i18, i19, c10, out9);
                                    throw create(((String) out9[0]).intern());
                                }
                                // alias is rejected when iv is set, when an earlier payload was
                                // accepted, when a secret is present, or when kind is not
                                // WITH_ALIAS. For example, with kind WITH_ALIAS plus iv and alias
                                // both set, the iv step passes but the alias step throws at the iv
                                // test.
                                boolean aliasCheckPassed = alias == null;
                                if (!aliasCheckPassed) {
                                    if (iv != null) {
                                        int i18 = counterB + 121;
                                        counterC = i18 % 128;
                                        int i19 = i18 % 2;
                                        int i20 = 83 + View.combineMeasuredStates(0, 0);
                                        int i21 = 1594 + (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                        char c10 = (char) (-1 - MotionEvent.axisFromString(""));
                                        Object[] out9 = new Object[1];
                                        decrypt(i20, i21, c10, out9);
                                        throw create(((String) out9[0]).intern());
                                    }
                                    if (cardDataBytesIndicator != null) {
                                        StringBuilder builder = new StringBuilder();
                                        int i18 = 38 + (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                        long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
                                        int i19 = 1676 + (zoomControlsTimeout1 < 0L ? -1 : (zoomControlsTimeout1 == 0L ? 0 : 1));
                                        char c10 = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                                        Object[] out9 = new Object[1];
                                        decrypt(i18, i19, c10, out9);
                                        StringBuilder builder1 = builder.append(((String) out9[0]).intern()).append(cardDataBytesIndicator);
                                        int i20 = 22 - View.resolveSizeAndState(0, 0, 0);
                                        long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
                                        int i21 = 1369 - (packedPositionForChild1 < 0L ? -1 : (packedPositionForChild1 == 0L ? 0 : 1));
                                        char c11 = (char) (View.resolveSize(0, 0));
                                        Object[] out10 = new Object[1];
                                        decrypt(i20, i21, c11, out10);
                                        throw create(builder1.append(((String) out10[0]).intern()).toString());
                                    }
                                    boolean b = hasSecret;
                                    // The 89/81 ternary equals hasSecret itself.
                                    boolean fallsThrough2 = (b ? 89 : 81) == 89;
                                    if (fallsThrough2) {
                                        int i18 = 59 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                        int i19 = 1714 - TextUtils.lastIndexOf("", '0', 0, 0);
                                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        char c10 = (char) (1 - (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)));
                                        Object[] out9 = new Object[1];
                                        decrypt(i18, i19, c10, out9);
                                        throw create(((String) out9[0]).intern());
                                    }
                                    if (kind != ValueKind.WITH_ALIAS) {
                                        int i18 = 77 - TextUtils.lastIndexOf("", '0');
                                        int i19 = 1774 + (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                        char c10 = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                        Object[] out9 = new Object[1];
                                        decrypt(i18, i19, c10, out9);
                                        throw create(((String) out9[0]).intern());
                                    } else {
                                        int i18 = -16777212 - Color.rgb(0, 0, 0);
                                        int i19 = 1529 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                        char c10 = (char) (55284 + Gravity.getAbsoluteGravity(0, 0));
                                        Object[] out9 = new Object[1];
                                        decrypt(i18, i19, c10, out9);
                                        String cardDataBytesIndicator1 = ((String) out9[0]).intern();
                                        String aliasValue = alias;
                                        int i20 = 54 + (ViewConfiguration.getTouchSlop() >> 8);
                                        int i21 = 1852 - Gravity.getAbsoluteGravity(0, 0);
                                        char c11 = (char) (50282 + ((byte) (KeyEvent.getModifierMetaStateMask())));
                                        Object[] out10 = new Object[1];
                                        decrypt(i20, i21, c11, out10);
                                        addTextField(aliasValue, 0, 64, ((String) out10[0]).intern());
                                        // alias becomes the recorded payload, which lets the
                                        // signature step below reject a second payload.
                                        cardDataBytesIndicator = cardDataBytesIndicator1;
                                    }
                                }
                                boolean noSignature = signature == null;
                                // signature is rejected when a secret is present or an earlier
                                // payload was accepted. Otherwise it is checked with 8192, and an
                                // optional reference is checked with 0 and 4096.
                                if (!noSignature) {
                                    if (hasSecret) {
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        int i18 = 48 + (complexToFloat > 0.0F ? 1 : (complexToFloat == 0.0F ? 0 : -1));
                                        int i19 = 1906 - (android.os.Process.myPid() >> 22);
                                        char c10 = (char) (TextUtils.indexOf("", ""));
                                        Object[] out9 = new Object[1];
                                        decrypt(i18, i19, c10, out9);
                                        throw create(((String) out9[0]).intern());
                                    }
                                    if (cardDataBytesIndicator != null) {
                                        StringBuilder builder = new StringBuilder();
                                        int i18 = 27 - Color.argb(0, 0, 0, 0);
                                        float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        int i19 = 1954 + (complexToFraction1 > 0.0F ? 1 : (complexToFraction1 == 0.0F ? 0 : -1));
                                        char c10 = (char) (16777216 + (Color.rgb(0, 0, 0)));
                                        Object[] out9 = new Object[1];
                                        decrypt(i18, i19, c10, out9);
                                        StringBuilder builder1 = builder.append(((String) out9[0]).intern()).append(cardDataBytesIndicator);
                                        int i20 = 22 - KeyEvent.normalizeMetaState(0);
                                        int i21 = 1371 + TextUtils.lastIndexOf("", '0', 0, 0);
                                        char c11 = (char) (Drawable.resolveOpacity(0, 0));
                                        Object[] out10 = new Object[1];
                                        decrypt(i20, i21, c11, out10);
                                        throw create(builder1.append(((String) out10[0]).intern()).toString());
                                    }
                                    int i18 = 6 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                    int i19 = 1933 + AndroidCharacter.getMirror('0');
                                    char c10 = (char) (TextUtils.getOffsetBefore("", 0));
                                    Object[] out9 = new Object[1];
                                    decrypt(i18, i19, c10, out9);
                                    String sigBytesIndicator = ((String) out9[0]).intern();
                                    byte[] sigBytes = signature;
                                    int i20 = 63 - Color.blue(0);
                                    int i21 = 1987 + (ViewConfiguration.getPressedStateDuration() >> 16);
                                    char c11 = (char) (40354 + (View.MeasureSpec.getMode(0)));
                                    Object[] out10 = new Object[1];
                                    decrypt(i20, i21, c11, out10);
                                    addBytesField(sigBytes, 8192, ((String) out10[0]).intern());
                                    String referenceValue = reference;
                                    if (referenceValue != null) {
                                        int i22 = 53 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                        int i23 = 2050 + TextUtils.getTrimmedLength("");
                                        char c12 = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                        Object[] out11 = new Object[1];
                                        decrypt(i22, i23, c12, out11);
                                        addTextField(referenceValue, 0, 4096, ((String) out11[0]).intern());
                                    }
                                    cardDataBytesIndicator = sigBytesIndicator;
                                } else if (reference != null) {
                                    WalletValidationErrorCode code = WalletValidationErrorCode.InvalidFormat;
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    int i18 = 68 - (elapsedRealtimeNanos < 0L ? -1 : (elapsedRealtimeNanos == 0L ? 0 : 1));
                                    int i19 = TextUtils.lastIndexOf("", '0') + 2104;
                                    char c10 = (char) (42910 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                    Object[] out9 = new Object[1];
                                    decrypt(i18, i19, c10, out9);
                                    String s1 = ((String) out9[0]).intern();
                                    throw new WalletValidationException(code, s, s1);
                                }
                                boolean refCheckPassed = hasSecret;
                                // Without a secret, exactly one payload must have been accepted,
                                // and holderName and sessionId then become required. Through the
                                // rule above, sessionId in turn needs requestType 0.
                                if (!refCheckPassed) {
                                    if (cardDataBytesIndicator == null) {
                                        WalletValidationErrorCode code = WalletValidationErrorCode.InvalidFormat;
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        int i18 = 35 - (packedPositionForGroup < 0L ? -1 : (packedPositionForGroup == 0L ? 0 : 1));
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        int i19 = 2169 + (currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1));
                                        char c10 = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                                        Object[] out9 = new Object[1];
                                        decrypt(i18, i19, c10, out9);
                                        String s1 = ((String) out9[0]).intern();
                                        throw new WalletValidationException(code, s, s1);
                                    } else {
                                        String holder = holderName;
                                        long uptimeMillis1 = SystemClock.uptimeMillis();
                                        int i18 = 29 - (uptimeMillis1 < 0L ? -1 : (uptimeMillis1 == 0L ? 0 : 1));
                                        int i19 = 2205 - TextUtils.indexOf("", "");
                                        float minVolume1 = AudioTrack.getMinVolume();
                                        char c11 = (char) (40007 - (minVolume1 > 0.0F ? 1 : (minVolume1 == 0.0F ? 0 : -1)));
                                        Object[] out9 = new Object[1];
                                        decrypt(i18, i19, c11, out9);
                                        requireNonNull(holder, ((String) out9[0]).intern());
                                        String a1 = sessionId;
                                        int i20 = 22 + android.os.Process.getGidForName("");
                                        int i21 = 2233 + (ExpandableListView.getPackedPositionGroup(0L));
                                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        char c12 = (char) (38930 - (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)));
                                        Object[] out10 = new Object[1];
                                        decrypt(i20, i21, c12, out10);
                                        requireNonNull(a1, ((String) out10[0]).intern());
                                    }
                                }
                                // Success ends here for the non-serial path once every rule above
                                // has passed.
                                int i18 = counterC + 23;
                                counterB = i18 % 128;
                                boolean emptyRef = i18 % 2 != 0;
                                if (!emptyRef) {
                                    return;
                                } else {
                                    try {
                                        throw null;
                                    } catch (Throwable t) {
                                        throw t;
                                    }
                                }
                            }
                            // Reached when cardNumber fails AppUtils.ExpiryCheck.isNotExpired.
                            WalletValidationErrorCode code = WalletValidationErrorCode.InvalidFormat;
                            int i12 = (ViewConfiguration.getEdgeSlop() >> 16) + 58;
                            int i13 = 980 - Color.argb(0, 0, 0, 0);
                            char c7 = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 5797);
                            Object[] out6 = new Object[1];
                            decrypt(i12, i13, c7, out6);
                            String s1 = ((String) out6[0]).intern();
                            throw new WalletValidationException(code, s, s1);
                        }
                        WalletValidationErrorCode code = WalletValidationErrorCode.InvalidFormat;
                        int i10 = (KeyEvent.getMaxKeyCode() >> 16) + 47;
                        int i11 = -16776471 - Color.rgb(0, 0, 0);
                        char c6 = (char) Color.red(0);
                        Object[] out5 = new Object[1];
                        decrypt(i10, i11, c6, out5);
                        String s1 = ((String) out5[0]).intern();
                        throw new WalletValidationException(code, s, s1);
                    }
                    WalletValidationErrorCode code = WalletValidationErrorCode.InvalidFormat;
                    int i7 = TextUtils.lastIndexOf("", '0') + 47;
                    int i8 = ExpandableListView.getPackedPositionChild(0L) + 589;
                    char c5 = (char) (11062 - KeyEvent.getDeadChar(0, 0));
                    Object[] out4 = new Object[1];
                    decrypt(i7, i8, c5, out4);
                    String s1 = ((String) out4[0]).intern();
                    throw new WalletValidationException(code, s, s1);
                }
            }
            // Reached only from the check that found serialNumber, sessionId, cardNumber and
            // holderName all null.
            WalletValidationErrorCode code = WalletValidationErrorCode.InvalidFormat;
            int i = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 86;
            int i1 = 107 - TextUtils.indexOf("", '0', 0);
            char c = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
            Object[] out1 = new Object[1];
            decrypt(i, i1, c, out1);
            String s1 = ((String) out1[0]).intern();
            throw new WalletValidationException(code, s, s1);
        } catch (Throwable th) {
            // Exceptions from the checks, from ValidationHelper and from decrypt leave unchanged
            // through rethrow.
            throw rethrow(th);
        }
    }

    /**
     * Returns label after storing two sums based on counterC in counterB.
     */
    public final String getLabel() {
        int i = counterC;
        int i1 = i + 89;
        counterB = i1 % 128;
        int i2 = i1 % 2;
        String value = label;
        int i3 = i + 67;
        counterB = i3 % 128;
        boolean empty = i3 % 2 != 0;
        if (!empty) return value;
        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Every failure built here has code InvalidFormat and the fixed context text, with only the
     * message varying.
     */
    @Override
    public final WalletValidationException create(String s) {
        return new WalletValidationException(WalletValidationErrorCode.InvalidFormat, "CreateCardRequestBuilder", s);
    }

    /**
     * Returns secret after storing two sums based on counterC in counterB.
     */
    public final TextInputHelper getSecret() {
        int i = counterC;
        int i1 = i + 47;
        counterB = i1 % 128;
        int i2 = i1 % 2;
        TextInputHelper value = secret;
        int i3 = i + 93;
        counterB = i3 % 128;
        boolean empty = i3 % 2 != 0;
        if (!empty) return value;
        try {
            int x = 91 / 0;
            return value;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Returns firstName; both sums use counterC + 15, so counterB ends with the same value it got
     * first.
     */
    public final String getFirstName() {
        int i = counterC;
        int i1 = i + 15;
        counterB = i1 % 128;
        int i2 = i1 % 2;
        String value = firstName;
        int i3 = i + 15;
        counterB = i3 % 128;
        boolean empty = i3 % 2 != 0;
        if (!empty) return value;
        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Hands the value, the two ints and the label to ValidationHelper.validateLength, with this
     * instance as the exception factory.
     */
    public final void addTextField(String s, int i, int i1, String s1) {
        ValidationHelper.validateLength(this, s, i, i1, s1);
    }

    /**
     * On the returning path it reads sessionId and also moves counterC forward by 81 modulo 128.
     */
    public final String getSessionId() {
        int i = counterC + 9;
        counterB = i % 128;
        String value;
        if (i % 2 == 0) {
            value = sessionId;
            counterC = (i + 81) % 128;
            int i1 = (i + 81) % 2;
        } else {
            value = sessionId;
            try {
                throw null;
            } catch (Throwable t) {
                throw t;
            }
        }
        return value;
    }

    /**
     * Hands the number, the two ints and the label to ValidationHelper.validateRange, with this
     * instance as the exception factory.
     */
    public final void addNumberField(int i, int i1, int i2, String s) throws WalletValidationException {
        ValidationHelper.validateRange(this, i, i1, i2, s);
    }

    /**
     * Reads counterB and stores the sum in counterC before returning requestType.
     */
    public final int getRequestType() {
        int i = counterB + 111;
        counterC = i % 128;
        boolean flag = i % 2 != 0;
        if (flag) {
            return requestType;
        } else {
            try {
                throw null;
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    /**
     * Chains the counters: counterC comes from counterB, and counterB then comes from the new
     * counterC.
     */
    public final String getHolderName() {
        int i = counterB + 33;
        counterC = i % 128;
        int i1 = i % 2;
        String value = holderName;
        int i2 = counterC + 3;
        counterB = i2 % 128;
        boolean empty = i2 % 2 != 0;
        if (!empty) return value;
        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * (o == null ? 31 : 85) != 85 is true only for null. A non-null value returns at once, and
     * null throws create(message).
     */
    public final void requireNonNull(Object o, String message) throws WalletValidationException {
        boolean flag = (o == null ? 31 : 85) != 85;
        if (!flag) return;
        throw create(message);
    }

    /**
     * Hands the array, the int and the label to ValidationHelper.validateBytes, with this instance
     * as the exception factory.
     */
    public final void addBytesField(byte[] bytes, int i, String s) throws WalletValidationException {
        ValidationHelper.validateBytes(this, bytes, i, s);
    }

    /**
     * Returns cardNumber after storing counterB + 23 modulo 128 in counterC.
     */
    public final String getCardNumber() {
        int i = counterB + 23;
        counterC = i % 128;
        boolean fallsThrough = (i % 2 == 0 ? 48 : 86) == 48;
        if (!fallsThrough) return cardNumber;
        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Has no other exit: with counterC at 1, it leaves counterB at 118 and returns panSource.
     */
    public final CreateCardRequestPanSource getPanSource() {
        int i = counterC;
        int i1 = i + 29;
        counterB = i1 % 128;
        int i2 = i1 % 2;
        CreateCardRequestPanSource value = panSource;
        int i3 = i + 117;
        counterB = i3 % 128;
        int i4 = i3 % 2;
        return value;
    }

    /**
     * Has no other exit: with counterC at 1, it leaves counterB at (1 + 7) % 128 = 8 and returns
     * postalCode.
     */
    public final String getPostalCode() {
        int i = counterC;
        int i1 = i + 5;
        counterB = i1 % 128;
        int i2 = i1 % 2;
        String value = postalCode;
        int i3 = i + 7;
        counterB = i3 % 128;
        int i4 = i3 % 2;
        return value;
    }

    /**
     * On the returning path it stores counterC + 39 modulo 128 in counterB and returns address.
     */
    public final TextInputHelper getAddress() {
        int i = counterC;
        int i1 = i + 35;
        counterB = i1 % 128;
        boolean flag = i1 % 2 != 0;
        if (!flag) {
            TextInputHelper value = address;
            counterB = (i + 39) % 128;
            int i3 = (i + 39) % 2;
            return value;
        } else {
            try {
                throw null;
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    /**
     * Stores counterC + 81 modulo 128 in counterB; phone is read on either branch.
     */
    public final String getPhone() {
        int i = counterC + 81;
        counterB = i % 128;
        String value;
        if ((i % 2 != 0 ? 68 : 22) != 68) {
            value = phone;
        } else {
            value = phone;
            try {
                int x = 35 / 0;
            } catch (Throwable t) {
                throw t;
            }
        }
        return value;
    }

    /**
     * On the returning path it stores counterC + 119 modulo 128 in counterB and returns email.
     */
    public final String getEmail() {
        int i = counterC;
        int i1 = i + 19;
        counterB = i1 % 128;
        boolean flag = i1 % 2 == 0;
        if (flag) {
            String value = email;
            counterB = (i + 119) % 128;
            int i2 = (i + 119) % 2;
            return value;
        } else {
            try {
                throw null;
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    /**
     * Stores counterB + 113 modulo 128 in counterC; lastName is read on either branch.
     */
    public final String getLastName() {
        int i = counterB + 113;
        counterC = i % 128;
        String value;
        if ((i % 2 == 0 ? false : true) != true) {
            value = lastName;
            try {
                int x = 68 / 0;
            } catch (Throwable t) {
                throw t;
            }
        } else {
            value = lastName;
        }
        return value;
    }

    /**
     * Returns the secretKey array itself, after updating counterB from counterC.
     */
    public final byte[] getSecretKey() {
        int i = counterC;
        int i1 = i + 93;
        counterB = i1 % 128;
        int i2 = i1 % 2;
        byte[] value = secretKey;
        int i3 = i + 15;
        counterB = i3 % 128;
        boolean flag = i3 % 2 != 0;
        if (!flag) return value;
        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Returns the cardData array itself. It updates counterB from counterC, then counterC from the
     * new counterB.
     */
    public final byte[] getCardData() {
        int i = counterC + 103;
        counterB = i % 128;
        int i1 = i % 2;
        byte[] value = cardData;
        int i2 = counterB + 37;
        counterC = i2 % 128;
        boolean flag = i2 % 2 != 0;
        if (flag) return value;
        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Has no other exit: with counterC at 1, counterB becomes 118 and counterC becomes (118 + 45)
     * % 128 = 35 before iv is returned.
     */
    public final byte[] getIv() {
        int i = counterC + 117;
        counterB = i % 128;
        int i1 = i % 2;
        byte[] ivValue = iv;
        int i2 = counterB + 45;
        counterC = i2 % 128;
        int i3 = i2 % 2;
        return ivValue;
    }

    /**
     * On the returning path it updates counterB, then counterC, and returns alias.
     */
    public final String getAlias() {
        int i = counterC + 45;
        counterB = i % 128;
        boolean flag = i % 2 != 0;
        if (flag) {
            try {
                throw null;
            } catch (Throwable t) {
                throw t;
            }
        } else {
            String value = alias;
            int i1 = counterB + 17;
            counterC = i1 % 128;
            boolean flag1 = i1 % 2 == 0;
            if (flag1) {
                try {
                    throw null;
                } catch (Throwable t) {
                    throw t;
                }
            } else {
                return value;
            }
        }
    }

    /**
     * On the returning path it updates counterB, then counterC by 57, and returns the signature
     * array.
     */
    public final byte[] getSignature() {
        int i = counterC + 5;
        counterB = i % 128;
        boolean flag = i % 2 == 0;
        if (flag) {
            byte[] value = signature;
            counterC = (i + 57) % 128;
            boolean flag1 = (i + 57) % 2 == 0;
            if (flag1) {
                try {
                    throw null;
                } catch (Throwable t) {
                    throw t;
                }
            } else {
                return value;
            }
        } else {
            try {
                throw null;
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    /**
     * Returns serialNumber after chaining counterB from counterC and counterC from counterB.
     */
    public final String getSerialNumber() {
        int i = counterC + 45;
        counterB = i % 128;
        int j = i % 2;
        String value = serialNumber;
        int i4 = counterB + 119;
        counterC = i4 % 128;
        boolean flag = i4 % 2 != 0;
        if (flag) return value;
        try {
            throw null;
        } catch (Throwable t1) {
            throw t1;
        }
    }

    /**
     * On the returning path it writes counterC twice from counterB, keeping counterB + 53 modulo
     * 128, and returns reference.
     */
    public final String getReference() {
        int i = counterB;
        int i1 = i + 81;
        counterC = i1 % 128;
        boolean flag = i1 % 2 != 0;
        if (flag) {
            String value = reference;
            counterC = (i + 53) % 128;
            int i2 = (i + 53) % 2;
            return value;
        } else {
            try {
                throw null;
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    /**
     * Has no other exit: both sums come from counterC and go to counterB, so counterB ends at
     * counterC + 87 modulo 128.
     */
    public final boolean isWithPin() {
        int i = counterC;
        int i1 = i + 101;
        counterB = i1 % 128;
        int i2 = i1 % 2;
        boolean value = withPin;
        int i3 = counterC + 87;
        counterB = i3 % 128;
        int i4 = i3 % 2;
        return value;
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, escape without a throws
     * clause. The RuntimeException return type lets callers write throw rethrow(e), although the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
