/*
 * A Runnable that, when run, passes the result of calling a on resultImpl with its field b and
 * extraImpl to a ResultCallback, so delivery can be posted to any thread or executor.
 */
package result.dispatch;

import com.huawei.hms.support.api.ErrorResultImpl;
import com.huawei.hms.support.api.client.ResultCallback;

public final class ResultDispatcher implements Runnable {
   public final ResultCallback callback;
   public final ErrorResultImpl resultImpl;
   public final ErrorResultImpl extraImpl;

   @Override
   public final void run() {
      // The result is computed inside run, not at construction, so the work happens on whichever
      // thread runs this.
      this.callback.onResult(this.resultImpl.a(this.resultImpl.b, this.extraImpl));
   }

   public ResultDispatcher(ErrorResultImpl resultImpl, ResultCallback callback, ErrorResultImpl extraImpl) {
      this.resultImpl = resultImpl;
      this.callback = callback;
      this.extraImpl = extraImpl;
   }
}
