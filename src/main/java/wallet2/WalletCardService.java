/*
 * Quick access wallet service that answers the system's card list, selection and dismissal
 * requests by running a WalletAction against a wallet instance. runWithWallet is the shared path:
 * it installs the HCE progress listener and reuses the static wallet when it is enabled. Otherwise
 * it starts a session whose WalletCallback stores the wallet and then resumes the action.
 * buildCardsResponse turns wallet cards into system WalletCards through buildWalletCard, which
 * draws icons from a static LruCache. The static initializer first assigns key fields and tables,
 * then derives the cache keys, tag and meta-data key through the decoding helpers.
 */
package wallet2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.SystemClock;
import android.service.quickaccesswallet.GetWalletCardsCallback;
import android.service.quickaccesswallet.GetWalletCardsRequest;
import android.service.quickaccesswallet.GetWalletCardsResponse;
import android.service.quickaccesswallet.QuickAccessWalletService;
import android.service.quickaccesswallet.SelectWalletCardRequest;
import android.service.quickaccesswallet.WalletCard;
import android.service.quickaccesswallet.WalletServiceEvent;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import activation.ActivationError;
import app.quickaccess.Envelope;

import com.cab.cabpay.R;

import app.device.AppUtils;
import app.device.DeviceChecks;
import app.device.ErrorReporter;

import app.emv.config.SessionManager;
import app.emv.location.WalletSdk;
import app.emv.time.WalletCard2;
import app.cipher2.AccessStatusProvider;
import app.filter.ResourceCache;
import app.hce2.HceTransactionHandler;
import app.hce2.HceTransactionService;

import welvivik.wallet.WelvivikError;

import receipts.ReceiptHolder;

import fr.welvivik.sdk.card.CardStatus;
import fr.welvivik.sdk.transaction.TransactionDecision;
import fr.welvivik.sdk.transaction.hce.HceTransactionDeclineReason;
import fr.welvivik.sdk.transaction.hce.HceTransactionUnknownReason;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import walletdata.CallbackAdapter;
import message.Message2;
import app.listener.HceTransactionListener;

import app.decode.DecodeState;
import app.decode.DecodeState3;

import pool.ObjectPool;

import reflect.ReflectionCache;

public class WalletCardService extends QuickAccessWalletService {

    /**
     * Passed to LruCache, whose default sizeOf counts each entry as one, so this bounds the number
     * of cached icons, not bytes.
     */
    private final static int CACHE_SIZE = 4194304;

    /**
     * decryptString reads keyLongB, keyChar and keyInt, and decodeLookup reads keyLongA. They stay
     * zero until initKeys runs, so initKeys must come before any decode call.
     */
    private static long keyLongB;

    private static char keyChar;

    private static int keyInt;

    private static long keyLongA;

    /**
     * Source characters for decodeLookup, read starting at the caller's offset; assigned by
     * initKeys.
     */
    private static char[] charTable;

    /**
     * Work to run once a wallet is available: onSuccess receives the wallet, and onFailure
     * receives the error when none could be obtained. runWithWallet may call onSuccess on the
     * calling thread, or WalletCallback may call it later.
     */
    public interface WalletAction {
        void onSuccess(WalletSdk wallet);
        void onFailure(WelvivikError error);
    }

    /**
     * Step bytes read by decodeBytes; assigned in initTableSeeds before any decoding.
     */
    public static byte[] stringTable = null;

    public static int tableSeed = 0;

    /**
     * Cache key for the instruction icon that buildWalletCard sets on each built card.
     */
    private static final String CARD_ICON_STATUS_CACHE_KEY;

    /**
     * Cache key under which getDefaultCardArt stores the fallback card image.
     */
    private static final String CARD_ICON_DEFAULT_CACHE_KEY;

    private static final String TAG;

    /**
     * Created lazily by ensureCallbackIsInitialized and shared by all instances. It supplies the
     * card pending intents and the error result for failed card requests.
     */
    public static Envelope quickAccessWalletCallbackRef;

    /**
     * Meta-data key that names the class ensureCallbackIsInitialized instantiates.
     */
    private static final String META_NOTIFICATION_SERVICE;

    /**
     * Shared across service instances and keyed either by card image id or by one of the two fixed
     * icon keys.
     */
    private static final LruCache<String, Icon> LRU_CACHE;

