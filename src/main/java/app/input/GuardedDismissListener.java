/*
 * Stateless dialog button handler that dismisses the dialog for any button index; a single shared
 * instance is reused.
 */
package app.input;

import android.content.DialogInterface;

public final class GuardedDismissListener implements DialogInterface.OnClickListener {
    public static final GuardedDismissListener INSTANCE = new GuardedDismissListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
