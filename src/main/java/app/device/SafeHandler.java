package app.device;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler bound to the given Looper, used by the SDK to post work to its worker and caller threads.
 */
public class SafeHandler extends Handler {

    public SafeHandler(Looper looper) {
        super(looper);
    }
}
