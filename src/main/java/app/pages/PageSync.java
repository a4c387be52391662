package app.pages;

import app.auth3.AuthenticatorBase;
import app.base.EntryCache;

/** The key group of a VTS application, with the offset its codec reads and writes. */
public final class PageSync extends EntryCache<AuthenticatorBase> {
    public int offset;

    public PageSync(String owner, String name, boolean enabled) {
        super(owner, name, enabled);
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final int getOffset() {
        return offset;
    }
}
