package settings;

import android.content.Context;

import app.task.WalletSessionHolder;

import java.util.Date;

/**
 * Posted by welvivik.wallet.WalletSync to the wallet event dispatcher when an update sets a date from
 * which the wallet stops: the listener is told the sunset is scheduled. kind is the index its callers
 * pass; this task has one event.
 */
public final class SinceSettingsTask implements Runnable {
    public final WalletSessionHolder.WalletEventDispatcher owner;
    public final Context context;
    public final Date date;

    public SinceSettingsTask(WalletSessionHolder.WalletEventDispatcher owner, Context context, Date date, int kind) {
        this.owner = owner;
        this.context = context;
        this.date = date;
    }

    @Override
    public final void run() {
        owner.listener.onSunsetScheduled(context, date);
    }
}
