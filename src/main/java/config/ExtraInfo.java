package config;

/**
 * The Huawei push settings a module supplies (app.lookup.ComponentHolder): the app id, its region and
 * the sender id, which RemoteTokenProvider compares with a message's sender.
 */
public final class ExtraInfo {
    private final String appId;
    private final String region;
    private final String senderId;

    public ExtraInfo(String appId, String region, String senderId) {
        this.appId = appId;
        this.region = region;
        this.senderId = senderId;
    }

    public final String getAppId() {
        return appId;
    }

    public final String getRegion() {
        return region;
    }

    public final String getSenderId() {
        return senderId;
    }
}
