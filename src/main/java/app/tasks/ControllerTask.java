package app.tasks;

import app.cipher2.TransactionController;

/**
 * Starts the controller's transaction on its worker thread once the wallet is connected
 * (TransactionController.scheduleStart). The kind tells which branch posted it.
 */
public final class ControllerTask implements Runnable {
    public final TransactionController target;
    public final int kind;

    public ControllerTask(TransactionController target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TransactionController.startTransaction(target);
    }
}
