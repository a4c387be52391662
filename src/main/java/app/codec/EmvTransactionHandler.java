/*
 * Emulates the payment application of a contactless card by answering terminal commands in a fixed
 * order: select, then processing options, then record reads and cryptogram generation. accept()
 * answers the SELECT: it compares the requested name with the configured AID, attaches an EMV
 * application to the shared SessionConfig, replies with the FCI and moves the state to 1.
 * handleCommand() parses each later APDU and routes it by the state kept in the base class. In
 * state 1, GET PROCESSING OPTIONS stores the terminal's PDOL values and the AIP on the context,
 * then moves the state on. In state 2, GENERATE AC is validated and passed to an HceSession that
 * builds and sends the cryptogram. Most refusals send a status word; when that send returns true
 * for a status sent with flag true, the service terminates the transaction as ABORTED and the
 * navigation helper is completed as TRANSACTION_FAILED.
 */
package app.codec;

import android.content.Context;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.cipher2.EncryptedConfig;
import app.cipher2.ResponseParser;
import app.cipher2.SingletonStatusWords;
import app.cipher2.StatusWords;
import app.cipher2.TransactionController;
import app.clock.Clock;
import app.codec2.ConstantBytes;
import app.codec2.StringCodec;
import app.core.apdu.ApduType;
import app.envelope.EnvelopeFormat;
import app.core.model.CardAction;
import app.core.model.Config;
import app.payment.HceSession;
import app.emv.apdu.NavigationController;
import emv.application.MastercardHceApplication;
import app.emv.base.ChannelSession;
import app.emv.base.HceStepInfo;
import app.emv.base.TransactionHandler;
import app.emv.codec.TlvNode;
import app.emv.time.EntryGroup;
import app.emv.time.WalletCard2;
import app.emv.location.WalletSdk;
import emv.application.EmvApplication;
import app.frame.FrameHeader;
import app.hce2.HceTransactionService;
import app.hce2.TransactionSession;
import app.header.ChannelHeader;
import app.logging.DebugLog;
import message.Message2;
import app.session.SessionManager;
import fr.welvivik.sdk.transaction.hce.HceTransactionStepName;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Objects;

/**
 * Dispatches incoming card-emulation commands according to the current transaction state
 * (0: nothing selected, 1: application selected, 2: processing options returned).
 */
public final class EmvTransactionHandler extends TransactionHandler<SessionConfig> {
    /**
     * Static counter shared by every instance, starting at 1; the paths below keep reassigning it
     * as (value + constant) % 128, so it stays in 0 to 127 while the inputs are non-negative.
     */
    public static int decodeIndex = 1;
    /**
     * Partner counter to decodeIndex, updated the same way; a few branches below pick their path
     * from the parity of a value derived from these two counters.
     */
    public static int decodeLimit;

    static {
        initStatics();
        ViewConfiguration.getFadingEdgeLength();
        // At class load this gives seed 1 + 23 = 24, so decodeLimit starts as 24.
        int seed = decodeIndex + 23;
        decodeLimit = seed % 128;
        int parity = seed % 2;
    }

