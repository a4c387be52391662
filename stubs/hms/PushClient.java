package hms;

import android.content.Context;

import com.huawei.hms.common.ApiException;

/**
 * Stand-in for Huawei's push token client (HMS instance id; served only from Huawei's repository).
 * Huawei Mobile Services are not part of this build, so no token is ever issued: the token calls
 * fail with an ApiException and there is no cached token.
 */
public class PushClient {
    private static final String UNAVAILABLE = "Huawei Mobile Services are not available";

    protected PushClient() {
    }

    public static PushClient getInstance(Context context) {
        return new PushClient();
    }

    public String fetchToken(String scope) throws ApiException {
        throw new ApiException(UNAVAILABLE);
    }

    public String fetchLocalToken(String senderId) throws ApiException {
        throw new ApiException(UNAVAILABLE);
    }

    public String getCachedToken() {
        return null;
    }
}
