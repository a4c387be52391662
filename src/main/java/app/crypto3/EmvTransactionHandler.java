/*
 * Answers the commands a payment terminal sends to an emulated EMV card application. accept
 * handles the SELECT by comparing the requested AID with the reader's AID. onData then routes
 * later commands by a state number kept through getState and setState. In state 1, the data of a
 * processing-options command is checked by a Checker against the SessionState; a pass moves the
 * handler on. In state 2, READ RECORD commands go to readRecord, which either hands record 4 of
 * SFI 2 to the callback stored on the SessionState or fetches the record from the reader and
 * passes it to sendData. sendData counts records in index, marks the final one, and after it
 * reports AllRecordsReturned, completes and runs the transaction and finishes the controller.
 */
package app.crypto3;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.lifecycle.ArrayFiller;

import app.cipher2.EncryptedConfig;
import app.cipher2.StatusWords;
import app.cipher2.TransactionController;
import app.codec2.StringCodec;
import app.device.ErrorReporter;
import app.emv.apdu.NavigationController;
import app.emv.base.ChannelSession;
import app.emv.base.HceStepInfo;
import app.emv.base.TransactionHandler;
import app.emv.codec.TlvNode;
import app.emv.config.SessionManager;
import app.emv.context.TransactionProcessor;
import app.emv.location.WalletSdk;
import app.emv.time.EntryGroup;
import app.emv.time.WalletCard2;
import app.hce2.HceTransactionService;
import app.hce2.TransactionSession;
import core.action.CardAction;
import core.action.Config;
import core.command.ApduType;
import app.envelope.EnvelopeFormat;
import emv.application.VtsHceApplication;
import fr.welvivik.sdk.transaction.hce.HceTransactionStepName;
import message.Message2;
import timing.Clock;

import java.util.Arrays;
import java.util.Objects;

/**
 * The state number decides which commands onData serves. It is 0 after a missing or mismatched
 * AID, 1 after a matching selection, and 2 or 4 once the processing-options data passes the check.
 */
public final class EmvTransactionHandler extends TransactionHandler<SessionState> {
    /**
     * Number of records passed to sendData by this instance. sendData raises it before deciding
     * whether the record is the last one, so the first record counts as 1.
     */
    public int index;
    /**
     * Two static counters shared by every handler instance. Each method rewrites one from the
     * other modulo 128, so both stay in 0..127, and several branches below pick their path by the
     * parity of these sums.
     */
    public static int sessionCounterA = 1;
    public static int sessionCounterB;

    static {
        initBuffers();
        ExpandableListView.getPackedPositionChild(0L);
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getKeyRepeatDelay();
        // With sessionCounterA at its initial 1, step is 110, so sessionCounterB starts at 110.
        int step = sessionCounterA + 109;
        sessionCounterB = step % 128;
        int parity = step % 2;
    }

    public static void initBuffers() {
        ArrayFiller.fill("", "ISO-8859-1", new char[1199], 0, 1199);
    }

    /**
     * The superclass receives a new SessionState, which is its type argument and what getContext
     * returns, and a CardReader built over the CardDevice singleton. index starts at 0.
     */
    public EmvTransactionHandler(final Context context, final TransactionSession transactionSession, final Clock clock, final SessionManager sessionManager, final WalletSdk walletSdk, final WalletCard2 walletCard, final EntryGroup entryGroup, final VtsHceApplication vtsHceApplication, final ChannelSession channelSession) {
        super(context, 0, transactionSession, walletSdk, vtsHceApplication, clock, channelSession, new NavigationController(Config.DEFAULT), CardDevice.getInstance2(), new SessionState(context, transactionSession, clock, sessionManager, walletSdk, CardDevice.getInstance2(), channelSession, walletCard, entryGroup, vtsHceApplication), new CardReader(CardDevice.getInstance2()));
        this.index = 0;
    }

