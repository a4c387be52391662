/*
 * Merges one event record into another field by field: each field that is set in the source and
 * differs from the target is written onto the target, while unset fields leave the target
 * untouched. A single call walks name, summary, message, ad request, timestamp, amount, source,
 * metadata, note, caption, extra, count and key in that order. Only a metadata change is reported
 * back to the caller. Two static step counters are advanced modulo 128 between steps, and their
 * parity selects among a few branches.
 */
package app.sync2;

import app.actions.Action;
import app.actions.AdRequest;
import app.settings.Settings2;
import app.emv.context.EventData;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

public final class RecordSync {
    /**
     * Step counters shared by every call; each update stores a sum modulo 128 into the other
     * field.
     */
    public static int stateA;
    public static int stateB = 1;

    // Copies every set field of source into target where it differs; returns whether the metadata was replaced.
    public static boolean applyChanges(EventData target, EventData source) {
        int n = stateA;
        // (n & 0x2D) + (n | 0x2D) equals n + 0x2D, so this is stateA + 45; with stateA at 0 that
        // is 45, which is odd, so the first name branch runs.
        int n2 = (n & 0x2D) + (n | 0x2D);
        stateB = n2 % 128;
        nameUpdate:
        {
            String string;
            // Both branches read the source name and skip the update when it is null, so a null
            // name never clears the target's name.
            if ((n2 % 2 == 0 ? 24 : 20) != 24) {
                string = source.getName();
                if ((string != null ? 1 : 0) == 0) {
                    break nameUpdate;
                }
            } else {
                string = source.getName();
                if (string == null) {
                    break nameUpdate;
                }
            }
            int n3 = stateA;
            // (n ^ 0x21) + ((n & 0x21) << 1) is again plain addition, giving stateA + 33.
            int n4 = (n3 ^ 0x21) + ((n3 & 0x21) << 1);
            stateB = n4 % 128;
            if ((n4 % 2 == 0 ? 1 : 0) != 1) {
                if (!Objects.equals(string, target.getName())) {
                    target.setName(string);
                }
            } else {
                boolean equal = Objects.equals(string, target.getName());
                try {
                    int unused = 28 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (!equal) {
                    target.setName(string);
                }
            }
        }
        String summary = source.getSummary();
        int markerA = 49;
        // A null summary is ignored; otherwise the summary is written only when it differs under
        // Objects.equals.
        if ((summary != null ? 0 : 1) == 0 && !Objects.equals(summary, target.getSummary())) {
            int n3 = stateA + 99;
            stateB = n3 % 128;
            if (n3 % 2 == 0) {
                target.setSummary(summary);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            target.setSummary(summary);
            int n4 = stateA + 49;
            stateB = n4 % 128;
            int n5 = n4 % 2;
        }
        String message = source.getMessage();
        int markerB = 89;
        // String.equals returns false for a null target message, so a set message replaces a
        // missing one.
        if (message != null && (!message.equals(target.getMessage()) ? 89 : 80) == 89) {
            target.setMessage(message);
            int n3 = stateA + 47;
            stateB = n3 % 128;
            int n4 = n3 % 2;
        }
        // The ad request is copied when it is non-null and not equal to the target's, as judged by
        // AdRequest's own equals.
        AdRequest adRequest = source.getAdRequest();
        if (adRequest != null) {
            int n3 = stateA;
            int n4 = (n3 ^ 0x67) + ((n3 & 0x67) << 1);
            stateB = n4 % 128;
            int n5 = n4 % 2;
            if (!adRequest.equals(target.getAdRequest())) {
                target.setAdRequest(adRequest);
            }
        }
        // Unlike the other fields, the timestamp has no null check, so the source timestamp must
        // be non-null because equals is called on it.
        Date timestamp = source.getTimestamp();
        if ((!timestamp.equals(target.getTimestamp()) ? 11 : 40) != 40) {
            int n3 = stateB + 21;
            stateA = n3 % 128;
            int n4 = n3 % 2;
            target.setTimestamp(timestamp);
            int n5 = stateA;
            int n6 = ((n5 | 0x41) << 1) - (n5 ^ 0x41);
            stateB = n6 % 128;
            int n7 = n6 % 2;
        }
        // BigDecimal.equals compares scale as well as value, so 5.0 replaces a target 5.00 even
        // though MatchFinder treats them as equal.
        BigDecimal bigDecimal = source.getAmount();
        if (bigDecimal != null) {
            int n3 = stateA + 7;
            stateB = n3 % 128;
            if ((n3 % 2 == 0 ? 71 : markerA) == 71) {
                bigDecimal.equals(target.getAmount());
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if (!bigDecimal.equals(target.getAmount())) {
                int n4 = stateA + 23;
                stateB = n4 % 128;
                int n5 = n4 % 2;
                target.setAmount(source.getAmount());
            }
        }
        // Source is compared here with Objects.equals, while MatchFinder compares sources by
        // reference.
        Settings2 settings = source.getSource();
        if ((settings != null ? 95 : 36) == 95) {
            int n3 = stateA;
            int n4 = (n3 & 0x29) + (n3 | 0x29);
            stateB = n4 % 128;
            if (n4 % 2 == 0) {
                Objects.equals(settings, target.getSource());
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if ((!Objects.equals(settings, target.getSource()) ? 85 : 12) != 12) {
                target.setSource(settings);
                int n5 = stateB + 41;
                stateA = n5 % 128;
                int n6 = n5 % 2;
            }
        }
        Action metadata = source.getMetadata();
        // metadataChanged becomes true only when a non-null metadata differs from the target's and
        // is copied; it is the method's sole result.
        boolean metadataChanged;
        if (metadata != null) {
            int n3 = stateA;
            int n4 = (n3 ^ 0x4B) + ((n3 & 0x4B) << 1);
            stateB = n4 % 128;
            int n5 = n4 % 2;
            if (!metadata.equals(target.getMetadata())) {
                int n6 = stateA;
                int n7 = ((n6 | 0x77) << 1) - (n6 ^ 0x77);
                stateB = n7 % 128;
                int n8 = n7 % 2;
                target.setMetadata(metadata);
                metadataChanged = true;
            } else {
                metadataChanged = false;
            }
        } else {
            metadataChanged = false;
        }
        // Note, caption and extra follow the same rule: a non-null value that differs from the
        // target's is copied.
        String note = source.getNote();
        if ((note != null ? 0 : 1) != 1 && (!Objects.equals(note, target.getNote()) ? 16 : 54) != 54) {
            int n3 = stateA;
            int n4 = (n3 ^ 0x3F) + ((n3 & 0x3F) << 1);
            stateB = n4 % 128;
            int n5 = n4 % 2;
            target.setNote(note);
        }
        String caption = source.getCaption();
        if ((caption != null ? 0 : 1) == 0 && (Objects.equals(caption, target.getCaption()) ? 74 : markerB) != 74) {
            int n3 = stateA + 67;
            stateB = n3 % 128;
            int n4 = n3 % 2;
            target.setCaption(caption);
        }
        String extra = source.getExtra();
        if (extra != null && !extra.equals(target.getExtra())) {
            target.setExtra(extra);
        }
        // A count of 0 is treated as unset and never copied, so this merge cannot reset a target
        // count to zero.
        int count = source.getCount();
        if ((count != 0 ? 1 : 0) != 0) {
            int n3 = stateA + 16 - 1;
            stateB = n3 % 128;
            int n4 = n3 % 2;
            if (count != target.getCount()) {
                int n5 = stateA;
                int n6 = (n5 & 0x39) + (n5 | 0x39);
                stateB = n6 % 128;
                int n7 = n6 % 2;
                target.setCount(count);
            }
        }
        // The key, merged last, is the field that MatchFinder's first full-match test compares.
        String key = source.getKey();
        if ((key != null ? 58 : 0) == 58) {
            int n3 = stateA + 19;
            stateB = n3 % 128;
            if (n3 % 2 == 0) {
                Objects.equals(key, target.getKey());
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if (!Objects.equals(key, target.getKey())) {
                int n4 = stateA + 11;
                stateB = n4 % 128;
                int n5 = n4 % 2;
                target.setKey(key);
            }
        }
        // A final counter step; the result depends only on metadata, whatever else was copied.
        int n3 = stateB;
        int n4 = (n3 & 0x3F) + (n3 | 0x3F);
        stateA = n4 % 128;
        if ((n4 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int unused = 39 / 0;
                return metadataChanged;
            } catch (Throwable e) {
                throw e;
            }
        }
        return metadataChanged;
    }
}
