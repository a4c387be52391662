package app.favorites;

import android.content.Context;

/**
 * Forgets what the account synchronisation has recorded (its own shared preferences), so the next
 * synchronisation starts from nothing.
 */
public final class AccountSync {
    public static void reset(Context context) {
        context.getSharedPreferences(AccountSync.class.getName(), Context.MODE_PRIVATE).edit().clear().commit();
    }
}