    /**
     * Set by WalletCallback once a session delivers a wallet; runWithWallet reuses it while
     * isEnabled() returns true.
     */
    public static WalletSdk wallet;

    static {
        // These two calls must precede the decode calls below. decodeBytes reads stringTable,
        // decodeLookup reads charTable and keyLongA, and decryptString reads the other key fields.
        initTableSeeds();
        initKeys();
        char statusMarker = (char)(android.os.Process.myTid() >> 22);
        int statusCondition = android.os.Process.getGidForName("") - 552990747;
        // Each decoder writes its result into a one-element array, and the string is interned
        // after decoding.
        Object[] statusResult = new Object[1];
        decryptString(statusMarker, "", statusCondition, "", "", statusResult);
        CARD_ICON_STATUS_CACHE_KEY = ((String)statusResult[0]).intern();
        int defaultLength = TextUtils.getCapsMode("", 0, 0) + 12;
        int defaultOffset = TextUtils.getCapsMode("", 0, 0) + 171;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        char defaultKey = (char)(23212 - (elapsedRealtimeNanos > 0L ? 1 : (elapsedRealtimeNanos == 0L ? 0 : -1)));
        Object[] defaultResult = new Object[1];
        decodeLookup(defaultLength, defaultOffset, defaultKey, defaultResult);
        CARD_ICON_DEFAULT_CACHE_KEY = ((String)defaultResult[0]).intern();
        int tagLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 24;
        int tagOffset = (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        float complexToFloat = TypedValue.complexToFloat(0);
        char tagKey = (char)(complexToFloat > 0 ? 1 : (complexToFloat == 0 ? 0 : -1));
        Object[] tagResult = new Object[1];
        decodeLookup(tagLength, tagOffset, tagKey, tagResult);
        TAG = ((String)tagResult[0]).intern();
        int metaLength = 43 - (ViewConfiguration.getLongPressTimeout() >> 16);
        int metaOffset = 128 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        char metaKey = (char)(60768 - (ViewConfiguration.getWindowTouchSlop() >> 8));
        Object[] metaResult = new Object[1];
        decodeLookup(metaLength, metaOffset, metaKey, metaResult);
        META_NOTIFICATION_SERVICE = ((String)metaResult[0]).intern();
        LRU_CACHE = new LruCache<>(CACHE_SIZE);
    }

    /**
     * Converts a wallet card into a system WalletCard, or returns null when its computed status
     * isn't Active. The image comes from the LRU cache by image id and is decoded from
     * ResourceCache's file on a miss. A card with no config gets the default art, and so does a
     * card whose decode throws IOException. A failed decode isn't cached, so it is retried on the
     * next request.
     */
    private WalletCard buildWalletCard(WalletCard2 walletCard){
        if (walletCard.computeStatus() != CardStatus.Active) {
            ErrorReporter.reportError();
            return null;
        }

        Icon icon;
        if (walletCard.getConfig() == null) {
            icon = getDefaultCardArt();
        } else {
            icon = LRU_CACHE.get(walletCard.getConfig().getImage().getId());

            if (icon == null) {
                try {
                    icon = Icon.createWithBitmap(ImageDecoder.decodeBitmap(ImageDecoder.createSource(ResourceCache.cacheFile(this, walletCard.getConfig()))));

                    LRU_CACHE.put(walletCard.getConfig().getImage().getId(), icon);

                } catch (IOException ignored) {
                    ErrorReporter.reportError();
                    icon = getDefaultCardArt();
                }
            }
        }

        // The pending intent below needs quickAccessWalletCallbackRef, so it is created here if it
        // is still null.
        final Context context = getApplicationContext();
        ensureCallbackIsInitialized(context);

        // Cards without a subtitle get the default content description string.
        String cardDescription = walletCard.getSubtitle();
        if (cardDescription == null) {
            cardDescription = getString(R.string.welvivikQuickAccessWalletCardsContentDescriptionDefault);
        }

        WalletCard.Builder builder = new WalletCard.Builder(
                walletCard.getId(),
                icon,
                cardDescription,
                quickAccessWalletCallbackRef.buildCardPendingIntent(getApplicationContext(), walletCard.getId()));

        // The card image is already in the builder, so the variable is reused for the instruction
        // icon. That icon is shared by every card and is created once under its fixed cache key.
        icon = LRU_CACHE.get(CARD_ICON_STATUS_CACHE_KEY);

        if (icon == null) {
            icon = Icon.createWithResource(this, R.drawable.welvivikQuickAccessWalletCardInstructionIcon);
            LRU_CACHE.put(CARD_ICON_STATUS_CACHE_KEY, icon);
        }

        builder.setCardIcon(icon)
                .setCardLabel(getString(R.string.welvivikQuickAccessWalletCardInstructionLabel));

        return builder.build();
    }

    /**
     * Decodes an obfuscated string constant; the result is written to result[0].
     */
    private static void decryptString (
            final char marker,
            final String rule,
            final int condition,
            final String text,
            final String content,
            final Object[] result) {
        try {
            final char[] contentChars = content != null ?
                    content.toCharArray() : null;

            final char[] textChars = text != null ?
                    text.toCharArray() : null;

            final char[] ruleChars = rule != null ?
                    rule.toCharArray() : null;

            final DecodeState3 state = new DecodeState3();
            // Working copies are changed in every round, which leaves the content and rule inputs
            // untouched.
            final char[] variant = new char[contentChars.length];
            final char[] ruleCopy = new char[ruleChars.length];
            System.arraycopy(contentChars, 0, variant, 0, contentChars.length);
            System.arraycopy(ruleChars, 0, ruleCopy, 0, ruleChars.length);
            variant[0] ^= marker;
            ruleCopy[2] += (char) condition;
            final char[] decoded = new char[textChars.length];
            state.position = 0;
            // Produces one output character per text character. Each round resolves four static
            // helper methods by reflection and caches each Method in ReflectionCache.methods under
            // a fixed integer key, so only the first round pays for class loading and name
            // decoding.
            while (state.position < decoded.length) {
                HashMap cache;
                int position;
                try {
                    Object[] args = {state};
                    cache = ReflectionCache.methods;
                    Object method = cache.get(1863555052);
                    if (method == null) {
                        char classKey = (char) Drawable.resolveOpacity(0, 0);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class clazz = (Class) ReflectionCache.loadClass(classKey,
                                19 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 385);
                        Object[] methodName = new Object[1];
                        decodeBytes((short) 0, (byte) 0, (short) 1, methodName);
                        method = clazz.getMethod((String) methodName[0], Object.class);
                        cache.put(1863555052, method);
                    }
                    // The first helper's result indexes ruleCopy; the second's (position2) indexes
                    // both variant and ruleCopy.
                    position = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException, so
                    // the cause is rethrown when present, which surfaces the helper's own error.
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                int position2;
                try {
                    Object[] args = {state};
                    Object method = cache.get(193152217);
                    if (method == null) {
                        char classKey = (char) (-16713965 - Color.rgb(0, 0, 0));
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class clazz = (Class) ReflectionCache.loadClass(classKey,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 10,
                                333 - Drawable.resolveOpacity(0, 0));
                        Object[] methodName = new Object[1];
                        decodeBytes((short) 0, (byte) 0, (short) 3, methodName);
                        method = clazz.getMethod((String) methodName[0], Object.class);
                        cache.put(193152217, method);
                    }
                    position2 = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // Indexing with state.position % 4 means only the first four variant entries feed
                // this step.
                int mixedA = variant[state.position % 4] * 32718;
                char ruleCharA = ruleCopy[position];
                try {
                    Object[] args = {state, mixedA, (int) ruleCharA};
                    Object method = cache.get(-214405509);
                    if (method == null) {
                        Class clazz = (Class) ReflectionCache.loadClass((char) (TextUtils.lastIndexOf("", '0') + 1),
                                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 11,
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 446);
                        Object[] methodName = new Object[1];
                        decodeBytes((short) 0, (byte) 0, (short) 0, methodName);
                        method = clazz.getMethod((String) methodName[0], Object.class, int.class, int.class);
                        cache.put(-214405509, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                int mixedB = variant[position2] * 32718;
                char ruleCharB = ruleCopy[position];
                char swapped;
                try {
                    Object[] args = {mixedB, (int) ruleCharB};
                    Object method = cache.get(1384491093);
                    if (method == null) {
                        Class clazz = (Class) ReflectionCache.loadClass((char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 38156),
                                Color.green(0) + 19, View.combineMeasuredStates(0, 0) + 187);
                        Object[] methodName = new Object[1];
                        decodeBytes((short) 0, (byte) 0, (short) 8, methodName);
                        method = clazz.getMethod((String) methodName[0], int.class, int.class);
                        cache.put(1384491093, method);
                    }
                    swapped = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // The swapped character and state.current are written back, so later rounds read
                // values changed by earlier ones.
                ruleCopy[position2] = swapped;
                variant[position2] = state.current;
                final int index = state.position;
                final char textChar = textChars[index];
                // The text char is XORed with variant[position2] and with each of the three key
                // fields, and each key field is first XORed with the same long constant. The char
                // casts then cut the result to 16 bits.
                decoded[index] = (char) (int) (variant[position2] ^ textChar ^ (keyLongB ^ 0xb41cd676f0aac690L)
                        ^ (int) (keyInt ^ 0xb41cd676f0aac690L) ^ (char) (int) (keyChar ^ 0xb41cd676f0aac690L));
                // This loop advances the position itself, whereas decodeLookup relies on a helper
                // to do so.
                state.position = index + 1;
            }
            result[0] = new String(decoded);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Decodes a string from the character table; the result is written to result[0].
     */
    private static void decodeLookup (
            final int length,
            final int offset,
            final char key,
            final Object[] result) {
        try {
            // Works in two passes. The first maps each char of charTable from offset onward
            // through one helper, then transforms it with its index, keyLongA and key into a long.
            // The second pass narrows each long to a char.
            final DecodeState state = new DecodeState();
            final long[] array = new long[length];

            state.index = 0;
            // Nothing in this method increments state.index. The loop ends only because the helper
            // invoked with (state, state) advances it, and the same holds in the second pass.
            while (state.index < length) {
                final int index = state.index;
                final char c = charTable[offset + index];
                HashMap cache;
                long mapped;
                try {
                    Object[] args = {(int) c};
                    cache = ReflectionCache.methods;
                    Object method = cache.get(1220637918);
                    if (method == null) {
                        char classKey = (char) TextUtils.indexOf("", "", 0);
                        int classLength = 11 - TextUtils.indexOf("", "");
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        method = ((Class) ReflectionCache.loadClass(classKey, classLength,
                                626 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                                .getMethod("", int.class);
                        cache.put(1220637918, method);
                    }
                    mapped = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                long statePosition = state.index;
                long transformed;
                try {
                    Object[] args = {mapped, statePosition, keyLongA, (int) key};
                    Object method = cache.get(951640209);
                    if (method == null) {
                        Class clazz = (Class) ReflectionCache.loadClass((char) (18639 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 10, 205 - TextUtils.indexOf("", '0'));
                        Object[] methodName = new Object[1];
                        decodeBytes((short) 0, (byte) 0, (short) 0x20, methodName);
                        method = clazz.getMethod((String) methodName[0], long.class, long.class, long.class, int.class);
                        cache.put(951640209, method);
                    }
                    transformed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                array[index] = transformed;
                try {
                    Object[] args = {state, state};
                    // Key 678878028 is shared with the second pass, so whichever pass resolves
                    // this Method first supplies it to the other.
                    Object method = cache.get(678878028);
                    if (method == null) {
                        char classKey = (char) (63914 - ImageFormat.getBitsPerPixel(0));
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class) ReflectionCache.loadClass(classKey, 10 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                573 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                                .getMethod("", Object.class, Object.class);
                        cache.put(678878028, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            final char[] s = new char[length];
            state.index = 0;
            while (state.index < length) {
                final int index = state.index;
                // Only the low 16 bits of each long survive the cast.
                s[index] = (char) (int) array[index];
                try {
                    Object[] args = {state, state};
                    HashMap cache = ReflectionCache.methods;
                    Object method = cache.get(678878028);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) ((byte) KeyEvent.getModifierMetaStateMask() + 63916),
                                8 - TextUtils.indexOf("", '0', 0), TextUtils.indexOf("", '0', 0) + 574))
                                .getMethod("", Object.class, Object.class);
                        cache.put(678878028, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }

            result[0] = new String(s);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }


    /**
     * Loads the default card drawable as an Icon once and returns the cached instance afterwards,
     * unless the LRU cache has evicted it.
     */
    private Icon getDefaultCardArt() {
        Icon defaultIcon = LRU_CACHE.get(CARD_ICON_DEFAULT_CACHE_KEY);

        if (defaultIcon == null) {
            defaultIcon = Icon.createWithResource(this, R.drawable.welvivik_ic_card_default);
            LRU_CACHE.put(CARD_ICON_DEFAULT_CACHE_KEY, defaultIcon);
        }
        return defaultIcon;
    }

    /**
     * With an enabled cached wallet, the action runs synchronously. Otherwise a new SessionManager
     * session is enqueued, and WalletCallback later either stores the wallet and calls onSuccess,
     * or calls onFailure. A fresh HCE listener is installed on each call.
     */
    private void runWithWallet(WalletAction action) {
        setHceCallback(getApplicationContext());

        // A disabled cached wallet isn't reused, which forces a new session.
        if (wallet != null && wallet.isEnabled()) {
            action.onSuccess(wallet);
            return;
        }

        final WalletCallback callback = new WalletCallback(action);

        SessionManager sp = new SessionManager(this);

        sp.enqueue(this, callback, new AccessStatusProvider(), new ObjectPool(), null);
    }

    /**
     * Replaces the HCE service listener with one that reacts only to progress: a message with a
     * non-zero code sends TYPE_NFC_PAYMENT_STARTED to the system wallet UI. The other callbacks do
     * nothing, and onFinalization returns no decision.
     */
    private void setHceCallback(Context context) {
        HceTransactionHandler hceTransactionService = HceTransactionService.getInstance(context);

        HceTransactionListener hceCallback = new HceTransactionListener() {
            @Override
            public void onDecline(Context context, HceTransactionDeclineReason decline, ActivationError message, CallbackAdapter callbackAdapter) {

            }

            @Override
            public void onPending(Context context, CallbackAdapter callbackAdapter) {

            }

            @Override
            public TransactionDecision onFinalization(Context context, ReceiptHolder receiptHolder, Date dateCalendar, CallbackAdapter callbackAdapter) {
                return null;
            }

            @Override
            public void onUnknownResult(Context context, HceTransactionUnknownReason unknown, CallbackAdapter callbackAdapter) {

            }

            @Override
            public void onCustomerCredentialsRequired(Context context, List<ReceiptHolder> list, CallbackAdapter callbackAdapter) {

            }

            @Override
            public void onProgress(Context context, Message2 message) {

                if (message.getCode() != 0)
                    sendWalletServiceEvent(new WalletServiceEvent(WalletServiceEvent.TYPE_NFC_PAYMENT_STARTED));
            }
        };

        hceTransactionService.setListener(hceCallback);
    }

    /**
     * Creates the shared Envelope once, from the class name that DeviceChecks.getMetaData finds
     * under META_NOTIFICATION_SERVICE. If that lookup throws, a plain Envelope is used instead.
     */
    public void ensureCallbackIsInitialized(Context context) {
        if (quickAccessWalletCallbackRef == null) {
            final String callbackClassName;
            try {
                callbackClassName = DeviceChecks.getMetaData(context, META_NOTIFICATION_SERVICE);
            } catch (Exception x) {
                ErrorReporter.reportError();
                quickAccessWalletCallbackRef = new Envelope();
                return;
            }

            quickAccessWalletCallbackRef = AppUtils.newInstanceOf(Envelope.class, callbackClassName, META_NOTIFICATION_SERVICE);
        }
    }

    @Override
    public void onWalletDismissed() {
        // Clears the wallet's card selection through DismissCallback; when no wallet can be
        // obtained, the dismissal is dropped.
        setHceCallback(getApplicationContext());
        ErrorReporter.reportError();
        WalletAction action;
        action = new DismissCallback();
        runWithWallet(action);
    }

    @Override
    public void onWalletCardSelected(SelectWalletCardRequest selectWalletCardRequest) {
        // Selects the requested card through SelectCardCallback; failure to obtain a wallet is
        // ignored.
        setHceCallback(getApplicationContext());
        ErrorReporter.reportError();
        WalletAction action = new SelectCardCallback(selectWalletCardRequest);

        runWithWallet(action);
    }

    @Override
    public void onWalletCardsRequested(final GetWalletCardsRequest request, final GetWalletCardsCallback callback) {
        setHceCallback(getApplicationContext());
        ErrorReporter.reportError();
        // The system callback is answered from whichever path runs: with the built cards on
        // success, or with the Envelope's error result on failure.
        WalletAction action = new WalletAction() {
            @Override
            public void onSuccess(WalletSdk wallet) {
                callback.onSuccess(buildCardsResponse(wallet, request.getMaxCards()));
            }

            @Override
            public void onFailure(WelvivikError error) {
                // The Envelope may not exist yet if no card has been built, so it is created
                // before use.
                ensureCallbackIsInitialized(WalletCardService.this);
                callback.onFailure(quickAccessWalletCallbackRef.printCardsResolutionError(WalletCardService.this, error.currentBuilder()));
            }
        };

        runWithWallet(action);
    }

    /**
     * Puts the default card first, then the others in the map's iteration order, skipping the
     * default id and stopping at maxCards. Example: cards A, B, C with default B and maxCards 2
     * give B, A. With maxCards 1 the loop breaks at once and only B is returned. maxCards 0 gives
     * an empty list. The selected index is 0, which is the default card whenever one was added.
     */
    public GetWalletCardsResponse buildCardsResponse(WalletSdk wallet, int maxCards) {
        ErrorReporter.reportError();
        final List<WalletCard> walletCards = new ArrayList<>();

        if (maxCards != 0) {
            int cardCount = 0;

            final String fallbackId = wallet.getDefaultCardId();

            if (fallbackId != null) {
                final WalletCard2 fallbackCard = wallet.getAllCards().get(fallbackId);

                if (fallbackCard != null) {
                    walletCards.add(buildWalletCard(fallbackCard));
                    cardCount++;
                }
            }

            for (final WalletCard2 card : wallet.getAllCards().values()) {
                if (cardCount >= maxCards) break;

                // This check keeps the default card from appearing twice. With no default id,
                // equals(null) is false, so every card passes.
                if (!card.getId().equals(fallbackId)) {
                    final WalletCard walletCard = buildWalletCard(card);

                    walletCards.add(walletCard);
                    cardCount++;
                }
            }
        }

        return new GetWalletCardsResponse(walletCards, 0);

    }

    /**
     * Assigns charTable and the key fields that decodeLookup and decryptString read; the static
     * initializer calls it before any decode.
     */
    public static void initKeys() {
        charTable = new char[0];
        keyLongA = 8967799661844956883L;
        keyChar = '\uc690';
        keyInt = -257243504;
        keyLongB = 2029249046503554583L;
    }

    /**
     * Builds a string of length*4+1 chars. The first byte is seed+65, and each later byte is the
     * previous one minus the next stringTable entry, read from index 4-offset*4 onward. When the
     * table is null, the first byte is instead size-1 minus (seed+65). The String(byte[], int)
     * constructor with high byte 0 maps each byte to a char from 0 to 255.
     */
    private static void decodeBytes (short length, byte offset, short seed, Object[] out) {
        int size = length * 4 + 1;
        int index = 4 - offset * 4;
        byte[] table = stringTable;
        int value = seed + 65;

        byte[] decodedBytes = new byte[size];
        int last = size - 1;

        int step;
        int position;
        if (table == null) {
            step = value;
            position = 0;
            value = last;
        } else {
            decodedBytes[0] = (byte) value;
            position = 1;
            // A one-char result needs no table entries.
            if (last == 0) {
                out[0] = new String(decodedBytes, 0);
                return;
            }
            step = table[index];
        }

        while (true) {
            index++;
            value -= step;
            decodedBytes[position] = (byte) value;
            if (position == last) {
                break;
            }
            position++;
            step = table[index];
        }

        out[0] = new String(decodedBytes, 0);
    }

    /**
     * Assigns stringTable for decodeBytes and the tableSeed field; the static initializer calls it
     * first.
     */
    public static void initTableSeeds() {
        stringTable = new byte[0];
        tableSeed = 191;
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
