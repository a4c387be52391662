package emv.application;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.decode.DecodeState;
import app.payload.ApplicationFlags;
import app.base.AbstractItemGroup;
import app.base.EntryCache;
import app.codec2.StringCodec;
import fr.welvivik.sdk.card.emvapplication.EmvApplicationType;
import app.net.Connection;

import java.lang.reflect.Method;
import java.util.HashMap;
import reflect.ReflectionCache;

/**
 * <p>
 * IDEMIA 的 mchip 应用。
 */
public final class IdemiaMchipApplication extends MastercardHceApplication {

    public static byte[] nameTable = null;

    public static char[] encodedChars;

    public static long decodeKey;

    /**
     * 模式。
     */
    public byte mode;

    /**
     * 行索引。
     */
    public int rowIndex;

    /**
     * 列索引。
     */
    public int colIndex;

    static {
        initNameTable();
        encodedChars = new char[]{};
        decodeKey = 530725921249819347L;
    }

    public IdemiaMchipApplication(String aid, String apn, int pin, String cvm) {
        super(aid, apn, pin, cvm);
        try {
            setConnection(ApplicationFlags.MCHIP);
            int length = View.MeasureSpec.getMode(0) + 36;
            int offset = ViewConfiguration.getTouchSlop() >> 8;
            char salt = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
            DecodeState state = new DecodeState();
            long[] decoded = new long[length];
            state.index = 0;
            // 通过反射逐个解码字符，游标由反射调用推进
            while (state.index < length) {
                int position = state.index;
                char encoded = encodedChars[offset + position];
                HashMap cache = ReflectionCache.methodCache;
                long value;
                try {
                    Object method = cache.get(1220637918);
                    if (method == null) {
                        char classKey = (char) (ViewConfiguration.getTapTimeout() >> 16);
                        float maxVolume = AudioTrack.getMaxVolume();
                        method = ((Class) ReflectionCache.loadClass(classKey,
                                12 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                Color.red(0) + 625)).getMethod("", int.class);
                        cache.put(1220637918, method);
                    }
                    value = (Long) ((Method) method).invoke(null, new Object[]{(int) encoded});
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                long step = state.index;
                long mixed;
                try {
                    Object[] args = new Object[]{value, step, decodeKey, (int) salt};
                    Object method = cache.get(951640209);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass(
                                (char) (android.os.Process.getGidForName("") + 18640),
                                10 - (android.os.Process.myPid() >> 22), 206 - View.getDefaultSize(0, 0));
                        // 由字节表还原方法名
                        byte seed = (byte) 0;
                        int nameLength = 1 - seed * 4;
                        int increment = 97 - seed * 2;
                        int tableIndex = 4 - seed * 4;
                        byte[] table = nameTable;
                        byte[] nameBytes = new byte[nameLength];
                        int last = nameLength - 1;
                        int letter;
                        if (table == null) {
                            letter = tableIndex + increment;
                            tableIndex++;
                        } else {
                            letter = increment;
                        }
                        int pos = 0;
                        while (true) {
                            nameBytes[pos] = (byte) letter;
                            if (pos == last) {
                                break;
                            }
                            pos++;
                            letter += table[tableIndex];
                            tableIndex++;
                        }
                        method = type.getMethod(new String(nameBytes, 0), long.class, long.class, long.class, int.class);
                        ReflectionCache.methodCache.put(951640209, method);
                    }
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                decoded[position] = mixed;
                try {
                    HashMap advanceCache = ReflectionCache.methodCache;
                    Object method = advanceCache.get(678878028);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (63914 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                View.getDefaultSize(0, 0) + 9, 573 - Color.alpha(0)))
                                .getMethod("", Object.class, Object.class);
                        advanceCache.put(678878028, method);
                    }
                    ((Method) method).invoke(null, new Object[]{state, state});
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            char[] chars = new char[length];
            state.index = 0;
            while (state.index < length) {
                int position = state.index;
                chars[position] = (char) (int) decoded[position];
                try {
                    HashMap cache = ReflectionCache.methodCache;
                    Object method = cache.get(678878028);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) ((ViewConfiguration.getScrollBarSize() >> 8) + 63915),
                                9 - KeyEvent.getDeadChar(0, 0), KeyEvent.keyCodeFromString("") + 573))
                                .getMethod("", Object.class, Object.class);
                        cache.put(678878028, method);
                    }
                    ((Method) method).invoke(null, new Object[]{state, state});
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            setAid(StringCodec.hexToBytes(new String(chars).intern()));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void initNameTable() {
        nameTable = new byte[]{};
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final EmvApplication createChild(String aid, String apn, int pin, String cvm) {
        return new IdemiaMchipApplication(aid, apn, pin, cvm);
    }

    @Override
    public final EmvApplicationType getApplicationType() {
        return EmvApplicationType.HceIdemiaMchip;
    }

    @Override
    public final AbstractItemGroup createClient(String host) {
        return openChannel(host);
    }

    @Override
    public final Connection createSession(String host) {
        return openChannel(host);
    }

    public final Connection openChannel(String host) {
        return new Connection(getSourceName(), host, false);
    }

    public final void setMode(byte mode) {
        this.mode = mode;
    }

    public final void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public final void setColIndex(int colIndex) {
        this.colIndex = colIndex;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
