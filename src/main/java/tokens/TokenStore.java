package tokens;

import android.content.Context;
import android.content.SharedPreferences;

import internal.state.DataCorruptedException;

import strings.StringDecoder;

import java.util.Map;

/**
 * The wallet's notification tokens (name to value), kept in {@link #helper} and saved in the
 * store's own shared preferences.
 */
public final class TokenStore {
    // Counters that drive the opaque branch conditions of the callers.
    public static int stateCounter;
    public static int stepCounter = 1;
    public final StringDecoder helper = new StringDecoder();

    public void load(Context context) throws DataCorruptedException {
        synchronized (helper) {
            helper.keys.clear();
            for (Map.Entry<String, ?> entry : preferences(context).getAll().entrySet()) {
                if (!(entry.getValue() instanceof String)) {
                    throw new DataCorruptedException(entry.getKey());
                }
                helper.keys.put(entry.getKey(), (String) entry.getValue());
            }
        }
    }

    public void storeCredentials(Context context) {
        SharedPreferences.Editor editor = preferences(context).edit().clear();
        synchronized (helper) {
            for (Map.Entry<String, String> entry : helper.keys.entrySet()) {
                editor.putString(entry.getKey(), entry.getValue());
            }
        }
        editor.commit();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(TokenStore.class.getName(), Context.MODE_PRIVATE);
    }
}
