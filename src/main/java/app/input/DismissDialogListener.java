/*
 * Stateless dialog button handler that ignores which button index was pressed.
 */
package app.input;

import android.content.DialogInterface;

/**
 * Dismisses the dialog whose button was clicked.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance serves every dialog because the handler holds no fields.
     */
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
