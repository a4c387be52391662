/*
 * An Executor that runs each command on the given HandlerThread's looper through a new
 * SafeHandler, so the thread must already be started.
 */
package app.auth4;

import android.os.HandlerThread;

import java.util.concurrent.Executor;

import app.device.SafeHandler;

public final class LooperExecutor implements Executor {
    public final HandlerThread thread;

    public LooperExecutor(HandlerThread thread) {
        this.thread = thread;
    }

    @Override
    public final void execute(Runnable commands) {
        new SafeHandler(this.thread.getLooper()).post(commands);
        int i = BiometricAuthHelper.counterC;

        BiometricAuthHelper.counterD = (i + 103) % 128;
    }
}
