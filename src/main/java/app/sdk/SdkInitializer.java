package app.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.firebase.concurrent.IndexMath;

import app.context.SecureCodec;
import app.collect.DeviceCollector;
import app.collect.LabeledSession;
import app.action.AccessResult;
import app.bundle.JsonObject;
import app.decode.DecodeState2;
import app.favorites.EntryType;
import app.favorites.FavoriteStore;
import app.favorites.Session;
import app.device.ErrorReporter;
import app.sync.BackgroundTask;
import app.emv.location.WalletSdk;

import reflect.ReflectionCache;

import request.handler.RequestHandler;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

/**
 * Request handler whose background work is done by ComponentFactory. The constructor only forwards
 * its arguments to RequestHandler.
 */
public final class SdkInitializer extends RequestHandler {
    public static int sequence = 1;
    public static int lastSequence;

    static {
        initStatics();
        TextUtils.indexOf("", '0');
        TextUtils.getOffsetBefore("", 0);
        TextUtils.indexOf("", '0', 0);
        AudioTrack.getMaxVolume();
        ViewConfiguration.getKeyRepeatTimeout();
        PointF.length(0.0f, 0.0f);
        int step = sequence + 95;
        // Starting from sequence 1, lastSequence becomes (1 + 95) % 128 = 96. The counters are
        // kept mod 128, so they stay in 0..127 while their inputs are non-negative.
        lastSequence = step % 128;
        int parity = step % 2;
    }

    public static void initStatics() {
    }

    public SdkInitializer(Context context, Listener listener, WalletSdk sdk, AccessResult accessResult) {
        super(context, listener, sdk, accessResult);
    }

    @Override
    public final BackgroundTask<?> createTask() {
        // Each call builds a new factory bound to this initializer.
        ComponentFactory factory = new ComponentFactory(this);
        int step = lastSequence + 9;
        sequence = step % 128;
        int parity = step % 2;
        return factory;
    }

