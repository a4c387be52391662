package app.bundle;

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

import app.cipher.CharCursor;
import app.cipher.DecodeState;
import app.cipher.DecodeState2;
import app.codec2.StringCodec;
import app.device.AppUtils;
import app.emv.location.Named;
import reflect.ReflectionCache;
import text.MessageFormatter;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object backed by an insertion-ordered map.
 *
 * <p>Keys that are missing and keys mapped to {@link #NULL} are both treated as null by the optional getters.
 * {@link #put(String, java.lang.Object)} with a null value removes any existing mapping for the key.
 */
public final class JsonObject {
  /** Key mixed into the start index of encoded messages. */
  public static int startKey;

  /** Key used to derive the length of encoded messages. */
  public static int lengthKey;

  /** Key used to derive the first character of encoded messages. */
  public static int firstCharKey;

  /** Encoded message data. */
  public static byte[] messageTable;

  /** Encoded text data. */
  public static char[] textTable;

  /** Key used to decode text data. */
  public static long textKey;

  /** Encoded method name data. */
  public static byte[] nameTable;

  /** Step counters of the callers' branch checks (one always even, the other odd). */
  public static int branchSeed = 0;
  public static int branchState = 1;

  /** Negative zero as a boxed double. */
  public static final Double NEGATIVE_ZERO;

  /** The null value itself. */
  public static final NullValue NULL;

  /** The backing JSON map. */
  public final LinkedHashMap<String, Object> map;

  static {
    initNameTable();
    initTables();
    NEGATIVE_ZERO = -0.0;
    NULL = new NullValue();
  }

  /** Creates a new object. */
  public JsonObject() {
    map = new LinkedHashMap<>();
  }

  /** Wraps {@code value} as a JSON value, or returns null if it cannot be represented. */
  public static Object wrap(Object value) {
    if (value == null) {
      return NULL;
    }
    if (value instanceof EncodedList || value instanceof JsonObject) {
      return value;
    }
    if (value.equals(NULL)) {
      return value;
    }

    try {
      if (value instanceof Collection) {
        Collection<?> collection = (Collection<?>) value;
        EncodedList result = new EncodedList();
        for (Object child : collection)
          result.add(wrap(child));
        return result;
      }
      if (value.getClass().isArray()) {
        return new EncodedList(value);
      }
      if (value instanceof Map) {
        Map<?, ?> map = (Map<?, ?>) value;
        return new JsonObject(map);
      }
      if (value instanceof Boolean) {
        return value;
      }
      if (value instanceof Byte || value instanceof Character || value instanceof Double
              || value instanceof Float || value instanceof Integer || value instanceof Long
              || value instanceof Short || value instanceof String) {
        return value;
      }
      // Objects from a matching package are represented by their string form
      String packageName = value.getClass().getPackage().getName();
      long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
      Object[] out = new Object[1];
      decryptText(5 - TextUtils.getCapsMode("", 0, 0), Drawable.resolveOpacity(0, 0) + 114,
              (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), out);
      if (packageName.startsWith(((String) out[0]).intern()))
        return value.toString();
    } catch (Exception ex) {
      // not representable as JSON
    }
    return null;
  }

  /** Throws if {@code key} is null. */
  public static String checkKey(String key) {
    if (key != null) {
      return key;
    }
    float maxVolume = AudioTrack.getMaxVolume();
    Object[] out = new Object[1];
    decryptText(22 - (ViewConfiguration.getWindowTouchSlop() >> 8),
            1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), (char) KeyEvent.keyCodeFromString(""), out);
    throw new LoadException(((String) out[0]).intern());
  }

  /** Decodes an obfuscated message string into {@code out[0]}. */
  public static void decryptMessage(short shift, int firstCharSeed, byte mask, int start, int lengthSeed, Object[] out) {
    try {
      DecodeState state = new DecodeState();
      StringBuilder builder = new StringBuilder();
      int lengthSalt = lengthKey;
      int length;
      int marker;
      try {
        Object[] args = new Object[2];
        args[1] = lengthSalt;
        args[0] = lengthSeed;
        HashMap cache = ReflectionCache.methods;
        Object method = cache.get(-1636699488);
        if (method == null) {
          float maxVolume = AudioTrack.getMaxVolume();
          char classSeed = (char) (17787 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
          int classLength = TextUtils.getOffsetBefore("", 0) + 11;
          long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
          Class cls = (Class) ReflectionCache.loadClass(classSeed, classLength,
                  (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 405);
          byte nameSeed = (byte) 0;
          byte nameLength = (byte) nameSeed;
          Object[] name = new Object[1];
          decodeMethodName(nameSeed, nameLength, (byte) nameLength, name);
          method = cls.getMethod((String) name[0], int.class, int.class);
          cache.put(-1636699488, method);
        }
        length = (Integer) ((Method) method).invoke(null, args);
        marker = length == -1 ? 9 : 43;
      } catch (Throwable t) {
        Throwable cause = t.getCause();
        if (cause != null) {
          throw cause;
        }
        throw t;
      }
      int tableShift;
      if (marker != 43) {
        tableShift = 1;
      } else {
        tableShift = 0;
      }
      if (tableShift != 0) {
        byte[] table = messageTable;
        if (table != null) {
          int tableLength = table.length;
          byte[] decoded = new byte[tableLength];
          int index = 0;
          while (index < tableLength) {
            byte raw = table[index];
            byte value;
            try {
              Object[] args = {(int) raw};
              HashMap cache = ReflectionCache.methods;
              Object method = cache.get(1775838852);
              if (method == null) {
                char classSeed = (char) (TextUtils.getTrimmedLength("") + 8997);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Class cls = (Class) ReflectionCache.loadClass(classSeed,
                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 18, 112 - Color.blue(0));
                byte nameSeed = (byte) nameTable.length;
                byte nameLength = (byte) (nameSeed - 4);
                Object[] name = new Object[1];
                decodeMethodName(nameSeed, nameLength, (byte) nameLength, name);
                method = cls.getMethod((String) name[0], int.class);
                cache.put(1775838852, method);
              }
              value = (Byte) ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              Throwable cause = t.getCause();
              if (cause != null) {
                throw cause;
              }
              throw t;
            }
            decoded[index] = value;
            index++;
          }
          table = decoded;
        }
        if (table == null) {
          throw null;
        }
        byte[] source = messageTable;
        int startSalt = startKey;
        int offset;
        try {
          Object[] args = new Object[2];
          args[1] = startSalt;
          args[0] = start;
          HashMap cache = ReflectionCache.methods;
          Object method = cache.get(-1636699488);
          if (method == null) {
            Class cls = (Class) ReflectionCache.loadClass(
                    (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 17786),
                    TextUtils.getTrimmedLength("") + 11, View.resolveSize(0, 0) + 404);
            byte nameSeed = (byte) 0;
            byte nameLength = (byte) nameSeed;
            Object[] name = new Object[1];
            decodeMethodName(nameSeed, nameLength, (byte) nameLength, name);
            method = cls.getMethod((String) name[0], int.class, int.class);
            cache.put(-1636699488, method);
          }
          offset = (Integer) ((Method) method).invoke(null, args);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        byte first = (byte) (int) (source[offset] ^ 0xc97b361d3d95d470L);
        long keyPart = lengthKey ^ 0xc97b361d3d95d470L;
        length = (byte) (first + (int) keyPart);
      }
      if (length > 0) {
        state.index = start + length - 2 + (int) (startKey ^ 0xc97b361d3d95d470L) + tableShift;
        int firstCharSalt = firstCharKey;
        Object result;
        try {
          Object[] args = new Object[4];
          args[3] = builder;
          args[2] = firstCharSalt;
          args[1] = firstCharSeed;
          args[0] = state;
          HashMap cache = ReflectionCache.methods;
          Object method = cache.get(694520890);
          if (method == null) {
            Class cls = (Class) ReflectionCache.loadClass((char) (AndroidCharacter.getMirror('0') - 48),
                    19 - View.getDefaultSize(0, 0), 168 - View.MeasureSpec.getMode(0));
            byte nameSeed = (byte) 1;
            byte nameLength = (byte) (nameSeed - 1);
            Object[] name = new Object[1];
            decodeMethodName(nameSeed, nameLength, (byte) nameLength, name);
            method = cls.getMethod((String) name[0], Object.class, int.class, int.class, Object.class);
            cache.put(694520890, method);
          }
          result = ((Method) method).invoke(null, args);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        ((StringBuilder) result).append(state.current);
        state.previous = state.current;
        byte[] table = messageTable;
        if (table != null) {
          int tableLength = table.length;
          byte[] decoded = new byte[tableLength];
          for (int index = 0; index < tableLength; index++) {
            decoded[index] = (byte) (int) (table[index] ^ 0xc97b361d3d95d470L);
          }
          table = decoded;
        }
        int hasTable;
        if (table != null) {
          hasTable = 1;
        } else {
          hasTable = 0;
        }
        state.count = 1;
        while (state.count < length) {
          if (hasTable == 0) {
            state.index--;
            throw null;
          }
          byte raw = (byte) (int) (messageTable[state.index--] ^ 0xc97b361d3d95d470L);
          builder.append(state.current = (char) (state.previous + ((byte) (raw + shift) ^ mask)));
          state.previous = state.current;
          state.count++;
        }
      }
      out[0] = builder.toString();
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /** Decodes an obfuscated text string into {@code out[0]}. */
  public static void decryptText(int length, int offset, char seed, Object[] out) {
    try {
      CharCursor cursor = new CharCursor();
      long[] values = new long[length];
      cursor.position = 0;
      while (cursor.position < length) {
        int position = cursor.position;
        char raw = textTable[offset + position];
        HashMap cache;
        long mixed;
        try {
          Object[] args = {(int) raw};
          cache = ReflectionCache.methods;
          Object method = cache.get(1220637918);
          if (method == null) {
            char classSeed = (char) View.combineMeasuredStates(0, 0);
            int classLength = 11 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            method = ((Class) ReflectionCache.loadClass(classSeed, classLength,
                    626 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                    .getMethod("", int.class);
            cache.put(1220637918, method);
          }
          mixed = (Long) ((Method) method).invoke(null, args);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        long index = cursor.position;
        long key = textKey;
        long value;
        try {
          Object[] args = new Object[4];
          args[3] = (int) seed;
          args[2] = key;
          args[1] = index;
          args[0] = mixed;
          Object method = cache.get(951640209);
          if (method == null) {
            char classSeed = (char) (18639 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
            long threadTime = SystemClock.currentThreadTimeMillis();
            float minVolume = AudioTrack.getMinVolume();
            Class cls = (Class) ReflectionCache.loadClass(classSeed,
                    11 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                    206 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
            byte nameSeed = (byte) -nameTable[3];
            byte nameLength = (byte) 0;
            Object[] name = new Object[1];
            decodeMethodName(nameSeed, nameLength, (byte) nameLength, name);
            method = cls.getMethod((String) name[0], long.class, long.class, long.class, int.class);
            cache.put(951640209, method);
          }
          value = (Long) ((Method) method).invoke(null, args);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        values[position] = value;
        try {
          Object[] args = new Object[2];
          args[1] = cursor;
          args[0] = cursor;
          Object method = cache.get(678878028);
          if (method == null) {
            method = ((Class) ReflectionCache.loadClass((char) (android.os.Process.getGidForName("") + 63916),
                    9 - (android.os.Process.myTid() >> 22),
                    573 - (ViewConfiguration.getFadingEdgeLength() >> 16)))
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
      char[] chars = new char[length];
      cursor.position = 0;
      while (cursor.position < length) {
        int position = cursor.position;
        chars[position] = (char) (int) values[position];
        try {
          Object[] args = new Object[2];
          args[1] = cursor;
          args[0] = cursor;
          HashMap cache = ReflectionCache.methods;
          Object method = cache.get(678878028);
          if (method == null) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            method = ((Class) ReflectionCache.loadClass((char) (63916
                    - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                    9 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                    ImageFormat.getBitsPerPixel(0) + 574))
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
      out[0] = new String(chars);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /** Decodes a method name from {@link #nameTable} into {@code out[0]}. */
  public static void decodeMethodName(int seed, int halfLength, byte start, Object[] out) {
    int index = start * 4 + 4;
    byte[] table = nameTable;
    int value = 106 - seed;
    int length = halfLength * 2 + 1;
    byte[] bytes = new byte[length];
    int position;
    if (table == null) {
      value = length + index;
      index++;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      bytes[position] = (byte) value;
      if (++position == length) {
        out[0] = new String(bytes, 0);
        return;
      }
      byte delta = table[index];
      index++;
      value += delta;
    }
  }

  /** Sets up the encoded tables and keys. */
  public static void initTables() {
    messageTable = new byte[]{};
    lengthKey = 1033229425;
    firstCharKey = 993347075;
    startKey = 160105067;
    textTable = new char[]{};
    textKey = -1805524063974979747L;
  }

  /** Sets up the encoded method name table. */
  public static void initNameTable() {
    nameTable = new byte[]{};
  }

  /**
   * Puts a boolean.
   *
   * @param name  The name to store the boolean against
   * @param value The value
   *
   * @return A json return value
   */
  public JsonObject putBoolean(String name, boolean value) {
    map.put(checkKey(name), value);
    return this;
  }

  /**
   * Puts a double.
   *
   * @param name  The name to store the double against
   * @param value The value
   *
   * @return A json return value
   */
  public JsonObject putDouble(String name, double value) {
    String key = checkKey(name);
    ValueCoercer.requireFinite(value);
    map.put(key, value);
    return this;
  }

  /**
   * Puts an integer.
   *
   * @param name  The name to store the integer against
   * @param value The value
   *
   * @return A json return value
   */
  public JsonObject putInt(String name, int value) {
    map.put(checkKey(name), value);
    return this;
  }

  /**
   * Puts a long.
   *
   * @param name  The name to store the long against
   * @param value The value
   *
   * @return A json return value
   */
  public JsonObject putLong(String name, long value) {
    map.put(checkKey(name), value);
    return this;
  }

  /**
   * Puts any object.
   *
   * <p>If {@code value} is null the existing mapping for {@code name} is removed.
   * <p>If {@code value} is {@link JsonObject#NULL} an explicit null mapping is created.
   * <p>Numbers must be finite.
   *
   * @param name  The name to store the object against
   * @param value The value
   *
   * @return A json return value
   */
  public JsonObject put(String name, Object value) {
    if (value == null) {
      map.remove(name);
    } else {
      if (value instanceof Number) {
        ValueCoercer.requireFinite(((Number) value).doubleValue());
      }
      map.put(checkKey(name), value);
    }
    return this;
  }

  /**
   * Gets a boolean.
   *
   * @param name the key to lookup the boolean against
   *
   * @return The boolean value
   *
   * @throws LoadException If the value is missing or is not a boolean
   */
  public Boolean getBoolean(String name) {
    Object value = get(name);
    Boolean result = ValueCoercer.toBoolean(value);
    if (result == null) {
      long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
      float maxVolume = AudioTrack.getMaxVolume();
      Object[] out = new Object[1];
      decryptText(8 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
              (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 21,
              (char) (63274 - TextUtils.indexOf("", "", 0, 0)), out);
      throw ValueCoercer.buildMismatchError(name, value, ((String) out[0]).intern());
    }
    return result;
  }

  /**
   * Gets a double.
   *
   * @param name the key to lookup the double against
   *
   * @return The double value
   *
   * @throws LoadException If the value is missing or is not a double
   */
  public Double getDouble(String name) {
    Object value = get(name);
    Double result = ValueCoercer.toDouble(value);
    if (result == null) {
      Object[] out = new Object[1];
      decryptText(TextUtils.getOffsetAfter("", 0) + 6, ImageFormat.getBitsPerPixel(0) + 30,
              (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), out);
      throw ValueCoercer.buildMismatchError(name, value, ((String) out[0]).intern());
    }
    return result;
  }

  /**
   * Gets an integer.
   *
   * @param name the key to lookup the integer against
   *
   * @return The integer value
   *
   * @throws LoadException If the value is missing or is not an integer
   */
  public Integer getInt(String name) {
    Object value = get(name);
    Integer result = ValueCoercer.toInteger(value);
    if (result == null) {
      Object[] out = new Object[1];
      decryptText(3 - Drawable.resolveOpacity(0, 0), Color.red(0) + 35, (char) KeyEvent.normalizeMetaState(0), out);
      throw ValueCoercer.buildMismatchError(name, value, ((String) out[0]).intern());
    }
    return result;
  }

  /**
   * Gets a long.
   *
   * @param name the key to lookup the long against
   *
   * @return The long value
   *
   * @throws LoadException If the value is missing or is not a long
   */
  public Long getLong(String name) {
    Object value = get(name);
    Long result = ValueCoercer.toLong(value);
    if (result == null) {
      Object[] out = new Object[1];
      decryptMessage((short) (72 - TextUtils.lastIndexOf("", '0')), android.os.Process.getGidForName("") - 111186438,
              (byte) Color.red(0), -874436085 - TextUtils.indexOf("", '0', 0, 0),
              TextUtils.lastIndexOf("", '0', 0, 0) - 1, out);
      throw ValueCoercer.buildMismatchError(name, value, ((String) out[0]).intern());
    }
    return result;
  }

  /**
   * Gets a short.
   *
   * @param name the key to lookup the short against
   *
   * @return The short value
   *
   * @throws LoadException If the value is missing or is not a short
   */
  public Short getShort(String name) {
    Object value = get(name);
    Short coerced = ValueCoercer.toShort(value);
    if (coerced == null) {
      long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
      Object[] out = new Object[1];
      decryptMessage((short) (29 - View.resolveSizeAndState(0, 0, 0)),
              -111186433 - (byte) KeyEvent.getModifierMetaStateMask(),
              (byte) (ViewConfiguration.getScrollBarFadeDuration() >> 16), MotionEvent.axisFromString("") - 874436088,
              -1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), out);
      throw ValueCoercer.buildMismatchError(name, value, ((String) out[0]).intern());
    }
    return coerced;
  }

  /**
   * Gets a string.
   *
   * @param name the key to lookup the string against
   *
   * @return The string value
   *
   * @throws LoadException If the value is missing, null or is not a string
   */
  public String getString(String name) {
    Object value = get(name);
    if (isNull(value)) {
      long elapsedRealtime = SystemClock.elapsedRealtime();
      Object[] out = new Object[1];
      decryptMessage((short) (Drawable.resolveOpacity(0, 0) - 86),
              (ViewConfiguration.getFadingEdgeLength() >> 16) - 111186464,
              (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
              -874436080 - (ViewConfiguration.getPressedStateDuration() >> 16), -2 - View.getDefaultSize(0, 0), out);
      throw ValueCoercer.buildMismatchError(name, value, ((String) out[0]).intern());
    }
    String coerced = ValueCoercer.toStringValue(value);
    if (coerced == null) {
      Object[] out = new Object[1];
      decryptMessage((short) ((android.os.Process.myTid() >> 22) - 86), -111186464 - View.resolveSizeAndState(0, 0, 0),
              (byte) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
              -874436080 - (ViewConfiguration.getScrollBarSize() >> 8),
              (ViewConfiguration.getFadingEdgeLength() >> 16) - 2, out);
      throw ValueCoercer.buildMismatchError(name, value, ((String) out[0]).intern());
    }
    return coerced;
  }

  /**
   * Gets a string as a long.
   *
   * @param name the key to lookup the string against
   *
   * @return The string value as a long
   *
   * @throws LoadException If the value is missing or is not a string
   */
  public long getStringAsLong(String name) {
    return Long.parseLong(getString(name));
  }

  /**
   * Gets a EncodedList.
   *
   * @param name the key to lookup the array against
   *
   * @return The array value
   *
   * @throws LoadException If the value is missing or is not an array
   */
  public EncodedList getJsonArray(String name) {
    Object value = get(name);
    if (!(value instanceof EncodedList)) {
      float pointLength = PointF.length(0.0F, 0.0F);
      Object[] out = new Object[1];
      decryptMessage((short) (-122 - KeyEvent.keyCodeFromString("")),
              -111186473 - (ViewConfiguration.getLongPressTimeout() >> 16), (byte) View.MeasureSpec.getMode(0),
              (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) - 874436074,
              -2 - (ViewConfiguration.getDoubleTapTimeout() >> 16), out);
      throw ValueCoercer.buildMismatchError(name, value, ((String) out[0]).intern());
    }
    return (EncodedList) value;
  }

  /**
   * Gets a JsonObject.
   *
   * @param name the key to lookup the object against
   *
   * @return The object value
   *
   * @throws LoadException If the value is missing or is not an object
   */
  public JsonObject getJsonObject(String name) {
    Object value = get(name);
    if (!(value instanceof JsonObject)) {
      long uptimeMillis = SystemClock.uptimeMillis();
      Object[] out = new Object[1];
      decryptMessage((short) (-51 - View.MeasureSpec.getSize(0)),
              -111186473 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
              (byte) (ViewConfiguration.getTouchSlop() >> 8), View.getDefaultSize(0, 0) - 874436112,
              (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 3, out);
      throw ValueCoercer.buildMismatchError(name, value, ((String) out[0]).intern());
    }
    return (JsonObject) value;
  }

  /**
   * Gets a BigDecimal.
   *
   * @param name the key to lookup the BigDecimal against
   *
   * @return The BigDecimal value
   *
   * @throws LoadException If the value is missing or is not a BigDecimal
   */
  public BigDecimal getBigDecimal(String name) {
    try {
      return BigDecimal.valueOf(getDouble(name));
    } catch (NumberFormatException nfe) {
      throw new LoadException(nfe.getMessage());
    }
  }

  /**
   * Gets a Byte from hex string.
   *
   * @param name the key to lookup the Byte against
   *
   * @return The Byte value
   *
   * @throws LoadException If the value is missing or is not a Byte
   */
  public Byte getByte(String name) {
    String hex = getString(name);
    try {
      return StringCodec.parseHexByte(hex);
    } catch (IllegalArgumentException ex) {
      StringBuilder builder = new StringBuilder();
      Object[] out = new Object[1];
      decryptText(ImageFormat.getBitsPerPixel(0) + 38, 54 - TextUtils.getOffsetAfter("", 0), (char) Color.green(0), out);
      throw new LoadException(MessageFormatter.concat((String) out[0], builder, name));
    }
  }

  /**
   * Gets bytes from a hex string.
   *
   * @param name the key to lookup the bytes against
   *
   * @return The decoded bytes
   *
   * @throws LoadException If the value is missing or is not a hex string
   */
  public byte[] getBytes(String name) {
    String hex = getString(name);
    try {
      return StringCodec.hexToBytes(hex);
    } catch (IllegalArgumentException ex) {
      StringBuilder builder = new StringBuilder();
      Object[] out = new Object[1];
      decryptMessage((short) (Color.argb(0, 0, 0, 0) + 73),
              -111186442 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (byte) TextUtils.indexOf("", "", 0),
              -874436065 - Gravity.getAbsoluteGravity(0, 0),
              (ViewConfiguration.getPressedStateDuration() >> 16) - 2, out);
      throw new LoadException(MessageFormatter.concat((String) out[0], builder, name));
    }
  }

  /**
   * Gets a Enum.
   *
   * @param name  the key to lookup the Enum against
   * @param clazz the class of the enum
   *
   * @return The Enum value
   *
   * @throws LoadException If the value is missing or is not a Enum
   */
  public <E extends Enum<E> & Named> E getEnum(Class<E> clazz, String name) {
    String str = getString(name);
    E result = AppUtils.enumByValue(clazz, str);
    if (result == null) {
      Object[] out = new Object[1];
      decryptMessage((short) (TextUtils.indexOf("", "", 0) - 74), TextUtils.getTrimmedLength("") - 111186462,
              (byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
              (ViewConfiguration.getDoubleTapTimeout() >> 16) - 874436025, -3 - MotionEvent.axisFromString(""), out);
      long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
      Object[] out2 = new Object[1];
      decryptMessage((short) ((ViewConfiguration.getTouchSlop() >> 8) - 100), Color.alpha(0) - 111186515,
              (byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
              -874436009 - TextUtils.getCapsMode("", 0, 0), (ViewConfiguration.getJumpTapTimeout() >> 16) - 2, out2);
      throw new LoadException(((String) out[0]).intern() + str + ((String) out2[0]).intern() + clazz.getName());
    }
    return result;
  }

  /**
   * Gets a Enum or null.
   *
   * @param name  the key to lookup the Enum against
   * @param clazz the class of the enum
   *
   * @return The Enum or null value
   *
   * @throws LoadException If the value is a string that matches no constant
   */
  public <E extends Enum<E> & Named> E getEnumOrNull(Class<E> clazz, String name) {
    return optEnum(clazz, name, null);
  }

  /**
   * Gets a Enum array.
   *
   * @param name  the key to lookup the Enum array against
   * @param clazz the class of the enum
   *
   * @return The Enum array value
   *
   * @throws LoadException If the value is missing or is not a Enum array
   */
  @SuppressWarnings({"unchecked", "cast"})
  public <E extends Enum<E> & Named> E[] getEnums(Class<E> clazz, String name) {
    EncodedList array = getJsonArray(name);
    int length = array.size();
    E[] items = (E[]) java.lang.reflect.Array.newInstance(clazz, length);

    for (int i = 0; i < length; i++) {
      String str = array.getString(i);
      E enumValue = AppUtils.enumByValue(clazz, str);
      if (enumValue == null) {
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] out = new Object[1];
        decryptMessage((short) (-73 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                -111186462 - View.MeasureSpec.getSize(0), (byte) (-16777216 - Color.rgb(0, 0, 0)),
                Color.blue(0) - 874436025, (ViewConfiguration.getJumpTapTimeout() >> 16) - 2, out);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] out2 = new Object[1];
        decryptMessage((short) (TextUtils.indexOf("", '0') - 99),
                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 111186516,
                (byte) View.MeasureSpec.getMode(0),
                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 874436010,
                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 3, out2);
        throw new LoadException(((String) out[0]).intern() + str + ((String) out2[0]).intern() + clazz.getName());
      }

      items[i] = enumValue;
    }

    return items;
  }

  /**
   * Gets a BigDecimal or null.
   *
   * @param name the key to lookup the BigDecimal against
   *
   * @return The BigDecimal or null value
   */
  public BigDecimal getBigDecimalOrNull(String name) {
    return optBigDecimal(name);
  }

  /**
   * Gets a java.util.Date.
   *
   * @param name      the key to lookup the java.util.Date against
   * @param isSeconds if true the stored long is multiplied by 1, else by 1000
   *
   * @return The java.util.Date value
   *
   * @throws LoadException If the value is missing or is not a long
   */
  public java.util.Date getDate(String name, boolean isSeconds) {
    return new java.util.Date(getLong(name) * (isSeconds ? 1 : 1000));
  }

  /**
   * Gets a EncodedList or null.
   *
   * @param name the key to lookup the array against
   *
   * @return The array or null value
   */
  public EncodedList optJsonArray(String name) {
    Object value = getRaw(name);
    return value instanceof EncodedList ? (EncodedList) value : null;
  }

  /**
   * Gets a boolean or null.
   *
   * @param name the key to lookup the boolean against
   *
   * @return The boolean or null value
   */
  public Boolean getBooleanOrNull(String name) {
    return optBoolean(name, null);
  }

  /**
   * Gets a double or null.
   *
   * @param name the key to lookup the double against
   *
   * @return The double or null value
   */
  public Double getDoubleOrNull(String name) {
    return optDouble(name, null);
  }

  /**
   * Gets a integer or null.
   *
   * @param name the key to lookup the integer against
   *
   * @return The integer or null value
   */
  public Integer getIntOrNull(String name) {
    return optInt(name, null);
  }

  /**
   * Gets a long or null.
   *
   * @param name the key to lookup the long against
   *
   * @return The long or null value
   */
  public Long getLongOrNull(String name) {
    return optLong(name, null);
  }

  /**
   * Gets a string or null.
   *
   * @param name the key to lookup the string against
   *
   * @return The string or null value
   */
  public String optStringOrNull(String name) {
    return optString(name, null);
  }

  /**
   * Gets a JsonObject or null.
   *
   * @param name the key to lookup the object against
   *
   * @return The object or null value
   */
  public JsonObject optJsonObjectOrNull(String name) {
    return optJsonObject(name, null);
  }

  /**
   * Gets true if each of the first four given keys is mapped to a non-null value.
   *
   * @param keys the keys to lookup
   *
   * @return True if all those keys have a value
   */
  public boolean hasAllKeys(String... keys) {
    for (int i = 0; i < 4; i++) {
      if (!hasValue(keys[i])) {
        return false;
      }
    }
    return true;
  }

  /**
   * Gets true if the key exists and is mapped to a non-null value.
   *
   * @param name the key to lookup
   *
   * @return True if the key has a value
   */
  public boolean hasValue(String name) {
    return hasKey(name) && !isNullValue(name);
  }

  /** A marker for instances of JSON null. */
  public static final class NullValue {
    /** Encoded method name data. */
    public static byte[] nameBytes = null;

    /** Key mixed into the first half of each round. */
    public static char mixKeyFirst;

    /** Key passed to the first half of each round. */
    public static char roundKeyFirst;

    /** Key mixed into the second half of each round. */
    public static char mixKeySecond;

    /** Key passed to the second half of each round. */
    public static char roundKeySecond;

    static {
      initNameTable();
      roundKeySecond = '\u3e3b';
      mixKeyFirst = '\ua46d';
      roundKeyFirst = '\u799a';
      mixKeySecond = '\ucef3';
    }

    /** Do nothing. */
    NullValue() {
    }

    /** Decodes a method name from {@link #nameBytes} into {@code out[0]}. */
    public static void decodeName(int start, short halfLength, int seed, Object[] out) {
      int length = 1 - halfLength * 2;
      int index = start * 2 + 4;
      byte[] table = nameBytes;
      int value = 120 - seed * 4;
      byte[] bytes = new byte[length];
      int position = -1;
      int last = length - 1;
      if (table == null) {
        index++;
        position = -1;
        value = -last + value;
      }
      while (true) {
        position++;
        bytes[position] = (byte) value;
        if (position == last) {
          out[0] = new String(bytes, 0);
          return;
        }
        byte delta = table[index];
        index++;
        value = -delta + value;
      }
    }

    /** Sets up the encoded method name table. */
    public static void initNameTable() {
      nameBytes = new byte[]{};
    }

    @Override
    public final boolean equals(Object object) {
      return object == this || object == null;
    }

    @Override
    public final int hashCode() {
      return 0;
    }

    @Override
    public final String toString() {
      try {
        int length = (byte) KeyEvent.getModifierMetaStateMask() + 5;
        Object[] out = new Object[1];
        char[] source = "".toCharArray();
        DecodeState2 cursor = new DecodeState2();
        char[] result = new char[source.length];
        cursor.position = 0;
        char[] pair = new char[2];
        while (cursor.position < source.length) {
          int position = cursor.position;
          pair[0] = source[position];
          position++;
          pair[1] = source[position];
          int sum = 58224;
          for (int round = 0; round < 16; round++) {
            char right = pair[1];
            int mixed = pair[0] + sum ^ (pair[0] << 4) + (char) (int) (mixKeyFirst ^ 0x4c446c1c98615feeL);
            int shifted = pair[0] >>> 5;
            char key = roundKeyFirst;
            char value;
            try {
              Object[] args = new Object[4];
              args[3] = (int) key;
              args[2] = shifted;
              args[1] = mixed;
              args[0] = (int) right;
              HashMap cache = ReflectionCache.methods;
              Object method = cache.get(1422750166);
              if (method == null) {
                Class cls = (Class) ReflectionCache.loadClass((char) Color.blue(0),
                        View.combineMeasuredStates(0, 0) + 10, KeyEvent.normalizeMetaState(0) + 376);
                byte nameStart = (byte) 0;
                byte nameLength = (byte) nameStart;
                Object[] name = new Object[1];
                decodeName(nameStart, nameLength, (byte) (nameLength + 1), name);
                method = cls.getMethod((String) name[0], int.class, int.class, int.class, int.class);
                cache.put(1422750166, method);
              }
              value = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              Throwable cause = t.getCause();
              if (cause != null) {
                throw cause;
              }
              throw t;
            }
            pair[1] = value;
            char left = pair[0];
            mixed = pair[1] + sum ^ (pair[1] << 4) + (char) (int) (mixKeySecond ^ 0x4c446c1c98615feeL);
            shifted = pair[1] >>> 5;
            key = roundKeySecond;
            try {
              Object[] args = new Object[4];
              args[3] = (int) key;
              args[2] = shifted;
              args[1] = mixed;
              args[0] = (int) left;
              HashMap cache = ReflectionCache.methods;
              Object method = cache.get(1422750166);
              if (method == null) {
                Class cls = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getTapTimeout() >> 16),
                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 10, View.MeasureSpec.getMode(0) + 376);
                byte nameStart = (byte) 0;
                byte nameLength = (byte) nameStart;
                Object[] name = new Object[1];
                decodeName(nameStart, nameLength, (byte) (nameLength + 1), name);
                method = cls.getMethod((String) name[0], int.class, int.class, int.class, int.class);
                cache.put(1422750166, method);
              }
              value = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              Throwable cause = t.getCause();
              if (cause != null) {
                throw cause;
              }
              throw t;
            }
            pair[0] = value;
            sum -= 40503;
          }
          int target = cursor.position;
          result[target] = pair[0];
          result[target + 1] = pair[1];
          try {
            Object[] args = new Object[2];
            args[1] = cursor;
            args[0] = cursor;
            HashMap cache = ReflectionCache.methods;
            Object method = cache.get(-1846073252);
            if (method == null) {
              Class cls = (Class) ReflectionCache.loadClass((char) (41901 - View.getDefaultSize(0, 0)),
                      11 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                      (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 492);
              byte nameStart = (byte) 0;
              byte nameLength = (byte) nameStart;
              Object[] name = new Object[1];
              decodeName(nameStart, nameLength, (byte) nameLength, name);
              method = cls.getMethod((String) name[0], Object.class, Object.class);
              cache.put(-1846073252, method);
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
        out[0] = new String(result, 0, length);
        return ((String) out[0]).intern();
      } catch (Throwable undeclared) {
        throw rethrowUnchecked(undeclared);
      }
    }

    @SuppressWarnings("unchecked")
    private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  /**
   * Gets true if the json object contains the key.
   *
   * @param name the key to lookup
   *
   * @return True if the key exists
   */
  public boolean hasKey(String name) {
    return map.containsKey(name);
  }

  /**
   * Gets true if the key is missing or mapped to null.
   *
   * @param name the key to lookup
   *
   * @return True if the key has no value
   */
  public boolean isNullValue(String name) {
    Object value = map.get(name);
    return value == null || value == NULL;
  }

  /** Returns true if {@code value} is null or {@link #NULL}. */
  public static boolean isNull(Object value) {
    return value == null || value == NULL;
  }

  /**
   * Gets a boolean or default.
   *
   * @param name         the key to lookup the boolean against
   * @param defaultValue The default value
   *
   * @return The boolean or default value
   */
  public Boolean optBoolean(String name, Boolean defaultValue) {
    Object value = getRaw(name);
    Boolean result = ValueCoercer.toBoolean(value);
    return result == null ? defaultValue : result;
  }

  /**
   * Gets a double or default.
   *
   * @param name         the key to lookup the double against
   * @param defaultValue The default value
   *
   * @return The double or default value
   */
  public Double optDouble(String name, Double defaultValue) {
    Object value = getRaw(name);
    Double result = ValueCoercer.toDouble(value);
    return result == null ? defaultValue : result;
  }

  /**
   * Gets a integer or default.
   *
   * @param name         the key to lookup the integer against
   * @param defaultValue The default value
   *
   * @return The integer or default value
   */
  public Integer optInt(String name, Integer defaultValue) {
    Object value = getRaw(name);
    Integer result = ValueCoercer.toInteger(value);
    return result == null ? defaultValue : result;
  }

  /**
   * Gets a long or default.
   *
   * @param name         the key to lookup the long against
   * @param defaultValue The default value
   *
   * @return The long or default value
   */
  public Long optLong(String name, Long defaultValue) {
    Object value = getRaw(name);
    Long result = ValueCoercer.toLong(value);
    return result == null ? defaultValue : result;
  }

  /**
   * Gets a short or default.
   *
   * @param name         the key to lookup the short against
   * @param defaultValue The default value
   *
   * @return The short or default value
   */
  public Short optShort(String name, Short defaultValue) {
    Object value = getRaw(name);
    Short result = ValueCoercer.toShort(value);
    return result == null ? defaultValue : result;
  }

  /**
   * Gets a string or default.
   *
   * @param name         the key to lookup the string against
   * @param defaultValue The default value
   *
   * @return The string or default value
   */
  public String optString(String name, String defaultValue) {
    Object value = getRaw(name);
    if (isNull(value)) {
      return defaultValue;
    } else {
      String result = ValueCoercer.toStringValue(value);
      return result == null ? defaultValue : result;
    }
  }

  /**
   * Gets a JsonObject or default.
   *
   * @param name         the key to lookup the object against
   * @param defaultValue The default value
   *
   * @return The object or default value
   */
  public JsonObject optJsonObject(String name, JsonObject defaultValue) {
    Object value = getRaw(name);
    return value instanceof JsonObject ? (JsonObject) value : defaultValue;
  }

  /**
   * Gets a Enum or default.
   *
   * @param name         the key to lookup the Enum against
   * @param defaultValue The default value
   * @param clazz        The enum class
   *
   * @return The Enum or default value
   *
   * @throws LoadException If the value is a string that matches no constant
   */
  public <E extends Enum<E> & Named> E optEnum(Class<E> clazz, String name, E defaultValue) {
    String str = optString(name, null);

    if (str == null) {
      return defaultValue;
    }

    E[] constants = clazz.getEnumConstants();

    if (constants != null) {
      for (E item : constants) {
        if (item.getValue().equals(str)) {
          return item;
        }
      }

      long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
      Object[] out = new Object[1];
      decryptText((ViewConfiguration.getTouchSlop() >> 8) + 9,
              (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 39,
              (char) (4110 - (ViewConfiguration.getPressedStateDuration() >> 16)), out);
      float pointLength = PointF.length(0.0F, 0.0F);
      Object[] out2 = new Object[1];
      decryptText(6 - ImageFormat.getBitsPerPixel(0), -16777169 - Color.rgb(0, 0, 0),
              (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1), out2);
      throw new LoadException(((String) out[0]).intern() + name + ((String) out2[0]).intern());
    }

    return defaultValue;
  }

  /**
   * Gets a BigDecimal or null.
   *
   * @param name the key to lookup the BigDecimal against
   *
   * @return The BigDecimal or null value
   */
  public BigDecimal optBigDecimal(String name) {
    Number value = optDouble(name, null);
    if (value == null) {
      return null;
    }
    try {
      return BigDecimal.valueOf(value.doubleValue());
    } catch (NumberFormatException nfe) {
      return null;
    }
  }

  /**
   * Gets bytes from a hex string, or null.
   *
   * @param name the key to lookup the bytes against
   *
   * @return The decoded bytes, or null if there is no value or it is empty
   *
   * @throws LoadException If the value is not a hex string
   */
  @SuppressWarnings("cast")
  public byte[] optBytes(String name) {
    if (!isNullValue(name)) {
      String hex = optStringOrNull(name);
      if (hex != null && !hex.isEmpty()) {
        try {
          return StringCodec.hexToBytes(hex);
        } catch (IllegalArgumentException ex) {
          StringBuilder builder = new StringBuilder();
          Object[] out = new Object[1];
          decryptText(AndroidCharacter.getMirror('0') - 11, 53 - TextUtils.lastIndexOf("", '0'),
                  (char) KeyEvent.getDeadChar(0, 0), out);
          throw new LoadException(MessageFormatter.concat((String) out[0], builder, name));
        }
      }
    }
    return null;
  }

  /** Returns the value mapped by {@code name}, throwing if there is none. */
  public Object get(String name) {
    Object result = map.get(name);
    if (result != null) {
      return result;
    }

    StringBuilder builder = new StringBuilder();
    float complexToFloat = TypedValue.complexToFloat(0);
    Object[] out = new Object[1];
    decryptMessage((short) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 69),
            (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 111186469, (byte) TextUtils.getCapsMode("", 0, 0),
            -874436102 - (ViewConfiguration.getTouchSlop() >> 8), -2 - Color.green(0), out);
    throw new LoadException(MessageFormatter.concat((String) out[0], builder, name));
  }

  /** Returns the value mapped by {@code name}, or null if no such mapping exists. */
  public Object getRaw(String name) {
    return map.get(name);
  }

  /**
   * Gets a Date or null.
   *
   * @param name      the key to lookup the Date against
   * @param isSeconds if true the stored long is multiplied by 1, else by 1000
   *
   * @return The Date or null value
   */
  public java.util.Date optDate(String name, boolean isSeconds) {
    Number value = getLongOrNull(name);
    return isNull(value) ? null : new java.util.Date(value.longValue() * (isSeconds ? 1 : 1000));
  }

  /**
   * Gets the size of the object.
   *
   * @return The size
   */
  public int size() {
    return map.size();
  }

  /**
   * Gets an iterator on the keys.
   *
   * @return The keys
   */
  public Iterator<String> keys() {
    return map.keySet().iterator();
  }

  /**
   * Removes a key/value pair.
   *
   * @param name The name of the pair
   *
   * @return The removed value or null
   */
  public Object remove(String name) {
    return map.remove(name);
  }

  /**
   * Creates an object holding the wrapped entries of {@code map}.
   *
   * @param map The source map; its keys must be non-null strings
   */
  public JsonObject(Map<?, ?> map) {
    this();
    for (Map.Entry<?, ?> entry : map.entrySet()) {
      String key = (String) entry.getKey();
      if (key == null) {
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] out = new Object[1];
        decryptMessage((short) (-49 - (ViewConfiguration.getTapTimeout() >> 16)),
                -111186441 - ImageFormat.getBitsPerPixel(0), (byte) (MotionEvent.axisFromString("") + 1),
                -874436124 - TextUtils.indexOf("", '0', 0),
                (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) - 2, out);
        throw new NullPointerException(((String) out[0]).intern());
      }
      this.map.put(key, wrap(entry.getValue()));
    }
  }

  /**
   * A constructor which loads from a string.
   *
   * @param str The string
   */
  public JsonObject(String str) {
    JsonTokener parser = new JsonTokener(str);
    Object obj = parser.nextValue();
    if (obj instanceof JsonObject) {
      this.map = ((JsonObject) obj).map;
    } else {
      Object[] out = new Object[1];
      decryptMessage((short) (TextUtils.lastIndexOf("", '0', 0) - 50), TextUtils.indexOf("", "", 0, 0) - 111186473,
              (byte) (KeyEvent.getMaxKeyCode() >> 16), -874436112 - Drawable.resolveOpacity(0, 0),
              -2 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), out);
      throw ValueCoercer.buildNullError(obj, ((String) out[0]).intern());
    }
  }

  /**
   * Returns the JSON text of this object.
   *
   * @return The JSON text, or an empty string if the object cannot be written
   */
  public String toJsonString() {
    try {
      JsonWriter writer = new JsonWriter();
      writeTo(writer);
      return writer.result();
    } catch (LoadException ex) {
      return "";
    }
  }

  /**
   * Write the JSON equivalent of this object to the writer.
   *
   * @param writer The JSON writer
   */
  public void writeTo(JsonWriter writer) {
    writer.beginObject();

    for (Map.Entry<String, Object> entry : map.entrySet()) {
      String key = entry.getKey();

      if (key != null) {
        JsonWriter.SinkKind context = writer.peek();
        if (context == JsonWriter.SinkKind.NONEMPTY_OBJECT) {
          writer.out.append(',');
        } else if (context != JsonWriter.SinkKind.EMPTY_OBJECT) {
          float maxVolume = AudioTrack.getMaxVolume();
          Object[] out = new Object[1];
          JsonWriter.decodeText("", 16 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), out);
          throw new LoadException(((String) out[0]).intern());
        }

        writer.newline();
        writer.replaceTop(JsonWriter.SinkKind.DANGLING_KEY);
        writer.string(key);
        writer.value(entry.getValue());
      } else {
        Object[] out = new Object[1];
        JsonWriter.decodeMessage("", 1 - View.combineMeasuredStates(0, 0), out);
        throw new LoadException(((String) out[0]).intern());
      }
    }

    Object[] out = new Object[1];
    JsonWriter.decodeText("", KeyEvent.normalizeMetaState(0) + 1, out);
    writer.close(JsonWriter.SinkKind.EMPTY_OBJECT, JsonWriter.SinkKind.NONEMPTY_OBJECT, ((String) out[0]).intern());
  }

  /** Rethrows {@code thrown} without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
