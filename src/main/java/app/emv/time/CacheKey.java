/*
 * Combines eight values into one key for hash-based lookups. Two keys are equal when every field
 * pair matches under null-safe Objects.equals, and hashCode mixes the same eight fields, so equal
 * keys always hash alike.
 */
package app.emv.time;

import app.attribute.AttributeType;
import app.filter.ReportInfo;
import java.util.Objects;

public final class CacheKey {
    public final String primaryId;
    public final String secondaryId;
    public final String label;
    public final ReportInfo type;
    public final String region;
    public final String locale;
    public final String variant;
    /**
     * The only non-final field; since equals and hashCode both read it, reassigning it changes
     * which keys this one matches and what it hashes to.
     */
    public AttributeType config;

    public CacheKey(String primaryId, String secondaryId, String label,
                    ReportInfo type, String region, String locale,
                    String variant, AttributeType config) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.label = label;
        this.type = type;
        this.region = region;
        this.locale = locale;
        this.variant = variant;
        this.config = config;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null argument fails instanceof and returns false; the class is final, so no subclass
        // can make the check asymmetric.
        if (!(obj instanceof CacheKey)) return false;

        CacheKey other = (CacheKey) obj;
        // Fields are compared in declaration order and the first mismatch returns false; two nulls
        // count as equal.
        if (!Objects.equals(this.primaryId, other.getPrimaryId())) {
            return false;
        }

        if (!Objects.equals(this.secondaryId, other.getSecondaryId())) {
            return false;
        }

        String s1 = this.label;
        String s2 = other.label;
        if (!Objects.equals(s1, s2)) return false;

        if (!Objects.equals(this.type, other.getType())) {
            return false;
        }

        String a = this.region;
        String b = other.region;
        if (!Objects.equals(a, b)) {
            return false;
        }

        String l1 = this.locale;
        String l2 = other.locale;
        if (!Objects.equals(l1, l2)) {
            return false;
        }

        String v1 = this.variant;
        String v2 = other.variant;
        if (!Objects.equals(v1, v2)) {
            return false;
        }

        AttributeType c1 = this.config;
        AttributeType c2 = other.getConfig();
        return Objects.equals(c1, c2);
    }


    public final AttributeType getConfig() {
        return config;
    }


    public final String getPrimaryId() {
        return primaryId;
    }


    public final String getSecondaryId() {
        return secondaryId;
    }


    public final ReportInfo getType() {
        return type;
    }


    @Override
    public final int hashCode() {
        // Hashes exactly the fields equals compares, keeping equal keys in the same hash bucket.
        return Objects.hash(primaryId, secondaryId, label, type, region, locale, variant, config);
    }

}
