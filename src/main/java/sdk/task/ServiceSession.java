package sdk.task;

import android.content.Context;
import android.view.KeyEvent;

import app.cache3.PageCache;
import app.device.ErrorReporter;
import app.settings3.PrefsHelper;
import config.CacheConfig;
import pool.ObjectPool;

public final class ServiceSession extends PageCache {
   // Counters stepped on every call; some parities make a method fail on purpose.
   public static int sState = 1;
   public static int sIndex;

   static {
      initialize();
      android.os.Process.myTid();
      KeyEvent.keyCodeFromString("");
      // Starting from sIndex 0, this leaves sState at 107 once the class has loaded.
      int next = sIndex + 107;
      sState = next % 128;
      int parity = next % 2;
   }

   @Override
   public final boolean matches(ObjectPool objectPool) {
      // Returns true only when sState is even; from 107, next is 110, so the result is false.
      int next = sState + 3;
      sIndex = next % 128;
      return next % 2 != 0;
   }

   @Override
   public final boolean hasNetwork() {
      int next = sIndex + 23;
      sState = next % 128;
      int parity = next % 2;
      if (this.isReady()) {
         int stateIndex = PrefsHelper.stateIndex;
         int next2 = stateIndex + 89;
         PrefsHelper.stateCounter = next2 % 128;
         int parity2 = next2 % 2;
         boolean pending = PrefsHelper.pending;
         int next3 = stateIndex + 33;
         PrefsHelper.stateCounter = next3 % 128;
         // An odd stateIndex makes next3 even and throws NullPointerException; otherwise the error
         // is reported either way and the result is the inverse of pending.
         if (next3 % 2 != 0) {
            if (pending) {
               ErrorReporter.reportError();
               return false;
            }
            ErrorReporter.reportError();
            return true;
         }
         throw null;
      }

      int next4 = sIndex + 83;
      sState = next4 % 128;
      int parity4 = next4 % 2;
      return false;
   }

   public ServiceSession(Context context, CacheConfig config) {
      super(context, config);

   }

   public static void initialize() {
   }
}
