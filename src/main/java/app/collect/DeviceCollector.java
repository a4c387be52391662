package app.collect;

import android.content.Context;

import app.bundle.JsonObject;
import config.CacheConfig;

/**
 * The carrier of one server request (SyncTask.createTask): the request's kind and what the task attaches
 * to it. Sending needs the wallet's server transport, which is not in this build, so send stops there.
 */
public abstract class DeviceCollector {

    public final Context context;
    public final int kind;
    /** The owner's cached entry (WalletOperation's CacheEntry). */
    public Object sensorData;
    public CacheConfig mediaInfo;

    public DeviceCollector(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public final void setSensorData(Object sensorData) {
        this.sensorData = sensorData;
    }

    public final void setMediaInfo(CacheConfig mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    /** Sends the request under tag with its body and binary parts and returns the server's session. */
    public SessionInfo send(String tag, JsonObject body, byte[][] buffers) {
        throw new UnsupportedOperationException("request " + kind + " not sent: the server transport is not in this build");
    }
}
