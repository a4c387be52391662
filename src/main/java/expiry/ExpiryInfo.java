package expiry;

import java.util.Date;

/** A named record with a count and the dates it is valid from and until; {@link #getDate()} is the last. */
public final class ExpiryInfo {
    public final String name;
    public final int count;
    public final Date startDate;
    public final Date endDate;

    public ExpiryInfo(String name, int count, Date startDate, Date endDate) {
        this.name = name;
        this.count = count;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /** The date the record expires, or null when it has none. */
    public Date getDate() {
        return endDate;
    }
}
