package app.presenter.card;

import android.content.Context;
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

import java.lang.reflect.Method;
import java.util.HashMap;

import app.auth.SessionManager;
import app.collect.LabeledSession;
import app.collect.DeviceCollector;
import app.emv.apdu.NavigationController;
import app.emv.location.WalletSdk;
import app.sync.BackgroundTask;
import app.sync.ConfiguredTask;
import app.sync.SyncTask;
import card.emv.EmvApplication;
import reflect.ReflectionCache;
import app.bundle.JsonObject;
import app.decode.DecodeState;
import core.card.CardAction;
import core.card.Config;
import internal.request.LoadOptions;

public final class CardPresenter extends ConfiguredTask<CardPresenter.CardActionListener> {
    public static int counterA = 1;

    public static int counterB;

    public SessionManager cardInfo;

    public EmvApplication walletInfo;

    public CardPresenter(Context context, CardActionListener listener, WalletSdk repository) {
        super(context, listener, repository, Config.CARD);
    }

    static {

        initialize();
        ViewConfiguration.getEdgeSlop();
        Gravity.getAbsoluteGravity(0, 0);
        int step = counterA + 51;
        counterB = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    public static void initialize() {

    }

    @Override
    public final BackgroundTask createTask() {
        int step = counterA + 39;
        counterB = step % 128;
        CardPresenterImpl task = new CardPresenterImpl(this);
        int next = counterA + 75;
        int nextMod = next % 128;
        counterB = nextMod;
        if (next % 2 != 0) {
            int failure = 32 / 0;
        }
        nextMod += 63;
        counterA = nextMod % 128;
        return task;
    }

    public interface CardActionListener {

        void onEvent(NavigationController instruction);

        void onClose();
    }

    public static final class CardPresenterImpl extends SyncTask<CardPresenter> {
        public static long key = 1228135534366907497L;

        public static byte[] keys = null;

        public static char[] strings = new char[]{};

        public static int stateCounter = 0;

        public static int eventCounter = 1;

        public CardPresenterImpl(final CardPresenter cardPresenterImpl) {
            super(cardPresenterImpl, true);
        }

        static {

            initEmptyBytes();
        }

        @Override
        public final void onResultReady() {
            int step = eventCounter + 37;
            stateCounter = step % 128;
            if (step % 2 != 0) {
                getRepository().getStorage().getCardStore().save(getOwner().cardInfo, getOwner().walletInfo);
                getRepository().refresh(getContext(), new LoadOptions());
                int failure = 54 / 0;
            } else {
                getRepository().getStorage().getCardStore().save(getOwner().cardInfo, getOwner().walletInfo);
                getRepository().refresh(getContext(), new LoadOptions());
            }
        }

        @Override
        public final JsonObject createCache() {
            JsonObject local = new JsonObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            String[] decVal = new String[1];
            decodeString2(
                    16 - (ViewConfiguration.getEdgeSlop() >> 16),
                    KeyEvent.keyCodeFromString("") + 40,
                    (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 23304),
                    decVal);
            local.put(
                    decVal[0].intern(),
                    getOwner().cardInfo.getName());
            String[] decVal1 = new String[1];
            decodeString2(
                    Color.alpha(0) + 14,
                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 56,
                    (char) KeyEvent.getDeadChar(0, 0),
                    decVal1);
            local.put(
                    decVal1[0].intern(),
                    getOwner().walletInfo.getName());
            String[] decVal2 = new String[1];
            decodeString2(
                    16 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                    70 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                    (char) (-1 - android.os.Process.getGidForName("")),
                    decVal2);
            local.put(
                    decVal2[0].intern(),
                    getOwner().cardInfo.getSecret());

            int step = stateCounter + 1;
            eventCounter = step % 128;
            if (step % 2 != 0) {
                return local;
            }
            throw null;
        }

        @Override
        public final void prepare2() {
            int current = eventCounter;
            int step = current + 97;
            stateCounter = step % 128;
            int next = current + 83;
            stateCounter = next % 128;
        }

        // Decodes the string at the given offset of the strings table into out[0].
        public static void decodeString2(int length, int offs, char key, Object[] out) {
            try {
                DecodeState state = new DecodeState();
                long[] decoded = new long[length];
                state.index = 0;
                while (true) {
                    int index = state.index;
                    if (index < length) {
                        char encoded = strings[offs + index];
                        HashMap cache;
                        long mixed;
                        try {
                            Object[] args = {(int) encoded};
                            cache = ReflectionCache.cache;
                            Object method = cache.get(1220637918);
                            if (method == null) {
                                char classKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(classKey,
                                        (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 11,
                                        TextUtils.indexOf("", "") + 625)).getMethod("", int.class);
                                cache.put(1220637918, method);
                            }
                            mixed = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        long position = state.index;
                        long cipherKey = CardPresenterImpl.key;
                        long value;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = cipherKey;
                            args[1] = position;
                            args[0] = mixed;
                            Object method = cache.get(951640209);
                            if (method == null) {
                                char classKey = (char) (18638 - TextUtils.lastIndexOf("", '0', 0));
                                int classLength = 10 - View.resolveSize(0, 0);
                                long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Class targetClass = (Class) ReflectionCache.loadClass(classKey, classLength,
                                        207 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1));
                                byte seed = (byte) -1;
                                byte start = (byte) (seed + 1);
                                Object[] nameHolder = new Object[1];
                                int current = seed + 4;
                                byte[] source = keys;
                                int delta = 97 - (byte) start * 2;
                                int nameLength = start * 2 + 1;
                                byte[] nameBytes = new byte[nameLength];
                                int readPos;
                                int written = 0;
                                int byteValue = 0;
                                int writePos = 0;
                                boolean adjust;
                                if (source == null) {
                                    readPos = current;
                                    written = 0;
                                    adjust = true;
                                } else {
                                    byteValue = delta;
                                    readPos = current;
                                    writePos = 0;
                                    adjust = false;
                                }
                                while (true) {
                                    if (adjust) {
                                        writePos = written;
                                        byteValue = current + -delta;
                                        adjust = false;
                                        continue;
                                    }
                                    int nextPos = writePos + 1;
                                    nameBytes[writePos] = (byte) byteValue;
                                    readPos++;
                                    if (nextPos == nameLength) {
                                        nameHolder[0] = new String(nameBytes, 0);
                                        String methodName = (String) nameHolder[0];
                                        Class[] parameterTypes = new Class[4];
                                        Class<Long> longType = long.class;
                                        parameterTypes[0] = longType;
                                        parameterTypes[1] = longType;
                                        parameterTypes[2] = longType;
                                        parameterTypes[3] = int.class;
                                        Method found = targetClass.getMethod(methodName, parameterTypes);
                                        ReflectionCache.cache.put(951640209, found);
                                        method = found;
                                        break;
                                    }
                                    byte sourceByte = source[readPos];
                                    written = nextPos;
                                    current = byteValue;
                                    delta = sourceByte;
                                    adjust = true;
                                }
                            }
                            value = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        decoded[index] = value;
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            HashMap advanceCache = ReflectionCache.cache;
                            Object method = advanceCache.get(678878028);
                            if (method == null) {
                                char classKey = (char) (63915 - TextUtils.getCapsMode("", 0, 0));
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                method = ((Class) ReflectionCache.loadClass(classKey,
                                        10 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                        573 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)))
                                        .getMethod("", Object.class, Object.class);
                                advanceCache.put(678878028, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                    }
                    char[] chars = new char[length];
                    state.index = 0;
                    while (true) {
                        int pos = state.index;
                        if (pos < length) {
                            chars[pos] = (char) (int) decoded[pos];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                HashMap advanceCache = ReflectionCache.cache;
                                Object method = advanceCache.get(678878028);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) (Drawable.resolveOpacity(0, 0) + 63915),
                                            9 - Color.alpha(0), 573 - Color.red(0)))
                                            .getMethod("", Object.class, Object.class);
                                    advanceCache.put(678878028, method);
                                }
                                ((Method) method).invoke(null, args);
                                continue;
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                        }
                        out[0] = new String(chars);
                        return;
                    }
                }
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        public static void initEmptyBytes() {
            keys = new byte[]{};
        }

        @Override
        public final CardAction findErrorForCode(int action) {
            int step = stateCounter + 23;
            eventCounter = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            CardAction actionByCode;
            if (action == 3003) {
                actionByCode = CardAction.ERROR_3003;
            } else if (action == 3004) {
                actionByCode = CardAction.ERROR_3004;
            } else if (action == 5001) {
                actionByCode = CardAction.ERROR_5001;
            } else if (action != 5002) {
                super.findErrorForCode(action);
                int next = eventCounter + 89;
                stateCounter = next % 128;
                actionByCode = null;
            } else {
                actionByCode = CardAction.ERROR_5002;
            }

            return actionByCode;
        }

        @Override
        public final DeviceCollector createTask(Context context) {
            float maxVolume = AudioTrack.getMaxVolume();
            Object[] decVal = new Object[1];
            decodeString2(
                    19 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    TextUtils.indexOf("", '0', 0) + 22,
                    (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                    decVal);
            String label = ((String) decVal[0]).intern();
            LabeledSession session = new LabeledSession(context, 23, label);
            int step = eventCounter + 113;
            stateCounter = step % 128;
            return session;
        }

        @Override
        public final byte[][] loadBuffers() {
            int current = stateCounter;
            int step = current + 103;
            eventCounter = step % 128;
            int next = current + 35;
            eventCounter = next % 128;
            if (next % 2 != 0) {
                return null;
            }
            throw null;
        }

        @Override
        public final void onFailed(NavigationController instruction) {
            int step = stateCounter + 49;
            eventCounter = step % 128;
            if (step % 2 != 0) {
                getOwner().getConfig().onClose();
                int next = stateCounter + 99;
                eventCounter = next % 128;
                if (next % 2 != 0) {
                    return;
                }
                throw null;
            }
            getOwner().getConfig().onClose();
            throw null;
        }

        @Override
        public final void onNoResult() {
            switch (getResultCallback().getRequest()) {
                case ERROR_3003:
                case ERROR_3004: {
                    CardPresenter owner = getOwner();
                    SessionManager cardInfo = getOwner().cardInfo;
                    int step = CardPresenter.counterA + 39;
                    CardPresenter.counterB = step % 128;
                    owner.dispatchEvent(cardInfo);
                    int next = CardPresenter.counterB + 105;
                    CardPresenter.counterA = next % 128;
                    return;
                }
                case ERROR_5001: {
                    getRepository().retryCard(getContext(), getOwner().cardInfo.getToken());
                    int step = stateCounter + 71;
                    eventCounter = step % 128;
                    return;
                }
                case ERROR_5002: {
                    getRepository().invalidateCard(getContext(), getOwner().cardInfo.getToken());
                    int step = eventCounter + 101;
                    stateCounter = step % 128;
                    if (step % 2 == 0) {
                        return;
                    }
                    throw null;
                }
                default:
                    super.onNoResult();
                    return;
            }
        }

        @Override
        public final void onLoaded(NavigationController instruction) {
            int step = stateCounter + 53;
            eventCounter = step % 128;
            getOwner().getConfig().onEvent(instruction);
            int next = stateCounter + 29;
            eventCounter = next % 128;
        }

        @Override
        public final void storeResult(JsonObject cache) {
            int step = eventCounter + 103;
            stateCounter = step % 128;
        }

        @Override
        public final String getTag() {
            int step = eventCounter + 9;
            stateCounter = step % 128;
            Object decoded;
            if (step % 2 != 0) {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int length = 41 % (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                int offset = TextUtils.indexOf("", "", 1);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                char key = (char) (0 / (scrollFriction > 1.0F ? 1 : scrollFriction == 1.0F ? 0 : -1));
                Object[] decVal = new Object[1];
                decodeString2(length, offset, key, decVal);
                decoded = decVal[0];
            } else {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int length = 22 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                int offset = TextUtils.indexOf("", "", 0);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                char key = (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                Object[] decVal = new Object[1];
                decodeString2(length, offset, key, decVal);
                decoded = decVal[0];
            }
            String intern = ((String) decoded).intern();
            int next = stateCounter + 79;
            eventCounter = next % 128;
            if (next % 2 == 0) {
                int failure = 52 / 0;
                return intern;
            }

            return intern;
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
