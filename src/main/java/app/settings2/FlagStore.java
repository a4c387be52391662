package app.settings2;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.ArrayCopier;

import util.EnumValue;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.common.IndexHolder;
import app.auth2.Item;
import reflect.ReflectionCache;
import app.bundle.JsonObject;

/**
 * Контейнер-хранилище настраиваемых параметров приложения
 * с возможностью сохранения в JSON.
 */
public final class FlagStore {

    /**
     * Таблица закодированных символов для decrypt
     */
    public static char[] chars;
    /**
     * Ключевые байты для decodeBytes
     */
    public static byte[] keyBytes = null;
    /**
     * Счётчики, управляющие ветвлением
     */
    public static int decodeStep;
    public static int decodeState;
    public static int flagStep;
    public static int flagState;

    /**
     * Значение, возвращаемое методом getFlag,
     * если параметр отсутствует в контейнере.
     */
    public boolean defaultValue = false;
    /**
     * Признак изменения контейнера
     * с момента его создания
     */
    public boolean changed = false;
    /**
     * Внутреннее хранилище.
     * Ассоциация вида <Enum, Логическое значение>
     */
    public final HashMap<Item, Boolean> flags = new HashMap<>();
    /** The same map, as PrefsStore names it when it copies an older format's JSON values (booleans) into it. */
    @SuppressWarnings("rawtypes")
    public final HashMap values = flags;

