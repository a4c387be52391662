/*
 * Abstract base for authenticators that holds an enabled flag, a mutable Mode level and a short
 * code, while subclasses supply getFlags and authenticate. Most accessors also update the static
 * counters seed and index, which are shared by every instance and subclass. Callers change the
 * level through setLevel, read it through getLevel, and use hasDefaultLevel to check whether it is
 * Mode.PENDING.
 */
package app.auth3;

import android.graphics.Color;
import android.text.TextUtils;

import app.context.SecureCodec;
import app.mode.Mode;

public abstract class AuthenticatorBase
{
  /**
   * Each update stores a sum modulo 128, so from their starting values both counters stay within
   * 0..127.
   */
  public static int seed = 1;
  public static int index;
  public final boolean enabled;
  /**
   * The only mutable instance state; DefaultAuthenticator moves it from PENDING to COMPLETED or
   * sets it to STARTED.
   */
  public Mode level;
  public final short code;

  static
  {
    // init does nothing, so index becomes (1 + 37) % 128 = 38.
    init();
    TextUtils.indexOf("", "");
    Color.alpha(0);
    final int next = seed + 37;
    index = next % 128;
  }

  public AuthenticatorBase(final boolean enabled, final Mode level, final short code)
  {
    // The values are stored as given, and a null level is accepted.
    this.enabled = enabled;
    this.level = level;
    this.code = code;
  }

  public static void init()
  {
  }

  public final boolean isEnabled()
  {
    final int next = seed + 13;
    index = next % 128;
    if (next % 2 != 0)
    {
      throw null;
    }
    return this.enabled;
  }

  public abstract short getFlags();

  /**
   * Implementations receive the payer reference and a SecureCodec; DefaultAuthenticator passes
   * both to SecureCodec.postRequest.
   */
  public abstract boolean authenticate(final String payerReference, final SecureCodec notifier);

  public final short getCode()
  {
    final int next = seed + 45;
    index = next % 128;
    if (next % 2 != 0)
    {
      throw null;
    }
    return this.code;
  }

  @Override
  public final Object clone() throws CloneNotSupportedException
  {
    // Always throws, so instances can never be copied through clone.
    throw new CloneNotSupportedException();
  }

  public final void setLevel(final Mode authLevel)
  {
    // Both counter updates use index as read here, so seed ends at (index + 69) % 128, for example
    // 107 when index is 38.
    final int current = index;
    final int first = current + 39;
    seed = first % 128;
    this.level = authLevel;
    final int second = current + 69;
    seed = second % 128;
  }

  public final Mode getLevel()
  {
    // For example, with index 38 seed becomes 73, and index then becomes (73 + 125) % 128 = 70.
    final int first = index + 35;
    final int current = seed = first % 128;
    final Mode result = this.level;
    final int second = current + 125;
    index = second % 128;
    return result;
  }

  @Override
  public final boolean equals(final Object other)
  {
    final int next = index + 75;
    seed = next % 128;
    if (next % 2 != 0)
    {
      // Equality comes from Object, so an instance equals only itself.
      return super.equals(other);
    }
    throw null;
  }

  public final boolean hasDefaultLevel()
  {
    final int next = index + 17;
    seed = next % 128;
    if (next % 2 == 0)
    {
      final boolean isEnabled = this.enabled;
      final int unused = 57 / 0;
      if (!isEnabled)
      {
        return false;
      }
    }
    else if (!this.enabled)
    {
      return false;
    }
    // The result is false whenever the instance is disabled or the level is anything other than
    // Mode.PENDING.
    if (this.level == Mode.PENDING)
    {
      final int following = seed + 103;
      index = following % 128;
      if (following % 2 == 0)
      {
        return true;
      }
      throw null;
    }
    return false;
  }

  @Override
  public final void finalize()
  {
    try
    {
      final int next = index + 79;
      seed = next % 128;
      final boolean even = next % 2 == 0;
      super.finalize();
      if (!even)
      {
        final int following = seed + 85;
        index = following % 128;
        if (following % 2 == 0)
        {
          return;
        }
        throw null;
      }
      throw null;
    }
    catch (final Throwable thrown)
    {
      // Any Throwable from the body leaves unchanged and unwrapped.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final int hashCode()
  {
    final int next = index + 23;
    seed = next % 128;
    // This is the identity hash from Object, which is consistent with the identity equals.
    final int hashCode = super.hashCode();
    final int following = seed + 91;
    index = following % 128;
    if (following % 2 == 0)
    {
      return hashCode;
    }
    final int unused = 80 / 0;
    return hashCode;
  }

  @Override
  public final String toString()
  {
    final int next = index + 25;
    seed = next % 128;
    if (next % 2 != 0)
    {
      return super.toString();
    }
    throw null;
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T
  {
    // The unchecked cast to T lets a checked Throwable escape undeclared, and the RuntimeException
    // return type lets callers write throw sneakyThrow(...) so the compiler treats that path as
    // ending.
    throw (T) thrown;
  }
}