    @Override
    public final boolean shouldProcess() {
        int current = lastSequence;
        int step = current + 3;
        sequence = step % 128;
        int parity = step % 2;
        int exitStep = current + 123;
        sequence = exitStep % 128;
        // Returns false when lastSequence + 123 is odd. With lastSequence at its initial 96, the
        // sum is 219, so false is returned.
        if ((exitStep % 2 == 0 ? 6 : 49) == 49) {
            return false;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static final class ComponentFactory extends CommandTask<SdkInitializer> {
        public static byte[] keyNameDeltas = null;
        public static int decodeCounter;
        public static int decodeSeed;
        public static int flowCounter;
        public static int flowSeed;

        public static byte[] encryptedStrings;
        public static int keyR;
        public static int keyS;
        public static int keyQ;

        static {
            // keyNameDeltas must be filled before decryptString runs. Every reflective lookup
            // reads its length, and buildKeyName reads it as the delta table.
            initEmptyBytes();
            decodeCounter = 0;
            decodeSeed = 1;
            flowCounter = 0;
            flowSeed = 1;
            encryptedStrings = new byte[] {
                    51, 29, 62, 94, 50,
                    38, 18, -41, -29, -41,
                    -62, -59, -33, -52, -64,
                    -59, -59, -64, -56, -62,
                    -58, -59, -62, -60, -59,
                    -60, -62, -61, -16, -18,
                    4, 13, -26, -16, 2,
                    -14, -44, -35, -33, 3,
                    -18, 35, -64, -17, 12,
                    -112, 83, 69, -65, 115,
                    -96, -85, 85, 89, -91,
                    84, 112, 112, 112, 112,
                    112
            };
            keyR = 1033229425;
            keyS = -1003797201;
            keyQ = -810301255;
        }

        public ComponentFactory(SdkInitializer logic) {
            super(logic);
            ViewConfiguration.getZoomControlsTimeout();
            ViewConfiguration.getPressedStateDuration();
            ViewConfiguration.getMinimumFlingVelocity();
            MotionEvent.axisFromString("");
            KeyEvent.normalizeMetaState(0);
        }

        /**
         * Throws t unchanged without declaring it. The cast to T is unchecked and erased, so a
         * checked exception gets past the compiler as if it were unchecked. The RuntimeException
         * return type only lets callers write throw rethrow(t).
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
            throw (T) t;
        }

        public static void initEmptyBytes() {
            // The table gets four entries. buildKeyName reads them, and the lookups in
            // decryptString pass the table's length as the base.
            keyNameDeltas = new byte[] {
                    83,
                    27,
                    -79,
                    -63
            };
        }

        // Builds a reflective method name from the delta table.
        public static void buildKeyName(int start, int count, short base, Object[] result) {
            int position = start + 4;
            byte[] deltas = keyNameDeltas;
            // The output holds count * 3 + 1 characters, and when the table is set the first one
            // is base + 102. Every call here passes count 0, so the loop stops after one character
            // without reading deltas.
            int length = count * 3 + 1;
            int value = base + 102;
            byte[] bytes = new byte[length];
            int last = length - 1;
            int index;
            if (deltas == null) {
                value = last + position;
                index = 0;
            } else {
                index = 0;
            }
            while (true) {
                position++;
                bytes[index] = (byte) value;
                int next = index + 1;
                if (index == last) {
                    // Only the low 8 bits of each value survive. The byte cast truncates, and the
                    // hibyte constructor with 0 maps b to (char) (b & 0xff).
                    result[0] = new String(bytes, 0);
                    return;
                }
                // Deltas are read from index start + 5 onward, because position starts at start +
                // 4 and is incremented before each use.
                value += deltas[position];
                index = next;
            }
        }

        @Override
        public final void onResultReady() {
            getOwner().getSdk().getStorage().setCodec(new SecureCodec(getContext()));
            int step = flowSeed + 95;
            flowCounter = step % 128;
            if ((step % 2 != 0 ? 0 : 1) != 1) {
                try {
                    int crash = 56 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public final String getTag() {
            int step = flowSeed + 91;
            flowCounter = step % 128;
            int parity = step % 2;
            short charOffset = (short) (TextUtils.indexOf("", '0', 0, 0) + 100);
            float minVolume = AudioTrack.getMinVolume();
            int builderSeed = 104951569 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            byte charMask = (byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) - 13);
            int indexSeed = 232383293 - TextUtils.lastIndexOf("", '0');
            int lengthSeed = 3 - (android.os.Process.myTid() >> 22);
            Object[] out = new Object[1];
            decryptString(charOffset, builderSeed, charMask, indexSeed, lengthSeed, out);
            // intern() returns the canonical instance, so equal decoded strings share one String
            // object across calls.
            String internString = ((String) out[0]).intern();
            int exitStep = flowSeed + 83;
            flowCounter = exitStep % 128;
            if ((exitStep % 2 != 0 ? 1 : 0) != 1) {
                return internString;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Writes one string into result[0]. Its length comes from a reflective call on lengthSeed
         * and keyR. The characters are then rebuilt one by one from encryptedStrings, each
         * relative to the one before.
         */
        public static void decryptString(short charOffset, int builderSeed, byte charMask, int indexSeed, int lengthSeed, Object[] result) {
            try {
                DecodeState2 state = new DecodeState2();
                StringBuilder builder = new StringBuilder();
                int lengthKey = keyR;
                int length;
                int marker;
                try {
                    Object[] args = new Object[2];
                    args[1] = lengthKey;
                    args[0] = lengthSeed;
                    // Methods are cached under an int key in the shared ReflectionCache.cache.
                    // Class loading and name building therefore happen only on the first miss for
                    // each key.
                    HashMap cache = ReflectionCache.cache;
                    // This key is also filled further down. Both paths must resolve the same class
                    // and method, because whichever runs first decides what the other gets.
                    Object method = cache.get(-1636699488);
                    if (method == null) {
                        char classKey = (char) (TextUtils.indexOf("", "", 0) + 17786);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class type = (Class) ReflectionCache.loadClass(classKey,
                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 10,
                                View.combineMeasuredStates(0, 0) + 404);
                        byte start = (byte) -1;
                        byte end = (byte) keyNameDeltas.length;
                        Object[] nameOut = new Object[1];
                        buildKeyName(start, (byte) (start + 1), end, nameOut);
                        String name = (String) nameOut[0];
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = type.getMethod(name, parameterTypes);
                        cache.put(-1636699488, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                    // A result of -1 selects the table path, where the length is read from
                    // encryptedStrings instead.
                    marker = length == -1 ? 53 : 8;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int fromTable;
                if (marker != 53) {
                    fromTable = 0;
                } else {
                    fromTable = 1;
                }
                if ((fromTable != 0 ? 49 : 1) == 49) {
                    byte[] table = encryptedStrings;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        for (int index = 0; index < tableLength; index++) {
                            byte value = table[index];
                            byte decodedByte;
                            try {
                                Object[] args = {(int) value};
                                HashMap cache = ReflectionCache.cache;
                                Object method = cache.get(1775838852);
                                if (method == null) {
                                    char classKey = (char) (KeyEvent.normalizeMetaState(0) + 8997);
                                    int nameLength = TextUtils.getCapsMode("", 0, 0) + 19;
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    Class type = (Class) ReflectionCache.loadClass(classKey, nameLength,
                                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 111);
                                    byte start = (byte) -1;
                                    byte count = (byte) (start + 1);
                                    Object[] nameOut = new Object[1];
                                    buildKeyName(start, count, (byte) count, nameOut);
                                    method = type.getMethod((String) nameOut[0], int.class);
                                    cache.put(1775838852, method);
                                }
                                decodedByte = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            decoded[index] = decodedByte;
                        }
                        table = decoded;
                    }
                    Objects.requireNonNull(table);
                    byte[] strings = encryptedStrings;
                    int indexKey = keyQ;
                    int stringIndex;
                    try {
                        Object[] args = new Object[2];
                        args[1] = indexKey;
                        args[0] = indexSeed;
                        HashMap cache = ReflectionCache.cache;
                        Object method = cache.get(-1636699488);
                        if (method == null) {
                            char classKey = (char) (17785 - TextUtils.indexOf("", '0', 0, 0));
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class type = (Class) ReflectionCache.loadClass(classKey,
                                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 10,
                                    404 - TextUtils.indexOf("", ""));
                            byte start = (byte) -1;
                            byte end = (byte) keyNameDeltas.length;
                            Object[] nameOut = new Object[1];
                            buildKeyName(start, (byte) (start + 1), end, nameOut);
                            String name = (String) nameOut[0];
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = type.getMethod(name, parameterTypes);
                            cache.put(-1636699488, method);
                        }
                        stringIndex = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // stringIndex must lie within encryptedStrings. Casting the XOR result to int
                    // and then to byte keeps only its low 8 bits, so only the lowest byte of the
                    // long constant affects the result.
                    length = (byte) ((byte) (int) (strings[stringIndex] ^ 0xc97b361d3d95d470L)
                            + (int) (keyR ^ 0xc97b361d3d95d470L));
                }
                // A length of 0 or below skips decoding entirely, and result[0] is then an empty
                // string.
                if (length > 0) {
                    int step = decodeCounter + 85;
                    decodeSeed = step % 128;
                    // fromTable adds 1 on the table path, which moves the start index up by one
                    // entry.
                    state.index = IndexMath.combine(step, 2, indexSeed, length, 2) + (int) (keyQ ^ 0xc97b361d3d95d470L) + fromTable;
                    int builderKey = keyS;
                    Object target;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = builderKey;
                        args[1] = builderSeed;
                        args[0] = state;
                        HashMap cache = ReflectionCache.cache;
                        Object method = cache.get(694520890);
                        if (method == null) {
                            char classKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class type = (Class) ReflectionCache.loadClass(classKey, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 18,
                                    168 - Color.argb(0, 0, 0, 0));
                            byte start = (byte) -1;
                            byte count = (byte) (start + 1);
                            Object[] nameOut = new Object[1];
                            buildKeyName(start, count, (byte) (count + 3), nameOut);
                            String name = (String) nameOut[0];
                            Class[] parameterTypes = new Class[4];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            parameterTypes[3] = Object.class;
                            method = type.getMethod(name, parameterTypes);
                            cache.put(694520890, method);
                        }
                        // After this call, state.current is taken as the first character.
                        // Appending it here is why the loop below starts at position 1 and adds
                        // only length - 1 more.
                        target = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((StringBuilder) target).append(state.current);
                    state.previous = state.current;
                    byte[] table = encryptedStrings;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        int position = 0;
                        while (position < tableLength) {
                            int loopStep = decodeSeed + 57;
                            decodeCounter = loopStep % 128;
                            if (loopStep % 2 != 0) {
                                decoded[position] = (byte) (int) (table[position] | 0xc97b361d3d95d470L);
                                position--;
                                continue;
                            }
                            decoded[position] = (byte) (int) (table[position] ^ 0xc97b361d3d95d470L);
                            position++;
                        }
                        table = decoded;
                    }
                    int hasTable = (table != null ? 0 : 1) ^ 1;
                    state.position = 1;
                    // For length 5, the loop runs for positions 1 to 4, which together with the
                    // first character gives 5 characters.
                    while ((state.position < length ? 1 : 0) != 0) {
                        int loopStep = decodeSeed + 11;
                        int nextCounter = loopStep % 128;
                        decodeCounter = nextCounter;
                        if (loopStep % 2 != 0) {
                            try {
                                int crash = 58 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (hasTable == 0) {
                                state.index--;
                                throw null;
                            }
                        } else if (hasTable == 0) {
                            state.index--;
                            throw null;
                        }
                        // Each entry is read at state.index, and the index then moves down, so the
                        // table is walked backwards from the start index. The index must stay at
                        // or above 0 for all length - 1 reads.
                        byte value = (byte) (int) (encryptedStrings[state.index--] ^ 0xc97b361d3d95d470L);
                        // Characters are delta-coded: each one is the previous character plus the
                        // masked byte, so they must be produced strictly in order. Char arithmetic
                        // wraps modulo 65536.
                        char c = state.current = (char) (state.previous + ((byte) (value + charOffset) ^ charMask));
                        nextCounter += 65;
                        decodeSeed = nextCounter % 128;
                        int parity = nextCounter % 2;
                        builder.append(c);
                        state.previous = state.current;
                        state.position++;
                    }
                }
                result[0] = builder.toString();
            } catch (Throwable th2) {
                // Rethrows anything, including checked exceptions from reflection, without
                // declaring it.
                throw rethrow(th2);
            }
        }

        @Override
        public final void onBeforeExecute() {
            Context executorService = getContext();
            // Loading and removing the sessions happen under the same lock, so other code that
            // locks FavoriteStore.lock cannot change the stored entries in between.
            synchronized (FavoriteStore.lock) {
                ErrorReporter.reportError();
                SecureCodec codec = new SecureCodec(executorService);
                SharedPreferences prefs = FavoriteStore.getPrefs(executorService);
                // Passes every EntryType, so the filter covers all entry kinds.
                Set<Session> sessions = FavoriteStore.loadFiltered(codec,
                        prefs,
                        EntryType.values()
                );

                ErrorReporter.reportError();

                FavoriteStore.removeEntries(executorService,
                        prefs,
                        sessions
                );
            }
            // The storage codec is replaced after the lock is released. It gets a new SecureCodec,
            // not the one used for loading.
            getOwner().getSdk().getStorage().setCodec(new SecureCodec(getContext()));
            int step = flowSeed + 113;
            flowCounter = step % 128;
            if ((step % 2 != 0 ? 20 : 37) != 37) {
                try {
                    int crash = 9 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public final DeviceCollector createTask(Context ctx) {
            int counter = LabeledSession.counter;
            // Each seed argument mixes a constant with the result of a platform call. Changing any
            // term, or the order of the arguments, changes the decoded text.
            short charOffset = (short) (-53 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
            int builderSeed = 104951508 - KeyEvent.getDeadChar(0, 0);
            byte charMask = (byte) (124 - (android.os.Process.myTid() >> 22));
            int indexSeed = View.resolveSizeAndState(0, 0, 0) + 232383297;
            int lengthSeed = AndroidCharacter.getMirror('0') - 30;
            Object[] out = new Object[1];
            decryptString(charOffset, builderSeed, charMask, indexSeed, lengthSeed, out);
            String string = ((String) out[0]).intern();
            // Each call returns a new LabeledSession for ctx, labelled with the decoded string.
            LabeledSession session = new LabeledSession(ctx, 3, string);
            int step = flowSeed + 99;
            flowCounter = step % 128;
            int parity = step % 2;
            return session;
        }

        @Override
        public final void appendDetails(JsonObject details) {
            int step = flowCounter + 5;
            flowSeed = step % 128;
            int parity = step % 2;
            JsonObject sdkDetails = getOwner().getSdk().toJson();
            short charOffset = (short) ((ViewConfiguration.getTouchSlop() >> 8) - 2);
            int builderSeed = View.resolveSizeAndState(0, 0, 0) + 104951566;
            byte charMask = (byte) (32 - Color.alpha(0));
            float maxVolume = AudioTrack.getMaxVolume();
            int indexSeed = 232383333 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int lengthSeed = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 12;
            Object[] out = new Object[1];
            decryptString(charOffset, builderSeed, charMask, indexSeed, lengthSeed, out);
            // Adds the SDK's JSON to the caller's object under a decoded key.
            details.put(((String) out[0]).intern(), sdkDetails);
            int exitStep = flowCounter + 79;
            flowSeed = exitStep % 128;
            if ((exitStep % 2 == 0 ? 26 : 40) == 40) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public final JsonObject buildDetails() {
            JsonObject details = new JsonObject();
            short charOffset = (short) (-18 - Gravity.getAbsoluteGravity(0, 0));
            int builderSeed = 104951565 - Color.alpha(0);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            byte charMask = (byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) - 97);
            int indexSeed = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 232383315;
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int lengthSeed = 17 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            Object[] out = new Object[1];
            decryptString(charOffset, builderSeed, charMask, indexSeed, lengthSeed, out);
            // Each call returns a new object holding the access result's JSON under a decoded key.
            details.put(((String) out[0]).intern(), getOwner().getAccessResult().toJson());
            int step = flowSeed + 69;
            flowCounter = step % 128;
            if ((step % 2 != 0 ? 61 : 25) != 61) {
                return details;
            }
            try {
                int crash = 69 / 0;
                return details;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public final void appendExtras(JsonObject details) {
            int step = flowSeed + 119;
            flowCounter = step % 128;
            if ((step % 2 != 0 ? 0 : 1) != 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
