package app.cipher2;

import app.control.StopReason;
import app.device.ErrorReporter;
import app.emv.base.HceStepInfo;
import app.emv.base.TransactionHandler;
import app.emv.context.TransactionProcessor;
import app.hce2.HceTransactionService;
import core.card.CardAction;
import app.envelope.EnvelopeFormat;
import core.state.SessionState;
import fr.welvivik.sdk.transaction.hce.HceTransactionStepName;
import message.Message2;
import session.ApduSession;
import timer.TimeoutTimer;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/**
 * Tears down a transaction and then counts down the latch, so a thread waiting on it resumes only
 * after the cleanup.
 */
public final class StopRunnable implements Runnable {
    public final TransactionController service;
    public final StopReason action;
    public final CountDownLatch latch;

    public StopRunnable(TransactionController transactionController, StopReason reason, CountDownLatch countDownLatch) {
        this.service = transactionController;
        this.action = reason;
        this.latch = countDownLatch;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TransactionController controller = this.service;
        StopReason reason = this.action;
        CountDownLatch countDownLatch = this.latch;
        Objects.requireNonNull(controller);
        int i = TransactionController.branchSeed + 23;
        TransactionController.branchState = i % 128;
        int i1 = i % 2;
        // Teardown holds the controller lock so counters, timer, session and flags change together
        // for other code synchronized on the controller.
        synchronized (controller) {
            int i3 = TransactionController.branchSeed + 5;
            TransactionController.branchState = i3 % 128;
            int i4 = i3 % 2;
            ErrorReporter.reportError();
            // Counters, stopped flag and thread quit happen before the branch, so the controller
            // is stopped whichever notification follows.
            controller.apduCount = 0;
            TimeoutTimer timeoutTimer = controller.timeoutTimer;
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }
            ApduSession apduSession = controller.apduSession;
            if (apduSession != null) {
                apduSession.close();
            }
            controller.retryCount = 0;
            controller.stopped = true;
            controller.workerThread.quitSafely();
            SessionState instance = SessionState.getInstance();
            // A ready controller clears its pending data and sends TransactionTerminated instead
            // of starting a deactivation envelope.
            if (controller.pending) {
                controller.pendingCommand = null;
                controller.pending = false;
                ErrorReporter.reportError();
                ((HceTransactionService) controller.clock).notifyProgress(new Message2(new HceStepInfo(HceTransactionStepName.TransactionTerminated, 5)));
                int i5 = TransactionController.branchState + 21;
                TransactionController.branchSeed = i5 % 128;
                int i6 = i5 % 2;
            } else {
                boolean active;
                // The session lock is taken inside the controller lock; taking them in the
                // opposite order elsewhere could deadlock.
                synchronized (instance) {
                    int i5 = SessionState.stateSeed + 73;
                    int i6 = SessionState.stateIndex = i5 % 128;
                    int i7 = i5 % 2;
                    active = instance.active;
                    int i8 = i6 + 123;
                    SessionState.stateSeed = i8 % 128;
                    int i9 = i8 % 2;
                }
                if (active) {
                    int i5 = TransactionController.branchSeed + 65;
                    TransactionController.branchState = i5 % 128;
                    if (i5 % 2 != 0) {
                        ErrorReporter.reportError();
                        throw null;
                    }
                    ErrorReporter.reportError();
                    TransactionHandler handler = controller.processor;
                    // ctx is null when no step is active.
                    TransactionProcessor ctx = handler != null ? handler.getContext() : null;
                    // Only LINK_LOSS and DESELECTED start an envelope; other reasons go straight
                    // to marking the terminal STOPPED.
                    switch (reason) {
                        case LINK_LOSS:
                            ((HceTransactionService) controller.clock).startTransaction(EnvelopeFormat.LINK_LOSS, ctx);
                            break;
                        case DESELECTED:
                            ((HceTransactionService) controller.clock).startTransaction(EnvelopeFormat.DESELECTED, ctx);
                            break;
                        default:
                            break;
                    }
                    // Reached for every active session whatever the reason, so finish always sees
                    // a STOPPED action.
                    controller.status.setRequest(CardAction.STOPPED);
                    controller.finish(controller.status);
                    int i6 = TransactionController.branchState + 55;
                    TransactionController.branchSeed = i6 % 128;
                    if (i6 % 2 == 0) {
                        int i7 = 32 / 0;
                    }
                } else {
                    // Neither ready nor active: nothing is sent beyond the error report.
                    ErrorReporter.reportError();
                }
            }
        }
        // Counted down after the lock is released, so a woken waiter can take the controller lock
        // at once.
        countDownLatch.countDown();
        int i3 = TransactionController.branchSeed + 21;
        TransactionController.branchState = i3 % 128;
        if (i3 % 2 == 0) {
            return;
        }
        throw null;
    }
}
