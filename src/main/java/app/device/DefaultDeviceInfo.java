package app.device;

/** The device checks as the app uses them: {@link DeviceChecks#getInstance()} hands out this one. */
public final class DefaultDeviceInfo extends DeviceChecks {
}
