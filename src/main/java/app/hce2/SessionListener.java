/*
 * Completion listener for the closing task: onComplete dispatches a TRANSACTION status with detail
 * FINISHED, using the context of the handler's current session and false as the last argument.
 */
package app.hce2;

import app.category.StatusCategory;
import app.completion.CompletionTask;
import app.detail.StatusDetail;
import app.events.EventDispatcher;
import app.status.StatusUpdate;

public final class SessionListener implements CompletionTask.Listener {

  public HceTransactionHandler handler;

  public SessionListener(final HceTransactionHandler handler) {

    this.handler = handler;
  }

  @Override
  public final void onComplete() {

    EventDispatcher.getInstance()
        .dispatch(handler.session.getContext(),
          new StatusUpdate(StatusCategory.TRANSACTION, StatusDetail.FINISHED), false
        );
  }
}
