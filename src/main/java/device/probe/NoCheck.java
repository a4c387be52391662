package device.probe;

import android.content.Context;

import app.device.DeviceCheck;

/** The settings ask for no device condition: always satisfied. */
public final class NoCheck implements DeviceCheck {
    @Override
    public boolean isSatisfied(Context context) {
        return true;
    }
}
