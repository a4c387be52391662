package app.work;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpec;

/**
 * Looks up a work spec by id and, if one exists and b() holds, records it with the foreground
 * processor.
 */
public final class ForegroundWorkUpdater implements Runnable {
    public final SystemForegroundDispatcher foregroundProcessor;
    public final WorkDatabase database;
    public final String workSpecId;

    @Override
    public final void run() {
        WorkSpec workSpec = database.workSpecDao().getWorkSpec(workSpecId);
        if (workSpec != null && workSpec.hasConstraints()) {
            // The map insert, list add and i.b call all run while holding foregroundProcessor.d. A
            // missing spec leaves the processor untouched.
            synchronized (foregroundProcessor.mLock) {
                foregroundProcessor.mWorkSpecById.put(workSpecId, workSpec);
                foregroundProcessor.mTrackedWorkSpecs.add(workSpec);
                SystemForegroundDispatcher _processor = foregroundProcessor;
                _processor.mConstraintsTracker.replace(_processor.mTrackedWorkSpecs);
            }
        }
    }

    public ForegroundWorkUpdater(SystemForegroundDispatcher processor, WorkDatabase database, String workSpecId) {
        this.foregroundProcessor = processor;
        this.database = database;
        this.workSpecId = workSpecId;
    }
}
