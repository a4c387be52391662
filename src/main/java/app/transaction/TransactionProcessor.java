package app.transaction;

import android.content.Context;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.lifecycle.ArrayFiller;

import app.auth2.Item;
import app.cipher2.EncryptedConfig;
import app.cipher2.ResponseParser;
import app.cipher2.SingletonStatusWords;
import app.cipher2.StatusWords;
import app.cipher2.TransactionController;
import app.clock.Clock;
import app.codec2.ConstantBytes;
import app.codec2.StringCodec;
import app.codec4.EncodedBlob;
import app.codec4.ValueHeader;
import app.codec6.EncryptedBufferCodec;
import app.codec6.FlagBuffer;
import app.command.ApduType;
import app.credential.KeyType;
import app.crypt.CipherMode;
import app.crypt.CryptoResult;
import app.crypt.SecureCodec;
import app.device.DefaultLocale;
import app.device.ErrorReporter;
import app.emv.apdu.NavigationController;
import app.emv.base.ChannelSession;
import app.emv.base.HceStepInfo;
import app.emv.base.TransactionHandler;
import app.emv.codec.TlvNode;
import app.emv.codec.ValueDecoder;
import app.emv.config.SessionManager;
import app.emv.context.TransactionContext;
import app.emv.location.WalletSdk;
import app.emv.time.EntryGroup;
import app.emv.time.WalletCard2;
import app.flow.CardAction;
import app.flow.Config;
import app.hce2.HceTransactionService;
import app.hce2.TransactionSession;
import app.keys.SessionKeys;
import app.money.CurrencyCode;
import message.Message2;
import app.envelope.EnvelopeFormat;
import app.record.CardRecord;
import app.txn.TransactionType;
import billing.ExpiryScheduler;
import emv.application.EmvApplication2;
import fr.welvivik.sdk.transaction.hce.HceTransactionStepName;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Iterator;

public final class TransactionProcessor extends TransactionHandler<Session> {
    public static int stepIndex = 1;
    public static int lastStepIndex;

