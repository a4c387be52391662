package app.device;

import android.content.Context;

/** A condition the device must meet before a payment runs. */
public interface DeviceCheck {
    boolean isSatisfied(Context context);
}
