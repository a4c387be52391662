/*
 * Contract: report an AvailabilityStatus, initialize with a Context, and supply a label.
 */
package app.chooser;

import android.content.Context;

public interface StatusChecker {
    AvailabilityStatus checkStatus(Context context);

    void initialize(Context context);

    String getLabel();
}
