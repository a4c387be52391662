/*
 * On click, clears the host's keypad, builds a result from the host, opens a session for it
 * through the shared session holder, and sends the session's outcome back to the host's state
 * handler.
 */
package app.input;

import android.view.View;

import app.result.CardResult;
import app.pin.ui.CardPromptActivity;

public final class ClickActionListener implements View.OnClickListener {
    public final CardPromptActivity host;

    public ClickActionListener(CardPromptActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        CardPromptActivity host = this.host;
        host.keypad.reset();
        CardResult result = host.buildResult();
        CardPromptActivity.cardSessionHolder
                .createSession(host, result)
                .onResult(host, value -> CardPromptActivity.handleState(host, value));
    }
}
