package app.emv.config;

import androidx.activity.k_2;
import androidx.appcompat.widget.i1_2;

import app.device.ErrorReporter;
import app.prefs.SessionListener;

import java.util.ArrayList;

public final class ServiceController implements SessionListener.Host {
   // Counters stepped by the dispatch runnables; some parities make them fail on purpose.
   public static int sIndexE;
   public static int sStateF = 1;
   public SessionManager session;
   public android.content.Context context;
   public android.os.Handler handler;
   public ResultListener callback;

   public final void notifyListeners() {
      ArrayList<SessionManager.Entry> entries;
      // Copies the shared entries under the lock, so the posts below run without holding it and
      // are unaffected by later changes to the list.
      synchronized (SessionManager.lock) {
         ErrorReporter.reportError();
         entries = new ArrayList<>(SessionManager.entries);
      }

      // Entries without a callback are skipped; each listener runs on its own container's handler.
      for (SessionManager.Entry entry : entries) {
         ResultListener listener = entry.container.getCallback();
         if (listener != null) {
            entry.container.getHandler().post(new k_2(listener, 4));
         }
      }

      // This controller's own callback is notified last, on its own handler.
      ResultListener listener = this.callback;
      if (listener != null) {
         this.handler.post(new i1_2(listener, 4));
      }

   }

   public ServiceController(SessionManager session, ResultListener callback, android.os.Handler handler, android.content.Context context) {
      this.session = session;
      this.callback = callback;
      this.handler = handler;
      this.context = context;
   }
}
