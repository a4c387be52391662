package app.completion;

import android.content.Context;

import app.emv.context.EventData;
import app.emv.location.WalletSdk;
import app.tasks.BackgroundTask;

/**
 * The last step of an HCE transaction (HceTransactionService.runTransaction): started with the
 * wallet and the transaction's final record, it tells its listener when it has completed.
 */
public final class CompletionTask extends BackgroundTask<CompletionTask.Listener> {
    public static int counter;
    public static int sequence = 1;

    public final Context context;
    public final WalletSdk sdk;
    public final EventData record;

    public interface Listener {
        void onComplete();
    }

    public CompletionTask(Context context, Listener listener, WalletSdk sdk, EventData record) {
        super(listener);
        this.context = context;
        this.sdk = sdk;
        this.record = record;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        listener.onComplete();
    }
}
