package com.huawei.agconnect.crash;

/**
 * Stand-in for Huawei AppGallery Connect's AGConnectCrash (served only from Huawei's repository):
 * the calls the app makes, doing nothing.
 */
public class AGConnectCrash {
    private static final AGConnectCrash INSTANCE = new AGConnectCrash();

    private AGConnectCrash() {
    }

    public static AGConnectCrash getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
    }

    public void setUserId(String userId) {
    }

    public void enableCrashCollection(boolean enable) {
    }
}
