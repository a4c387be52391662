/*
 * Guards a subclass's data: require throws ApiRequestException when the enabled flag fixed at
 * construction is false. The static sharedIndex and sharedSeed belong to all instances and are
 * rewritten on each check.
 */
package app.config3;

import app.error.ApiRequestException;

public abstract class GuardedBase<T> {
  public final boolean enabled;
  public static int sharedIndex = 1;
  public static int sharedSeed;

  public GuardedBase(boolean enabled) {
    this.enabled = enabled;
  }

  // Throws ApiRequestException with the given message when this instance is disabled
  public final void require(String err) {
    try {
      int seed = sharedSeed;
      // (a & 11) + (a | 11) equals a + 11, so a sharedSeed of 0 sets sharedIndex to 11.
      int entry = (seed & 11) + (seed | 11);
      sharedIndex = entry % 128;
      if (!isEnabled()) {
        throw new ApiRequestException(err);
      }
      int nextSeed = sharedSeed;
      int exit = (nextSeed ^ 15) + ((nextSeed & 15) << 1);
      sharedIndex = exit % 128;
      if (exit % 2 != 0) {
        return;
      }
      int trap = 17 / 0;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public final boolean isEnabled() {
    int index = sharedIndex;
    sharedSeed = ((index & 89) + (index | 89)) % 128;
    boolean value = this.enabled;
    sharedSeed = ((index | 11) + (index & 11)) % 128;
    return value;
  }

  /**
   * Rethrows any Throwable without declaring it, because T is erased and the cast does no runtime
   * check.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
