/*
 * Provides one shared comparator that sorts EmvApplication objects in ascending order of status
 * word.
 */
package app.emv.time;

import emv.application.EmvApplication;
import java.util.Comparator;

/**
 * Orders applications by status word.
 */
public final class SortKeyComparator implements Comparator {
    public static final SortKeyComparator INSTANCE = new SortKeyComparator();

    @Override
    public final int compare(final Object obj, final Object obj1) {
        // Because this is a raw Comparator, an argument that is not an EmvApplication throws
        // ClassCastException at these casts.
        final EmvApplication emvApp1 = (EmvApplication) obj;
        final EmvApplication emvApp2 = (EmvApplication) obj1;
        // The subtraction gives the order: status words 3 and 5 give -2, so the first application
        // sorts before the second.
        int diff = emvApp1.getStatusWord() - emvApp2.getStatusWord();
        if (diff != 0) {
            return diff;
        }
        // Equal status words never compare as equal.
        return 1;
    }
}
