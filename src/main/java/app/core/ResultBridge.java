/*
 * A listener that forwards each handled response, together with the current Activation step's
 * active flag, to the step's flow listener when one is set; on release it finishes the owner's
 * current step. Both methods first fetch the step from the owner and move the static stateA/stateB
 * counters, plus the step's own stepCounter/stepState, around each call; their parity picks the
 * branch taken.
 */
package app.core;

import java.util.Objects;

import app.device.ErrorReporter;
import app.emv.apdu.NavigationController;
import welvivik.wallet.WalletAuthenticator;
import sdk.task.Operation;

public final class ResultBridge implements Operation.OperationListener {
   public ReflectiveStringLoader owner;
   // opaque counters updated around each call
   public static int stateA;
   public static int stateB = 1;

   public ResultBridge(ReflectiveStringLoader owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void handleRequest(NavigationController response) {
      int next = ResultBridge.stateA + 117;
      stateB = next % 128;
      int parity = next % 2;
      ErrorReporter.reportError();
      // The owner's current step must be an Activation.Step; requireNonNull stops a null step
      // before its flow is read.
      Activation.Step step = (Activation.Step)this.owner.getCurrentStep();
      Objects.requireNonNull(step);
      int stepNext = Activation.Step.stepCounter + 77;
      Activation.Step.stepState = stepNext % 128;
      int stepParity = stepNext % 2;
      ErrorReporter.reportError();
      // The listener is cast to WalletAuthenticator below, so any non-null listener set here must
      // be of that type.
      ActivationListener listener = step.flow.listener;
      int zero = 0;
      if ((listener != null ? 1 : 0) == 1) {
         int before = Activation.Step.stepState + 45;
         Activation.Step.stepCounter = before % 128;
         int trap = before % 2 == 0 ? 1 : 0;
         // The flag is read after the counter update and passed with the response.
         boolean active = step.active;
         ((WalletAuthenticator)listener).notifyActivation(response, active);
         if (trap != 0) {
            try {
               throw null;
            } catch (Throwable e) {
               throw e;
            }
         }

         int after = Activation.Step.stepState + 71;
         Activation.Step.stepCounter = after % 128;
         int afterParity = after % 2;
      }

      int before = Activation.Step.stepCounter + 83;
      Activation.Step.stepState = before % 128;
      int beforeParity = before % 2;
      int end = ResultBridge.stateA + 77;
      stateB = end % 128;
      if ((end % 2 != 0 ? 1 : zero) != 0) {
         return;
      }

      try {
         throw null;
      } catch (Throwable e) {
         throw e;
      }
   }

   @Override
   public final void release() {
      int next = stateB + 73;
      stateA = next % 128;
      // An odd next maps to 27, which differs from 86, and takes the first branch; an even next
      // finishes the step in the else branch.
      if ((next % 2 != 0 ? 27 : 86) != 86) {
         ErrorReporter.reportError();
         ((Activation.Step)this.owner.getCurrentStep()).finish();
         try {
            int trap = 28 / 0;
         } catch (Throwable e) {
            throw e;
         }
      } else {
         ErrorReporter.reportError();
         ((Activation.Step)this.owner.getCurrentStep()).finish();
      }

      // Worked case: with stateA at 74, end is 83, which is odd, so stateB becomes 83 and the
      // method returns.
      int end = stateA + 9;
      stateB = end % 128;
      if ((end % 2 == 0 ? 54 : 98) != 54) {
         return;
      }

      try {
         int trap = 77 / 0;
         return;
      } catch (Throwable e) {
         throw e;
      }
   }
}
