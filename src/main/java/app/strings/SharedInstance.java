package app.strings;

import android.content.Context;

/** The process-wide ObfuscatedStrings (card life-cycle listener holder). */
public final class SharedInstance {
    private static ObfuscatedStrings instance;

    private SharedInstance() {
    }

    public static synchronized ObfuscatedStrings getInstance(Context context) {
        if (instance == null) {
            instance = new ObfuscatedStrings();
        }
        return instance;
    }
}
