package app.model;

import app.emv.location.Named;

import java.util.Date;

/**
 * A dated record the codec7 StringDecryptor reads and writes: id, kind, name, code, title, start
 * date, source, target, optional expiry and count. The kind names are server names that these
 * sources do not hold, so Kind declares none.
 */
public final class Record {

    public static int counter = 0;
    public static int parity = 1;

    public final String id;
    public final Kind kind;
    public final String name;
    public final String code;
    public final String title;
    public final Date startDate;
    public final String source;
    public final String target;
    public final Date expiry;
    public final Integer count;

    public Record(String id, Kind kind, String name, String code, String title, Date startDate, String source,
            String target, Date expiry, Integer count) {
        this.id = id;
        this.kind = kind;
        this.name = name;
        this.code = code;
        this.title = title;
        this.startDate = startDate;
        this.source = source;
        this.target = target;
        this.expiry = expiry;
        this.count = count;
    }

    public Date getExpiry() {
        return expiry;
    }

    public enum Kind implements Named {
        ;

        @Override
        public String getValue() {
            return name();
        }
    }
}