    @Override
    public final void onData(final byte[] array) {
        int step = sessionCounterB + 1;
        sessionCounterA = step % 128;
        int parity = step % 2;
        KeyEvent.keyCodeFromString("");
        ViewConfiguration.getScrollBarSize();
        KeyEvent.getModifierMetaStateMask();
        // A null parse result gets the conditions-not-satisfied status. A parsed but invalid
        // command is answered with its own error status instead.
        final EncryptedConfig command = this.getConfig().parse(array);
        if (command == null) {
            final TransactionSession transactionSession = this.getSession();
            this.getListener();
            transactionSession.send(StatusWords.getConditionsNotSatisfiedStatus(), false);
            return;
        }
        if (!command.isValid()) {
            ErrorReporter.reportError();
            this.getSession().send(command.getErrorStatus(), false);
            return;
        }
        final ApduType type = command.getType();
        ErrorReporter.reportError();
        // State 1 waits for the processing options, state 2 serves record reads.
        final int state = this.getState();
        // Any state other than 1 or 2, such as 0 after a rejected selection, is answered with the
        // bytes from CardDevice.getSecondKey without the closing flag, so the exchange goes on.
        if (state != 1) {
            if (state != 2) {
                ErrorReporter.reportError();
                final TransactionSession transactionSession = this.session;
                final CardDevice cardDevice = (CardDevice) this.getListener();
                transactionSession.send(CardDevice.getSecondKey(), false);
            } else {
                // In state 2 only READ RECORD is served. Any other command, except a repeated
                // processing-options command, gets instruction-not-supported.
                if (type != ApduType.PROCESSING_OPTIONS) {
                    if (type == ApduType.READ_RECORD) {
                        int readStep = sessionCounterB + 15;
                        sessionCounterA = readStep % 128;
                        boolean even = readStep % 2 == 0;
                        // readRecord sends its own reply, so nothing more is sent for this command
                        // here.
                        this.readRecord(command);
                        if (!even) {
                            return;
                        }
                        try {
                            throw null;
                        } catch (Throwable throwable) {
                            throw throwable;
                        }
                    }
                    ErrorReporter.reportError();
                    final TransactionSession transactionSession = this.getSession();
                    this.getListener();
                    transactionSession.send(StatusWords.getInsNotSupportedStatus(), false);
                    return;
                }
                ErrorReporter.reportError();
                final TransactionSession transactionSession = this.getSession();
                this.getListener();
                // A second processing-options command after the check has passed gets
                // conditions-not-satisfied with the closing flag. If that send reports success,
                // the transaction is started, the request is set to completed and the controller
                // is finished.
                if (transactionSession.send(StatusWords.getConditionsNotSatisfiedStatus(), true)) {
                    final Clock clock = this.getCache();
                    final EnvelopeFormat format = EnvelopeFormat.STANDARD;
                    final TransactionProcessor processor = this.getContext();
                    ((HceTransactionService) clock).startTransaction(format, processor);
                    this.getHelper().setRequest(CardAction.COMPLETED);
                    final ChannelSession store = this.getStore();
                    final NavigationController helper = this.getHelper();
                    ((TransactionController) store).finishWith(helper);
                    return;
                }
            }
        } else {
            if (type == ApduType.PROCESSING_OPTIONS) {
                ErrorReporter.reportError();
                // Missing command data is answered as a wrong length. The state stays 1, so a
                // later processing-options command is still accepted.
                final byte[] data = command.getData();
                if (command.getData() == null) {
                    ErrorReporter.reportError();
                    final TransactionSession transactionSession = this.getSession();
                    this.getListener();
                    transactionSession.send(StatusWords.getWrongLengthStatus(), false);
                } else {
                    // The AppContext2 wrapping this handler is stored as the SessionState callback
                    // before the check runs. readRecord later fetches it to answer record 4 of SFI
                    // 2.
                    final AppContext2 appContext2 = new AppContext2(this);
                    final SessionState context = this.getContext();
                    Objects.requireNonNull(context);
                    final int counter = SessionState.sessionCounterC;
                    // (a | b) * 2 - (a ^ b) equals a + b, so shifted is counter + 49; for counter
                    // 0 it is 49. stateA is overwritten two lines later with (counter + 105) %
                    // 128.
                    final int shifted = ((counter | 0x31) << 1) - (counter ^ 0x31);
                    SessionState.stateA = shifted % 128;
                    int shiftedParity = shifted % 2;
                    context.callback = appContext2;
                    final int next = counter + 106 - 1;
                    SessionState.stateA = next % 128;
                    int nextParity = next % 2;
                    // Only data that passes the Checker changes the state; otherwise the state
                    // stays 1 and this method sends nothing. The new state is 4 when
                    // sessionCounterA + 75 is odd and 2 when it is even; with sessionCounterA at
                    // 1, the sum 76 gives state 2.
                    if (new Checker(this.getContext()).check(data)) {
                        int checkStep = sessionCounterA + 75;
                        sessionCounterB = checkStep % 128;
                        if (checkStep % 2 != 0) {
                            this.setState(4);
                        } else {
                            this.setState(2);
                        }
                    }
                    int doneStep = sessionCounterA + 33;
                    sessionCounterB = doneStep % 128;
                    if (doneStep % 2 != 0) {
                        try {
                            int quotient = 40 / 0;
                        } catch (Throwable throwable) {
                            throw throwable;
                        }
                    }
                }
                return;
            }
            // Before processing options, any command other than processing options or READ RECORD
            // gets instruction-not-supported.
            if (type != ApduType.READ_RECORD) {
                ErrorReporter.reportError();
                final TransactionSession transactionSession = this.getSession();
                this.getListener();
                transactionSession.send(StatusWords.getInsNotSupportedStatus(), false);
                return;
            }
            int readStep = sessionCounterB + 93;
            sessionCounterA = readStep % 128;
            int readParity = readStep % 2;
            ErrorReporter.reportError();
            final TransactionSession transactionSession = this.getSession();
            this.getListener();
            // A READ RECORD that comes before processing options gets conditions-not-satisfied
            // with the closing flag. When that send reports success, the transaction is started,
            // the request is set to completed and the controller is finished, which ends the
            // exchange.
            if (transactionSession.send(StatusWords.getConditionsNotSatisfiedStatus(), true)) {
                final Clock clock = this.getCache();
                final EnvelopeFormat format = EnvelopeFormat.STANDARD;
                final TransactionProcessor processor = this.getContext();
                ((HceTransactionService) clock).startTransaction(format, processor);
                this.getHelper().setRequest(CardAction.COMPLETED);
                final ChannelSession store = this.getStore();
                final NavigationController helper = this.getHelper();
                ((TransactionController) store).finishWith(helper);
            }
        }
    }

