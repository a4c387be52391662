package presence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Notes when the user last unlocked the device (ACTION_USER_PRESENT, registered in the manifest): on
 * Android 5 the key handling checks a key's authentication validity against it.
 */
public final class UserPresenceMonitor extends BroadcastReceiver {
    private static volatile long lastUserPresentEvent;

    public static long getLastUserPresentEvent() {
        return lastUserPresentEvent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            lastUserPresentEvent = System.currentTimeMillis();
        }
    }
}
