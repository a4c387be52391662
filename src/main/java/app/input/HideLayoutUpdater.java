/*
 * Sets the card-number field's start icon. When the CVX2 option is off and the CVX2 row is
 * showing, it hides that row and makes the expiry field the last input. The expiry field then
 * takes the host's editor-action listener and gets the Done keyboard action.
 */
package app.input;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import com.cab.cabpay.R;

import app.pin.ui.CardPromptActivity;
import app.text3.Event;

public final class HideLayoutUpdater implements Event {
    public final CardPromptActivity host;
    public final Drawable icon;

    public HideLayoutUpdater(CardPromptActivity host, Drawable icon) {
        this.host = host;
        this.icon = icon;
    }

    @Override
    public void onEvent() {
        CardPromptActivity host = this.host;
        Drawable icon = this.icon;
        host.panLayout.setStartIconDrawable(icon);
        // When cvx2Enabled is true, only the icon changes.
        if (!host.cvx2Enabled) {
            RelativeLayout cvx2Layout = host.findViewById(R.id.cvx2Layout);
            boolean visible = cvx2Layout.getVisibility() == View.VISIBLE;
            // The visibility check stops a repeated event from removing the slot state or
            // refreshing the flow a second time.
            if (visible) {
                host.expiryLayout.getEditText().setOnEditorActionListener(host.editorActionListener);
                host.expiryLayout.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
                // The boxed slot index is the key its state is kept under.
                host.submitButton.slotStates.remove(Integer.valueOf(host.cvx2SlotIndex));
                host.cvx2Flow.refresh();
                cvx2Layout.setVisibility(View.INVISIBLE);
            }
        }
    }
}
