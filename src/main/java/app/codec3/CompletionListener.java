/*
 * Hands a page callback's outcome to a waiting thread through an AtomicBoolean and a
 * CountDownLatch that the caller shares with it. onPageRequested marks success, then releases the
 * latch. onPageLoaded releases the latch without setting the flag. The static counter and seed are
 * rewritten modulo 128 on each callback and carry no result. A waiter should read succeeded only
 * after await returns.
 */
package app.codec3;

import app.auth2.Item;
import app.callback.PageListener;
import app.device.ErrorReporter;
import app.nfc2.JobProgress;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CompletionListener implements PageListener {

    public static int counter;
    public static int seed = 1;
    public SecureWalletProvider provider;
    public AtomicBoolean succeeded;
    public CountDownLatch latch;

    public CompletionListener(SecureWalletProvider provider, AtomicBoolean succeeded, CountDownLatch latch) {
        this.provider = provider;
        this.succeeded = succeeded;
        this.latch = latch;
    }

    @Override
    public final void onPageRequested(Item item) {
        // seed + 85 with the initial seed of 1 gives 86, so counter becomes 86 % 128 = 86.
        int next = seed + 85;
        counter = next % 128;
        int parity = next % 2;
        ErrorReporter.log();
        // The flag is set before countDown, and the latch's happens-before guarantee makes this
        // write visible to a thread released from await.
        succeeded.set(true);
        latch.countDown();
        int next1 = seed + 5;
        counter = next1 % 128;
        int parity1 = next1 % 2;
    }

    @Override
    public final void onPageLoaded(Item item, JobProgress progress) {
        int next = counter + 61;
        CompletionListener.seed = next % 128;
        // next is counter + 61; an odd next picks 56 and takes the counting-down return. For
        // example, counter 0 gives 61, which is odd, so seed ends as 49 after the reassignment
        // below.
        if ((next % 2 == 0 ? 15 : 56) != 15) {
            ErrorReporter.log();
            latch.countDown();
            int next1 = counter + 49;
            CompletionListener.seed = next1 % 128;
            int parity = next1 % 2;
            return;
        }
        ErrorReporter.log();
        latch.countDown();
        throw null;
    }
}
