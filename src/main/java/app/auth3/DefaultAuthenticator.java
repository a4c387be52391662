/*
 * Concrete authenticator whose getFlags returns 1 and that carries an errorCode. authenticate
 * finishes a PENDING level by switching it to COMPLETED and posting the payer reference with
 * errorCode through the SecureCodec. notifySuccess sets the level to STARTED and posts the
 * application's short name. buildInfo returns a JsonObject holding errorCode and the level's
 * value, under keys produced by decryptString from seedKey and reflectively resolved methods
 * cached in ReflectionCache. The static counters counter and counterC change on most calls, in the
 * same way as seed and index in the base class.
 */
package app.auth3;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.context.SecureCodec;
import app.bundle.JsonObject;
import app.mode.Mode;
import app.text.CharBuffer;
import emv.application.EmvApplication;
import app.emv.context.EventData;
import reflect.ReflectionCache;

public class DefaultAuthenticator extends AuthenticatorBase
{
  /**
   * Defaults to 0; it is sent with every postRequest call and stored by buildInfo.
   */
  public int errorCode;

  /**
   * This is the byte source that decryptString reads when it builds a method name; initKeys sets
   * it to an empty array.
   */
  public static byte[] keyBytes = null;

  static void initKeys()
  {
    byte[] key = new byte[0];
    keyBytes = key;
  }

  static
  {
    // Static blocks run in textual order, so keyBytes is set before the later block assigns
    // counter, counterC and seedKey.
    initKeys();
  }

  public DefaultAuthenticator(final boolean enabled, final Mode authLevel, final short code)
  {
    super(enabled, authLevel, code);
  }

  @Override
  public boolean authenticate(final String payerReference, final SecureCodec notifier)
  {
    final Mode current = this.getLevel();
    // Any level other than PENDING returns false and leaves the level unchanged.
    if (current == Mode.PENDING)
    {
      final int next = counter + 49;
      counterC = next % 128;
      if (next % 2 != 0)
      {
        this.setLevel(Mode.COMPLETED);
        // A null notifier is allowed here: the level still becomes COMPLETED but nothing is
        // posted.
        if (notifier != null)
        {
          notifier.postRequest(payerReference, this.errorCode);
        }
        return true;
      }
      this.setLevel(Mode.COMPLETED);
      throw null;
    }
    final int next = counterC + 3;
    counter = next % 128;
    return false;
  }

  public void notifySuccess(final EmvApplication app, final SecureCodec notifier, final EventData data)
  {
    final int first = counter + 85;
    counterC = first % 128;
    // After this the level is STARTED rather than PENDING, so a later authenticate call returns
    // false; app and notifier must not be null.
    this.setLevel(Mode.STARTED);

    notifier.postRequest(app.getShortName(), this.errorCode);
    final int second = counterC + 25;
    counter = second % 128;
    if (second % 2 != 0)
    {
      final int unused = 74 / 0;
    }
  }

  public final void setErrorCode(final int errorCode)
  {
    // Both updates use counter as read here, so counterC ends at (counter + 15) % 128.
    final int current = counter;
    final int first = current + 67;
    counterC = first % 128;
    this.errorCode = errorCode;
    final int second = current + 15;
    counterC = second % 128;
  }

  public final int getErrorCode()
  {
    final int current = counterC;
    final int first = current + 105;
    counter = first % 128;
    final int result = this.errorCode;
    final int second = current + 59;
    counter = second % 128;
    return result;
  }

  @Override
  public final short getFlags()
  {
    final int current = counter;
    final int first = current + 109;
    counterC = first % 128;
    final int second = current + 109;
    counterC = second % 128;
    return 1;
  }

