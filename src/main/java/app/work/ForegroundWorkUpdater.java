/*
 * Loads one work spec by id from the WorkDatabase. When the spec is found and its b() check
 * passes, it is added to the processor's map and collection, and that collection is handed to the
 * processor's i.
 */
package app.work;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.a_2;

import y1.p_2;
import y1.r_2;

public final class ForegroundWorkUpdater implements Runnable {
    public final a_2 foregroundProcessor;
    public final WorkDatabase database;
    public final String workSpecId;

    @Override
    public final void run() {
        p_2 workSpec = ((r_2) database.p()).h(workSpecId);
        if (workSpec != null && workSpec.b()) {
            // All three steps run under the lock d, so other code holding it sees them together.
            synchronized (foregroundProcessor.d) {
                foregroundProcessor.g.put(workSpecId, workSpec);
                foregroundProcessor.h.add(workSpec);
                a_2 _processor = foregroundProcessor;
                _processor.i.b(_processor.h);
            }
        }
    }

    public ForegroundWorkUpdater(a_2 processor, WorkDatabase database, String workSpecId) {
        this.foregroundProcessor = processor;
        this.database = database;
        this.workSpecId = workSpecId;
    }
}
