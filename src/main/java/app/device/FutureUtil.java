package app.device;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;

/** Waits for a Play services task (off the main thread) and returns its result. */
public final class FutureUtil {
    private FutureUtil() {
    }

    /**
     * The task's result; a task that fails, or a wait that is interrupted, ends in an
     * IllegalArgumentException whose cause is the failure (the token providers turn it into a
     * ProbeException).
     */
    public static <T> T awaitResult(Task<T> task) {
        try {
            return Tasks.await(task);
        } catch (ExecutionException e) {
            throw new IllegalArgumentException(e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalArgumentException(e);
        }
    }
}
