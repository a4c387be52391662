/*
 * An abstract task base that carries an AccessResult and a Listener; subclasses decide through
 * shouldProcess whether the session must be started first. CommandTask drives one owner: prepare
 * optionally starts the session manager, then hands the AccessResult to the environment's
 * NavigationHandler, and the loaded and failed callbacks forward the response and the task
 * settings to the owner's listener. The static counters change on every call, and their parity
 * selects the branches.
 */
package request.handler;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;

import app.sync.SyncTask;
import app.sync.TaskBase;

import java.util.Objects;

import core.card.Config;
import app.action.AccessResult;
import app.emv.location.WalletSdk;
import app.emv.apdu.NavigationController;
import app.emv.apdu.NavigationHandler;
import app.emv.config.SessionManager;
import welvivik.wallet.WalletSync;

public abstract class RequestHandler extends TaskBase<RequestHandler.Listener> {
   /**
    * Placed on the navigation handler's secondary field during CommandTask.prepare.
    */
   public final AccessResult config3;
   public static int stateIndex;
   public static int stateCounter;

   public RequestHandler(Context context, RequestHandler.Listener listener, WalletSdk sdkWrapper, AccessResult config3) {
      super(context, listener, sdkWrapper, Config.DEFAULT);
      this.config3 = config3;
   }

   /**
    * When true, prepare starts the session manager before the navigation handler is configured.
    */
   public abstract boolean shouldProcess();

   public abstract static class CommandTask<Command extends RequestHandler> extends SyncTask<Command> {
      // opaque counters updated around each call
      public static int opCounter;
      public static int opState = 1;

      public CommandTask(Command parent) {
         super(parent, false);
      }

      @Override
      public final void prepare() {
         int state = CommandTask.opState;
         // (s & 3) + (s | 3) equals s + 3; with opState at 1, next is 4, which is even, so 70 is
         // compared with 49 and the main branch runs.
         int next = (state & 3) + (state | 3);
         CommandTask.opCounter = next % 128;
         if ((next % 2 != 0 ? 49 : 70) != 49) {
            boolean process = ((RequestHandler)this.getOwner()).shouldProcess();
            int zero = 0;
            if ((process ? 1 : 0) == 1) {
               // The session is started with the owner's repository and context before the handler
               // is set up.
               SessionManager.ensureStarted(((RequestHandler)this.getOwner()).getRepository(), ((RequestHandler)this.getOwner()).getContext());
               int counter = CommandTask.opCounter;
               int step = (counter ^ 13) + ((counter & 13) << 1);
               CommandTask.opState = step % 128;
               int parity = step % 2;
            }

            NavigationHandler handler = ((RequestHandler)this.getOwner()).getEnvironment().getNavigationHandler();
            AccessResult accessResult = ((RequestHandler)this.getOwner()).config3;
            // The handler is dereferenced below, so a missing handler stops here rather than at
            // the field write.
            Objects.requireNonNull(handler);
            int counter = NavigationHandler.counter;
            int step = counter + 105;
            NavigationHandler.lastIndex = step % 128;
            int marker = step % 2 != 0 ? 18 : 17;
            // The AccessResult moves onto the handler, where later navigation can read it.
            handler.secondary = accessResult;
            if (marker == 18) {
               try {
                  int trap = 85 / 0;
               } catch (Throwable e) {
                  throw e;
               }
            }

            counter += 3;
            NavigationHandler.lastIndex = counter % 128;
            int parity = counter % 2;
            int opCount = CommandTask.opCounter;
            // (c ^ 27) + ((c & 27) << 1) equals c + 27; with opCounter at 4, last is 31, which is
            // odd, so prepare returns.
            int last = (opCount ^ 27) + ((opCount & 27) << 1);
            CommandTask.opState = last % 128;
            if ((last % 2 != 0 ? 1 : zero) == 1) {
               return;
            }

            try {
               throw null;
            } catch (Throwable e) {
               throw e;
            }
         }

         ((RequestHandler)this.getOwner()).shouldProcess();
         try {
            throw null;
         } catch (Throwable e) {
            throw e;
         }
      }

      @Override
      public final void onLoaded(NavigationController response) {
         int state = opState;
         // This sum equals opState + 75; its parity is not used.
         int next = (state ^ 75) + ((state & 75) << 1);
         opCounter = next % 128;
         int parity = next % 2;
         ((RequestHandler)this.getOwner()).getConfig().onSuccess(response, this.getSettings());
         int after = CommandTask.opState + 16 - 1;
         opCounter = after % 128;
         int afterParity = after % 2;
      }

      @Override
      public final void onFailed(NavigationController response) {
         int counter = CommandTask.opCounter;
         // ((c | 65) << 1) - (c ^ 65) equals c + 65, stored in opState.
         int next = ((counter | 65) << 1) - (counter ^ 65);
         opState = next % 128;
         int parity = next % 2;
         ((RequestHandler)this.getOwner()).getConfig().onFailure(response, this.getSettings());
         int after = CommandTask.opCounter + 80 - 1;
         opState = after % 128;
         if ((after % 2 != 0 ? 0 : 1) != 0) {
            try {
               int trap = 67 / 0;
               return;
            } catch (Throwable e) {
               throw e;
            }
         }
      }

      @Override
      public final byte[][] loadBuffers() {
         int counter = CommandTask.opCounter;
         // (c & 57) + (c | 57) equals c + 57; an odd c + 23 makes the method return null.
         int next = (counter & 57) + (counter | 57);
         opState = next % 128;
         int parity = next % 2;
         int after = counter + 23;
         opState = after % 128;
         if ((after % 2 == 0 ? 1 : 0) == 0) {
            return null;
         }

         try {
            throw null;
         } catch (Throwable e) {
            throw e;
         }
      }

      @Override
      public final void prepare2() {
         int counter = CommandTask.opCounter;
         int next = counter + 5;
         opState = next % 128;
         int parity = next % 2;
         // This expression equals counter + 53, so opState ends as (counter + 53) % 128.
         int after = ((counter | 53) << 1) - (counter ^ 53);
         opState = after % 128;
         int afterParity = after % 2;
      }
   }

   public interface Listener {
      /**
       * Called after a load succeeds, with the response and the task settings.
       */
      void onSuccess(NavigationController message, WalletSync status);

      void onFailure(NavigationController message, WalletSync status);
   }

   static {
      // Runs at class load; the platform calls return values that are discarded, and stateIndex
      // ends as (stateCounter + 59) % 128, which is 59 while stateCounter is still 0.
      stateIndex = 1;
      initDefaults();
      AudioTrack.getMaxVolume();
      Color.alpha(0);
      TextUtils.indexOf("", "", 0, 0);
      int next = stateCounter + 59;
      stateIndex = next % 128;
      int parity = next % 2;
   }

   public static void initDefaults() {
   }
}