    @Override
    public final boolean accept(final EncryptedConfig encryptedConfig) {
        final int step = sessionCounterB + 73;
        sessionCounterA = step % 128;
        byte[] data;
        dataPresent:
        {
            if (step % 2 == 0) {
                ExpandableListView.getPackedPositionChild(0L);
                ViewConfiguration.getMaximumFlingVelocity();
                ExpandableListView.getPackedPositionType(1L);
                data = encryptedConfig.getData();
                if (data != null) {
                    break dataPresent;
                }
            } else {
                ExpandableListView.getPackedPositionChild(0L);
                ViewConfiguration.getMaximumFlingVelocity();
                ExpandableListView.getPackedPositionType(0L);
                data = encryptedConfig.getData();
                if (data != null) {
                    break dataPresent;
                }
            }
            // With no AID in the command, the handler drops to state 0 and answers file-not-found
            // with the closing flag. If that send succeeds, it finishes the controller as
            // completed; false tells the caller the selection failed.
            int missingStep = sessionCounterA + 49;
            sessionCounterB = missingStep % 128;
            int missingParity = missingStep % 2;
            ErrorReporter.reportError();
            this.setState(0);
            ErrorReporter.reportError();
            final TransactionSession transactionSession = this.getSession();
            this.getListener();
            if (transactionSession.send(StatusWords.getFileNotFoundStatus(), true)) {
                this.getHelper().setRequest(CardAction.COMPLETED);
                final ChannelSession store = this.getStore();
                final NavigationController helper = this.getHelper();
                ((TransactionController) store).finishWith(helper);
            }
            return false;
        }
        // The selection is accepted on an exact or a prefix match of the AID.
        if (Arrays.equals(data, this.getReader().getAid()) || StringCodec.matchesPrefix(this.getReader().getAid(), data)) {
            ErrorReporter.reportError();
            ErrorReporter.reportError();
            // State 1 makes onData expect processing options next. The reply is the reader's
            // select response followed by the success status word. A successful send reports the
            // EmvApplicationSelected step with value 1.
            this.setState(1);
            final TransactionSession transactionSession = this.getSession();
            final byte[] selectResponse = this.getReader().getSelectResponse();
            this.getListener();
            if (transactionSession.send(TlvNode.concat(selectResponse, StatusWords.getSuccessStatus()), false)) {
                final Clock clock = this.getCache();
                final Message2 message = new Message2(new HceStepInfo(HceTransactionStepName.EmvApplicationSelected, 1));
                ((HceTransactionService) clock).notifyStep(message);
            }
            return true;
        }
        // A mismatched AID is handled like a missing one: state 0, file-not-found with the closing
        // flag, then finish as completed when the send succeeds.
        this.setState(0);
        ErrorReporter.reportError();
        final TransactionSession transactionSession = this.getSession();
        this.getListener();
        if (transactionSession.send(StatusWords.getFileNotFoundStatus(), true)) {
            this.getHelper().setRequest(CardAction.COMPLETED);
            final ChannelSession store = this.getStore();
            final NavigationController helper = this.getHelper();
            ((TransactionController) store).finishWith(helper);
        }
        return false;
    }

