package app.input;

import android.content.DialogInterface;

/**
 * Dismisses the clicked dialog whatever button was pressed. Holds no state.
 */
public final class ThrowingDismissListener implements DialogInterface.OnClickListener {
    public static final ThrowingDismissListener INSTANCE = new ThrowingDismissListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