  /**
   * Writes one result string into out[0], so out needs at least one slot; every failure is
   * rethrown through sneakyThrow.
   */
  public static void decryptString(final String input, final int offset, final Object[] out)
  {
    try
    {
      char[] carr = input.toCharArray();

      CharBuffer buffer = new CharBuffer();
      // The first four chars of the prepared array act as a repeating key, and the result string
      // leaves them out.
      char[] decryptedChars = CharBuffer.prepare(DefaultAuthenticator.seedKey ^ 0x9155588e50e73f44L, carr, offset);
      buffer.index = 4;

      // The loop moves forward only when the second reflective call advances buffer.index.
      while (buffer.index < decryptedChars.length)
      {
        int position = buffer.index;
        int shift = buffer.offset = position - 4;
        // For example, position 6 is mixed with char 2 and gets a shift of 2.
        long mixed = decryptedChars[position] ^ decryptedChars[position % 4];
        long shiftValue = shift;
        long key = DefaultAuthenticator.seedKey;
        HashMap cache;
        char charValue;

        // Each character is transformed by a method resolved through the reflection cache
        try
        {
          Object[] args = new Object[3];
          args[2] = key;
          args[1] = shiftValue;
          args[0] = mixed;
          cache = ReflectionCache.cache;
          // Only the first lookup resolves the method by reflection; later calls reuse the entry
          // stored under this fixed key.
          Object method = cache.get(675014930);
          if (method == null)
          {
            Class type = (Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", '0', 0, 0) + 1),
                MotionEvent.axisFromString("") + 12, 624 - TextUtils.indexOf("", '0', 0));
            Class[] parameterTypes = new Class[3];
            Class<Long> longType = long.class;
            parameterTypes[0] = longType;
            parameterTypes[1] = longType;
            parameterTypes[2] = longType;
            method = type.getMethod("", parameterTypes);
            cache.put(675014930, method);
          }
          // The call is static (null receiver), and its boxed result is unboxed as the new char.
          charValue = (Character) ((Method) method).invoke(null, args);
        }
        catch (Throwable e)
        {
          // Reflection wraps errors thrown by the target, so the cause is rethrown to surface the
          // original exception; other errors are rethrown as they are.
          Throwable cause = e.getCause();
          if (cause != null)
          {
            throw cause;
          }
          throw e;
        }
        decryptedChars[position] = charValue;

        // Advance the buffer position
        try
        {
          Object[] args = new Object[2];
          args[1] = buffer;
          args[0] = buffer;
          Object method = cache.get(-230780175);
          if (method == null)
          {
            Class type = (Class) ReflectionCache.loadClass((char) (MotionEvent.axisFromString("") + 1),
                10 - Gravity.getAbsoluteGravity(0, 0),
                376 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
            byte zero = (byte) 0;
            byte zeroCopy = (byte) zero;
            Object[] nameHolder = new Object[1];
            // Because zeroCopy is 0, length is 1, current starts at 111 and sourceIndex starts at
            // 4.
            int length = 1 - (byte) zeroCopy * 4;
            byte[] source = DefaultAuthenticator.keyBytes;
            int current = 111 - zero * 3;
            int sourceIndex = zeroCopy * 3 + 4;
            byte[] nameBytes = new byte[length];
            int savedIndex = 0;
            int savedCount = 0;
            int count = 0;
            int pending;
            if (source == null)
            {
              savedIndex = sourceIndex;
              savedCount = 0;
              pending = 1;
            }
            else
            {
              count = 0;
              pending = 0;
            }
            // With length 1 the first write completes the name, so source is never indexed; when
            // keyBytes is null, the pending step first adds sourceIndex to current.
            while (true)
            {
              if (pending != 0)
              {
                current += sourceIndex;
                sourceIndex = savedIndex + 1;
                count = savedCount;
                pending = 0;
                continue;
              }
              int nextCount = count + 1;
              nameBytes[count] = (byte) current;
              if (nextCount == length)
              {
                // This String constructor takes each char as the byte's unsigned value with a zero
                // high byte.
                nameHolder[0] = new String(nameBytes, 0);
                method = type.getMethod((String) nameHolder[0], Object.class, Object.class);
                ReflectionCache.cache.put(-230780175, method);
                break;
              }
              byte value = source[sourceIndex];
              savedIndex = sourceIndex;
              sourceIndex = current;
              current = value;
              savedCount = nextCount;
              pending = 1;
            }
          }
          ((Method) method).invoke(null, args);
        }
        catch (Throwable e)
        {
          Throwable cause = e.getCause();
          if (cause != null)
          {
            throw cause;
          }
          throw e;
        }
      }

      int charLength = decryptedChars.length - 4;

      out[0] = new String(decryptedChars, 4, charLength);
    }
    catch (final Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * These counters are static and shared, and nearly every instance method writes them.
   */
  public static int counter;
  public static int counterC;

  /**
   * XORed with a fixed constant before prepare, and passed unchanged to the per-char method.
   */
  public static long seedKey;

  public final JsonObject buildInfo()
  {
    final JsonObject infoObject = new JsonObject();

    final float minVolume = AudioTrack.getMinVolume();
    final Object[] first = new Object[1];
    // The offset is 1 minus the sign of the minimum volume, so a minimum volume of 0.0 gives
    // offset 1.
    decryptString("", 1 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), first);
    // Interning returns the canonical instance of the derived key string.
    infoObject.putInt(((String) first[0]).intern(), this.errorCode);
    final long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
    // A negative packed position gives offset 1, and zero gives 0.
    final int offset = -(packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
    final Object[] second = new Object[1];
    decryptString("", offset, second);
    // The level must not be null here, because getValue is called on it.
    infoObject.put(((String) second[0]).intern(), this.getLevel().getValue());

    final int next = counter + 9;
    counterC = next % 128;
    if (next % 2 == 0)
    {
      throw null;
    }
    return infoObject;
  }

  static
  {
    counter = 0;
    counterC = 1;
    seedKey = -3773515058898242535L;
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
