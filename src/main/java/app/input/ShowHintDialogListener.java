/*
 * Click handler that shows an info dialog for a hint field. It first dismisses any open info
 * dialog on the activity. It then builds a new dialog with the field's hint as title, the stored
 * message, the CVX2 icon and a neutral dismiss button, and shows it.
 */
package app.input;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import app.pin.ui.CardPromptActivity;

public final class ShowHintDialogListener implements View.OnClickListener {
    public final CardPromptActivity host;
    public final TextInputLayout hintLayout;
    public final String message;

    public ShowHintDialogListener(CardPromptActivity host, TextInputLayout hintLayout, String message) {
        this.host = host;
        this.hintLayout = hintLayout;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        CardPromptActivity host = this.host;
        TextInputLayout hintLayout = this.hintLayout;
        String message = this.message;
        // The activity keeps one infoDialog slot, so closing the old dialog first leaves at most
        // one on screen.
        if (host.infoDialog != null) {
            host.infoDialog.dismiss();
        }
        // When the activity is not resumed, the click only dismisses the old dialog and the field
        // keeps that dismissed reference.
        if (host.resumed) {
            AlertDialog.Builder builder = new AlertDialog.Builder(host);
            host.infoDialog = builder.create();
            host.infoDialog.setTitle(hintLayout.getHint());
            host.infoDialog.setMessage(message);
            host.infoDialog.setIcon(host.cvx2Image);
            // The neutral button just closes the dialog.
            host.infoDialog.setButton(Dialog.BUTTON_NEUTRAL, host.cvx2ButtonText, GuardedDismissListener.INSTANCE);
            host.infoDialog.show();
        }
    }
}
