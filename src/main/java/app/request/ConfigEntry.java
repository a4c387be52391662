/*
 * Holds one named configuration entry with its label, source endpoint, flag, optional value and
 * active state. EntryReader builds an entry from a JsonObject by looking up six fields under key
 * strings that decode produces at run time. Decode depends on the static key, which the class
 * initializer sets through initKey before readEntry can run. Its two per-character steps are
 * Method objects looked up by reflection once and then cached in ReflectionCache.cache under fixed
 * integer ids.
 */
package app.request;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.bundle.JsonObject;
import app.bundle.LoadException;
import app.text.CharBuffer;
import app.endpoint.Endpoint;
import reflect.ReflectionCache;

public final class ConfigEntry {
  /**
   * Name, label and flagged are fixed at construction, while value, active and source stay
   * writable, and only value and source have setters.
   */
  public final String name;
  public String value;
  public final String label;
  public boolean active;
  public Endpoint source;
  public final boolean flagged;

  /**
   * The parameter order differs from the field order, and readEntry passes its arguments in
   * exactly this order.
   */
  public ConfigEntry(
      String name,
      String label,
      Endpoint source,
      boolean flagged,
      String value,
      boolean active) {
    this.name = name;
    this.label = label;
    this.flagged = flagged;
    this.source = source;
    this.value = value;
    this.active = active;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  public Endpoint getSource() {
    return source;
  }

  public void setSource(Endpoint source) {
    this.source = source;
  }

  public String getLabel() {
    return label;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public boolean isActive() {
    return active;
  }

  public static final class EntryReader {
    /**
     * Read by every decode call, both XOR-mixed with a constant for prepare and passed unchanged
     * to the per-character transform, so changing it changes every decoded key.
     */
    public static long key;

    static {
      initKey();
    }

    /**
     * Each lookup key is decoded into a new one-element array and interned before use. An
     * IllegalArgumentException from any step becomes a LoadException, while other exceptions pass
     * through unchanged.
     */
    public static ConfigEntry readEntry(JsonObject json) throws LoadException {
      try {
        Object[] nameKey = new Object[1];
        decode("", 0, nameKey);
        final var name = json.getString(((String) nameKey[0]).intern());
        Object[] labelKey = new Object[1];
        decode("", 0, labelKey);
        final var label = json.getString(((String) labelKey[0]).intern());
        Object[] flaggedKey = new Object[1];
        decode("", 0, flaggedKey);
        final var flagged = json.getBoolean(((String) flaggedKey[0]).intern());
        Object[] sourceKey = new Object[1];
        decode("", 0, sourceKey);
        final var source = Endpoint.parse(json.getString(((String) sourceKey[0]).intern()));
        Object[] valueKey = new Object[1];
        decode("", 0, valueKey);
        // Value is the only optional field, so the entry's value may be null.
        final var value = json.optStringOrNull(((String) valueKey[0]).intern());
        Object[] activeKey = new Object[1];
        decode("", 0, activeKey);
        final var active = json.getBoolean(((String) activeKey[0]).intern());
        return new ConfigEntry(
            name,
            label,
            source,
            flagged,
            value,
            active
        );
      } catch (IllegalArgumentException e) {
        Object[] prefix = new Object[1];
        decode("", 0, prefix);
        Object[] fieldKey = new Object[1];
        decode("", 0, fieldKey);
        Object[] fallback = new Object[1];
        decode("", 0, fallback);
        // The message is the decoded prefix followed by a field read from the same JSON, or the
        // decoded fallback text when that field is absent.
        throw new LoadException(((String) prefix[0]).intern() + json.optString(((String) fieldKey[0]).intern(),
            ((String) fallback[0]).intern()));
      }
    }

    // Decodes an obfuscated string literal and stores the result in out[0].
    public static void decode(String encoded, int seed, Object[] out) {
      // Prepare returns the working array, whose first four chars are mixed into the rest and
      // dropped from the result. For example, at position 6 the char is XORed with chars[2] and
      // transformed with offset 2.
      try {
        char[] encodedChars = encoded.toCharArray();
        CharBuffer buffer = new CharBuffer();
        char[] chars = CharBuffer.prepare(key ^ 0x9155588e50e73f44L, encodedChars, seed);
        buffer.position = 4;
        while (buffer.position < chars.length) {
          int position = buffer.position;
          buffer.offset = position - 4;
          long mixed = chars[position] ^ chars[position % 4];
          long offset = buffer.offset;
          long seedKey = key;
          HashMap cache = ReflectionCache.cache;
          char decoded;
          // The per-character transforms are resolved reflectively and cached by id.
          try {
            Method method = (Method) cache.get(675014930);
            if (method == null) {
              Class<?> type = (Class<?>) ReflectionCache.loadClass((char) 0, 11, 625);
              method = type.getMethod("", long.class, long.class, long.class);
              cache.put(675014930, method);
            }
            // Reflection wraps failures, so the underlying cause is rethrown in place of the
            // wrapper.
            decoded = (Character) method.invoke(null, mixed, offset, seedKey);
          } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
              throw cause;
            }
            throw t;
          }
          chars[position] = decoded;
          try {
            Method method = (Method) cache.get(-230780175);
            if (method == null) {
              Class<?> type = (Class<?>) ReflectionCache.loadClass((char) 0, 10, 376);
              method = type.getMethod("o", Object.class, Object.class);
              ReflectionCache.cache.put(-230780175, method);
            }
            // Only this call touches buffer, so the loop's progress relies on it changing
            // buffer.position.
            method.invoke(null, buffer, buffer);
          } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
              throw cause;
            }
            throw t;
          }
        }
        out[0] = new String(chars, 4, chars.length - 4);
      } catch (Throwable undeclared) {
        // Passes any throwable on unwrapped, including checked ones decode does not declare.
        throw rethrow(undeclared);
      }
    }

    public static void initKey() {
      key = -6397005564141752096L;
    }

    /**
     * Erasure makes the cast unchecked, so the throwable is thrown as is, and the RuntimeException
     * return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