    public EmvTransactionHandler(Context context, TransactionSession session, Clock cache, SessionManager errorHandling,
            WalletSdk config2, WalletCard2 location, EntryGroup listener, MastercardHceApplication storedSession,
            ChannelSession store) {
        // The base class receives the session, SDK, stored application, clock, store, a
        // payment-mode NavigationController and a status-word source. The SessionConfig built here
        // is the per-transaction context that getContext() returns later. The parser it receives
        // turns raw command bytes into EncryptedConfig objects in handleCommand().
        super(context, 0, session, config2, storedSession, cache, store, new NavigationController(Config.PAYMENT),
                SingletonStatusWords.getInstance(),
                new SessionConfig(context, session, cache, errorHandling, config2, SingletonStatusWords.getInstance(),
                        store, location, listener, storedSession),
                new ResponseParser(SingletonStatusWords.getInstance()));
        int seed = TransactionHandler.decodeIndex + 111;
        TransactionHandler.decodeLimit = seed % 128;
        if ((seed % 2 == 0 ? 0 : 1) != 0) {
            // The transaction limit is read from the global AppContext settings and kept on the
            // context as amount2; the cast requires that amount really be a BigDecimal, otherwise
            // a ClassCastException leaves the constructor.
            BigDecimal amountBigDecimal = (BigDecimal) AppContext.getInstance().settings.getTransactionLimit().amount;
            SessionConfig cfg = this.getContext();
            cfg.amount2 = amountBigDecimal;
            // A fresh ChannelHeader is created for each handler and filled from the application's
            // header data, so the header tracks the application loaded at construction time.
            cfg.session2 = new ChannelHeader();
            byte[] headerData = cfg.getApplication().getHeaderData();
            FrameHeader handshaking = cfg.session2;
            Objects.requireNonNull(handshaking);
            int step = ChannelHeader.decodeIndex + 89;
            ChannelHeader.decodeLimit = step % 128;
            int stepParity = step % 2;
            // Copies the whole header into the start of the header buffer; the buffer must be at
            // least headerData.length bytes long or arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(headerData, 0, handshaking.getBuffer(), 0, headerData.length);
            int turn = ChannelHeader.decodeIndex + 47;
            ChannelHeader.decodeLimit = turn % 128;
            if ((turn % 2 == 0 ? 26 : 35) != 35) {
                try {
                    int crash = 41 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int base = SessionConfig.decodeIndex;
            int mixed = (base & 0x2d) + (base | 0x2d);
            SessionConfig.decodeLimit = mixed % 128;
            int mixedParity = mixed % 2;
            // Bytes 2 to 7 of the header (copyOfRange's end index 8 is exclusive, so six bytes)
            // are encoded as the session identifier. If the header is shorter than 8 bytes,
            // copyOfRange pads the copy with zeros, and it throws if the header has fewer than 2
            // bytes.
            cfg.session2.setIdentifier(StringCodec.encode(Arrays.copyOfRange(headerData, 2, 8), Callback.STANDARD));
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Tears down the reader and the session, then puts the state back to 0, so the next exchange
     * has to begin again with a SELECT handled by accept().
     */
    @Override
    public final void release() {
        int seed = decodeLimit + 69;
        decodeIndex = seed % 128;
        int parity = seed % 2;
        clearReader();
        clearSession();
        setState(0);
        int step = decodeLimit + 19;
        decodeIndex = step % 128;
        if ((step % 2 == 0 ? 14 : 2) == 2) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void handleCommand(byte[] data) {
        int handled = 0;
        ExpandableListView.getPackedPositionForGroup(0);
        // When the bytes cannot be parsed, the reply is conditions-not-satisfied with flag false,
        // so this path never triggers the abort sequence; both parity branches below send the same
        // reply.
        EncryptedConfig command = this.getParser().parse(data);
        if (command == null) {
            int seed = decodeIndex + 85;
            decodeLimit = seed % 128;
            if (seed % 2 != 0) {
                TransactionSession session = this.getSession();
                this.getListener();
                session.send(StatusWords.getConditionsNotSatisfiedStatus(), false);
                return;
            }
            TransactionSession session = this.getSession();
            this.getListener();
            session.send(StatusWords.getConditionsNotSatisfiedStatus(), false);
            return;
        }
        // Valid commands are dispatched by state. State 1 means selected; state 2 means processing
        // options were returned. Any other state, including 0 and 3, is handled by the branch just
        // below.
        if (command.isValid()) {
            ApduType type = command.getType();
            DebugLog.isEnabled();
            int state = this.getState();
            int marker = 49;
            if (state != 1) {
                if (state != 2) {
                    DebugLog.isEnabled();
                    TransactionSession session = this.getSession();
                    this.getListener();
                    session.send(StatusWords.getConditionsNotSatisfiedStatus(), false);
                    int seed = decodeLimit + 121;
                    decodeIndex = seed % 128;
                    int parity = seed % 2;
                } else {
                    // A second GET PROCESSING OPTIONS after the first succeeded is refused without
                    // ending the transaction.
                    if (type == ApduType.GET_PROCESSING_OPTIONS) {
                        TransactionSession session = this.getSession();
                        this.getListener();
                        session.send(StatusWords.getConditionsNotSatisfiedStatus(), false);
                        return;
                    }
                    // Record reads are still answered in state 2, so the terminal can read records
                    // both before and after processing options.
                    if (type == ApduType.READ_RECORD) {
                        int seed = decodeIndex + 41;
                        decodeLimit = seed % 128;
                        int even = seed % 2 == 0 ? 1 : handled;
                        this.readRecord(command);
                        if (even == 1) {
                            return;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    if (type == ApduType.GENERATE_AC) {
                        DebugLog.isEnabled();
                        Clock cache = this.getCache();
                        // The AllRecordsReturned step (number 3) is posted to the service as soon
                        // as GENERATE AC arrives. This happens before the command data or
                        // parameters are checked, so it is posted even when the command is later
                        // rejected.
                        Message2 message = new Message2(new HceStepInfo(HceTransactionStepName.AllRecordsReturned, 3));
                        ((HceTransactionService) cache).postMessage(message);
                        command.getData();
                        // GENERATE AC without command data goes to the else branch below, which
                        // replies wrong-length and may abort.
                        if ((command.getData() == null ? 23 : marker) != 23) {
                            // The HceSession takes its application, session, listener and status
                            // words from the current context. The labelled blocks below route any
                            // rejection into one shared error reply.
                            HceSession hceSession = new HceSession(this.getContext());
                            AndroidCharacter.getMirror('0');
                            ExpandableListView.getPackedPositionChild(0L);
                            KeyEvent.getDeadChar(0, 0);
                            HceSession.ResponseException failure;
                            // Leaving the failed block with a ResponseException in failure sends
                            // that exception's status. Leaving the invalid block sends
                            // conditions-not-satisfied instead.
                            failed: {
                                invalid: {
                                    try {
                                        hceSession.command = command;
                                        MastercardHceApplication application = hceSession.application;
                                        // Without a loaded application, no cryptogram can be
                                        // built.
                                        if (application == null) {
                                            DebugLog.isEnabled();
                                            throw new HceSession.ResponseException(
                                                    StatusWords.getConditionsNotSatisfiedStatus());
                                        }
                                        // An application that declares zero cryptogram data bytes,
                                        // or has no cryptogram template, cannot produce a
                                        // response, so the command is treated as invalid.
                                        if (application.getCryptogramDataLength() == 0
                                                || (hceSession.application.getCryptogramTemplate() != null ? 9 : 39) == 39) {
                                            break invalid;
                                        }
                                    } catch (HceSession.ResponseException e) {
                                        failure = e;
                                        break failed;
                                    }
                                    int seed = HceSession.decodeIndex + 47;
                                    HceSession.decodeLimit = seed % 128;
                                    int parity = seed % 2;
                                    try {
                                        // Header data is required by the later build step; if it
                                        // is missing, the command gets the same
                                        // conditions-not-satisfied reply as a missing template.
                                        if (hceSession.application.getHeaderData() == null) {
                                            break invalid;
                                        }
                                        int p1 = hceSession.command.getP1();
                                        int p2 = hceSession.command.getP2();
                                        int accepted;
                                        // P1 of 192 (0xC0) or more is rejected outright.
                                        if (p1 >= 192) {
                                            int step = HceSession.decodeIndex + 107;
                                            HceSession.decodeLimit = step % 128;
                                            int stepParity = step % 2;
                                            accepted = 0;
                                        } else {
                                            accepted = 1;
                                        }
                                        // Only the top two bits of P1 matter here. As a signed
                                        // byte 0x80 becomes -128, so P1 = 0x80 passes, while 0x40
                                        // (64) is rejected; P1 = 0x00 gives 0 and skips this
                                        // check.
                                        byte controlBits = (byte) ((byte) p1 & 0xc0);
                                        if (controlBits != 0) {
                                            int step = HceSession.decodeIndex + 53;
                                            HceSession.decodeLimit = step % 128;
                                            int stepParity = step % 2;
                                            if (controlBits != -128) {
                                                accepted = 0;
                                            }
                                        }
                                        // P2 must be zero, so for example P2 = 0x01 sets accepted
                                        // to 0.
                                        if ((p2 != 0 ? 77 : 12) != 12) {
                                            accepted = 0;
                                        }
                                        int turn = HceSession.decodeLimit + 71;
                                        HceSession.decodeIndex = turn % 128;
                                        if ((turn % 2 == 0 ? 1 : 0) == 1) {
                                            try {
                                                int crash = 9 / 0;
                                            } catch (Throwable e) {
                                                throw e;
                                            }
                                        }
                                        // Any parameter failure above is reported as
                                        // incorrect-parameters, using the status-word source of
                                        // the session rather than the static StatusWords helpers.
                                        if (accepted == 0) {
                                            DebugLog.isEnabled();
                                            throw new HceSession.ResponseException(
                                                    hceSession.statusWords.getIncorrectParametersStatus());
                                        }
                                        // Lc must be at least 45 and also equal the cryptogram
                                        // data length the application declares. For example, Lc 50
                                        // against a declared length of 50 passes, while Lc 44
                                        // fails whatever the declared length.
                                        if ((hceSession.command.getLc() >= 45 ? 18 : 30) == 30
                                                || hceSession.command.getLc() != hceSession.application.getCryptogramDataLength()) {
                                            DebugLog.isEnabled();
                                            throw new HceSession.ResponseException(StatusWords.getWrongLengthStatus());
                                        }
                                    } catch (HceSession.ResponseException e) {
                                        failure = e;
                                        break failed;
                                    }
                                    int next = HceSession.decodeLimit + 63;
                                    HceSession.decodeIndex = next % 128;
                                    int nextParity = next % 2;
                                    try {
                                        // The cryptogram data is built first, then the cryptogram
                                        // is computed over it, and only then is the response sent.
                                        // Any exception in these steps is answered with
                                        // conditions-not-satisfied and flag true.
                                        hceSession.buildData();
                                        hceSession.computeCryptogram();
                                        hceSession.sendResponse();
                                        return;
                                    } catch (Exception e) {
                                        DebugLog.isEnabled();
                                        // Abort sequence, repeated throughout this class. It runs
                                        // only when send returns true: the service terminates the
                                        // context as ABORTED, the helper's action becomes
                                        // TRANSACTION_FAILED, and the store completes the helper.
                                        if (hceSession.session.send(StatusWords.getConditionsNotSatisfiedStatus(), true)) {
                                            Clock sessionCache = hceSession.context.getCache();
                                            EnvelopeFormat aborted = EnvelopeFormat.ABORTED;
                                            SessionConfig owner = hceSession.context;
                                            ((HceTransactionService) sessionCache).terminate(aborted, owner);
                                            hceSession.listener.setAction(CardAction.TRANSACTION_FAILED);
                                            ChannelSession channel = hceSession.context.getStore();
                                            NavigationController listener = hceSession.listener;
                                            ((TransactionController) channel).complete(listener);
                                        }
                                        return;
                                    }
                                }
                                // Reached only by leaving the invalid block, so missing template,
                                // cryptogram length or header data all produce
                                // conditions-not-satisfied.
                                try {
                                    DebugLog.isEnabled();
                                    throw new HceSession.ResponseException(StatusWords.getConditionsNotSatisfiedStatus());
                                } catch (HceSession.ResponseException e) {
                                    failure = e;
                                }
                            }
                            DebugLog.isEnabled();
                            // The status carried by the caught exception is sent with flag true,
                            // which may start the abort sequence.
                            if (hceSession.session.send(failure.getStatus(), true)) {
                                Clock sessionCache = hceSession.context.getCache();
                                EnvelopeFormat aborted = EnvelopeFormat.ABORTED;
                                SessionConfig owner = hceSession.context;
                                ((HceTransactionService) sessionCache).terminate(aborted, owner);
                                hceSession.listener.setAction(CardAction.TRANSACTION_FAILED);
                                ChannelSession channel = hceSession.context.getStore();
                                NavigationController listener = hceSession.listener;
                                ((TransactionController) channel).complete(listener);
                            }
                        } else {
                            // Missing GENERATE AC data is answered with wrong-length; unlike the
                            // parse failure at the top, this path may abort the transaction.
                            int seed = decodeIndex + 89;
                            decodeLimit = seed % 128;
                            int parity = seed % 2;
                            DebugLog.isEnabled();
                            TransactionSession session = this.getSession();
                            this.getListener();
                            if (session.send(StatusWords.getWrongLengthStatus(), true)) {
                                int step = decodeLimit + 53;
                                decodeIndex = step % 128;
                                int stepParity = step % 2;
                                ((HceTransactionService) this.getCache()).terminate(EnvelopeFormat.ABORTED, this.getContext());
                                this.getHelper().setAction(CardAction.TRANSACTION_FAILED);
                                TransactionController controller = (TransactionController) this.getStore();
                                NavigationController listener = this.getHelper();
                                controller.complete(listener);
                            }
                        }
                        return;
                    }
                    // Any other command type in state 2, for example a SELECT arriving here, is
                    // refused and may abort the transaction.
                    DebugLog.isEnabled();
                    TransactionSession session = this.getSession();
                    this.getListener();
                    if (!!session.send(StatusWords.getConditionsNotSatisfiedStatus(), true)) {
                        ((HceTransactionService) this.getCache()).terminate(EnvelopeFormat.ABORTED, this.getContext());
                        this.getHelper().setAction(CardAction.TRANSACTION_FAILED);
                        TransactionController controller = (TransactionController) this.getStore();
                        NavigationController listener = this.getHelper();
                        controller.complete(listener);
                        return;
                    }
                }
            } else {
                // In state 1 only GET PROCESSING OPTIONS moves the transaction forward;
                // READ_RECORD is answered, and GENERATE AC is refused.
                if ((type == ApduType.GET_PROCESSING_OPTIONS ? 0 : 1) == 0) {
                    int seed = decodeLimit + 105;
                    int seedIndex = decodeIndex = seed % 128;
                    int parity = seed % 2;
                    int step = seedIndex + 83;
                    decodeLimit = step % 128;
                    int stepParity = step % 2;
                    DebugLog.isEnabled();
                    // The processing-options data is mandatory; when it is absent, the else branch
                    // at the end replies wrong-length.
                    byte[] options = command.getData();
                    if ((command.getData() == null ? 73 : 57) != 73) {
                        SessionConfig context = this.getContext();
                        ProcessingOptionsHandler handler = new ProcessingOptionsHandler(context);
                        int turn = ProcessingOptionsHandler.decodeIndex + 3;
                        ProcessingOptionsHandler.decodeLimit = turn % 128;
                        int turnParity = turn % 2;
                        TextUtils.indexOf("", "", 0);
                        ViewConfiguration.getTouchSlop();
                        DebugLog.isEnabled();
                        byte[] response = Arrays.copyOf(handler.application.getProcessingOptionsResponse(),
                                handler.application.getProcessingOptionsResponse().length);
                        int length = options.length;
                        MastercardHceApplication application = handler.application;
                        Objects.requireNonNull(application);
                        int appSeed = MastercardHceApplication.decodeIndex;
                        int appStep = appSeed + 15;
                        MastercardHceApplication.decodeLimit = appStep % 128;
                        int appParity = appStep % 2;
                        // The expected PDOL length comes from the application and drives the
                        // length check just below.
                        int pdolLength = application.pdolLength;
                        int appTurn = appSeed + 81;
                        MastercardHceApplication.decodeLimit = appTurn % 128;
                        int appTurnParity = appTurn % 2;
                        processed: {
                            // The command data carries a two-byte header followed by the PDOL data
                            if (length == pdolLength + 2) {
                                int check = ProcessingOptionsHandler.decodeIndex + 33;
                                ProcessingOptionsHandler.decodeLimit = check % 128;
                                int checkParity = check % 2;
                                // Strips the two-byte header. For example, with pdolLength 10 the
                                // command data must be 12 bytes long, and pdolData receives bytes
                                // 2 to 11.
                                byte[] pdolData = Arrays.copyOfRange(options, 2, options.length);
                                typeChecked: {
                                    // An offset of -1 means the application does not check the
                                    // terminal type.
                                    if (handler.application.getTerminalTypeOffset() != -1) {
                                        DebugLog.isEnabled();
                                        byte terminalType = pdolData[handler.application.getTerminalTypeOffset()];
                                        int lowNibble = terminalType & 0xf;
                                        // A terminal type whose low nibble is 3 is always refused,
                                        // for example 0x23. For other values, the outcome depends
                                        // on the parity of ProcessingOptionsHandler.decodeIndex +
                                        // 119: on an odd value, low nibble 6 is refused; on an
                                        // even value, the type is refused when terminalType | 0x2D
                                        // equals 0x7D.
                                        if ((lowNibble != 3 ? 27 : 72) != 72) {
                                            int probe = ProcessingOptionsHandler.decodeIndex + 119;
                                            ProcessingOptionsHandler.decodeLimit = probe % 128;
                                            if (probe % 2 == 0 ? (terminalType | 0x2d) != 125
                                                    : (lowNibble == 6 ? 0 : 1) == 1) {
                                                break typeChecked;
                                            }
                                        }
                                        DebugLog.isEnabled();
                                        // A refused terminal type gets conditions-not-satisfied
                                        // with flag false. Leaving the processed block keeps
                                        // handled at 0, so the state stays 1 and the terminal may
                                        // retry.
                                        handler.session.send(StatusWords.getConditionsNotSatisfiedStatus(), false);
                                        break processed;
                                    }
                                }
                                // The two currency bytes are read from the PDOL data at the
                                // application's currency offset and stored on the shared context
                                // for later steps.
                                byte[] currency = Arrays.copyOfRange(pdolData, handler.application.getCurrencyCodeOffset(),
                                        handler.application.getCurrencyCodeOffset() + 2);
                                int configSeed = SessionConfig.decodeLimit;
                                int configMix = (configSeed & 0x6b) + (configSeed | 0x6b);
                                SessionConfig.decodeIndex = configMix % 128;
                                int configFlag = configMix % 2 != 0 ? 19 : 15;
                                context.currencyCode = currency;
                                if (configFlag == 19) {
                                    try {
                                        throw null;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                }
                                int countryStart = handler.application.getCountryCodeOffset();
                                int countryBase = handler.application.getCountryCodeOffset();
                                MastercardHceApplication app = handler.application;
                                Objects.requireNonNull(app);
                                int appNext = MastercardHceApplication.decodeIndex + 1;
                                int appNextIndex = MastercardHceApplication.decodeLimit = appNext % 128;
                                int appNextParity = appNext % 2;
                                int countryLength = app.countryCodeLength;
                                int appAfter = appNextIndex + 33;
                                MastercardHceApplication.decodeIndex = appAfter % 128;
                                int appAfterParity = appAfter % 2;
                                // The country code spans countryCodeLength bytes from the country
                                // offset; a PDOL shorter than offset plus length makes copyOfRange
                                // pad the copy with zeros.
                                byte[] country = Arrays.copyOfRange(pdolData, countryStart, countryBase + countryLength);
                                int limitSnapshot = SessionConfig.decodeLimit;
                                int countryMix = ((limitSnapshot | 0x65) << 1) - (limitSnapshot ^ 0x65);
                                SessionConfig.decodeIndex = countryMix % 128;
                                int countryParity = countryMix % 2;
                                context.countryCode = country;
                                int dataMix = ((limitSnapshot | 0x4f) << 1) - (limitSnapshot ^ 0x4f);
                                int dataIndex = dataMix % 128;
                                SessionConfig.decodeIndex = dataIndex;
                                int dataParity = dataMix % 2;
                                int storeMix = (dataIndex & 0x31) + (0x31 | dataIndex);
                                int storeLimit = storeMix % 128;
                                SessionConfig.decodeLimit = storeLimit;
                                int storeParity = storeMix % 2;
                                // The context keeps the stripped PDOL data, not the raw command
                                // data with its two-byte header.
                                context.processingOptionsData = pdolData;
                                int finalMix = (storeLimit & 0x39) + (0x39 | storeLimit);
                                SessionConfig.decodeIndex = finalMix % 128;
                                int finalParity = finalMix % 2;
                                domesticCheck: {
                                    // The domestic adjustment runs only when all of these hold:
                                    // the application does not skip it, both offsets are set, and
                                    // hasDomesticCheck() is true.
                                    if (!handler.application.skipsDomesticCheck()) {
                                        int gate = ProcessingOptionsHandler.decodeLimit + 21;
                                        ProcessingOptionsHandler.decodeIndex = gate % 128;
                                        if (gate % 2 != 0) {
                                            int currencyOffset = handler.application.getCurrencyCodeOffset();
                                            try {
                                                int crash = 53 / 0;
                                            } catch (Throwable e) {
                                                throw e;
                                            }
                                            if (currencyOffset == -1) {
                                                break domesticCheck;
                                            }
                                        } else if (handler.application.getCurrencyCodeOffset() == -1) {
                                            break domesticCheck;
                                        }
                                        if (handler.application.getCountryCodeOffset() != -1) {
                                            int gateNext = ProcessingOptionsHandler.decodeIndex + 77;
                                            ProcessingOptionsHandler.decodeLimit = gateNext % 128;
                                            if (gateNext % 2 == 0) {
                                                boolean enabled = handler.application.hasDomesticCheck();
                                                try {
                                                    int crash = 82 / 0;
                                                } catch (Throwable e) {
                                                    throw e;
                                                }
                                                if (!enabled) {
                                                    break domesticCheck;
                                                }
                                            } else if (!handler.application.hasDomesticCheck()) {
                                                break domesticCheck;
                                            }
                                            int gateLast = ProcessingOptionsHandler.decodeIndex + 117;
                                            ProcessingOptionsHandler.decodeLimit = gateLast % 128;
                                            if (gateLast % 2 == 0) {
                                                Arrays.equals(currency, ConstantBytes.getDefaultCurrency());
                                                try {
                                                    throw null;
                                                } catch (Throwable e) {
                                                    throw e;
                                                }
                                            }
                                            // The currency must match either the default currency
                                            // or the alternate currency constant; any other
                                            // currency leaves the response untouched.
                                            if (!Arrays.equals(currency, ConstantBytes.getDefaultCurrency())) {
                                                int constSeed = ConstantBytes.decodeIndex + 75;
                                                ConstantBytes.decodeLimit = constSeed % 128;
                                                int constParity = constSeed % 2;
                                                byte[] alternate = ConstantBytes.alternateCurrency.clone();
                                                int constNext = ConstantBytes.decodeIndex + 53;
                                                ConstantBytes.decodeLimit = constNext % 128;
                                                if ((constNext % 2 != 0 ? 0 : 1) == 0) {
                                                    try {
                                                        throw null;
                                                    } catch (Throwable e) {
                                                        throw e;
                                                    }
                                                }
                                                if (!Arrays.equals(currency, alternate)) {
                                                    break domesticCheck;
                                                }
                                            }
                                            int constAfter = ConstantBytes.decodeLimit + 3;
                                            ConstantBytes.decodeIndex = constAfter % 128;
                                            int constAfterParity = constAfter % 2;
                                            // The default country constant is cloned before the
                                            // comparison, in the same way as the alternate
                                            // currency above.
                                            byte[] countryConstant = ConstantBytes.defaultCountry.clone();
                                            int constLast = ConstantBytes.decodeLimit + 71;
                                            ConstantBytes.decodeIndex = constLast % 128;
                                            if ((constLast % 2 == 0 ? 45 : 29) != 29) {
                                                try {
                                                    throw null;
                                                } catch (Throwable e) {
                                                    throw e;
                                                }
                                            }
                                            // For a matching domestic currency and country, the
                                            // top bit of the second AIP byte is cleared. For
                                            // example, response[5] = 0x80 becomes 0x00 and 0xFF
                                            // becomes 0x7F.
                                            if (!!Arrays.equals(country, countryConstant)) {
                                                DebugLog.isEnabled();
                                                response[5] &= 0x7f;
                                            }
                                        }
                                    }
                                }
                                // The AIP is taken from response bytes 4 and 5 after the
                                // adjustment, so context.aip matches what the terminal receives.
                                // The response must hold at least 6 bytes.
                                byte[] aip = {response[4], response[5]};
                                int aipSeed = SessionConfig.decodeIndex + 7;
                                SessionConfig.decodeLimit = aipSeed % 128;
                                int aipFlag = aipSeed % 2 == 0 ? 1 : 0;
                                context.aip = aip;
                                if (aipFlag != 0) {
                                    try {
                                        throw null;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                }
                                DebugLog.isEnabled();
                                // The reply is the response followed by the success status. The
                                // ProcessingOptionsReturned step (number 2) is posted only when
                                // send returns true, but handled is set either way.
                                if (handler.session.send(TlvNode.concat(response, StatusWords.getSuccessStatus()), false)) {
                                    Clock contextCache = context.getCache();
                                    Message2 message = new Message2(
                                            new HceStepInfo(HceTransactionStepName.ProcessingOptionsReturned, 2));
                                    ((HceTransactionService) contextCache).postMessage(message);
                                }
                                handled = 1;
                            } else {
                                DebugLog.isEnabled();
                                handler.session.send(StatusWords.getWrongLengthStatus(), false);
                            }
                        }
                        if ((handled != 0 ? 31 : 69) == 31) {
                            int stateSeed = decodeIndex + 115;
                            decodeLimit = stateSeed % 128;
                            if (stateSeed % 2 != 0) {
                                this.setState(3);
                            } else {
                                this.setState(2);
                            }
                        }
                    } else {
                        // The flag sent with this wrong-length reply depends on the parity of
                        // decodeLimit + 77: even sends flag true, odd sends false. The result of
                        // send is not used, so this path never runs the abort sequence.
                        int missing = decodeLimit + 77;
                        decodeIndex = missing % 128;
                        if (missing % 2 == 0) {
                            DebugLog.isEnabled();
                            TransactionSession session = this.getSession();
                            this.getListener();
                            session.send(StatusWords.getWrongLengthStatus(), true);
                        } else {
                            DebugLog.isEnabled();
                            TransactionSession session = this.getSession();
                            this.getListener();
                            session.send(StatusWords.getWrongLengthStatus(), false);
                        }
                    }
                    return;
                }
                // A record read in state 1 is served by readRecord() without changing the state.
                if (type == ApduType.READ_RECORD) {
                    int readSeed = decodeIndex + 9;
                    decodeLimit = readSeed % 128;
                    int readParity = readSeed % 2;
                    this.readRecord(command);
                    return;
                }
                // Asking for a cryptogram before processing options have been returned is refused
                // and may abort the transaction. The else branch gives every other command type
                // the same treatment.
                if (type == ApduType.GENERATE_AC) {
                    DebugLog.isEnabled();
                    TransactionSession current = this.session;
                    this.getListener();
                    if (current.send(StatusWords.getConditionsNotSatisfiedStatus(), true)) {
                        ((HceTransactionService) this.getCache()).terminate(EnvelopeFormat.ABORTED, this.getContext());
                        this.getHelper().setAction(CardAction.TRANSACTION_FAILED);
                        TransactionController controller = (TransactionController) this.getStore();
                        NavigationController listener = this.getHelper();
                        controller.complete(listener);
                        return;
                    }
                } else {
                    DebugLog.isEnabled();
                    TransactionSession current = this.session;
                    this.getListener();
                    if (current.send(StatusWords.getConditionsNotSatisfiedStatus(), true)) {
                        ((HceTransactionService) this.getCache()).terminate(EnvelopeFormat.ABORTED, this.getContext());
                        this.getHelper().setAction(CardAction.TRANSACTION_FAILED);
                        TransactionController controller = (TransactionController) this.getStore();
                        NavigationController listener = this.getHelper();
                        controller.complete(listener);
                    }
                }
            }
            return;
        }
        // An invalid command is answered with the status the parser attached to it.
        DebugLog.isEnabled();
        boolean appRequiredToProceed;
        if ((command.getType() != null ? 0 : 1) != 1) {
            int seed = decodeLimit + 11;
            decodeIndex = seed % 128;
            int parity = seed % 2;
            // Flag true is sent only when the type is known and is neither SELECT nor GET
            // PROCESSING OPTIONS. For example, an invalid READ_RECORD may abort the transaction,
            // but an invalid SELECT, or one with no type, cannot.
            if ((command.getType() != ApduType.SELECT ? 1 : 0) != 0
                    && command.getType() != ApduType.GET_PROCESSING_OPTIONS) {
                appRequiredToProceed = true;
            } else {
                appRequiredToProceed = false;
            }
        } else {
            appRequiredToProceed = false;
        }
        if (this.getSession().send(command.getErrorStatus(), appRequiredToProceed)) {
            int snapshot = decodeLimit;
            int seed = snapshot + 53;
            decodeIndex = seed % 128;
            int parity = seed % 2;
            if (appRequiredToProceed) {
                int step = snapshot + 39;
                decodeIndex = step % 128;
                if ((step % 2 == 0 ? 1 : handled) != 0) {
                    DebugLog.isEnabled();
                    ((HceTransactionService) this.getCache()).terminate(EnvelopeFormat.ABORTED, this.getContext());
                    this.getHelper().setAction(CardAction.TRANSACTION_FAILED);
                    TransactionController controller = (TransactionController) this.getStore();
                    NavigationController listener = this.getHelper();
                    controller.complete(listener);
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                DebugLog.isEnabled();
                ((HceTransactionService) this.getCache()).terminate(EnvelopeFormat.ABORTED, this.getContext());
                this.getHelper().setAction(CardAction.TRANSACTION_FAILED);
                TransactionController controller = (TransactionController) this.getStore();
                NavigationController listener = this.getHelper();
                controller.complete(listener);
            }
        }
    }

    @Override
    public final boolean accept(EncryptedConfig config) {
        ExpandableListView.getPackedPositionGroup(0L);
        byte[] dfName = config.getData();
        if ((dfName == null ? 1 : 0) != 1) {
            if ((Arrays.equals(dfName, this.getConfig().getAid()) ? 24 : 56) != 56) {
                DebugLog.isEnabled();
                // Looks up the stored application registered for this configuration. When none is
                // found, a default EmvApplication is created, so the context always receives a
                // non-null application.
                EmvApplication emvApplication2 = (EmvApplication) this.getContext()
                        .getCard().getStorage().getApplicationRegistry().find(this.getConfig());
                if (emvApplication2 == null) {
                    int seed = decodeIndex + 35;
                    decodeLimit = seed % 128;
                    if ((seed % 2 != 0 ? 0 : 1) != 1) {
                        emvApplication2 = EmvApplication.createDefault();
                        try {
                            int crash = 25 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        emvApplication2 = EmvApplication.createDefault();
                    }
                }
                this.getContext().setEmvApplication(emvApplication2);
                DebugLog.isEnabled();
                // State 1 is set before the reply is sent, so it holds even if the FCI reply is
                // not acknowledged.
                this.setState(1);
                TransactionSession session = this.getSession();
                byte[] fci = this.getConfig().getFci();
                this.getListener();
                // The FCI is followed by the success status. The EmvApplicationSelected step
                // (number 1) is posted only when send returns true, but the method returns true
                // either way.
                if (session.send(TlvNode.concat(fci, StatusWords.getSuccessStatus()), false)) {
                    Clock cache = this.getCache();
                    Message2 msg2 = new Message2(
                            new HceStepInfo(HceTransactionStepName.EmvApplicationSelected, 1));
                    ((HceTransactionService) cache).postMessage(msg2);
                }
                return true;
            }
            // A different name resets the state to 0 and answers file-not-found with flag true,
            // which may abort the transaction.
            this.setState(0);
            DebugLog.isEnabled();
            TransactionSession session = this.getSession();
            this.getListener();
            if (session.send(StatusWords.getFileNotFoundStatus(), true)) {
                ((HceTransactionService) this.getCache()).terminate(EnvelopeFormat.ABORTED, this.getContext());
                this.getHelper().setAction(CardAction.TRANSACTION_FAILED);
                TransactionController controller = (TransactionController) this.getStore();
                NavigationController listener = this.getHelper();
                controller.complete(listener);
            }
            return false;
        }
        // A SELECT without data is treated like a name that does not match.
        DebugLog.isEnabled();
        this.setState(0);
        DebugLog.isEnabled();
        TransactionSession session = this.getSession();
        this.getListener();
        if ((session.send(StatusWords.getFileNotFoundStatus(), true) ? 55 : 22) == 55) {
            int seed = decodeIndex + 69;
            decodeLimit = seed % 128;
            int parity = seed % 2;
            ((HceTransactionService) this.getCache()).terminate(EnvelopeFormat.ABORTED, this.getContext());
            this.getHelper().setAction(CardAction.TRANSACTION_FAILED);
            TransactionController controller = (TransactionController) this.getStore();
            NavigationController listener = this.getHelper();
            controller.complete(listener);
        }
        return false;
    }

    /**
     * Answers READ RECORD from the records held by the configuration. P1 gives the record number,
     * and the result is either the record bytes or a record-not-found status.
     */
    public final void readRecord(EncryptedConfig config) {
        int seed = decodeLimit + 91;
        decodeIndex = seed % 128;
        int parity = seed % 2;
        int fallback = 0;
        lookup: {
            byte[] data;
            if ((parity == 0 ? 1 : 0) != 1) {
                // The short file identifier sits in the upper five bits of P2
                int sfi = (config.getP2() & 0xf8) >> 3;
                int record = config.getP1();
                DebugLog.isEnabled();
                data = this.getConfig().getRecord(sfi, record);
                if ((data != null ? 1 : 0) == 0) {
                    break lookup;
                }
            } else {
                int sfi = (config.getP2() ^ 0x4d49) - 3;
                int record = config.getP1();
                DebugLog.isEnabled();
                data = this.getConfig().getRecord(sfi, record);
                if (data == null) {
                    break lookup;
                }
            }
            // A non-empty record is sent as it is, with flag false; this method appends no status
            // word.
            if ((data.length == 0 ? 80 : 97) != 80) {
                DebugLog.isEnabled();
                this.getSession().send(data, false);
                return;
            }
        }
        // A missing or empty record gets the listener's record-not-found status with flag true,
        // and may run the abort sequence.
        DebugLog.isEnabled();
        if ((this.getSession().send(this.getListener().getRecordNotFoundStatus(), true) ? 89 : 16) != 16) {
            ((HceTransactionService) this.getCache()).terminate(EnvelopeFormat.ABORTED, this.getContext());
            this.getHelper().setAction(CardAction.TRANSACTION_FAILED);
            TransactionController controller = (TransactionController) this.getStore();
            NavigationController listener = this.getHelper();
            controller.complete(listener);
            int step = decodeIndex + 79;
            decodeLimit = step % 128;
            if ((step % 2 == 0 ? 1 : fallback) == 1) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public static void initStatics() {
    }

    @Override
    public final boolean isComplete() {
        int seed = decodeLimit + 85;
        int seedIndex = decodeIndex = seed % 128;
        int parity = seed % 2;
        int step = seedIndex + 43;
        decodeLimit = step % 128;
        if ((step % 2 != 0 ? 0 : 1) == 1) {
            return false;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
