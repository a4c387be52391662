package account;

import android.content.Context;

import app.task.WalletSessionHolder;
import f9.CredentialInfo;

import java.util.List;

/**
 * Posted by welvivik.wallet.WalletSync to the wallet event dispatcher for each EMV application an update
 * names: the listener is told the application needs activation, with its credentials. kind is the index
 * its callers pass; this task has one event.
 */
public final class AccountUpdateTask implements Runnable {
    public final WalletSessionHolder.WalletEventDispatcher owner;
    public final Context context;
    public final String applicationId;
    public final List<CredentialInfo> credentials;

    public AccountUpdateTask(WalletSessionHolder.WalletEventDispatcher owner, Context context, String applicationId,
                             List<CredentialInfo> credentials, int kind) {
        this.owner = owner;
        this.context = context;
        this.applicationId = applicationId;
        this.credentials = credentials;
    }

    @Override
    public final void run() {
        owner.listener.onEmvApplicationActivationRequired(context, applicationId, credentials);
    }
}
