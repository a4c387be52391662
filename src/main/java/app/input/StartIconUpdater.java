/*
 * Sets the card-number field's start icon. When the CVX2 option is off, the supported-application
 * list exists and contains the given application type, it shows the CVX2 row if that row is
 * hidden. Showing the row moves the editor-action listener to the CVX2 field and sets the expiry
 * keyboard action to Next, so input goes on to CVX2. It then sets up the CVX2 prompt.
 */
package app.input;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import com.cab.cabpay.R;

import app.pin.ui.CardPromptActivity;
import app.text3.Event;
import fr.welvivik.sdk.card.emvapplication.EmvApplicationType;

public final class StartIconUpdater implements Event {
    public final CardPromptActivity host;
    public final Drawable icon;
    public final EmvApplicationType applicationType;

    public StartIconUpdater(CardPromptActivity host, Drawable icon, EmvApplicationType applicationType) {
        this.host = host;
        this.icon = icon;
        this.applicationType = applicationType;
    }

    @Override
    public void onEvent() {
        CardPromptActivity host = this.host;
        Drawable icon = this.icon;
        EmvApplicationType applicationType = this.applicationType;
        host.panLayout.setStartIconDrawable(icon);
        // A null supportedApplications list leaves the row as it is.
        if (!host.cvx2Enabled && (host.supportedApplications != null)) {
            RelativeLayout cvx2Layout = host.findViewById(R.id.cvx2Layout);
            boolean supports = host.supportedApplications.contains(applicationType);
            boolean visible = cvx2Layout.getVisibility() == View.VISIBLE;
            // Requiring the row to be hidden stops repeated events from setting up the prompt
            // twice.
            if (supports && !visible) {
                host.cvx2Layout.getEditText().setOnEditorActionListener(host.editorActionListener);
                host.expiryLayout.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
                cvx2Layout.setVisibility(View.VISIBLE);
                host.setupCvx2Prompt(host.findViewById(R.id.cvx2RelativeLayout), host.cvx2Layout);
            }
        }
    }
}
