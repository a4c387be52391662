package app.sync;

import android.content.Context;

import app.auth.SessionManager;
import app.emv.location.WalletSdk;
import core.card.Config;

public abstract class ConfiguredTask <CB> extends TaskBase<CB>{

    public ConfiguredTask(Context context, CB config, WalletSdk cardRepository, Config configuration) {
        super(context, config, cardRepository, configuration);
    }

    /**
     * The session is added before the refresh so the refresh includes it.
     */
    public final void dispatchEvent(SessionManager session){
        getRepository().getCardStore().getSessions().add(session);
        getRepository().refreshAll(getContext());
    }
}
