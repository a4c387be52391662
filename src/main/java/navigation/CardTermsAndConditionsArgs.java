package navigation;

import android.util.Log;

/**
 * Static log helper of the crypto code (Pbkdf2Keys reports key-derivation failures through it).
 */
public final class CardTermsAndConditionsArgs {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