    static {
        initialize();
        ImageFormat.getBitsPerPixel(0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewConfiguration.getTapTimeout();
        int i1 = stepIndex + 95;
        lastStepIndex = i1 % 128;
        if ((i1 % 2 == 0 ? 1 : 0) == 0) {
            try {
                throw null;
            } catch (Throwable e1) {
                throw e1;
            }
        }
    }

    public TransactionProcessor(Context context, TransactionSession transactionSession, Clock clock, SessionManager sessionManager, WalletSdk walletSdk, WalletCard2 walletCard2, EntryGroup entryGroup, EmvApplication2 emvApplication2, ChannelSession channelSession) {
        super(context, 0, transactionSession, walletSdk, emvApplication2, clock, channelSession, new NavigationController(Config.DEFAULT), SingletonStatusWords.getInstance(), new Session(context, transactionSession, clock, sessionManager, walletSdk, SingletonStatusWords.getInstance(), channelSession, walletCard2, entryGroup, emvApplication2), new ResponseParser(SingletonStatusWords.getInstance()));
    }

    public static void initialize() {
        ArrayFiller.fill("",
                "ISO-8859-1", new char[1260], 0, 1260);
    }

    @Override
    public final void release() {
        int i1 = stepIndex + 57;
        lastStepIndex = i1 % 128;
        int i2 = i1 % 2;
        int i3 = 0;
        if ((i2 != 0 ? 1 : 0) != 1) {
            setState(0);
        } else {
            setState(1);
        }
        int i4 = lastStepIndex + 119;
        stepIndex = i4 % 128;
        if ((i4 % 2 == 0 ? 1 : i3) != 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    @Override
    public final void onData(byte[] bArr) {
        ViewConfiguration.getTapTimeout();
        ViewConfiguration.getPressedStateDuration();
        boolean z = false;
        android.os.Process.getThreadPriority(0);
        EncryptedConfig c = getResponseParser().parse(bArr);
        if (c == null) {
            TransactionSession session = getSession();
            getListener();
            session.send(StatusWords.conditionsNotSatisfied(), false);
            return;
        }
        if (!c.isValid()) {
            ErrorReporter.reportError();
            if (c.getType() != null && (c.getType() == ApduType.GENERATE_AC ? 0 : 1) != 1) {
                z = true;
            }
            if (getSession().send(c.getErrorResponse(), z) && (z ? 26 : 2) == 26) {
                int i1 = stepIndex + 117;
                lastStepIndex = i1 % 128;
                if (i1 % 2 != 0) {
                    ErrorReporter.reportError();
                    Clock cache = getCache();
                    EnvelopeFormat envelopeFormat = EnvelopeFormat.ABORTED;
                    TransactionContext context = getMessage();
                    ((HceTransactionService) cache).notifyEnd(envelopeFormat, context);
                    getHelper().setAction(CardAction.FINISHED);
                    ChannelSession store = getStore();
                    NavigationController helper = getHelper();
                    ((TransactionController) store).complete(helper);
                    try {
                        throw null;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
                ErrorReporter.reportError();
                Clock cache = getCache();
                EnvelopeFormat envelopeFormat = EnvelopeFormat.ABORTED;
                TransactionContext context = getMessage();
                ((HceTransactionService) cache).notifyEnd(envelopeFormat, context);
                getHelper().setAction(CardAction.FINISHED);
                ChannelSession store = getStore();
                NavigationController helper = getHelper();
                ((TransactionController) store).complete(helper);
            }
            return;
        }
        ApduType type = c.getType();
        ErrorReporter.reportError();
        int state = getState();
        int i1 = 25;
        if (state != 1) {
            if (state != 2) {
                ErrorReporter.reportError();
                TransactionSession session = getSession();
                getListener();
                session.send(StatusWords.conditionsNotSatisfied(), false);
            } else {
                if (type != ApduType.GET_PROCESSING_OPTIONS) {
                    if ((type == ApduType.READ_RECORD ? 0 : 1) != 1) {
                        int i2 = lastStepIndex + 71;
                        stepIndex = i2 % 128;
                        int i3 = i2 % 2;
                        // P2 carries the short file identifier in its upper five bits
                        int sfi = (c.getP2() & 0xf8) >> 3;
                        int recordNumber = c.getP1();
                        ErrorReporter.reportError();
                        if ((sfi > 0 ? 7 : i1) == 7 && (sfi < 31 ? 82 : 28) != 28) {
                            byte[] record = getApplication().readRecord(sfi, recordNumber);
                            if (record != null) {
                                int i5 = lastStepIndex + 59;
                                stepIndex = i5 % 128;
                                int i6 = i5 % 2;
                                if ((record.length == 0 ? 1 : 0) != 1) {
                                    ErrorReporter.reportError();
                                    TransactionSession session = getSession();
                                    getListener();
                                    session.send(TlvNode.concat(record, StatusWords.success()), false);
                                    return;
                                }
                            }
                            ErrorReporter.reportError();
                            Iterator<Integer> iterator = getApplication().getRecords().keySet().iterator();
                            int found;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    found = 0;
                                    break;
                                }
                                if ((iterator.next().intValue() / 100 == sfi ? 1 : 0) != 1) {
                                    continue;
                                }
                                int i6 = stepIndex + 81;
                                lastStepIndex = i6 % 128;
                                int i7 = i6 % 2;
                                found = 1;
                                break;
                            }
                            if (found != 0) {
                                int i6 = stepIndex + 81;
                                lastStepIndex = i6 % 128;
                                if ((i6 % 2 != 0 ? 1 : 0) != 0) {
                                    getSession().send(getListener().getResponse(), true);
                                    return;
                                }
                                getSession().send(getListener().getResponse(), false);
                                return;
                            }
                            TransactionSession session = getSession();
                            getListener();
                            session.send(StatusWords.notFound(), false);
                            return;
                        }
                        ErrorReporter.reportError();
                        TransactionSession session = getSession();
                        getListener();
                        session.send(StatusWords.notFound(), false);
                        return;
                    }
                    if (type == ApduType.GENERATE_AC) {
                        int i2 = lastStepIndex + 63;
                        stepIndex = i2 % 128;
                        if (i2 % 2 != 0) {
                            handleReadRecords(c);
                            return;
                        }
                        handleReadRecords(c);
                        try {
                            throw null;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    ErrorReporter.reportError();
                    TransactionSession session = getSession();
                    getListener();
                    session.send(StatusWords.conditionsNotSatisfied(), false);
                    return;
                }
                ErrorReporter.reportError();
                TransactionSession session = getSession();
                getListener();
                if ((session.send(StatusWords.conditionsNotSatisfied(), true) ? 80 : 79) != 79) {
                    Clock cache = getCache();
                    EnvelopeFormat envelopeFormat = EnvelopeFormat.INTERRUPTED;
                    TransactionContext context = getMessage();
                    ((HceTransactionService) cache).notifyEnd(envelopeFormat, context);
                    getHelper().setAction(CardAction.FINISHED);
                    ChannelSession store = getStore();
                    NavigationController helper = getHelper();
                    ((TransactionController) store).complete(helper);
                    return;
                }
            }
        } else {
            if ((type == ApduType.GET_PROCESSING_OPTIONS ? 99 : 6) != 6) {
                handleProcessingOptions(c);
                return;
            }
            if ((type == ApduType.READ_RECORD ? 12 : 91) != 12) {
                if (type != ApduType.GENERATE_AC) {
                    ErrorReporter.reportError();
                    TransactionSession session = getSession();
                    getListener();
                    session.send(StatusWords.conditionsNotSatisfied(), false);
                    return;
                }
                ErrorReporter.reportError();
                TransactionSession session = getSession();
                getListener();
                if (session.send(StatusWords.conditionsNotSatisfied(), true)) {
                    int i2 = stepIndex + 15;
                    lastStepIndex = i2 % 128;
                    if (i2 % 2 != 0) {
                        Clock cache = getCache();
                        EnvelopeFormat envelopeFormat = EnvelopeFormat.ABORTED;
                        TransactionContext context = getMessage();
                        ((HceTransactionService) cache).notifyEnd(envelopeFormat, context);
                        getHelper().setAction(CardAction.FINISHED);
                        ChannelSession store = getStore();
                        NavigationController helper = getHelper();
                        ((TransactionController) store).complete(helper);
                        try {
                            int i3 = 67 / 0;
                            return;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    Clock cache = getCache();
                    EnvelopeFormat envelopeFormat = EnvelopeFormat.ABORTED;
                    TransactionContext context = getMessage();
                    ((HceTransactionService) cache).notifyEnd(envelopeFormat, context);
                    getHelper().setAction(CardAction.FINISHED);
                    ChannelSession store = getStore();
                    NavigationController helper = getHelper();
                    ((TransactionController) store).complete(helper);
                    return;
                }
            } else {
                ErrorReporter.reportError();
                TransactionSession session = getSession();
                getListener();
                if ((session.send(StatusWords.conditionsNotSatisfied(), true) ? 51 : 77) == 51) {
                    Clock cache = getCache();
                    EnvelopeFormat envelopeFormat = EnvelopeFormat.INTERRUPTED;
                    TransactionContext context = getMessage();
                    ((HceTransactionService) cache).notifyEnd(envelopeFormat, context);
                    getHelper().setAction(CardAction.FINISHED);
                    ChannelSession store = getStore();
                    NavigationController helper = getHelper();
                    ((TransactionController) store).complete(helper);
                    return;
                }
            }
        }
        int i2 = stepIndex + 29;
        lastStepIndex = i2 % 128;
        if ((i2 % 2 == 0 ? 85 : i1) != 85) {
            try {
                int i3 = 98 / 0;
                return;
            } catch (Throwable e1) {
                throw e1;
            }
        }
    }

    public final void handleProcessingOptions(EncryptedConfig encryptedConfig) {
        int i1 = stepIndex + 37;
        lastStepIndex = i1 % 128;
        int i2 = i1 % 2;
        ErrorReporter.reportError();
        byte[] data = encryptedConfig.getData();
        byte[] checkedData = encryptedConfig.getData();
        int i3 = 0;
        if (checkedData == null) {
            ErrorReporter.reportError();
            TransactionSession session = getSession();
            getListener();
            session.send(StatusWords.wrongLength(), false);
            return;
        }
        Session message;
        EntryRecord entryRecord = new EntryRecord(message = getMessage());
        int i4 = EntryRecord.flowCounter + 23;
        EntryRecord.flowIndex = i4 % 128;
        int i5 = i4 % 2;
        int i6 = 4;
        l1: {
            l2: {
                l3: {
                    if (i5 == 0) {
                        ViewConfiguration.getJumpTapTimeout();
                        ExpandableListView.getPackedPositionType(0L);
                        TextUtils.indexOf("", "", 1, 0);
                        ErrorReporter.reportError();
                        if (!entryRecord.application.getCapabilities().isActive()) {
                            break l3;
                        }
                    } else {
                        ViewConfiguration.getJumpTapTimeout();
                        ExpandableListView.getPackedPositionType(0L);
                        TextUtils.indexOf("", "", 0, 0);
                        ErrorReporter.reportError();
                        if (!entryRecord.application.getCapabilities().isActive()) {
                            break l3;
                        }
                    }
                    ErrorReporter.reportError();
                    if (data.length != 19) {
                        ErrorReporter.reportError();
                        message.getCardStatus().markAborted();
                        entryRecord.session.send(StatusWords.wrongLength(), false);
                        break l1;
                    }
                    ErrorReporter.reportError();
                    byte[] copyOfRange = Arrays.copyOfRange(data, 2, 7);
                    if (Arrays.equals(copyOfRange, new byte[]{0, 0, 0, 0, 0})) {
                        int i7 = EntryRecord.flowCounter + 3;
                        EntryRecord.flowIndex = i7 % 128;
                        int i8 = i7 % 2;
                        ErrorReporter.reportError();
                        EmvApplication2 application = entryRecord.application;
                        int index = EmvApplication2.flowIndex;
                        int i9 = (index & 0x75) + (index | 0x75);
                        int i10 = i9 % 128;
                        EmvApplication2.flowCounter = i10;
                        int i11 = i9 % 2;
                        copyOfRange = application.defaultQualifiers;
                        int i12 = ((i10 | 0x11) << 1) - (i10 ^ 0x11);
                        EmvApplication2.flowIndex = i12 % 128;
                        int i13 = i12 % 2;
                        int i14 = EntryRecord.flowIndex + 83;
                        EntryRecord.flowCounter = i14 % 128;
                        int i15 = i14 % 2;
                    }
                    ByteFlags byteFlags = new ByteFlags(copyOfRange);
                    int i7 = Session.flowIndex;
                    int i8 = (i7 & 0x15) + (i7 | 0x15);
                    int i9 = i8 % 128;
                    Session.flowCounter = i9;
                    int i10 = i8 % 2 != 0 ? 21 : 42;
                    message.qualifiers = byteFlags;
                    if (i10 == 42) {
                        i9 += 25;
                        Session.flowIndex = i9 % 128;
                        if ((i9 % 2 == 0 ? 0 : 1) != 0) {
                            message.setCallback(entryRecord.callback = new Callback(true, data));
                            break l2;
                        }
                        try {
                            throw null;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    try {
                        throw null;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
                ErrorReporter.reportError();
                if (data.length != 14) {
                    int i7 = EntryRecord.flowIndex + 59;
                    EntryRecord.flowCounter = i7 % 128;
                    int i8 = i7 % 2;
                    ErrorReporter.reportError();
                    message.getCardStatus().markAborted();
                    entryRecord.session.send(StatusWords.wrongLength(), false);
                    break l1;
                }
                ErrorReporter.reportError();
                message.setCallback(entryRecord.callback = new Callback(false, data));
                int i7 = EntryRecord.flowIndex + 13;
                EntryRecord.flowCounter = i7 % 128;
                int i8 = i7 % 2;
            }
            ErrorReporter.reportError();
            int valid;
            l4: {
                l5: {
                    if ((StringCodec.isValid(entryRecord.callback.getAmount()) ? 97 : 56) == 97 && StringCodec.isValid(entryRecord.callback.getCurrencyCode())) {
                        int i8 = EntryRecord.flowCounter + 83;
                        EntryRecord.flowIndex = i8 % 128;
                        if (i8 % 2 == 0) {
                            boolean countryValid = StringCodec.isValid(entryRecord.callback.getCountryCode());
                            try {
                                int i9 = 69 / 0;
                            } catch (Throwable e1) {
                                throw e1;
                            }
                            if (!countryValid) {
                                break l5;
                            }
                        } else if (!StringCodec.isValid(entryRecord.callback.getCountryCode())) {
                            break l5;
                        }
                        if (StringCodec.isValidValue(entryRecord.callback.getTransactionDate())) {
                            int i9 = EntryRecord.flowIndex + 59;
                            EntryRecord.flowCounter = i9 % 128;
                            if ((i9 % 2 != 0 ? 23 : 65) != 23) {
                                if (StringCodec.isValidValue(entryRecord.callback.getTransactionType())) {
                                    valid = 1;
                                    break l4;
                                }
                            } else {
                                boolean typeValid = StringCodec.isValidValue(entryRecord.callback.getTransactionType());
                                try {
                                    int i10 = 94 / 0;
                                } catch (Throwable e1) {
                                    throw e1;
                                }
                                if (typeValid) {
                                    valid = 1;
                                    break l4;
                                }
                            }
                        }
                    }
                }
                ErrorReporter.reportError();
                message.getCardStatus().markAborted();
                entryRecord.session.send(StatusWords.conditionsNotSatisfied(), false);
                valid = 0;
            }
            if ((valid == 0 ? 85 : 45) == 45) {
                CurrencyCode currency = ValueDecoder.decodeCurrency(entryRecord.callback.getCurrencyCode());
                message.setCurrency(currency);
                message.setAmount(ValueDecoder.decodeAmount(entryRecord.callback.getAmount(), currency));
                message.setTransactionType(TransactionType.fromValue(entryRecord.callback.getTransactionType()));
                message.setOffline(false);
                boolean cdcvmPossible;
                if (!entryRecord.application.getCapabilities().isActive() || !message.getQualifiers().supportsContactless()) {
                    cdcvmPossible = false;
                } else {
                    int i8 = EntryRecord.flowIndex + 83;
                    EntryRecord.flowCounter = i8 % 128;
                    int i9 = i8 % 2;
                    ErrorReporter.reportError();
                    cdcvmPossible = true;
                }
                message.setCdcvmPossible(cdcvmPossible);
                message.setReportedType(message.getTransactionType());
                l6: {
                    if (entryRecord.callback.getTransactionType() == 32) {
                        int i8 = EntryRecord.flowIndex + 71;
                        EntryRecord.flowCounter = i8 % 128;
                        if (i8 % 2 != 0) {
                            entryRecord.application.getCapabilities().isExempt();
                            try {
                                throw null;
                            } catch (Throwable e1) {
                                throw e1;
                            }
                        }
                        if (entryRecord.application.getCapabilities().isExempt()) {
                            ErrorReporter.reportError();
                            entryRecord.cdcvmPerformed = true;
                            break l6;
                        }
                    }
                    if (entryRecord.application.getCapabilities().isActive() && message.getQualifiers().supportsCdcvm()) {
                        int i8 = EntryRecord.flowCounter + 47;
                        EntryRecord.flowIndex = i8 % 128;
                        int i9 = i8 % 2;
                        if (entryRecord.application.getCapabilities().isConfirmed()) {
                            ErrorReporter.reportError();
                            entryRecord.cdcvmPerformed = true;
                        } else {
                            entryRecord.cdcvmPerformed = false;
                            ErrorReporter.reportError();
                        }
                    } else {
                        entryRecord.cdcvmPerformed = false;
                        ErrorReporter.reportError();
                    }
                }
                ErrorReporter.reportError();
                ExpiryScheduler scheduler = ExpiryScheduler.getInstance();
                String applicationId = entryRecord.application.getApplicationId();
                BigDecimal amount = message.getAmount();
                CurrencyCode transactionCurrency = message.getCurrency();
                boolean allowed = scheduler.check(new CheckRequest(applicationId, amount, transactionCurrency));
                scheduler.reset();
                ErrorReporter.reportError();
                if (!allowed) {
                    int i8 = EntryRecord.flowIndex + 47;
                    EntryRecord.flowCounter = i8 % 128;
                    if ((i8 % 2 != 0 ? 0 : 1) != 1) {
                        message.setEndReason(EnvelopeFormat.LIMIT_CHECK_FAILED);
                        message.getCardStatus().markDeclined();
                        message.clearState();
                        message.getTerminalStatus().markFailed();
                        try {
                            int i9 = 29 / 0;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    } else {
                        message.setEndReason(EnvelopeFormat.LIMIT_CHECK_FAILED);
                        message.getCardStatus().markDeclined();
                        message.clearState();
                        message.getTerminalStatus().markFailed();
                    }
                    int i9 = EntryRecord.flowCounter + 51;
                    EntryRecord.flowIndex = i9 % 128;
                    int i10 = i9 % 2;
                }
                TextUtils.lastIndexOf("", '0', 0, 0);
                TypedValue.complexToFraction(0, 0.0F, 0.0F);
                ViewConfiguration.getMaximumDrawingCacheSize();
                ErrorReporter.reportError();
                EmvApplication2 emvApplication = entryRecord.application;
                int index = EmvApplication2.flowIndex;
                int i8 = ((index | 0x7d) << 1) - (index ^ 0x7d);
                int i9 = i8 % 128;
                EmvApplication2.flowCounter = i9;
                int i10 = i8 % 2;
                boolean currencyRestricted = emvApplication.currencyRestricted;
                int i11 = 87;
                int i12 = (i9 & 0x57) + (i9 | 0x57);
                EmvApplication2.flowIndex = i12 % 128;
                if ((i12 % 2 == 0 ? 0 : 1) != 1) {
                    try {
                        throw null;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
                if (currencyRestricted) {
                    int i13 = EntryRecord.flowCounter + 15;
                    EntryRecord.flowIndex = i13 % 128;
                    int i14 = i13 % 2;
                    ErrorReporter.reportError();
                    if (Arrays.equals(entryRecord.callback.getCurrencyCode(), entryRecord.application.getCurrencyCode())) {
                        int i15 = EntryRecord.flowCounter + 71;
                        EntryRecord.flowIndex = i15 % 128;
                        int i16 = i15 % 2 != 0 ? 84 : i11;
                        BigDecimal transactionAmount = message.getAmount();
                        if (i16 != 84 ? transactionAmount.compareTo(entryRecord.application.getCvmLimit()) == 1
                                : (transactionAmount.compareTo(entryRecord.application.getCvmLimit()) == 1 ? 1 : 0) == 1) {
                            ErrorReporter.reportError();
                            message.setEndReason(EnvelopeFormat.AMOUNT_EXCEEDED);
                            message.getCardStatus().markDeclined();
                            message.clearState();
                            message.getTerminalStatus().markFailed();
                            message.getTerminalStatus().markLimitExceeded();
                        }
                    }
                } else {
                    ErrorReporter.reportError();
                    BigDecimal limit = (BigDecimal) message.getConfig().getLimits().current.get().value;
                    if (limit != null) {
                        int i13 = EntryRecord.flowIndex + 47;
                        EntryRecord.flowCounter = i13 % 128;
                        int i14 = i13 % 2;
                        if (message.getDomesticCurrency() == message.getCurrency() && message.getAmount().compareTo(limit) == 1) {
                            ErrorReporter.reportError();
                            message.setEndReason(EnvelopeFormat.AMOUNT_EXCEEDED);
                            message.getCardStatus().markDeclined();
                            message.clearState();
                            message.getTerminalStatus().markFailed();
                            message.getTerminalStatus().markLimitExceeded();
                            int i15 = EntryRecord.flowIndex + 47;
                            EntryRecord.flowCounter = i15 % 128;
                            int i16 = i15 % 2;
                        }
                    }
                }
                if (!message.getCardStatus().isFinal()) {
                    int i13 = EntryRecord.flowIndex + 17;
                    EntryRecord.flowCounter = i13 % 128;
                    if (i13 % 2 != 0) {
                        entryRecord.applyRules();
                        try {
                            throw null;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    entryRecord.applyRules();
                }
                l7: {
                    if (!message.getCardStatus().isFinal()) {
                        ErrorReporter.reportError();
                        if (!entryRecord.application.getCapabilities().isActive()) {
                            ErrorReporter.reportError();
                        } else {
                            int i13 = EntryRecord.flowCounter + 109;
                            EntryRecord.flowIndex = i13 % 128;
                            int i14 = i13 % 2;
                            int fallback;
                            l8: {
                                if (!Arrays.equals(StringCodec.mask(Arrays.copyOfRange(message.getTerminalStatus().getValue(), 2, 5),
                                        StringCodec.combine(entryRecord.application.getCapabilityMask(), entryRecord.application.getCvmMask())), ConstantBytes.empty())) {
                                    if ((entryRecord.callback.getTransactionType() == 32 ? 2 : 60) == 2) {
                                        int i16 = EntryRecord.flowIndex + 67;
                                        EntryRecord.flowCounter = i16 % 128;
                                        if ((i16 % 2 != 0 ? 36 : 31) == 36) {
                                            entryRecord.application.getCapabilities().isExempt();
                                            try {
                                                throw null;
                                            } catch (Throwable e1) {
                                                throw e1;
                                            }
                                        }
                                        if (entryRecord.application.getCapabilities().isExempt()) {
                                            fallback = 0;
                                            break l8;
                                        }
                                    }
                                    if (!message.getQualifiers().supportsCdcvm() || !entryRecord.application.getCapabilities().isConfirmed()) {
                                        int i16 = EntryRecord.flowIndex + 29;
                                        EntryRecord.flowCounter = i16 % 128;
                                        int i17 = i16 % 2;
                                        fallback = 1;
                                    } else {
                                        fallback = 0;
                                    }
                                } else {
                                    fallback = 0;
                                }
                            }
                            ErrorReporter.reportError();
                            CvmRules rules = entryRecord.cvmRules;
                            ViewConfiguration.getScrollBarSize();
                            View.getDefaultSize(0, 0);
                            ViewConfiguration.getLongPressTimeout();
                            byte cvmByte;
                            if (!Arrays.equals(StringCodec.mask(Arrays.copyOfRange(rules.session.getTerminalStatus().getValue(), 2, 5), rules.session.getCardApplication().getCvmMask()),
                                    ConstantBytes.empty())) {
                                cvmByte = rules.session.getCardApplication().getCapabilities().getBytes()[2];
                            } else {
                                cvmByte = rules.session.getCardApplication().getCapabilities().getBytes()[0];
                            }
                            if (fallback != 0) {
                                int i16 = CvmRules.flowIndex + 9;
                                CvmRules.flowCounter = i16 % 128;
                                int i17 = i16 % 2;
                                ErrorReporter.reportError();
                                if ((cvmByte & 1) == 1) {
                                    int i18 = CvmRules.flowCounter + 61;
                                    CvmRules.flowIndex = i18 % 128;
                                    if ((i18 % 2 == 0 ? 58 : 7) != 7) {
                                        ErrorReporter.reportError();
                                        rules.session.getQualifiers().supportsOnlinePin();
                                        try {
                                            throw null;
                                        } catch (Throwable e1) {
                                            throw e1;
                                        }
                                    }
                                    ErrorReporter.reportError();
                                    if (rules.session.getQualifiers().supportsOnlinePin() && ((cvmByte & 4) == 4 ? 0 : 1) == 0) {
                                        rules.session.selectOnlinePin();
                                        rules.session.getCardStatus().markOnlinePin();
                                        rules.session.getTerminalStatus().markOnlinePin();
                                    } else if (!rules.session.getQualifiers().isOfflineOnly() && rules.session.getQualifiers().supportsContactless() || (cvmByte & 0x30) == 0) {
                                        if (rules.session.getQualifiers().supportsSignature()) {
                                            int flow = CvmRules.flowIndex;
                                            int i19 = flow + 1;
                                            CvmRules.flowCounter = i19 % 128;
                                            int i20 = i19 % 2;
                                            if ((cvmByte & 8) == 8) {
                                                flow += 103;
                                                CvmRules.flowCounter = flow % 128;
                                                int i21 = flow % 2;
                                                rules.session.selectSignature();
                                                rules.session.getCardStatus().markSignature();
                                                rules.session.getTerminalStatus().markSignature();
                                                break l7;
                                            }
                                        }
                                        ErrorReporter.reportError();
                                        rules.session.setEndReason(EnvelopeFormat.CVM_FAILED);
                                        rules.session.getCardStatus().markDeclined();
                                        rules.session.clearState();
                                        rules.session.getTerminalStatus().markFailed();
                                        rules.session.getTerminalStatus().markCvmFailed();
                                    } else {
                                        rules.applyCvm(cvmByte, true);
                                    }
                                } else {
                                    ErrorReporter.reportError();
                                    l9: {
                                        if (!rules.session.getQualifiers().isOfflineOnly()) {
                                            int i18 = CvmRules.flowCounter + 89;
                                            CvmRules.flowIndex = i18 % 128;
                                            if (i18 % 2 == 0) {
                                                boolean contactless = rules.session.getQualifiers().supportsContactless();
                                                try {
                                                    int i19 = 32 / 0;
                                                } catch (Throwable e1) {
                                                    throw e1;
                                                }
                                                if (contactless) {
                                                    break l9;
                                                }
                                            } else if (rules.session.getQualifiers().supportsContactless()) {
                                                break l9;
                                            }
                                        }
                                        if (((cvmByte & 0x30) != 0 ? 1 : 0) != 0) {
                                            rules.applyCvm(cvmByte, true);
                                            break l7;
                                        }
                                    }
                                    if (rules.session.getQualifiers().supportsOnlinePin() && ((cvmByte & 4) == 4 ? 1 : 0) == 1) {
                                        rules.session.getCardStatus().markOnlinePin();
                                        rules.session.getTerminalStatus().markOnlinePin();
                                    } else if (rules.session.getQualifiers().supportsSignature() && (cvmByte & 8) == 8) {
                                        rules.session.getCardStatus().markSignature();
                                        rules.session.getTerminalStatus().markSignature();
                                    } else {
                                        ErrorReporter.reportError();
                                        rules.session.setEndReason(EnvelopeFormat.CVM_FAILED);
                                        rules.session.getCardStatus().markDeclined();
                                        rules.session.clearState();
                                        rules.session.getTerminalStatus().markFailed();
                                        rules.session.getTerminalStatus().markCvmFailed();
                                    }
                                }
                            } else if (!rules.applyCvm(cvmByte, false) && !rules.matchesCurrency(rules.session.getDomesticCurrency())) {
                                rules.session.getCardStatus().markDeclined();
                                rules.session.getCardStatus().markNoCvm();
                                rules.session.clearState();
                                rules.session.getTerminalStatus().markFailed();
                            }
                        }
                    }
                }
                int i13 = EntryRecord.flowCounter + 25;
                EntryRecord.flowIndex = i13 % 128;
                int i14 = i13 % 2;
                ErrorReporter.reportError();
                byte[] response;
                if (entryRecord.application.getCapabilities().isActive()) {
                    int i15 = EntryRecord.flowCounter + 75;
                    EntryRecord.flowIndex = i15 % 128;
                    int i16 = i15 % 2;
                    CardCapabilities capabilities = entryRecord.application.getCapabilities();
                    int flow = CardCapabilities.flowIndex;
                    int i17 = (flow & 0x3f) + (flow | 0x3f);
                    int i18 = i17 % 128;
                    CardCapabilities.flowCounter = i18;
                    int i19 = i17 % 2;
                    int alternate;
                    if (((capabilities.flags[0] & 2) == 2 ? 6 : 97) != 97) {
                        flow += 33;
                        int i21 = flow % 128;
                        CardCapabilities.flowCounter = i21;
                        int i22 = flow % 2;
                        int i23 = (i21 & 1) + (i21 | 1);
                        CardCapabilities.flowIndex = i23 % 128;
                        if ((i23 % 2 == 0 ? 4 : 70) != 70) {
                            try {
                                throw null;
                            } catch (Throwable e1) {
                                throw e1;
                            }
                        }
                        alternate = 1;
                    } else {
                        int i21 = (i18 ^ 0x5d) + ((i18 & 0x5d) << 1);
                        CardCapabilities.flowIndex = i21 % 128;
                        int i22 = i21 % 2;
                        alternate = 0;
                    }
                    byte[] aip;
                    byte[] afl;
                    if ((alternate != 0 ? 31 : 69) != 69) {
                        int i21 = EntryRecord.flowIndex + 121;
                        EntryRecord.flowCounter = i21 % 128;
                        int i22 = i21 % 2;
                        if (message.getQualifiers().supportsCdcvm()) {
                            EmvApplication2 aipApplication = entryRecord.application;
                            int i23 = EmvApplication2.flowCounter + 80 - 1;
                            int i24 = EmvApplication2.flowIndex = i23 % 128;
                            int i25 = i23 % 2;
                            aip = aipApplication.alternateAip;
                            int i26 = i24 + 89;
                            EmvApplication2.flowCounter = i26 % 128;
                            if ((i26 % 2 != 0 ? 45 : 77) != 77) {
                                try {
                                    throw null;
                                } catch (Throwable e1) {
                                    throw e1;
                                }
                            }
                            EmvApplication2 aflApplication = entryRecord.application;
                            int counter = EmvApplication2.flowCounter;
                            int i27 = (counter ^ 0x29) + ((counter & 0x29) << 1);
                            int i28 = i27 % 128;
                            EmvApplication2.flowIndex = i28;
                            int i29 = i27 % 2 == 0 ? 49 : 26;
                            afl = aflApplication.alternateAfl;
                            if (i29 != 26) {
                                try {
                                    int i30 = 18 / 0;
                                } catch (Throwable e1) {
                                    throw e1;
                                }
                            }
                            i28 += 99;
                            EmvApplication2.flowCounter = i28 % 128;
                            if ((i28 % 2 != 0 ? 2 : 65) != 65) {
                                try {
                                    throw null;
                                } catch (Throwable e1) {
                                    throw e1;
                                }
                            }
                        } else {
                            aip = entryRecord.application.getAip();
                            afl = entryRecord.application.getAfl();
                        }
                    } else {
                        aip = entryRecord.application.getAip();
                        afl = entryRecord.application.getAfl();
                    }
                    int i21 = KeyEvent.getDeadChar(0, 0) + 2;
                    int i22 = View.MeasureSpec.makeMeasureSpec(0, 0) + 1599;
                    char c3 = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                    Object[] os = new Object[1];
                    EntryRecord.decodeString(i21, i22, c3, os);
                    String firstKey = ((String) os[0]).intern();
                    EncodedBlob aipBlob = new EncodedBlob(firstKey, aip);
                    float minVolume = AudioTrack.getMinVolume();
                    int i23 = 2 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    int i24 = 1601 - (ViewConfiguration.getTapTimeout() >> 16);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    char c4 = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
                    Object[] os1 = new Object[1];
                    EntryRecord.decodeString(i23, i24, c4, os1);
                    String secondKey = ((String) os1[0]).intern();
                    EncodedBlob aflBlob = new EncodedBlob(secondKey, afl);
                    message.setAip(aipBlob);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int i25 = 3 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                    int i26 = (ViewConfiguration.getLongPressTimeout() >> 16) + 1603;
                    char c5 = (char) (android.os.Process.myPid() >> 22);
                    Object[] os2 = new Object[1];
                    EntryRecord.decodeString(i25, i26, c5, os2);
                    response = TlvNode.encodeTemplate(((String) os2[0]).intern(), aipBlob.encode(), aflBlob.encode(), message.getCardStatus().encode());
                } else {
                    int i15 = 2 - View.MeasureSpec.getMode(0);
                    int i16 = View.combineMeasuredStates(0, 0) + 1599;
                    char c2 = (char) (android.os.Process.myTid() >> 22);
                    Object[] os = new Object[1];
                    EntryRecord.decodeString(i15, i16, c2, os);
                    String firstKey = ((String) os[0]).intern();
                    byte[] aip = entryRecord.application.getAip();
                    EncodedBlob aipBlob = new EncodedBlob(firstKey, aip);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int i17 = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 2;
                    int i18 = (android.os.Process.myTid() >> 22) + 1601;
                    char c3 = (char) TextUtils.getOffsetBefore("", 0);
                    Object[] os1 = new Object[1];
                    EntryRecord.decodeString(i17, i18, c3, os1);
                    String secondKey = ((String) os1[0]).intern();
                    byte[] afl = entryRecord.application.getAfl();
                    EncodedBlob aflBlob = new EncodedBlob(secondKey, afl);
                    message.setAip(aipBlob);
                    int i19 = (ViewConfiguration.getTapTimeout() >> 16) + 2;
                    int i20 = MotionEvent.axisFromString("") + 1604;
                    char c4 = (char) TextUtils.getCapsMode("", 0, 0);
                    Object[] os2 = new Object[1];
                    EntryRecord.decodeString(i19, i20, c4, os2);
                    response = TlvNode.encodeTemplate(((String) os2[0]).intern(), aipBlob.encode(), aflBlob.encode());
                }
                if (entryRecord.session.send(TlvNode.concat(response, StatusWords.success()), false)) {
                    Clock clock = entryRecord.clock;
                    HceTransactionStepName name = HceTransactionStepName.ProcessingOptionsReturned;
                    HceStepInfo stepInfo = new HceStepInfo(name, 2);
                    Message2 step = new Message2(stepInfo);
                    ((HceTransactionService) clock).notifyStep(step);
                    int i15 = EntryRecord.flowCounter + 59;
                    EntryRecord.flowIndex = i15 % 128;
                    int i16 = i15 % 2;
                }
                int counter = EntryRecord.flowCounter;
                int i15 = counter + 113;
                EntryRecord.flowIndex = i15 % 128;
                int i16 = i15 % 2;
                int i17 = counter + 71;
                EntryRecord.flowIndex = i17 % 128;
                int i18 = i17 % 2;
                i3 = 1;
            }
        }
        if ((i3 == 0 ? 90 : i6) != 90) {
            int i7 = lastStepIndex + 121;
            stepIndex = i7 % 128;
            int i8 = i7 % 2;
            setState(2);
            int i9 = stepIndex + 99;
            lastStepIndex = i9 % 128;
            int i10 = i9 % 2;
        }
    }

    public final void handleReadRecords(EncryptedConfig encryptedConfig) {
        ErrorReporter.reportError();
        Clock cache = getCache();
        Message2 allRecords = new Message2(new HceStepInfo(HceTransactionStepName.AllRecordsReturned, 3));
        ((HceTransactionService) cache).notifyStep(allRecords);
        encryptedConfig.getData();
        int i1 = encryptedConfig.getData() == null ? 65 : 42;
        int i2 = 54;
        int i3 = 1;
        if (i1 != 65) {
            Session message;
            JobRecord jobRecord = new JobRecord(message = getMessage());
            ViewConfiguration.getDoubleTapTimeout();
            String merchant = "";
            TextUtils.lastIndexOf("", '0');
            ViewConfiguration.getKeyRepeatTimeout();
            ErrorReporter.reportError();
            byte[] data = encryptedConfig.getData();
            if ((data.length != 56 ? 23 : 54) != 54) {
                ErrorReporter.reportError();
                if (jobRecord.session.send(StatusWords.wrongLength(), true)) {
                    Clock clock = jobRecord.clock;
                    EnvelopeFormat envelopeFormat = EnvelopeFormat.ABORTED;
                    ((HceTransactionService) clock).notifyEnd(envelopeFormat, message);
                    jobRecord.navigation.setAction(CardAction.FINISHED);
                    ChannelSession channel = jobRecord.channel;
                    NavigationController navigation = jobRecord.navigation;
                    ((TransactionController) channel).complete(navigation);
                }
            } else {
                jobRecord.request = new AuthenticationRequest(data);
                jobRecord.referenceControl = encryptedConfig.getP1();
                ErrorReporter.reportError();
                int valid;
                l1: {
                    l2: {
                        if (StringCodec.isValid(jobRecord.request.getAmount())) {
                            int i5 = JobRecord.flowIndex + 85;
                            JobRecord.flowCounter = i5 % 128;
                            if ((i5 % 2 != 0 ? 1 : 0) != 1) {
                                if (!StringCodec.isValid(jobRecord.request.getCurrencyCode())) {
                                    break l2;
                                }
                            } else {
                                boolean currencyValid = StringCodec.isValid(jobRecord.request.getCurrencyCode());
                                try {
                                    int i6 = 77 / 0;
                                } catch (Throwable e1) {
                                    throw e1;
                                }
                                if (!currencyValid) {
                                    break l2;
                                }
                            }
                            if (StringCodec.isValid(jobRecord.request.getOtherAmount()) && (StringCodec.isValid(jobRecord.request.getCountryCode()) ? 86 : 10) == 86) {
                                int i6 = JobRecord.flowIndex + 117;
                                JobRecord.flowCounter = i6 % 128;
                                if (i6 % 2 != 0) {
                                    StringCodec.isValidValue(jobRecord.request.getTransactionDate());
                                    try {
                                        throw null;
                                    } catch (Throwable e1) {
                                        throw e1;
                                    }
                                }
                                if (StringCodec.isValidValue(jobRecord.request.getTransactionDate())) {
                                    int i7 = JobRecord.flowCounter + 55;
                                    JobRecord.flowIndex = i7 % 128;
                                    int i8 = i7 % 2;
                                    if (StringCodec.isValid(jobRecord.request.getVerificationResults())) {
                                        AuthenticationRequest request = jobRecord.request;
                                        int flow = AuthenticationRequest.flowIndex;
                                        int i9 = flow + 64 - 1;
                                        AuthenticationRequest.flowCounter = i9 % 128;
                                        int i10 = i9 % 2;
                                        byte[] unpredictableNumber = request.unpredictableNumber;
                                        int i11 = flow + 110 - 1;
                                        AuthenticationRequest.flowCounter = i11 % 128;
                                        int i12 = i11 % 2;
                                        if (StringCodec.isValid(unpredictableNumber)) {
                                            valid = 1;
                                            break l1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    ErrorReporter.reportError();
                    int i5 = JobRecord.flowIndex + 51;
                    JobRecord.flowCounter = i5 % 128;
                    if (i5 % 2 != 0) {
                        try {
                            int i6 = 5 / 0;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    valid = 0;
                }
                if (valid == 0) {
                    int i5 = JobRecord.flowIndex + 121;
                    JobRecord.flowCounter = i5 % 128;
                    int i6 = i5 % 2;
                    ErrorReporter.reportError();
                    if (jobRecord.session.send(StatusWords.conditionsNotSatisfied(), true)) {
                        Clock clock = jobRecord.clock;
                        EnvelopeFormat envelopeFormat = EnvelopeFormat.ABORTED;
                        ((HceTransactionService) clock).notifyEnd(envelopeFormat, message);
                        jobRecord.navigation.setAction(CardAction.FINISHED);
                        ChannelSession channel = jobRecord.channel;
                        NavigationController navigation = jobRecord.navigation;
                        ((TransactionController) channel).complete(navigation);
                    }
                } else {
                    AuthenticationRequest request = jobRecord.request;
                    int flow = AuthenticationRequest.flowIndex;
                    int i5 = ((flow | 0x61) << 1) - (flow ^ 0x61);
                    AuthenticationRequest.flowCounter = i5 % 128;
                    if ((i5 % 2 != 0 ? 9 : 25) == 9) {
                        try {
                            throw null;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    byte[] merchantBytes = request.merchantName;
                    if (merchantBytes != null && merchantBytes[0] != 0) {
                        merchant = new String(merchantBytes, DefaultLocale.charset());
                    }
                    message.getDisplay().setMerchantName(merchant);
                    message.setMerchant(merchant);
                    Callback previous = message.previousCallback;
                    AuthenticationRequest current = jobRecord.request;
                    ErrorReporter.reportError();
                    int matches;
                    if (previous != null && current != null) {
                        if (Arrays.equals(previous.getAmount(), current.getAmount()) && Arrays.equals(previous.getCurrencyCode(), current.getCurrencyCode())) {
                            int i7 = JobRecord.flowCounter + 23;
                            JobRecord.flowIndex = i7 % 128;
                            int i8 = i7 % 2;
                            if (Arrays.equals(previous.getCountryCode(), current.getCountryCode())) {
                                int i9 = JobRecord.flowIndex + 47;
                                JobRecord.flowCounter = i9 % 128;
                                if (i9 % 2 != 0) {
                                    previous.getTransactionDate();
                                    current.getTransactionDate();
                                    try {
                                        throw null;
                                    } catch (Throwable e1) {
                                        throw e1;
                                    }
                                }
                                if (previous.getTransactionDate() == current.getTransactionDate()) {
                                    matches = 1;
                                } else {
                                    ErrorReporter.reportError();
                                    matches = 0;
                                }
                            } else {
                                ErrorReporter.reportError();
                                matches = 0;
                            }
                        } else {
                            ErrorReporter.reportError();
                            matches = 0;
                        }
                    } else {
                        matches = 0;
                    }
                    if (matches == 0) {
                        int i7 = JobRecord.flowIndex + 101;
                        JobRecord.flowCounter = i7 % 128;
                        int i8 = i7 % 2;
                        ErrorReporter.reportError();
                        message.setEndReason(EnvelopeFormat.INTERRUPTED);
                        message.clearState();
                        message.getCardStatus().markDeclined();
                        message.getCardStatus().markReset();
                        EncodedBlob cardStatus = message.getCardStatus();
                        int i9 = EncryptedBufferCodec.flowCounter + 19;
                        EncryptedBufferCodec.flowIndex = i9 % 128;
                        if ((i9 % 2 == 0 ? 77 : 87) != 77) {
                            cardStatus.getBytes()[0] = (byte) (cardStatus.getBytes()[0] | 0x10);
                        } else {
                            cardStatus.getBytes()[0] = (byte) (cardStatus.getBytes()[0] ^ 6);
                        }
                        int i10 = EncryptedBufferCodec.flowIndex + 93;
                        EncryptedBufferCodec.flowCounter = i10 % 128;
                        if ((i10 % 2 != 0 ? 1 : 0) == 1) {
                            try {
                                throw null;
                            } catch (Throwable e1) {
                                throw e1;
                            }
                        }
                        message.getTerminalStatus().markFailed();
                        int i11 = JobRecord.flowIndex + 75;
                        JobRecord.flowCounter = i11 % 128;
                        int i12 = i11 % 2;
                    }
                    if ((jobRecord.referenceControl & 0xc0) == 0) {
                        ErrorReporter.reportError();
                        message.setEndReason(EnvelopeFormat.UNSUPPORTED_REQUEST);
                        message.clearState();
                        message.getCardStatus().markDeclined();
                        message.getCardStatus().markReset();
                        message.getTerminalStatus().markFailed();
                    }
                    if (message.getPendingCount() != 0) {
                        jobRecord.prepare();
                    }
                    jobRecord.header = new ValueHeader(message.getProfile().getKeyIndex());
                    ExpandableListView.getPackedPositionType(0L);
                    View.resolveSizeAndState(0, 0, 0);
                    View.resolveSizeAndState(0, 0, 0);
                    int proceed;
                    l3: {
                        l4: {
                            if (((jobRecord.referenceControl & 0x10) == 16 ? 1 : 0) != 0) {
                                int i8 = JobRecord.flowIndex + 123;
                                JobRecord.flowCounter = i8 % 128;
                                int i9 = i8 % 2;
                                ErrorReporter.reportError();
                                if ((message.getIssuerOptions().getBytes()[0] & 1) != 1) {
                                    ErrorReporter.reportError();
                                    message.getCardStatus().markAborted();
                                    if ((jobRecord.session.send(StatusWords.conditionsNotSatisfied(), true) ? 4 : 21) == 4) {
                                        Clock clock = jobRecord.clock;
                                        EnvelopeFormat envelopeFormat = EnvelopeFormat.ABORTED;
                                        ((HceTransactionService) clock).notifyEnd(envelopeFormat, message);
                                        jobRecord.navigation.setAction(CardAction.FINISHED);
                                        ChannelSession channel = jobRecord.channel;
                                        NavigationController navigation = jobRecord.navigation;
                                        ((TransactionController) channel).complete(navigation);
                                        int i10 = JobRecord.flowCounter + 103;
                                        JobRecord.flowIndex = i10 % 128;
                                        int i11 = i10 % 2;
                                    }
                                    proceed = 0;
                                    break l3;
                                }
                                ErrorReporter.reportError();
                                jobRecord.signatureRequested = true;
                                EncodedBlob terminalStatus = message.getTerminalStatus();
                                int i10 = FlagBuffer.flowIndex + 109;
                                FlagBuffer.flowCounter = i10 % 128;
                                if ((i10 % 2 != 0 ? 1 : 0) != 1) {
                                    terminalStatus.getBytes()[3] = (byte) (terminalStatus.getBytes()[3] | 8);
                                } else {
                                    terminalStatus.getBytes()[3] = (byte) (terminalStatus.getBytes()[3] | 0x65);
                                }
                                int i11 = FlagBuffer.flowIndex + 99;
                                FlagBuffer.flowCounter = i11 % 128;
                                int i12 = i11 % 2;
                                if (!message.getCardStatus().isOfflineCapable()) {
                                    int i13 = JobRecord.flowIndex + 93;
                                    JobRecord.flowCounter = i13 % 128;
                                    int i14 = i13 % 2;
                                    if ((!message.getCardStatus().isOnlineCapable() ? 71 : 30) != 30) {
                                        jobRecord.extendedMode = true;
                                    }
                                } else {
                                    jobRecord.extendedMode = true;
                                }
                            } else {
                                ErrorReporter.reportError();
                                if ((!message.getCardStatus().isOfflineCapable() ? 67 : 78) == 67) {
                                    int i8 = JobRecord.flowIndex + 77;
                                    JobRecord.flowCounter = i8 % 128;
                                    int i9 = i8 % 2;
                                    if (message.getCardStatus().isOnlineCapable()) {
                                        break l4;
                                    }
                                }
                                jobRecord.extendedMode = true;
                                int i8 = JobRecord.flowCounter + 47;
                                JobRecord.flowIndex = i8 % 128;
                                int i9 = i8 % 2;
                            }
                        }
                        ErrorReporter.reportError();
                        if (jobRecord.application.getCapabilities().isActive()) {
                            ErrorReporter.reportError();
                            jobRecord.appVerified = true;
                        } else if (message.getCardStatus().isOnlineCapable()) {
                            ErrorReporter.reportError();
                            jobRecord.cardVerified = true;
                        }
                        int i8 = JobRecord.flowIndex + 11;
                        JobRecord.flowCounter = i8 % 128;
                        int i9 = i8 % 2;
                        proceed = 1;
                    }
                    if (proceed == 0) {
                        int i8 = JobRecord.flowIndex + 31;
                        JobRecord.flowCounter = i8 % 128;
                        int i9 = i8 % 2;
                    } else {
                        jobRecord.keys = new SessionKeys(message.getSessionKey());
                        jobRecord.cryptogram = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
                        if ((message.getCredential() != null ? 13 : 38) == 13) {
                            int i8 = JobRecord.flowIndex + 67;
                            JobRecord.flowCounter = i8 % 128;
                            int i9 = i8 % 2;
                            message.setItem(message.getCredential().getItem());
                        }
                        EncodedBlob cardStatus = message.getCardStatus();
                        int i8 = EncryptedBufferCodec.flowIndex + 15;
                        EncryptedBufferCodec.flowCounter = i8 % 128;
                        int i9 = i8 % 2;
                        int computeCryptogram;
                        if (((cardStatus.getBytes()[0] & 7) == 5 ? 1 : 0) != 1) {
                            int i11 = EncryptedBufferCodec.flowCounter + 7;
                            EncryptedBufferCodec.flowIndex = i11 % 128;
                            int i12 = i11 % 2;
                            computeCryptogram = 0;
                        } else {
                            int i11 = EncryptedBufferCodec.flowCounter + 55;
                            EncryptedBufferCodec.flowIndex = i11 % 128;
                            if ((i11 % 2 == 0 ? 0 : 1) != 0) {
                                computeCryptogram = 1;
                            } else {
                                computeCryptogram = 0;
                            }
                        }
                        int generated;
                        l5: {
                            if (computeCryptogram != 0) {
                                int i12 = JobRecord.flowCounter + 123;
                                JobRecord.flowIndex = i12 % 128;
                                if (i12 % 2 == 0) {
                                    jobRecord.createCipherContext();
                                    message.getCredential().getItem();
                                    try {
                                        throw null;
                                    } catch (Throwable e1) {
                                        throw e1;
                                    }
                                }
                                CipherContext cipherContext = jobRecord.createCipherContext();
                                Item item = message.getCredential().getItem();
                                CryptoResult result;
                                if (item != null && item.getKeyType() == KeyType.PRIMARY) {
                                    ErrorReporter.reportError();
                                    result = SecureCodec.compute(jobRecord.keys, new Callback2(), jobRecord.extendedMode, message.getCredential().getItem(), message.getCredential().getSequence(), cipherContext, CipherMode.EXTENDED,
                                            message.getProfile().getKeySet());
                                } else if (item != null) {
                                    ErrorReporter.reportError();
                                    result = SecureCodec.compute(jobRecord.keys, new Callback2(), jobRecord.extendedMode, message.getCredential().getItem(), message.getCredential().getSequence(), cipherContext, CipherMode.STANDARD,
                                            message.getProfile().getKeySet());
                                } else {
                                    result = null;
                                }
                                if (result != null) {
                                    CryptoResult.ResultCode resultCode = result.code;
                                    if (resultCode != CryptoResult.ResultCode.SUCCESS) {
                                        if ((resultCode == CryptoResult.ResultCode.RESET ? 91 : 79) != 79) {
                                            int i13 = JobRecord.flowIndex + 23;
                                            JobRecord.flowCounter = i13 % 128;
                                            int i14 = i13 % 2;
                                            ErrorReporter.reportError();
                                            message.resetCounter();
                                        } else {
                                            ErrorReporter.reportError();
                                        }
                                        message.getCardStatus().markAborted();
                                        if (jobRecord.session.send(StatusWords.conditionsNotSatisfied(), true)) {
                                            Clock clock = jobRecord.clock;
                                            EnvelopeFormat envelopeFormat = EnvelopeFormat.CRYPTO_FAILED;
                                            ((HceTransactionService) clock).notifyEnd(envelopeFormat, message);
                                            jobRecord.navigation.setAction(CardAction.FINISHED);
                                            ChannelSession channel = jobRecord.channel;
                                            NavigationController navigation = jobRecord.navigation;
                                            ((TransactionController) channel).complete(navigation);
                                        }
                                        generated = 0;
                                        break l5;
                                    }
                                    int counter = JobRecord.flowCounter;
                                    int i13 = counter + 119;
                                    JobRecord.flowIndex = i13 % 128;
                                    int i14 = i13 % 2;
                                    jobRecord.cryptogram = result.data;
                                    int i15 = counter + 15;
                                    JobRecord.flowIndex = i15 % 128;
                                    int i16 = i15 % 2;
                                }
                            }
                            int i12 = JobRecord.flowIndex + 3;
                            JobRecord.flowCounter = i12 % 128;
                            if (i12 % 2 != 0) {
                                try {
                                    int i13 = 48 / 0;
                                } catch (Throwable e1) {
                                    throw e1;
                                }
                            }
                            generated = 1;
                        }
                        if ((generated ^ 1) != 1) {
                            EncodedBlob terminalStatus = message.getTerminalStatus();
                            EmvApplication2 application = jobRecord.application;
                            int counter = EmvApplication2.flowCounter;
                            int i12 = counter + 81;
                            EmvApplication2.flowIndex = i12 % 128;
                            int i13 = i12 % 2;
                            byte cryptogramInfo = application.cryptogramInfo;
                            int i14 = (counter ^ 0x55) + ((counter & 0x55) << 1);
                            EmvApplication2.flowIndex = i14 % 128;
                            int i15 = i14 % 2;
                            int i16 = FlagBuffer.flowCounter + 25;
                            FlagBuffer.flowIndex = i16 % 128;
                            int i17 = i16 % 2;
                            terminalStatus.getBytes()[2] = cryptogramInfo;
                            int i18 = FlagBuffer.flowIndex + 83;
                            FlagBuffer.flowCounter = i18 % 128;
                            int i19 = i18 % 2;
                            FlagBuffer terminalFlags = message.getTerminalStatus();
                            byte[] cryptogram = jobRecord.cryptogram;
                            int i20 = FlagBuffer.flowCounter + 119;
                            FlagBuffer.flowIndex = i20 % 128;
                            int i21 = i20 % 2;
                            terminalFlags.write(cryptogram, 8, 8);
                            int i22 = FlagBuffer.flowCounter + 49;
                            FlagBuffer.flowIndex = i22 % 128;
                            if ((i22 % 2 == 0 ? 1 : 0) != 0) {
                                try {
                                    int i23 = 9 / 0;
                                } catch (Throwable e1) {
                                    throw e1;
                                }
                            }
                            int i23 = Session.flowCounter;
                            int i24 = (i23 ^ 0x5f) + ((i23 & 0x5f) << 1);
                            Session.flowIndex = i24 % 128;
                            int i25 = i24 % 2;
                            byte[] issuerData = message.issuerData;
                            int i26 = i23 + 108 - 1;
                            Session.flowIndex = i26 % 128;
                            if ((i26 % 2 == 0 ? 43 : 87) != 87) {
                                try {
                                    int i27 = 63 / 0;
                                } catch (Throwable e1) {
                                    throw e1;
                                }
                            }
                            if ((issuerData != null ? 0 : 1) != 1) {
                                int i27 = JobRecord.flowIndex + 47;
                                JobRecord.flowCounter = i27 % 128;
                                int i28 = i27 % 2;
                                FlagBuffer issuerFlags = message.getTerminalStatus();
                                int i29 = FlagBuffer.flowCounter + 99;
                                FlagBuffer.flowIndex = i29 % 128;
                                int i30 = i29 % 2;
                                issuerFlags.write(issuerData, issuerData.length, 17);
                                int i31 = FlagBuffer.flowCounter + 29;
                                FlagBuffer.flowIndex = i31 % 128;
                                int i32 = i31 % 2;
                            }
                            ErrorReporter.reportError();
                            int i27 = JobRecord.flowIndex + 41;
                            JobRecord.flowCounter = i27 % 128;
                            if ((i27 % 2 == 0 ? 0 : i3) != 0) {
                                try {
                                    int i28 = 79 / 0;
                                } catch (Throwable e1) {
                                    throw e1;
                                }
                            }
                            jobRecord.finish();
                        }
                    }
                }
            }
        } else {
            ErrorReporter.reportError();
            TransactionSession session = getSession();
            getListener();
            if ((!session.send(StatusWords.wrongLength(), true) ? 93 : i2) != 93) {
                int i4 = lastStepIndex + 5;
                stepIndex = i4 % 128;
                if (i4 % 2 != 0) {
                    Clock clock = getCache();
                    EnvelopeFormat envelopeFormat = EnvelopeFormat.ABORTED;
                    TransactionContext context = getMessage();
                    ((HceTransactionService) clock).notifyEnd(envelopeFormat, context);
                    getHelper().setAction(CardAction.FINISHED);
                    ChannelSession store = getStore();
                    NavigationController helper = getHelper();
                    ((TransactionController) store).complete(helper);
                    return;
                }
                Clock clock = getCache();
                EnvelopeFormat envelopeFormat = EnvelopeFormat.ABORTED;
                TransactionContext context = getMessage();
                ((HceTransactionService) clock).notifyEnd(envelopeFormat, context);
                getHelper().setAction(CardAction.FINISHED);
                ChannelSession store = getStore();
                NavigationController helper = getHelper();
                ((TransactionController) store).complete(helper);
                try {
                    throw null;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        }
        int i4 = stepIndex + 69;
        lastStepIndex = i4 % 128;
        if (i4 % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    @Override
    public final boolean accept(EncryptedConfig encryptedConfig) {
        try {
            int i1 = lastStepIndex + 89;
            stepIndex = i1 % 128;
            int i2 = i1 % 2;
            ViewConfiguration.getJumpTapTimeout();
            View.MeasureSpec.makeMeasureSpec(0, 0);
            ViewConfiguration.getMaximumDrawingCacheSize();
            byte[] g = encryptedConfig.getData();
            if ((g == null ? 20 : 83) != 83) {
                int i3 = stepIndex + 57;
                lastStepIndex = i3 % 128;
                int i4 = i3 % 2;
                ErrorReporter.reportError();
                setState(0);
                ErrorReporter.reportError();
                TransactionSession session = getSession();
                getListener();
                if (session.send(StatusWords.notFound(), true)) {
                    getHelper().setAction(CardAction.FINISHED);
                    ChannelSession store = getStore();
                    NavigationController helper = getHelper();
                    ((TransactionController) store).complete(helper);
                }
                int i5 = lastStepIndex + 15;
                stepIndex = i5 % 128;
                int i6 = i5 % 2;
                return false;
            }
            if ((Arrays.equals(g, getApplication().getAid()) ? 32 : 15) != 32) {
                setState(0);
                ErrorReporter.reportError();
                TransactionSession session = getSession();
                getListener();
                if (session.send(StatusWords.notFound(), true)) {
                    getHelper().setAction(CardAction.FINISHED);
                    ChannelSession store = getStore();
                    NavigationController helper = getHelper();
                    ((TransactionController) store).complete(helper);
                }
                return false;
            }
            int i3 = lastStepIndex + 55;
            stepIndex = i3 % 128;
            if (i3 % 2 != 0) {
                ErrorReporter.reportError();
                CardRecord cardRecord = (CardRecord) getMessage().getConfig().getRepository().getCards().find(getApplication());
                if (cardRecord == null) {
                    setState(0);
                    ErrorReporter.reportError();
                    TransactionSession session = getSession();
                    getListener();
                    if ((session.send(StatusWords.conditionsNotSatisfied(), true) ? 54 : 44) == 54) {
                        Clock cache = getCache();
                        EnvelopeFormat envelopeFormat = EnvelopeFormat.NO_CARD;
                        TransactionContext context = getMessage();
                        ((HceTransactionService) cache).notifyEnd(envelopeFormat, context);
                        getHelper().setAction(CardAction.CARD_MISSING);
                        ChannelSession store = getStore();
                        NavigationController helper = getHelper();
                        ((TransactionController) store).complete(helper);
                    }
                    return false;
                }
                ErrorReporter.reportError();
                getMessage().setCardRecord(cardRecord);
                ErrorReporter.reportError();
                boolean b = ExpiryScheduler.getInstance().check(new CheckRequest(getApplication().getAidName()));
                Session message = getMessage();
                int i4 = Session.flowCounter;
                int i5 = ((i4 | 0x47) << 1) - (i4 ^ 0x47);
                Session.flowIndex = i5 % 128;
                int i6 = i5 % 2;
                int i7;
                if (b) {
                    message.capabilityData = new EncryptedBufferCodec(new byte[]{-128});
                    message.capabilityByte = -128;
                    FlagBuffer flagBuffer = new FlagBuffer();
                    message.statusFlags = flagBuffer;
                    int i8 = FlagBuffer.flowIndex + 55;
                    FlagBuffer.flowCounter = i8 % 128;
                    int i9 = i8 % 2;
                    flagBuffer.getBytes()[3] = (byte) (flagBuffer.getBytes()[3] | 0xa0);
                    int i10 = FlagBuffer.flowIndex + 91;
                    FlagBuffer.flowCounter = i10 % 128;
                    if ((i10 % 2 != 0 ? 1 : 95) == 1) {
                        try {
                            throw null;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    int i11 = Session.flowCounter;
                    i7 = (i11 & 3) + (i11 | 3);
                    Session.flowIndex = i7 % 128;
                } else {
                    message.endReason = EnvelopeFormat.LIMIT_CHECK_FAILED;
                    message.capabilityData = new EncryptedBufferCodec(new byte[]{0});
                    message.capabilityByte = 0;
                    FlagBuffer flagBuffer = new FlagBuffer();
                    message.statusFlags = flagBuffer;
                    int i8 = FlagBuffer.flowCounter + 53;
                    FlagBuffer.flowIndex = i8 % 128;
                    int i9 = i8 % 2;
                    flagBuffer.getBytes()[3] = (byte) (flagBuffer.getBytes()[3] | 0x80);
                    int i10 = FlagBuffer.flowIndex + 79;
                    FlagBuffer.flowCounter = i10 % 128;
                    if ((i10 % 2 != 0 ? 1 : 0) == 1) {
                        try {
                            int i11 = 14 / 0;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    int i11 = Session.flowIndex;
                    i7 = ((i11 | 0xf) << 1) - (i11 ^ 0xf);
                    Session.flowCounter = i7 % 128;
                }
                int i8 = i7 % 2;
                ErrorReporter.reportError();
                setState(1);
                TransactionSession session = getSession();
                byte[] selectResponse = getApplication().getSelectResponse();
                getListener();
                if (session.send(TlvNode.concat(selectResponse, StatusWords.success()), false)) {
                    Clock cache = getCache();
                    Message2 message2 = new Message2(new HceStepInfo(HceTransactionStepName.EmvApplicationSelected, 1));
                    ((HceTransactionService) cache).notifyStep(message2);
                }
                return true;
            }
            ErrorReporter.reportError();
            CardRecord cardRecord = (CardRecord) getMessage().getConfig().getRepository().getCards().find(getApplication());
            try {
                throw null;
            } catch (Throwable e1) {
                throw e1;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final boolean isEnabled() {
        int counter = lastStepIndex;
        int i1 = counter + 111;
        stepIndex = i1 % 128;
        int i2 = i1 % 2;
        int i3 = counter + 7;
        stepIndex = i3 % 128;
        if ((i3 % 2 == 0 ? 90 : 29) != 29) {
            try {
                int i4 = 65 / 0;
                return true;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return true;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
