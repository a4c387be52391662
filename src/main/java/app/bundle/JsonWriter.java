package app.bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes JSON text into {@link #out}, keeping a stack of what it is inside. {@link JsonObject#writeTo} drives it
 * and hands in its object's close text, which it decodes with {@link #decodeText}; the writer's encoded texts are
 * not in this source, so {@link #decodeText} and {@link #decodeMessage} decode nothing.
 */
public final class JsonWriter {
  /** What the writer is inside. */
  public enum SinkKind {
    EMPTY_ARRAY, NONEMPTY_ARRAY, EMPTY_OBJECT, NONEMPTY_OBJECT, DANGLING_KEY
  }

  public final StringBuilder out = new StringBuilder();

  private final List<SinkKind> stack = new ArrayList<>();

  public static void decodeText(String encoded, int length, Object[] out) {
    throw new UnsupportedOperationException("the JSON writer's encoded texts are not in this source");
  }

  public static void decodeMessage(String encoded, int length, Object[] out) {
    decodeText(encoded, length, out);
  }

  public JsonWriter beginObject() {
    beforeValue();
    stack.add(SinkKind.EMPTY_OBJECT);
    out.append('{');
    return this;
  }

  public SinkKind peek() {
    if (stack.isEmpty()) {
      throw new LoadException("nesting problem");
    }
    return stack.get(stack.size() - 1);
  }

  public void replaceTop(SinkKind kind) {
    stack.set(stack.size() - 1, kind);
  }

  /** Starts a line; the writer does not indent, so it writes nothing. */
  public void newline() {
  }

  /** Closes the innermost object or array with {@code closeText}. */
  public JsonWriter close(SinkKind empty, SinkKind nonempty, String closeText) {
    SinkKind context = peek();
    if (context != empty && context != nonempty) {
      throw new LoadException("nesting problem");
    }
    stack.remove(stack.size() - 1);
    out.append(closeText);
    return this;
  }

  public JsonWriter value(Object value) {
    if (value instanceof JsonObject) {
      ((JsonObject) value).writeTo(this);
      return this;
    }
    beforeValue();
    if (value instanceof EncodedList) {
      stack.add(SinkKind.EMPTY_ARRAY);
      out.append('[');
      for (Object item : ((EncodedList) value).values) {
        value(item);
      }
      stack.remove(stack.size() - 1);
      out.append(']');
    } else if (value instanceof String) {
      string((String) value);
    } else {
      out.append(JsonObject.isNull(value) ? "null" : value);
    }
    return this;
  }

  /** Writes {@code value} as a quoted JSON string. */
  public JsonWriter string(String value) {
    out.append('"');
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if (c == '"' || c == '\\') {
        out.append('\\').append(c);
      } else if (c < 0x20) {
        out.append(String.format("\\u%04x", (int) c));
      } else {
        out.append(c);
      }
    }
    out.append('"');
    return this;
  }

  public String result() {
    return out.toString();
  }

  private void beforeValue() {
    if (stack.isEmpty()) {
      return;
    }
    SinkKind context = peek();
    if (context == SinkKind.EMPTY_ARRAY) {
      replaceTop(SinkKind.NONEMPTY_ARRAY);
    } else if (context == SinkKind.NONEMPTY_ARRAY) {
      out.append(',');
    } else if (context == SinkKind.DANGLING_KEY) {
      out.append(':');
      replaceTop(SinkKind.NONEMPTY_OBJECT);
    } else {
      throw new LoadException("nesting problem");
    }
  }
}
