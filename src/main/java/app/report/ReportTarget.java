package app.report;

import android.content.Context;

/** Where a failed transaction's record is reported from: the session's context. */
public final class ReportTarget {
    public final Context context;

    public ReportTarget(Context context) {
        this.context = context;
    }
}
