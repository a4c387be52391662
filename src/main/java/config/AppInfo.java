package config;

/**
 * The Firebase settings a module supplies (app.lookup.ComponentHolder): api key, app id, project id and
 * sender id, from which MessagingTokenProvider registers its Firebase app. accessTick/accessTock are the
 * counters its readers step (accessTick stays even).
 */
public final class AppInfo {
    public static int accessTick = 0;
    public static int accessTock = 1;

    public final String apiKey;
    public final String appId;
    public final String projectId;
    private final String senderId;

    public AppInfo(String apiKey, String appId, String projectId, String senderId) {
        this.apiKey = apiKey;
        this.appId = appId;
        this.projectId = projectId;
        this.senderId = senderId;
    }

    public final String getSenderId() {
        return senderId;
    }
}
