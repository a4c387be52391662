package dispatch;

import android.content.Context;

import app.nfc.session.AnalyticsConfig;
import pool.Dispatcher;
import pool.ObjectPool;

/** Puts the resolved credentials into the pool, where the operation that resolves the pool reads them. */
public final class CacheDispatcher implements Dispatcher {
    @Override
    public final void dispatch(Context context, ObjectPool pool, AnalyticsConfig credentials, Object extra) {
        if (credentials != null) {
            pool.entries.add(credentials);
        }
    }
}