    static {
        initKeys();
        decodeStep = 0;
        decodeState = 1;
        FlagStore.flagStep = 0;
        flagState = 1;
        initChars();
        int step = flagState + 35;
        FlagStore.flagStep = step % 128;
        if ((step % 2 != 0 ? 95 : 19) != 19) {
            try {
                int fault = 38 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Декодирует строку из таблицы chars по параметрам params и маске mask,
     * результат помещается в result[0].
     */
    public static void decrypt(boolean reverse, int[] params, String mask, Object[] result) {
        try {
            int step = decodeStep + 3;
            decodeState = step % 128;
            if (step % 2 != 0) {
                byte[] maskBytes = mask.getBytes("ISO-8859-1");
                IndexHolder holder = new IndexHolder();
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = FlagStore.chars;
                if (table != null) {
                    int tableLength = table.length;
                    char[] decoded = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        int innerStep = decodeStep + 91;
                        decodeState = innerStep % 128;
                        int innerParity = innerStep % 2;
                        char source = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) source};
                            HashMap cache = ReflectionCache.cache;
                            Object method = cache.get(-1791949395);
                            if (method == null) {
                                char classKey = (char) TextUtils.indexOf("", "", 0);
                                int classLength = 11 - TextUtils.indexOf("", '0', 0, 0);
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                Class type = (Class) ReflectionCache.resolveClass(classKey, classLength,
                                        457 - (degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] name = new Object[1];
                                decodeBytes(zero, zeroCopy, (byte) (zeroCopy + 2), name);
                                method = type.getMethod((String) name[0], int.class);
                                cache.put(-1791949395, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[index] = charValue;
                    }
                    table = decoded;
                }
                char[] chunk = new char[length];
                System.arraycopy(table, offset, chunk, 0, length);
                if ((maskBytes != null ? 1 : 0) == 1) {
                    char[] mixed = new char[length];
                    holder.index = 0;
                    char previous = '\0';
                    while (true) {
                        int position = holder.index;
                        if ((position < length ? 0 : 1) != 1) {
                            int loopStep = decodeStep + 63;
                            decodeState = loopStep % 128;
                            if (loopStep % 2 == 0 ? (maskBytes[position] == 1 ? 0 : 1) == 1 : (maskBytes[position] == 1 ? 81 : 56) != 81) {
                                char current = chunk[position];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    HashMap cache = ReflectionCache.cache;
                                    Object method = cache.get(1676677407);
                                    if (method == null) {
                                        Class type = (Class) ReflectionCache.resolveClass((char) (15268 - TextUtils.indexOf("", "")),
                                                Color.rgb(0, 0, 0) + 16777228, Color.green(0) + 539);
                                        byte zero = (byte) 0;
                                        byte zeroCopy = (byte) zero;
                                        Object[] name = new Object[1];
                                        decodeBytes(zero, zeroCopy, (byte) (zeroCopy + 3), name);
                                        String methodName = (String) name[0];
                                        Class[] parameterTypes = new Class[2];
                                        parameterTypes[1] = parameterTypes[0] = int.class;
                                        method = type.getMethod(methodName, parameterTypes);
                                        cache.put(1676677407, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                mixed[position] = charValue;
                            } else {
                                char current = chunk[position];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    HashMap cache = ReflectionCache.cache;
                                    Object method = cache.get(-1499135362);
                                    if (method == null) {
                                        Class type = (Class) ReflectionCache.resolveClass((char) (63250
                                                - ExpandableListView.getPackedPositionChild(0L)),
                                                11 - (android.os.Process.myPid() >> 22),
                                                333 - (android.os.Process.myPid() >> 22));
                                        byte zero = (byte) 0;
                                        byte zeroCopy = (byte) zero;
                                        Object[] name = new Object[1];
                                        decodeBytes(zero, zeroCopy, (byte) zeroCopy, name);
                                        String methodName = (String) name[0];
                                        Class[] parameterTypes = new Class[2];
                                        parameterTypes[1] = parameterTypes[0] = int.class;
                                        method = type.getMethod(methodName, parameterTypes);
                                        cache.put(-1499135362, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                mixed[position] = charValue;
                            }
                            previous = mixed[holder.index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = holder;
                                args[0] = holder;
                                HashMap cache = ReflectionCache.cache;
                                Object method = cache.get(-334059687);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.resolveClass((char) (41900
                                            - (byte) KeyEvent.getModifierMetaStateMask()),
                                            Drawable.resolveOpacity(0, 0) + 11, -16776724 - Color.rgb(0, 0, 0));
                                    byte zero = (byte) 0;
                                    byte keyLength = (byte) FlagStore.keyBytes.length;
                                    Object[] name = new Object[1];
                                    decodeBytes(zero, (byte) zero, keyLength, name);
                                    method = type.getMethod((String) name[0], Object.class, Object.class);
                                    cache.put(-334059687, method);
                                }
                                ((Method) method).invoke(null, args);
                                continue;
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                        int endStep = decodeState + 103;
                        decodeStep = endStep % 128;
                        int endParity = endStep % 2;
                        chunk = mixed;
                        break;
                    }
                }
                if (rotation > 0) {
                    char[] rotated = new char[length];
                    ArrayCopier.rotate(chunk, 0, rotated, 0, length, length, rotation, rotated, 0, chunk, rotation, rotated, rotation, chunk, 0);
                }
                if (reverse) {
                    int reverseStep = decodeStep + 17;
                    decodeState = reverseStep % 128;
                    int reverseParity = reverseStep % 2;
                    char[] reversed = new char[length];
                    int index = 0;
                    while (true) {
                        holder.index = index;
                        if ((index < length ? 0 : 1) == 1) {
                            break;
                        }
                        int loopStep = decodeState + 119;
                        decodeStep = loopStep % 128;
                        int loopParity = loopStep % 2;
                        reversed[index] = chunk[length - index - 1];
                        index++;
                    }
                    chunk = reversed;
                }
                if (shift > 0) {
                    int shiftStep = decodeStep + 117;
                    decodeState = shiftStep % 128;
                    int shiftParity = shiftStep % 2;
                    int index = 0;
                    while (true) {
                        holder.index = index;
                        if (index >= length) {
                            break;
                        }
                        chunk[index] -= params[2];
                        index++;
                    }
                }
                result[0] = new String(chunk);
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Задать состояние параметра
     * @param item Тип параметра
     * @param state Состояние
     */
    public final void setFlag(Item item, boolean state) {
        int step = flagState + 47;
        FlagStore.flagStep = step % 128;
        int parity = step % 2;
        this.changed = true;

        flags.put(item, state);
        int exitStep = flagState + 13;
        FlagStore.flagStep = exitStep % 128;
        if ((exitStep % 2 != 0 ? 60 : 82) == 82) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Получить состояние параметра
     * @param item Тип параметра
     * @return Состояние
     */
    public final boolean getFlag(Item item) {
        int step = FlagStore.flagStep + 101;
        flagState = step % 128;
        int parity = step % 2;
        Boolean state = flags.get(item);
        if(!(state != null)) {
            if(((defaultValue ? 5 : 62) != 62)) {
                setFlag(item, true);
                return true;
            }
            int missStep = FlagStore.flagStep + 47;
            flagState = missStep % 128;
            if ((missStep % 2 == 0 ? 1 : 0) != 1) {
                return false;
            }
            try {
                int fault = 56 / 0;
                return false;
            } catch (Throwable e) {
                throw e;
            }
        }
        int hitStep = flagState + 29;
        FlagStore.flagStep = hitStep % 128;
        int hitParity = hitStep % 2;
        return state;
    }

    /**
     * Проверка изменения контейнера
     * @return true: контейнер был изменен,
     * false: нет
     */
    public final boolean isChanged() {
        int step = FlagStore.flagStep + 17;
        int state = flagState = step % 128;
        int parity = step % 2;
        boolean result = this.changed;
        int exitStep = state + 43;
        FlagStore.flagStep = exitStep % 128;
        if ((exitStep % 2 != 0 ? 1 : 0) != 1) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Преобразовать к JSON-объекту
     * @return Получившийся объект
     */
    public final JsonObject toJsonObject() {
        JsonObject json = new JsonObject();

        for(Map.Entry<Item, Boolean> entry: flags.entrySet()) {
            json.put(entry.getKey().toString(), entry.getValue());
            int step = FlagStore.flagStep + 117;
            flagState = step % 128;
            int parity = step % 2;
        }

        int[] params = new int[]{125, 7, 0, 4};
        Object[] result = new Object[1];
        decrypt(false, params, "\u0001\0\0\u0001\0\u0001\u0001", result);
        json.putInt(((String) result[0]).intern(), 3);
        int step = FlagStore.flagStep + 107;
        flagState = step % 128;
        if ((step % 2 == 0 ? 61 : 87) != 61) {
            return json;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Загрузить параметры из JSON-объекта
     * @param json JSON-объект
     */
    public final void loadFromJson(JsonObject json) {
        int step = flagState + 93;
        flagStep = step % 128;
        int parity = step % 2;
        Iterator<String> keys = json.keys();
        int loopStep = flagState + 45;
        flagStep = loopStep % 128;
        int loopParity = loopStep % 2;
        while (keys.hasNext()) {
            int entryStep = flagState + 77;
            flagStep = entryStep % 128;
            int entryParity = entryStep % 2;
            String key = keys.next();
            Item item = (Item) EnumValue.convert(Item.class, key);
            flags.put(item, json.getBoolean(key));
        }
    }

    public static void initChars() {
        chars = new char[]{'\u59ac', '\u59f9', '\u59f1', '\u59fd', '\u59fc', '\u59fe', '\u59fe', '\u59f0', '\u59f0',
                '\u59fe', '\u59f4', '\u59cf', '\u59fc', '\u59fe', '\u59fb', '\u59f9', '\u59cc', '\u59c8', '\u59fb',
                '\u59f9', '\u59fb', '\u59ff', '\u59f7', '\u59f3', '\u59fb', '\u59e4', '\u59fc', '\u59f3', '\u59fb',
                '\u59e1', '\u59ce', '\u59a7', '\u59fc', '\u59d3', '\u59d6', '\u59ff', '\u59fe', '\u59f3', '\u59f7',
                '\u59f6', '\u59fe', '\u59e7', '\u59f9', '\u59f1', '\u59fd', '\u59fc', '\u59fe', '\u59fe', '\u59f0',
                '\u59f0', '\u59fe', '\u59f4', '\u59ad', '\u59d7', '\u59fc', '\u59fe', '\u59fb', '\u59a3', '\u59f9',
                '\u59fc', '\u59f9', '\u59fb', '\u59fe', '\u59fc', '\u59d7', '\u59dd', '\u59e4', '\u59fe', '\u59f0',
                '\u59f0', '\u59fe', '\u59fe', '\u59fc', '\u59fd', '\u59f1', '\u59f9', '\u59dc', '\u59d0', '\u59fb',
                '\u59e4', '\u59fb', '\u59d2', '\u59d5', '\u59fc', '\u59e7', '\u59fc', '\u59f8', '\u59d9', '\u59d1',
                '\u59fb', '\u59dc', '\u59d2', '\u59e4', '\u59e5', '\u59a3', '\u59fc', '\u59f9', '\u59fb', '\u59fe',
                '\u59fc', '\u59d7', '\u59dd', '\u59e4', '\u59fe', '\u59f0', '\u59f0', '\u59fe', '\u59fe', '\u59fc',
                '\u59fd', '\u59f1', '\u59f9', '\u59dc', '\u59d0', '\u59fb', '\u59e4', '\u59fb', '\u59d2', '\u59d6',
                '\u59f2', '\u59ff', '\u59fd', '\u59d7', '\u59b8', '\u59b8', '\u59ac', '\u59fb', '\u59f9', '\u59fb',
                '\u59e7', '\u59f8', '\u59fe', '\u5910', '\u589e', '\u589e', '\u5893', '\u59bf', '\u59c1', '\u59fa',
                '\u594f', '\u5940', '\u591c', '\u589a', '\u5885'};
    }

    /**
     * Собирает строку из байтов keyBytes,
     * результат помещается в result[0].
     */
    public static void decodeBytes(byte lengthKey, byte offsetKey, byte valueKey, Object[] result) {
        int size = lengthKey * 4 + 1;
        int value = 121 - valueKey;
        byte[] key = FlagStore.keyBytes;
        int keyIndex = offsetKey * 2 + 4;
        byte[] bytes = new byte[size];
        int index = -1;
        int last = size - 1;
        if (key == null) {
            keyIndex++;
            value = last + value;
        }
        while (true) {
            index++;
            bytes[index] = (byte) value;
            if (index == last) {
                result[0] = new String(bytes, 0);
                return;
            }
            byte delta = key[keyIndex];
            keyIndex++;
            value += delta;
        }
    }

    public static void initKeys() {
        keyBytes = new byte[]{21, -38, 51, -68};
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
