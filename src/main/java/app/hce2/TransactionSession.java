/*
 * Wraps one card emulation session. The constructor fetches the shared HceTransactionService and
 * registers itself as its session. send forwards response bytes through a ByteSender under a
 * class-wide lock. send checks end requests, null data, the finishing flag and the disabled flag
 * in that order: a finishing session stops without sending, and a disabled one sends a fixed
 * status word, then stops. stopSession shuts down the current TransactionController. The static
 * lock is also held by HceTransactionService.runTransaction, so sending and the closing sequence
 * never overlap.
 */
package app.hce2;

import android.content.Context;
import android.graphics.ImageFormat;
import android.view.ViewConfiguration;

import app.cipher2.ByteSender;
import app.cipher2.StopRunnable;
import app.cipher2.TransactionController;
import app.control.StopReason;
import app.device.ErrorReporter;
import app.session.TransactionService;

import java.util.concurrent.CountDownLatch;

public final class TransactionSession implements TransactionService {

    public final Context context;
    public final HceTransactionHandler manager;
    public final ByteSender sender;

    /**
     * When true, the next non-null send clears it and stops the session with FINISHING instead of
     * sending.
     */
    public boolean finishing;
    public static final Object lock;
    /**
     * Cleared at the start of every send.
     */
    public boolean sending;
    /**
     * Class-wide: while true, send answers with a fixed status word and stops the session, and
     * runTransaction skips its pending callback.
     */
    public static boolean disabled;
    /**
     * Reset to false whenever stopSession clears worker.
     */
    public boolean busy;

    /**
     * Controller for the active exchange; when null, stopSession only resets fields and send sets
     * no end request.
     */
    public TransactionController worker;
    public static int counter;
    public static int sequence;

    static {
        sequence = 1;
        prepare();
        ImageFormat.getBitsPerPixel(0);
        ImageFormat.getBitsPerPixel(0);
        // lock is created in the static initializer so it exists before any instance or
        // runTransaction synchronizes on it.
        lock = new Object();
        TransactionSession.disabled = false;
        // With counter still 0, sequence ends as 51.
        int i = counter + 51;
        sequence = i % 128;
        int i1 = i % 2;
    }

    public TransactionSession(Context context, ByteSender sender) {
        HceTransactionService manager = HceTransactionService.getInstance(context);
        ErrorReporter.reportError();
        this.context = context;
        this.sender = sender;
        this.manager = manager;
        int count = HceTransactionHandler.counter;
        // sequence becomes (counter + 73) % 128.
        int i = count + 73;
        HceTransactionHandler.sequence = i % 128;
        int parity = i % 2 == 0 ? 1 : 0;
        // Registering here is what gives runTransaction and SessionListener a session to take the
        // context from.
        this.manager.session = this;
        if (parity == 0) {
            count += 121;
            HceTransactionHandler.sequence = count % 128;
            if ((count % 2 == 0 ? 97 : 3) == 97) {
                try {
                    int i2 = 60 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void stopSession(StopReason reason) {
        int i = counter + 5;
        // sequence becomes (counter + 5) % 128.
        sequence = i % 128;
        if (i % 2 == 0) {
            ErrorReporter.reportError();
            TransactionController current = worker;
            int i1;
            try {
                int i2 = 28 / 0;
                i1 = current != null ? 35 : 12;
            } catch (Throwable e) {
                throw e;
            }
            if (i1 == 12) {
                this.worker = null;
                this.busy = false;
                return;
            }
        } else {
            ErrorReporter.reportError();
            // With no worker there is nothing to stop, so only worker and busy are reset.
            if ((worker != null ? 1 : 75) == 75) {
                this.worker = null;
                this.busy = false;
                return;
            }
        }
        TransactionController current = worker;
        // Stops the controller on its own thread and waits until it is done.
        try {
            CountDownLatch latch = new CountDownLatch(1);
            current.workerHandler.post(new StopRunnable(current, reason, latch));
            // If this wait is interrupted, the interruption is reported and shutdown still
            // continues with quitting the worker thread.
            latch.await();
            int i1 = TransactionController.branchSeed + 75;
            TransactionController.branchState = i1 % 128;
            int i2 = i1 % 2;
        } catch (InterruptedException e) {
            ErrorReporter.reportError();
        }
        current.workerThread.quitSafely();
        int i1 = TransactionController.branchState + 111;
        TransactionController.branchSeed = i1 % 128;
        int i2 = i1 % 2;
        int i3 = counter + 3;
        sequence = i3 % 128;
        int i4 = i3 % 2;
        // worker is cleared last, so a later send or stopSession sees no controller.
        this.worker = null;
        this.busy = false;
    }

    public final boolean send(byte[] data, boolean endSequence) {
        ViewConfiguration.getScrollDefaultDelay();
        ViewConfiguration.getPressedStateDuration();
        synchronized (lock) {
            ErrorReporter.reportError();
            sending = false;

            // The end request is flagged on the controller before the null check, so it takes
            // effect even when data is null.
            if (endSequence) {
                TransactionController current = worker;
                if (current != null) {
                    int i = TransactionController.branchState + 115;
                    TransactionController.branchSeed = i % 128;
                    // endMode is 1 when branchState + 115 is odd and 0 when even; for example,
                    // branchState 0 gives 115, which is odd, so endMode is 1.
                    if ((i % 2 != 0 ? 44 : 95) != 95) {
                        current.endRequested = true;
                        current.endMode = 1;
                    } else {
                        current.endRequested = true;
                        current.endMode = 0;
                    }
                }
            }
            // Null data counts as success without sending anything.
            if (data == null) {
                ErrorReporter.reportError();
                return true;
            }
            // finishing is checked before disabled and cleared before stopping, so it takes effect
            // on one send only.
            if (finishing) {
                ErrorReporter.reportError();
                finishing = false;
                stopSession(StopReason.FINISHING);
                return false;
            }
            if (disabled) {
                ErrorReporter.reportError();
                // Answers with status word 6A85 and ends the session.
                sender.send(new byte[] {106, -123});
                stopSession(StopReason.DISABLED);
                return false;
            }
            ErrorReporter.reportError();
            // Only when none of the checks above apply does the data itself go out.
            sender.send(data);
            return true;
        }
    }

    public static boolean isDisabled() {
        // Returns the static flag; counter ends as (sequence + 125) % 128.
        int current = sequence;
        int i = current + 65;
        counter = i % 128;
        int i1 = i % 2;
        boolean result = disabled;
        int i3 = current + 125;
        counter = i3 % 128;
        if ((i3 % 2 != 0 ? 12 : 17) != 12) {
            return result;
        }
        try {
            int i4 = 91 / 0;
            return result;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static void prepare() {}

    public final Context getContext() {
        // Returns the constructor's context: with sequence 1, counter becomes 94 and sequence
        // becomes (94 + 115) % 128 = 81, which is odd, so the context is returned directly.
        int i = sequence + 93;
        int i1 = counter = i % 128;
        int i2 = i % 2;
        Context current = this.context;
        int i3 = i1 + 115;
        sequence = i3 % 128;
        if ((i3 % 2 == 0 ? 81 : 86) != 86) {
            try {
                int i4 = 58 / 0;
                return current;
            } catch (Throwable th) {
                throw th;
            }
        }
        return current;
    }
}
