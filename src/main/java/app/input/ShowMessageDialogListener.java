/*
 * Click handler for the expiry field's info. It closes any current info dialog and, while the
 * activity is resumed, shows a new one using the expiry hint, icon and button text.
 */
package app.input;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import app.pin.ui.CardPromptActivity;

public final class ShowMessageDialogListener implements View.OnClickListener {
    public final CardPromptActivity host;
    public final String message;

    public ShowMessageDialogListener(CardPromptActivity host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        CardPromptActivity host = this.host;
        String message = this.message;
        if (host.infoDialog != null) {
            host.infoDialog.dismiss();
        }
        // When the activity is not resumed, the click only closes the previous dialog.
        if (host.resumed) {
            AlertDialog.Builder builder = new AlertDialog.Builder(host);
            // Stored on the activity so the next click on either info handler can dismiss it.
            host.infoDialog = builder.create();
            host.infoDialog.setTitle(host.expiryLayout.getHint());
            host.infoDialog.setMessage(message);
            host.infoDialog.setIcon(host.expiryImage);
            host.infoDialog.setButton(Dialog.BUTTON_NEUTRAL, host.expiryButtonText, DismissDialogListener.INSTANCE);
            host.infoDialog.show();
        }
    }
}
