package app.bundle;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/** A JSON array: its values wrapped as {@link JsonObject#wrap(Object)} wraps them. */
public final class EncodedList {
  /** Step counters of the callers' branch checks (one always even, the other odd). */
  public static int branchSeed = 1;
  public static int branchState = 0;

  public final List<Object> values;

  public EncodedList() {
    values = new ArrayList<>();
  }

  /** Creates a list from a Java array, or from the JSON text of an array. */
  public EncodedList(Object array) {
    this();
    if (array instanceof String) {
      Object parsed = new JsonTokener((String) array).nextValue();
      if (!(parsed instanceof EncodedList)) {
        throw new LoadException("not a JSON array: " + array);
      }
      values.addAll(((EncodedList) parsed).values);
      return;
    }
    if (!array.getClass().isArray()) {
      throw new LoadException("not an array: " + array.getClass().getName());
    }
    int length = Array.getLength(array);
    for (int i = 0; i < length; i++) {
      values.add(JsonObject.wrap(Array.get(array, i)));
    }
  }

  public EncodedList add(Object value) {
    values.add(value);
    return this;
  }

  /** Puts {@code value} at {@code index}, filling any gap before it with {@link JsonObject#NULL}. */
  public EncodedList setValueAt(int index, Object value) {
    if (index < 0) {
      throw new LoadException("index " + index + " is negative");
    }
    while (values.size() <= index) {
      values.add(JsonObject.NULL);
    }
    values.set(index, value);
    return this;
  }

  public int size() {
    return values.size();
  }

  public int length() {
    return values.size();
  }

  /** Returns the value at {@code index}, throwing if there is none or it is {@link JsonObject#NULL}. */
  public Object get(int index) {
    if (index < 0 || index >= values.size() || JsonObject.isNull(values.get(index))) {
      throw new LoadException("no value at index " + index + " of " + values.size());
    }
    return values.get(index);
  }

  /** Returns the value at {@code index} as stored, or null if there is none. */
  public Object getValue(int index) {
    return index < 0 || index >= values.size() ? null : values.get(index);
  }

  /** Returns the JSON text of this list. */
  public String buildString() {
    return new JsonWriter().value(this).result();
  }

  public String getString(int index) {
    Object value = get(index);
    String result = ValueCoercer.toStringValue(value);
    if (result == null) {
      throw new LoadException("value at index " + index + " is not a string: " + value);
    }
    return result;
  }

  public JsonObject getMap(int index) {
    Object value = get(index);
    if (!(value instanceof JsonObject)) {
      throw new LoadException("value at index " + index + " is not an object: " + value);
    }
    return (JsonObject) value;
  }

  /** Would decode one of the list's error texts; those texts are not in this source, so it decodes nothing. */
  public static void decodeChars(int length, boolean reverse, int offset, String encoded, int adjust, Object[] out) {
    throw new UnsupportedOperationException("the list's encoded texts are not in this source");
  }
}
