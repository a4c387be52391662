package app.nfc;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;

import java.io.IOException;

import app.card.CardError;
import app.scan.NfcScanCallback;

/**
 * Reads a card held to the device (CardPromptActivity.onNewIntent): the activity takes the tag's
 * IsoDep link and runs connectTask, which connects to the card and reports a lost link to the
 * callback; the form's timeoutSeconds and flowMode are kept with it. cursorA and cursorB are the step counters the activity advances around it.
 */
public final class CardReader {
    public static int cursorA = 0;
    public static int cursorB = 1;
    public final Tag tag;
    public final NfcScanCallback callback;
    public final int timeoutSeconds;
    public final int flowMode;
    public IsoDep isoDep;
    public final AsyncTask<Void, Void, Boolean> connectTask = new ConnectTask(this);

    public CardReader(Tag tag, NfcScanCallback callback, int timeoutSeconds, int flowMode) {
        this.tag = tag;
        this.callback = callback;
        this.timeoutSeconds = timeoutSeconds;
        this.flowMode = flowMode;
    }

    static final class ConnectTask extends AsyncTask<Void, Void, Boolean> {
        private final CardReader reader;

        ConnectTask(CardReader reader) {
            this.reader = reader;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            IsoDep isoDep = reader.isoDep;
            if (isoDep == null) {
                // The activity has already reported the missing link.
                return null;
            }
            try {
                isoDep.connect();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean connected) {
            if (Boolean.FALSE.equals(connected)) {
                reader.callback.showError(CardError.COMMUNICATION);
            }
        }
    }
}
