package app.bundle;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads JSON text into {@link JsonObject}, {@link EncodedList} and plain values; the platform's parser reads it. */
public final class JsonTokener {
  private final org.json.JSONTokener tokener;

  public JsonTokener(String text) {
    tokener = new org.json.JSONTokener(text);
  }

  /** Returns the next value of the text, throwing {@link LoadException} on malformed text. */
  public Object nextValue() {
    try {
      return convert(tokener.nextValue());
    } catch (JSONException e) {
      throw new LoadException(e.getMessage(), e);
    }
  }

  private static Object convert(Object value) throws JSONException {
    if (value instanceof JSONObject) {
      JSONObject source = (JSONObject) value;
      JsonObject result = new JsonObject();
      for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
        String key = keys.next();
        result.map.put(key, convert(source.get(key)));
      }
      return result;
    }
    if (value instanceof JSONArray) {
      JSONArray source = (JSONArray) value;
      EncodedList result = new EncodedList();
      for (int i = 0; i < source.length(); i++) {
        result.add(convert(source.get(i)));
      }
      return result;
    }
    return value == JSONObject.NULL ? JsonObject.NULL : value;
  }
}
