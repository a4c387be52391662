package app.loader2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import config.ConfigProvider;

/**
 * The wallet SDK's eligibility client as the runnables of this package see it: its context and
 * listener, the main handler they post results to, the worker thread they stop, and shared counters.
 */
public final class WalletController {
    // Hidden-string table of the client; read by the runnables, never filled here.
    public static char[] stringTable;
    // Counters stepped by the runnables: counterC stays even and counterD odd on the normal path.
    public static int counterC;
    public static int counterD = 1;

    public final Context context;
    public ConfigProvider callback;
    public Handler mainHandler;
    public HandlerThread handlerThread;
    public boolean initialized;

    public WalletController(Context context, ConfigProvider callback) {
        this.context = context;
        this.callback = callback;
    }
}
