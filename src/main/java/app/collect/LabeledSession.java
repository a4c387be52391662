package app.collect;

import android.content.Context;

/**
 * A request carrier with a label (the request's name, given to it as a hidden string).
 */
public final class LabeledSession extends DeviceCollector {
    // Read by callers before they build a session; nothing here steps it.
    public static int counter;

    public final String label;

    public LabeledSession(Context context, int kind, String label) {
        super(context, kind);
        this.label = label;
    }
}
