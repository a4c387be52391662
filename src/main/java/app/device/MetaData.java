package app.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads the values the app's manifest gives in {@code <meta-data>} entries. */
public final class MetaData {
    private MetaData() {
    }

    /** A checkpoint before a read: nothing to prepare, so it returns at once. */
    public static void prepare() {
    }

    /** Returns the value of the manifest meta-data entry {@code key} as text, or null when there is none. */
    public static String read(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