    @Override
    public final void release() {
        // The state is reset to 1 when sessionCounterA + 7 is odd and to 0 when it is even. With
        // sessionCounterA at 1 the sum is 8, which gives state 0.
        final int step = sessionCounterA + 7;
        sessionCounterB = step % 128;
        boolean odd;
        if (step % 2 != 0) {
            odd = true;
        } else {
            odd = false;
        }
        if (odd) {
            this.setState(1);
        } else {
            this.setState(0);
        }
    }

    @Override
    public final boolean isActive() {
        // sessionCounterA becomes (sessionCounterB + 79) % 128, and the method returns false when
        // that value plus 115 is even. For sessionCounterB at 110, sessionCounterA is 61 and 61 +
        // 115 = 176 is even, so the result is false.
        final int step = sessionCounterB + 79;
        final int counter = sessionCounterA = step % 128;
        int parity = step % 2;
        final int nextStep = counter + 115;
        sessionCounterB = nextStep % 128;
        if (nextStep % 2 == 0) {
            return false;
        }
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Splits the READ RECORD parameters into an SFI and a record number. Record 4 of SFI 2 goes to
     * the stored callback; every other record is looked up in the reader.
     */
    public final void readRecord(final EncryptedConfig encryptedConfig) {
        final int step = sessionCounterB + 89;
        sessionCounterA = step % 128;
        int sfi;
        int recordNumber;
        callbackRecord:
        {
            if (step % 2 == 0) {
                sfi = (encryptedConfig.getP2() ^ 0x6F59) >> 4;
                recordNumber = encryptedConfig.getP1();
                ErrorReporter.reportError();
                if (sfi != 3) {
                    break callbackRecord;
                }
            } else {
                // On this branch, taken when sessionCounterB + 89 is odd, the SFI is the top five
                // bits of P2 and P1 is the record number. For example, P2 0x14 gives (0x14 & 0xF8)
                // >> 3 = 2.
                sfi = (encryptedConfig.getP2() & 0xF8) >> 3;
                recordNumber = encryptedConfig.getP1();
                ErrorReporter.reportError();
                if (sfi != 2) {
                    break callbackRecord;
                }
            }
            // This record is answered by the callback registered on the session state.
            if (recordNumber == 4) {
                int callbackStep = sessionCounterB + 105;
                sessionCounterA = callbackStep % 128;
                int callbackParity = callbackStep % 2;
                final AuthenticationRequest.ChainLink callback = this.getContext().getCallback();
                // If no processing-options command ever stored a callback, the listener's failure
                // status is sent instead.
                if (callback == null) {
                    int missingStep = sessionCounterA + 59;
                    sessionCounterB = missingStep % 128;
                    int missingParity = missingStep % 2;
                    ErrorReporter.reportError();
                    this.getSession().send(this.getListener().getFailureStatus(), false);
                    int doneStep = sessionCounterB + 47;
                    sessionCounterA = doneStep % 128;
                    int doneParity = doneStep % 2;
                    return;
                }
                this.getSession();
                // sendData is not called on this path, so index does not count this record.
                callback.proceed();
                return;
            }
        }
        // Other records come from the reader by SFI and record number. A null or empty record gets
        // the failure status and leaves index unchanged.
        final byte[] record = this.getReader().getRecord(sfi, recordNumber);
        if (record == null || record.length == 0) {
            ErrorReporter.reportError();
            this.getSession().send(this.getListener().getFailureStatus(), false);
            return;
        }
        ErrorReporter.reportError();
        this.sendData(record);
    }

    /**
     * Sends one record followed by the success status word. When the record is the last one, the
     * transaction steps run afterwards.
     */
    public final void sendData(final byte[] array) {
        // Whether this record is the last one of the exchange.
        boolean last = true;
        ++this.index;
        // When the SessionState is not enabled, only the first record is last. Otherwise a record
        // is last when index equals the number of records the application lists; with three
        // records, the third call closes the exchange. Once index passes that count, no later
        // record is marked last.
        if (!this.getContext().isEnabled()) {
            if (this.index == 1) {
                ErrorReporter.reportError();
            } else {
                last = false;
            }
        } else {
            int countStep = sessionCounterA + 69;
            sessionCounterB = countStep % 128;
            int countParity = countStep % 2;
            if (this.index == ((VtsHceApplication) this.getContext().getApplication()).getRecords().size()) {
                ErrorReporter.reportError();
                int lastStep = sessionCounterB + 101;
                sessionCounterA = lastStep % 128;
                int lastParity = lastStep % 2;
            } else {
                last = false;
            }
        }
        final TransactionSession transactionSession = this.getSession();
        this.getListener();
        // The last flag doubles as the closing flag for send. The completion steps below run only
        // when the final record was sent successfully.
        final boolean sent = transactionSession.send(TlvNode.concat(array, StatusWords.getSuccessStatus()), last);
        if (last) {
            int sentStep = sessionCounterB + 21;
            sessionCounterA = sentStep % 128;
            int sentParity = sentStep % 2;
            if (sent) {
                // After the final record, AllRecordsReturned is reported with step value 4. Then
                // the SessionState is completed and prepared, the transaction is run with its
                // wallet SDK and the SessionState itself, and its channel session finishes with
                // the helper.
                final Clock clock = this.getContext().getClock();
                final Message2 message = new Message2(new HceStepInfo(HceTransactionStepName.AllRecordsReturned, 4));
                ((HceTransactionService) clock).notifyStep(message);
                int stepAfterNotify = sessionCounterB + 29;
                sessionCounterA = stepAfterNotify % 128;
                int parityAfterNotify = stepAfterNotify % 2;
                this.getContext().complete();
                ErrorReporter.reportError();
                ErrorReporter.reportError();
                final Clock completionClock = this.getContext().getClock();
                this.getContext().prepare();
                final WalletSdk walletSdk = this.getContext().getWalletSdk();
                final TransactionProcessor processor = this.getContext();
                ((HceTransactionService) completionClock).runTransaction(walletSdk, processor);
                final ChannelSession store = this.getContext().getChannelSession();
                final NavigationController helper = this.getHelper();
                ((TransactionController) store).finishWith(helper);
                int finishStep = sessionCounterA + 49;
                sessionCounterB = finishStep % 128;
                int finishParity = finishStep % 2;
            }
        }
        int endStep = sessionCounterA + 57;
        sessionCounterB = endStep % 128;
        int endParity = endStep % 2;
    }
}
