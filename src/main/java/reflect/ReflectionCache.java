package reflect;

import java.util.HashMap;

/**
 * The method caches and class lookups the wallet layer's hidden-string code reads and writes.
 *
 * <p>The caches map an int key to the {@link java.lang.reflect.Method} a caller fetched once. The class
 * lookups pick a helper class by a (key, length, offset) triple from a pool of class names that is not in
 * this source, so they decode nothing and throw an exception that says so.
 */
public final class ReflectionCache {
  public static final HashMap cache = new HashMap();
  public static final HashMap methods = cache;
  public static final HashMap methodCache = cache;
  public static final HashMap charKeys = cache;

  private ReflectionCache() {
  }

  public static Object loadClass(char key, int length, int offset) {
    throw new UnsupportedOperationException("class pool entry (" + (int) key + ", " + length + ", " + offset
            + ") is not in this source");
  }

  public static Object resolveClass(char key, int length, int offset) {
    return loadClass(key, length, offset);
  }

  public static Object findClass(char key, int length, int offset) {
    return loadClass(key, length, offset);
  }

  public static Object resolve(char key, int length, int offset) {
    return loadClass(key, length, offset);
  }

  public static Object lookupClass(char key, int length, int offset) {
    return loadClass(key, length, offset);
  }

  public static Object decodeClass(char key, int length, int offset) {
    return loadClass(key, length, offset);
  }
}
