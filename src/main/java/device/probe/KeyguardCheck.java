package device.probe;

import android.app.KeyguardManager;
import android.content.Context;

import app.device.DeviceCheck;

/** Satisfied while the device is unlocked. */
public final class KeyguardCheck implements DeviceCheck {
    @Override
    public boolean isSatisfied(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && !keyguard.isKeyguardLocked();
    }
}
