package app.favorites;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The favourite sessions kept in their own shared preferences, with an in-memory copy; callers lock
 * {@link #LOCK} around every read and change.
 */
public final class FavoriteStore {
    public static final Object LOCK = new Object();
    // Counters that drive the opaque branch conditions of the callers.
    public static int stateCounter;
    public static int stepCounter = 1;
    public static final Map<String, Session> cache = new HashMap<>();

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FavoriteStore.class.getName(), Context.MODE_PRIVATE);
    }
}
