package lookup;

import android.content.Context;

import app.emv.location.WalletSdk;

import internal.request.LoadOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * The notification tokens a wallet refresh reports: a copy of what the wallet's token store holds.
 */
public final class TokenLookup {
    public static Map<String, String> resolve(Context context, WalletSdk sdk, LoadOptions options) {
        synchronized (sdk.notifier.helper) {
            return new HashMap<>(sdk.notifier.helper.keys);
        }
    }
}
