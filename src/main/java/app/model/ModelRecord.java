package app.model;

import app.emv.location.Named;
import app.filter.ReportInfoAlt;

/**
 * A named record ModelConverter reads and writes: its parts, an optional label and an optional
 * resource. The part names are server names that these sources do not hold, so Part declares none.
 */
public final class ModelRecord {

    public static int counterE = 0;
    public static int counterF = 1;

    public final String name;
    public final Part[] parts;
    public final String label;
    public final ReportInfoAlt info;

    public ModelRecord(String name, Part[] parts, String label, ReportInfoAlt info) {
        this.name = name;
        this.parts = parts;
        this.label = label;
        this.info = info;
    }

    public enum Part implements Named {
        ;

        /** The name the part is written under. */
        public String getDescriptor() {
            return name();
        }

        @Override
        public String getValue() {
            return name();
        }
    }
}
