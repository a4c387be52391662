package device.probe;

import android.content.Context;
import android.os.PowerManager;

import app.device.DeviceCheck;

/** Satisfied while the screen is on, locked or not. */
public final class ScreenOnCheck implements DeviceCheck {
    @Override
    public boolean isSatisfied(Context context) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return power != null && power.isInteractive();
    }
}
