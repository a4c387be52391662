package app.pages;

import app.base.AbstractItemGroup;
import app.records.SessionLog;

/** The group of {@link SessionLog}s that {@link StringTable} reads and writes, with its page offset. */
public class PageSync extends AbstractItemGroup<SessionLog> {
    public int offset;

    public PageSync(String owner, String key, boolean enabled) {
        super(owner, key, enabled);
    }

    public final int getOffset() {
        return offset;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }
}
