package welvivik.wallet;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.lifecycle.ArrayFiller;

import app.action.AccessResult;
import app.decode.DecodeState;
import app.account.AccountState;
import app.account.ActionResult;
import app.emv.config.ComponentFactory;
import app.emv.config.SessionManager;
import app.device.AppUtils;
import app.device.ErrorReporter;
import app.lookup.ComponentHolder;
import reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.HashMap;

public final class FeatureFlagProvider implements ComponentFactory {

    public static char[] charTable;

    public static long longKey;

    public static byte[] byteTable = null;

    public static int primaryState;

    public static int secondaryState;

    public static int tertiaryState;

    static {
        initByteTable();
        primaryState = 1;
        secondaryState = 0;
        tertiaryState = 1;
        loadCharTable();
        View.MeasureSpec.getSize(0);
        android.os.Process.myTid();
        MotionEvent.axisFromString("");
        int next = secondaryState + 83;
        tertiaryState = next % 128;
        int parity = next % 2;
    }

    // Decodes length chars of charTable starting at offset through reflectively resolved helpers.
    public static void decryptString(int length, int offset, char key, Object[] out) {
        try {
            DecodeState state = new DecodeState();
            long[] values = new long[length];
            state.index = 0;
            int next = primaryState + 113;
            int rotated = next % 128;
            int parity = next % 2;
            while (true) {
                int index = state.index;
                if ((index < length ? 70 : 93) != 93) {
                    int next2 = primaryState + 3;
                    int rotated2 = next2 % 128;
                    if ((next2 % 2 != 0 ? 85 : 5) != 5) {
                        char encoded = charTable[offset / index];
                        HashMap cache;
                        long decoded;
                        try {
                            Object[] args = {(int) encoded};
                            cache = ReflectionCache.methodCache;
                            Object method = cache.get(1220637918);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass((char) Color.green(0), TextUtils.lastIndexOf("", '0') + 12,
                                        TextUtils.getCapsMode("", 0, 0) + 625)).getMethod("", int.class);
                                cache.put(1220637918, method);
                            }
                            decoded = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        long position = state.index;
                        long seed = longKey;
                        long mixed;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = seed;
                            args[1] = position;
                            args[0] = decoded;
                            Object method = cache.get(951640209);
                            if (method == null) {
                                char classKey = (char) (android.os.Process.getGidForName("") + 18640);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class methodOwner = (Class) ReflectionCache.resolveClass(classKey,
                                        11 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                        TextUtils.getOffsetAfter("", 0) + 206);
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] nameOut = new Object[1];
                                buildString(first, second, (byte) second, nameOut);
                                String name = (String) nameOut[0];
                                Class[] parameterTypes = new Class[4];
                                Class<Long> longType = long.class;
                                parameterTypes[0] = longType;
                                parameterTypes[1] = longType;
                                parameterTypes[2] = longType;
                                parameterTypes[3] = int.class;
                                method = methodOwner.getMethod(name, parameterTypes);
                                cache.put(951640209, method);
                            }
                            mixed = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        values[index] = mixed;
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = cache.get(678878028);
                            if (method == null) {
                                char classKey = (char) (63915 - Color.argb(0, 0, 0, 0));
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) ReflectionCache.resolveClass(classKey, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 9,
                                        573 - View.resolveSizeAndState(0, 0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(678878028, method);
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
                    char encoded = charTable[offset + index];
                    HashMap cache;
                    long decoded;
                    try {
                        Object[] args = {(int) encoded};
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(1220637918);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            method = ((Class) ReflectionCache.resolveClass((char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 11,
                                    625 - (ViewConfiguration.getKeyRepeatDelay() >> 16))).getMethod("", int.class);
                            cache.put(1220637918, method);
                        }
                        decoded = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    long position = state.index;
                    long seed = longKey;
                    long mixed;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seed;
                        args[1] = position;
                        args[0] = decoded;
                        Object method = cache.get(951640209);
                        if (method == null) {
                            Class methodOwner = (Class) ReflectionCache.resolveClass((char) (18639 - Gravity.getAbsoluteGravity(0, 0)),
                                    Color.green(0) + 10, 206 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            Object[] nameOut = new Object[1];
                            buildString(first, second, (byte) second, nameOut);
                            String name = (String) nameOut[0];
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            method = methodOwner.getMethod(name, parameterTypes);
                            cache.put(951640209, method);
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    values[index] = mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = cache.get(678878028);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolveClass((char) (63915 - (android.os.Process.myPid() >> 22)),
                                    View.MeasureSpec.getMode(0) + 9,
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 573))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(678878028, method);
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
                    int charIndex = state.index;
                    if ((charIndex < length ? 0 : 1) != 0) {
                        out[0] = new String(chars);
                        return;
                    }
                    chars[charIndex] = (char) (int) values[charIndex];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        HashMap cache = ReflectionCache.methodCache;
                        Object method = cache.get(678878028);
                        if (method == null) {
                            char classKey = (char) (63963 - AndroidCharacter.getMirror('0'));
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = ((Class) ReflectionCache.resolveClass(classKey,
                                    10 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 572))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(678878028, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static void loadCharTable() {
        char[] chars = new char[1057];
        ArrayFiller.fill("",
                "ISO-8859-1", chars, 0, 1057);
        charTable = chars;
        longKey = 4716216264567354660L;
    }

    @Override
    public final AccessResult createAdapter(Context context) {
        if ((new VersionChecker().checkVersionChanged(context) ? 26 : 30) != 26) {
            ErrorReporter.reportError();
            return AccessResult.DENIED;
        }
        int next = secondaryState + 79;
        tertiaryState = next % 128;
        int parity = next % 2;
        ErrorReporter.reportError();
        AccessResult result = AccessResult.ALLOWED;
        int next2 = secondaryState + 89;
        tertiaryState = next2 % 128;
        if ((next2 % 2 == 0 ? 87 : 34) != 87) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    @Override
    public final ActionResult createPresenter(Context context, AccountState accountState) {
        ViewConfiguration.getMaximumDrawingCacheSize();
        ExpandableListView.getPackedPositionGroup(0L);
        ViewConfiguration.getMaximumFlingVelocity();
        ErrorReporter.reportError();
        int enabled = 1;
        switch (accountState) {
            case ENABLED:
                ErrorReporter.reportError();
                return ActionResult.AVAILABLE;
            case PENDING:
                ErrorReporter.reportError();
                return ActionResult.PENDING;
            case CONDITIONAL:
                {
                    int next = SessionManager.rotIndex + 93;
                    int rotated = next % 128;
                    SessionManager.rotNext = rotated;
                    if ((next % 2 == 0 ? 92 : 43) == 43) {
                        boolean pending = SessionManager.pendingReset;
                        rotated += 79;
                        SessionManager.rotIndex = rotated % 128;
                        int parity = rotated % 2;
                        if ((pending ? 14 : 38) != 38) {
                            int next2 = tertiaryState + 81;
                            FeatureFlagProvider.secondaryState = next2 % 128;
                            int parity2 = next2 % 2;
                            ErrorReporter.reportError();
                            return ActionResult.UNAVAILABLE;
                        }
                        ErrorReporter.reportError();
                        if ((new ComponentHolder().getInstance(context) == null ? 1 : 0) == 1) {
                            ErrorReporter.reportError();
                            boolean parseBoolean;
                            try {
                                if (false) {
                                    throw (PackageManager.NameNotFoundException) null;
                                }
                                int length = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 59;
                                int offset = View.combineMeasuredStates(0, 0) + 402;
                                char key = (char) (32282 - View.MeasureSpec.getMode(0));
                                Object[] out = new Object[1];
                                decryptString(length, offset, key, out);
                                parseBoolean = Boolean.parseBoolean(AppUtils.resolveName(context, ((String) out[0]).intern()));
                            } catch (PackageManager.NameNotFoundException notFound) {
                                ErrorReporter.reportError();
                                parseBoolean = false;
                            }
                            if (parseBoolean) {
                                ErrorReporter.reportError();
                            } else {
                                enabled = 0;
                            }
                        } else {
                            enabled = 0;
                        }
                        if ((enabled != 0 ? 65 : 46) != 65) {
                            ErrorReporter.reportError();
                            return ActionResult.UNAVAILABLE;
                        }
                        int next3 = FeatureFlagProvider.secondaryState + 111;
                        tertiaryState = next3 % 128;
                        if (next3 % 2 != 0) {
                            ErrorReporter.reportError();
                            return ActionResult.AVAILABLE;
                        }
                        ErrorReporter.reportError();
                        ActionResult result = ActionResult.AVAILABLE;
                        try {
                            throw null;
                        } catch (Throwable error) {
                            throw error;
                        }
                    }
                    try {
                        throw null;
                    } catch (Throwable error) {
                        throw error;
                    }
                }
            default:
                ErrorReporter.reportError();
                return ActionResult.UNAVAILABLE;
        }
    }

    // Builds a reflective method name from byteTable.
    public static void buildString(short count, short shift, byte base, Object[] out) {
        int value = 97 - base * 3;
        int size = count * 4 + 1;
        byte[] table = FeatureFlagProvider.byteTable;
        int tableIndex = 3 - shift * 2;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int position;
        if (table == null) {
            position = 0;
            value = tableIndex + value;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            tableIndex++;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            value = table[tableIndex] + value;
        }
    }

    public static void initByteTable() {
        byteTable = new byte[]{};
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
