package app.transaction;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.lifecycle.ArrayFiller;

import app.emv.base.ChannelSession;
import app.emv.base.HceStepInfo;
import app.codec2.ConstantBytes;
import app.codec2.StringCodec;
import context.CodecContext;
import core.config.Action;
import core.config.Config;
import app.crypt.CipherMode;
import app.crypt.CryptoResult;
import core.crypto.SecureCodec;
import core.decode.DecodeState;
import core.error.WalletException;
import app.auth2.Item;
import core.money.CurrencyInfo;
import app.transaction2.TransactionHelper;
import core.outcome.TransactionOutcome;
import core.reason.FailureReason;
import core.reason.SelectionReason;
import app.codec4.EncodedBlob;
import app.codec4.StringDecoder;
import app.codec4.ValueHeader;
import digest.DigestHelper;
import emv.application.EmvApplication2;
import event.StepEvent;
import app.codec6.FlagBuffer;
import hex.HexBuilder;
import app.device.ErrorReporter;
import model.CardOption;
import app.emv.apdu.NavigationController;
import records.RecordStore;
import reflect.ReflectionCache;
import session.ListenerDispatcher;
import app.hce2.TransactionSession;
import state.SessionState;
import status.NavigationChannel;
import app.cipher2.SingletonStatusWords;
import app.cipher2.StatusWords;
import app.clock.Clock;
import txn.TransactionContext;
import app.codec3.AbstractWalletSession;
import app.codec3.SessionRegistry;

import fr.welvivik.sdk.transaction.hce.HceTransactionStepName;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

public final class TransactionFlow {
    public final NavigationController notifier;
    public final TransactionSession sessionConfig;
    public final Session session;
    public final ChannelSession callbackHost;
    public final EmvApplication2 cardInfo;
    public final SingletonStatusWords eventBus;
    public final SyncController stepHandler;
    public final Clock clock;
    public Segment cardData;
    public ValueHeader requestBuilder;
    public CodecContext responseParser;
    public StringDecoder responseCrypto;
    public boolean flagM;
    public boolean flagN;
    public boolean flagO;
    public boolean flagP;
    public byte[] sessionKey;
    public int retryCount;
    public static int flowStateA;
    public static long keySeed;
    public static int flowStateB;
    public static int flowStateC;
    public static int flowStateD;
    public static byte[] byteTable = null;
    public static char[] stringTable;

    static {
        initByteTable();
        flowStateA = 0;
        flowStateB = 1;
        flowStateC = 0;
        flowStateD = 1;
        initStringTable();
        ViewConfiguration.getZoomControlsTimeout();
        ExpandableListView.getPackedPositionForChild(0, 0);
        ViewConfiguration.getScrollDefaultDelay();
        int next = flowStateC + 57;
        flowStateD = next % 128;
        int parity = next % 2;
    }

    public TransactionFlow(Session session) {
        this.session = session;
        this.sessionConfig = session.getTransactionSession();
        this.cardInfo = session.cardInfo();
        this.eventBus = session.getStatusWords();
        this.clock = session.getClock();
        this.callbackHost = session.getChannel();
        this.stepHandler = new SyncController(session);
        this.notifier = new NavigationController(Config.defaults);
    }

    public static void initStringTable() {
        char[] table = new char[2910];
        ArrayFiller.fill("",
                "ISO-8859-1", table, 0, 2910);
        stringTable = table;
        keySeed = -1882842755275441481L;
    }

    // Decodes an entry of the string table; the result is stored in out[0]
    public static void decodeString(int length, int offset, char key, Object[] out) {
        try {
            DecodeState state = new DecodeState();
            long[] decoded = new long[length];
            state.index = 0;
            while (true) {
                int index = state.index;
                if (index < length) {
                    int counter = flowStateA + 69;
                    flowStateB = counter % 128;
                    int parity = counter % 2;
                    char encoded = TransactionFlow.stringTable[offset + index];
                    HashMap cache;
                    long value;
                    try {
                        Object[] args = {(int) encoded};
                        cache = ReflectionCache.cache;
                        Object method = cache.get(1220637918);
                        if (method == null) {
                            char classKey = (char) Color.alpha(0);
                            int classLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 11;
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            method = ((Class) ReflectionCache.loadClass(classKey, classLength,
                                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 624))
                                    .getMethod("", int.class);
                            cache.put(1220637918, method);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long position = state.index;
                    long seed = TransactionFlow.keySeed;
                    long mixed;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seed;
                        args[1] = position;
                        args[0] = value;
                        Object method = cache.get(951640209);
                        if (method == null) {
                            Class targetClass = (Class) ReflectionCache.loadClass(
                                    (char) (18639 - ExpandableListView.getPackedPositionType(0L)),
                                    9 - (byte) KeyEvent.getModifierMetaStateMask(),
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 206);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] nameHolder = new Object[1];
                            byte[] table = TransactionFlow.byteTable;
                            int current = (byte) zeroCopy * 3 + 97;
                            int nameLength = zeroCopy * 4 + 1;
                            int step = 3 - zero * 2;
                            byte[] nameBytes = new byte[nameLength];
                            int lastIndex = nameLength - 1;
                            int pendingLast = 0;
                            Object[] pendingArgs = null;
                            int writeIndex;
                            Class pendingClass = null;
                            byte[] pendingBytes = null;
                            int pendingRead = 0;
                            Object[] currentArgs = null;
                            byte[] currentBytes = null;
                            int currentLast = 0;
                            int readIndex = 0;
                            Class currentClass = null;
                            int advance;
                            if (table == null) {
                                pendingLast = lastIndex;
                                pendingArgs = args;
                                writeIndex = 0;
                                pendingClass = targetClass;
                                pendingBytes = nameBytes;
                                pendingRead = step;
                                advance = 1;
                            } else {
                                currentArgs = args;
                                currentBytes = nameBytes;
                                writeIndex = 0;
                                currentLast = lastIndex;
                                readIndex = step;
                                currentClass = targetClass;
                                advance = 0;
                            }
                            while (true) {
                                if (advance != 0) {
                                    current += step;
                                    currentClass = pendingClass;
                                    readIndex = pendingRead;
                                    currentLast = pendingLast;
                                    currentBytes = pendingBytes;
                                    currentArgs = pendingArgs;
                                    advance = 0;
                                    continue;
                                }
                                int nextRead = readIndex + 1;
                                currentBytes[writeIndex] = (byte) current;
                                int nextWrite = writeIndex + 1;
                                if (writeIndex == currentLast) {
                                    nameHolder[0] = new String(currentBytes, 0);
                                    String name = (String) nameHolder[0];
                                    Class[] parameterTypes = new Class[4];
                                    Class<Long> longType = long.class;
                                    parameterTypes[0] = longType;
                                    parameterTypes[1] = longType;
                                    parameterTypes[2] = longType;
                                    parameterTypes[3] = int.class;
                                    Method found = currentClass.getMethod(name, parameterTypes);
                                    ReflectionCache.cache.put(951640209, found);
                                    args = currentArgs;
                                    method = found;
                                    break;
                                }
                                byte nextStep = table[nextRead];
                                pendingBytes = currentBytes;
                                writeIndex = nextWrite;
                                pendingLast = currentLast;
                                pendingRead = nextRead;
                                pendingClass = currentClass;
                                step = nextStep;
                                pendingArgs = currentArgs;
                                advance = 1;
                            }
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[index] = mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        HashMap methodCache = ReflectionCache.cache;
                        Object method = methodCache.get(678878028);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (63915 - TextUtils.getCapsMode("", 0, 0)),
                                    Color.argb(0, 0, 0, 0) + 9, AndroidCharacter.getMirror('0') + 525))
                                    .getMethod("", Object.class, Object.class);
                            methodCache.put(678878028, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                char[] chars = new char[length];
                state.index = 0;
                while (true) {
                    int charIndex = state.index;
                    if ((charIndex < length ? 1 : 0) != 1) {
                        out[0] = new String(chars);
                        return;
                    }
                    int counter = flowStateA + 125;
                    flowStateB = counter % 128;
                    int parity = counter % 2;
                    chars[charIndex] = (char) (int) decoded[charIndex];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        HashMap methodCache = ReflectionCache.cache;
                        Object method = methodCache.get(678878028);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (63915 - View.combineMeasuredStates(0, 0)),
                                    (byte) KeyEvent.getModifierMetaStateMask() + 10, Color.blue(0) + 573))
                                    .getMethod("", Object.class, Object.class);
                            methodCache.put(678878028, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int next = flowStateB + 77;
                    flowStateA = next % 128;
                    int nextParity = next % 2;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void processTransaction() {
        ErrorReporter.reportError();
        l1:
        {
            if (!this.cardInfo.getSettings().isSkipped()) {
                Segment segment = this.cardData;
                Objects.requireNonNull(segment);
                int counter = Segment.stateCounter;
                int next = (counter & 0x2d) + (counter | 0x2d);
                Segment.sequenceCounter = next % 128;
                int failing = next % 2 == 0 ? 1 : 0;
                byte[] raw = segment.raw;
                if (failing == 1) {
                    try {
                        int trap = 22 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                Header header = new Header(raw);
                l2:
                {
                    l3:
                    {
                        if (!header.isValid()) {
                            int validNext = flowStateD + 3;
                            flowStateC = validNext % 128;
                            int validParity = validNext % 2;
                            if (!header.isPartial()) {
                                break l3;
                            }
                        }
                        int headerNext = Header.stateCounter + 48 - 1;
                        int headerState = headerNext % 128;
                        Header.sequenceCounter = headerState;
                        int matched;
                        if (((headerNext % 2 == 0 ? 0 : 1) != 1 ? (header.data[0] != 0 ? 1 : 0) != 1
                                : (header.data[0] != 1 ? 0 : 1) != 0)
                                || (header.data[0] == 65 ? 54 : 35) != 35) {
                            headerState += 17;
                            Header.stateCounter = headerState % 128;
                            if ((headerState % 2 != 0 ? 59 : 78) == 59) {
                                try {
                                    throw null;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            matched = 1;
                        } else {
                            matched = 0;
                        }
                        if (matched != 0) {
                            this.session.getBlob().clear();
                            break l2;
                        }
                    }
                    int sequence = Header.sequenceCounter;
                    int sequenceNext = sequence + 109;
                    Header.stateCounter = sequenceNext % 128;
                    int sequenceParity = sequenceNext % 2;
                    byte[] data = header.data;
                    int recognized;
                    l4:
                    {
                        if ((data[0] != 4 ? 21 : 4) != 4) {
                            int mixed = (sequence ^ 0x3f) + ((sequence & 0x3f) << 1);
                            Header.stateCounter = mixed % 128;
                            if ((mixed % 2 != 0 ? 2 : 57) != 2 ? (data[0] == 68 ? 96 : 93) == 93
                                    : (data[0] == 123 ? 1 : 0) == 0) {
                                recognized = 0;
                                break l4;
                            }
                        }
                        int mixed = sequence + 4 - 1;
                        Header.stateCounter = mixed % 128;
                        int mixedParity = mixed % 2;
                        recognized = 1;
                    }
                    if (recognized == 0) {
                        int shifted = (sequence ^ 0x47) + ((sequence & 0x47) << 1);
                        int shiftedState = shifted % 128;
                        Header.stateCounter = shiftedState;
                        int known;
                        l5:
                        {
                            if ((shifted % 2 != 0 ? 0 : 1) != 0 ? (data[0] != 36 ? 0 : 1) != 1
                                    : (data[1] != 43 ? 0 : 1) == 0) {
                                int round = (shiftedState & 0x1f) + (shiftedState | 0x1f);
                                Header.sequenceCounter = round % 128;
                                if (round % 2 == 0 ? (data[0] == 77 ? 1 : 0) == 0 : (data[0] == 100 ? 0 : 1) == 1) {
                                    int doubled = ((shiftedState | 0x2d) << 1) - (shiftedState ^ 0x2d);
                                    Header.sequenceCounter = doubled % 128;
                                    int doubledParity = doubled % 2;
                                    known = 0;
                                    break l5;
                                }
                            }
                            int current = Header.sequenceCounter;
                            int round = ((current | 0xf) << 1) - (current ^ 0xf);
                            Header.stateCounter = round % 128;
                            int roundParity = round % 2;
                            known = 1;
                        }
                        if (known != 0) {
                            this.session.getBlob().clear();
                        }
                    } else {
                        this.session.getBlob().clear();
                    }
                }
                EncodedBlob blob = this.session.getBlob();
                Objects.requireNonNull(blob);
                int flagNext = FlagBuffer.sequenceCounter + 113;
                FlagBuffer.stateB = flagNext % 128;
                int flagParity = flagNext % 2;
                byte[] headerBytes = blob.getHeader();
                int blocked;
                if (flagParity == 0 ? ((byte) (headerBytes[5] ^ 0x4b03) == 49 ? 0 : 1) != 0
                        : ((byte) (headerBytes[5] & 0x80) == -128 ? 51 : 30) != 51) {
                    int flagRound = FlagBuffer.stateB + 33;
                    FlagBuffer.sequenceCounter = flagRound % 128;
                    if (flagRound % 2 != 0) {
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    blocked = 0;
                } else {
                    blocked = 1;
                }
                if (blocked != 0) {
                    int blockedNext = flowStateD + 75;
                    flowStateC = blockedNext % 128;
                    int blockedParity = blockedNext % 2;
                    this.session.setCardBlocked(true);
                    this.session.getState().setBlocked(true);
                }
                int mismatch;
                if (!Arrays.equals(StringCodec.mask(Arrays.copyOfRange(this.session.getBlob().getBody(), 2, 5),
                        StringCodec.join(this.cardInfo.getApplicationId(), this.cardInfo.getKeyMaterial())),
                        ConstantBytes.value())) {
                    int mismatchNext = flowStateC + 111;
                    flowStateD = mismatchNext % 128;
                    int mismatchParity = mismatchNext % 2;
                    mismatch = 1;
                } else {
                    mismatch = 0;
                }
                ErrorReporter.reportError();
                SyncController controller = this.stepHandler;
                byte flag;
                if (!Arrays.equals(StringCodec.mask(Arrays.copyOfRange(controller.session.getBlob().getBody(), 2, 5),
                        controller.session.cardInfo().getKeyMaterial()), ConstantBytes.value())) {
                    flag = controller.session.cardInfo().getSettings().getFlags()[2];
                } else {
                    flag = controller.session.cardInfo().getSettings().getFlags()[0];
                }
                if (mismatch != 0) {
                    int syncNext = SyncController.stateCounter + 27;
                    SyncController.sequenceCounter = syncNext % 128;
                    if (syncNext % 2 == 0) {
                        ErrorReporter.reportError();
                        controller.applyFlags(flag, false);
                    } else {
                        ErrorReporter.reportError();
                        controller.applyFlags(flag, true);
                    }
                } else {
                    if (header.isValid() || header.isPartial()) {
                        int headerState = Header.stateCounter;
                        int sum = (headerState & 0x4f) + (headerState | 0x4f);
                        int sumState = sum % 128;
                        Header.sequenceCounter = sumState;
                        int sumParity = sum % 2;
                        byte[] headerData = header.data;
                        int reset;
                        l6:
                        {
                            if ((headerData[0] != 2 ? 24 : 9) != 9) {
                                int mix = (sumState ^ 0x53) + ((sumState & 0x53) << 1);
                                Header.stateCounter = mix % 128;
                                if ((mix % 2 != 0 ? 82 : 44) != 82 ? (headerData[0] == 66 ? 0 : 1) == 1
                                        : (headerData[1] == 63 ? 61 : 94) == 94) {
                                    reset = 0;
                                    break l6;
                                }
                            }
                            int current = Header.stateCounter;
                            int mix = ((current | 0x1d) << 1) - (current ^ 0x1d);
                            Header.sequenceCounter = mix % 128;
                            int mixParity = mix % 2;
                            reset = 1;
                        }
                        if ((reset ^ 1) != 1) {
                            int syncNext = SyncController.stateCounter + 81;
                            SyncController.sequenceCounter = syncNext % 128;
                            if (syncNext % 2 != 0) {
                                ErrorReporter.reportError();
                                controller.session.getBlob().invalidate();
                                controller.session.getBlob().clear();
                                controller.session.commit();
                                int syncRound = SyncController.sequenceCounter + 19;
                                SyncController.stateCounter = syncRound % 128;
                                if (syncRound % 2 != 0) {
                                    try {
                                        int trap = 86 / 0;
                                        break l1;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                }
                                break l1;
                            }
                            ErrorReporter.reportError();
                            controller.session.getBlob().invalidate();
                            controller.session.getBlob().clear();
                            controller.session.commit();
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                    }
                    l7:
                    {
                        if (!header.isValid()) {
                            int syncNext = SyncController.sequenceCounter + 53;
                            SyncController.stateCounter = syncNext % 128;
                            if ((syncNext % 2 != 0 ? 3 : 21) == 3) {
                                header.isPartial();
                                try {
                                    throw null;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            if (!header.isPartial()) {
                                break l7;
                            }
                        }
                        int headerNext = Header.stateCounter + 93;
                        int headerState = headerNext % 128;
                        Header.sequenceCounter = headerState;
                        int headerParity = headerNext % 2;
                        byte[] headerData = header.data;
                        int expired;
                        if ((headerData[0] != 30 ? 1 : 0) != 0) {
                            int round = ((headerState | 0x69) << 1) - (headerState ^ 0x69);
                            int roundState = round % 128;
                            Header.stateCounter = roundState;
                            int roundParity = round % 2;
                            if ((headerData[0] == 94 ? 65 : 79) != 65) {
                                int last = (roundState ^ 0x53) + ((roundState & 0x53) << 1);
                                Header.sequenceCounter = last % 128;
                                int lastParity = last % 2;
                                expired = 0;
                            } else {
                                expired = 1;
                            }
                        } else {
                            expired = 1;
                        }
                        if (expired != 0) {
                            ErrorReporter.reportError();
                            controller.session.getBlob().expire();
                            controller.session.getBlob().clear();
                            controller.session.commit();
                            break l1;
                        }
                    }
                    if (!controller.applyFlags(flag, false) && !controller.authorize(controller.session.getKeyData())) {
                        controller.session.getCommandBuffer().flush();
                        controller.session.getCommandBuffer().release();
                        controller.session.close();
                        controller.session.getBlob().release();
                    }
                }
            } else {
                ErrorReporter.reportError();
            }
        }
        if (!this.session.getCommandBuffer().isDone()) {
            SyncController controller = this.stepHandler;
            TransactionSession transactionSession = this.sessionConfig;
            Objects.requireNonNull(controller);
            ErrorReporter.reportError();
            new TransactionHelper();
            TransactionOutcome outcome = TransactionHelper.decide(controller.session.getConfiguration(), transactionSession,
                    controller.session.getParameters().getTerminalId(), controller.session.getParameters().getMode(),
                    controller.session.getState());
            ErrorReporter.reportError();
            if ((outcome.getStatus() == TransactionOutcome.Outcome.REDIRECT ? 23 : 36) != 36) {
                int next = SyncController.sequenceCounter + 79;
                SyncController.stateCounter = next % 128;
                if (next % 2 != 0) {
                    controller.session.setRetryAllowed(true);
                    controller.session.setRedirect(outcome.getDetail());
                } else {
                    controller.session.setRetryAllowed(false);
                    controller.session.setRedirect(outcome.getDetail());
                }
            } else {
                if (outcome.getStatus() == TransactionOutcome.Outcome.CHOICE) {
                    ArrayList<AbstractWalletSession> list = new ArrayList<>();
                    SessionRegistry registry = SessionRegistry.getInstance();
                    Iterator iterator = ((ArrayList) outcome.getItems()).iterator();
                    int counter = SyncController.stateCounter + 41;
                    SyncController.sequenceCounter = counter % 128;
                    collect:
                    while (true) {
                        int parity = counter % 2;
                        while (iterator.hasNext()) {
                            Item item = (Item) iterator.next();
                            AbstractWalletSession walletSession = (AbstractWalletSession) registry.getItems().get(item);
                            if ((walletSession != null ? 65 : 25) != 65) {
                                ErrorReporter.reportError();
                                counter = SyncController.sequenceCounter + 91;
                                SyncController.stateCounter = counter % 128;
                                continue collect;
                            }
                            list.add(walletSession);
                        }
                        if (list.isEmpty()) {
                            ErrorReporter.reportError();
                            break;
                        }
                        Session target = controller.session;
                        Objects.requireNonNull(target);
                        int sessionNext = Session.sequenceCounter + 91;
                        int sessionState = sessionNext % 128;
                        Session.stateCounter = sessionState;
                        int branch = sessionNext % 2 != 0 ? 20 : 5;
                        target.selectionItems = list;
                        if (branch == 5) {
                            sessionState += 104;
                            int adjusted = sessionState - 1;
                            Session.sequenceCounter = adjusted % 128;
                            int adjustedParity = adjusted % 2;
                            controller.session.setSelectionPending(true);
                            controller.session.getCommandBuffer().flush();
                            controller.session.getCommandBuffer().release();
                            controller.session.close();
                            controller.session.getBlob().release();
                            return;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                }
                controller.session.setRetryAllowed(true);
                controller.session.getCommandBuffer().flush();
                controller.session.close();
                controller.session.getBlob().release();
            }
        }
    }

    public final void runApduExchange() {
        try {
            android.os.Process.myTid();
            int zero = 0;
            KeyEvent.normalizeMetaState(0);
            KeyEvent.getMaxKeyCode();
            int labelLength = AndroidCharacter.getMirror('0') - 46;
            float minVolume = AudioTrack.getMinVolume();
            int labelOffset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1547;
            char labelKey = (char) TextUtils.getOffsetAfter("", 0);
            Object[] decodedLabel = new Object[1];
            decodeString(labelLength, labelOffset, labelKey, decodedLabel);
            String label = ((String) decodedLabel[0]).intern();
            ErrorReporter.reportError();
            PayloadStream sBytes = new PayloadStream();
            sBytes.setPrefix(this.cardData.getPrefix());
            sBytes.setBody(this.cardData.getBody());
            sBytes.setSuffix(this.cardData.getSuffix());
            sBytes.setCounter(this.cardData.getCounter());
            sBytes.setStatus(this.cardData.getStatus());
            sBytes.setOptions(this.cardData.getOptions());
            sBytes.setType(new byte[]{this.cardData.getType()});
            sBytes.setTrailer(this.cardData.getTrailer());
            sBytes.setProfile(this.session.getProfile().getId());
            sBytes.setRequest(this.requestBuilder.getHeader());
            byte[] blobBytes = this.session.getBlob().getBytes();
            int streamNext = PayloadStream.stateCounter + 51;
            int streamState = PayloadStream.sequenceCounter = streamNext % 128;
            int streamParity = streamNext % 2;
            sBytes.trailer2 = blobBytes;
            int streamRound = streamState + 17;
            PayloadStream.stateCounter = streamRound % 128;
            int streamRoundParity = streamRound % 2;
            ErrorReporter.reportError();
            int flowNext = flowStateC + 7;
            TransactionFlow.flowStateD = flowNext % 128;
            int flowParity = flowNext % 2;
            byte keyIndex = this.session.getKeyIndex();
            this.responseCrypto = new StringDecoder(keyIndex);
            byte[] response;
            if (this.flagN) {
                ErrorReporter.reportError();
                int secureNext = TransactionFlow.flowStateD + 29;
                flowStateC = secureNext % 128;
                byte[] randomBytes;
                if ((secureNext % 2 != 0 ? 0 : 1) != 0) {
                    ErrorReporter.reportError();
                    randomBytes = new byte[8];
                } else {
                    ErrorReporter.reportError();
                    randomBytes = new byte[99];
                }
                Object random;
                try {
                    int nameLength = 25 - TextUtils.indexOf("", '0');
                    int nameOffset = 2125 - TextUtils.getOffsetAfter("", 0);
                    char nameKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    Object[] className = new Object[1];
                    decodeString(nameLength, nameOffset, nameKey, className);
                    random = Class.forName(((String) className[0]).intern()).getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int randomNext = TransactionFlow.flowStateD + 29;
                flowStateC = randomNext % 128;
                int randomParity = randomNext % 2;
                try {
                    Object[] fillArgs = {randomBytes};
                    int classLength = 26 - TextUtils.getOffsetAfter("", 0);
                    int classOffset = KeyEvent.normalizeMetaState(0) + 2125;
                    char classKey = (char) (android.os.Process.myTid() >> 22);
                    Object[] className = new Object[1];
                    decodeString(classLength, classOffset, classKey, className);
                    Class<?> randomClass = Class.forName(((String) className[0]).intern());
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int methodLength = 10 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    int methodOffset = 2150 - ExpandableListView.getPackedPositionChild(0L);
                    char methodKey = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                    Object[] methodName = new Object[1];
                    decodeString(methodLength, methodOffset, methodKey, methodName);
                    randomClass.getMethod(((String) methodName[0]).intern(), byte[].class).invoke(random, fillArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int thirteen = 13;
                byte[] dataBuffer = new byte[13];
                dataBuffer[0] = 5;
                dataBuffer[1] = 1;
                dataBuffer[2] = 38;
                dataBuffer[3] = 8;
                int copied = 0;
                while ((copied < 8 ? 1 : 0) != 0) {
                    int copyNext = TransactionFlow.flowStateD + 57;
                    flowStateC = copyNext % 128;
                    if (copyNext % 2 != 0) {
                        dataBuffer[copied * 2] = randomBytes[copied];
                        copied += 46;
                        continue;
                    }
                    dataBuffer[copied + 4] = randomBytes[copied];
                    copied++;
                }
                dataBuffer[12] = this.session.getKeyIndex();
                byte[] digest;
                l2:
                {
                    l3:
                    {
                        l4:
                        {
                            l5:
                            {
                                l6:
                                {
                                    ByteArrayOutputStream stream;
                                    l7:
                                    {
                                        try {
                                            ErrorReporter.reportError();
                                            stream = new ByteArrayOutputStream();
                                            Session current = this.session;
                                            Objects.requireNonNull(current);
                                            int sessionState = Session.stateCounter;
                                            int sessionNext = (sessionState & 0x17) + (sessionState | 0x17);
                                            int sessionRound = sessionNext % 128;
                                            Session.sequenceCounter = sessionRound;
                                            if ((sessionNext % 2 == 0 ? 93 : 28) == 93) {
                                                break l4;
                                            }
                                            KeyBlock keyBlock = current.keyBlock;
                                            int sessionStep = (sessionRound & 0x6d) + (sessionRound | 0x6d);
                                            Session.stateCounter = sessionStep % 128;
                                            int sessionParity = sessionStep % 2;
                                            Objects.requireNonNull(keyBlock);
                                            int keyNext = KeyBlock.stateCounter + 110 - 1;
                                            KeyBlock.sequenceCounter = keyNext % 128;
                                            if ((keyNext % 2 != 0 ? 1 : 0) == 1) {
                                                break l5;
                                            }
                                            stream.write(keyBlock.value);
                                            Segment segment = this.cardData;
                                            Objects.requireNonNull(segment);
                                            int segmentNext = Segment.sequenceCounter + 81;
                                            int segmentState = segmentNext % 128;
                                            Segment.stateCounter = segmentState;
                                            int segmentParity = segmentNext % 2;
                                            byte[] segmentPayload = segment.payload;
                                            int segmentRound = ((segmentState | 0x2f) << 1) - (segmentState ^ 0x2f);
                                            Segment.sequenceCounter = segmentRound % 128;
                                            if ((segmentRound % 2 == 0 ? 1 : thirteen) == 1) {
                                                break l6;
                                            }
                                            stream.write(segmentPayload);
                                            stream.write(this.responseCrypto.getData(), 0, this.responseCrypto.getData().length);
                                            stream.write(this.requestBuilder.getData(), 0, this.requestBuilder.getData().length);
                                            stream.write(this.session.getBlob().getData(), 0,
                                                    this.session.getBlob().getData().length);
                                            if (!this.flagO) {
                                                break l7;
                                            }
                                        } catch (IOException e) {
                                            break l3;
                                        }
                                        int writeNext = TransactionFlow.flowStateD + 67;
                                        flowStateC = writeNext % 128;
                                        int writeParity = writeNext % 2;
                                        if ((writeParity != 0 ? 1 : 0) != 0) {
                                            stream.write(this.session.getCommandBuffer().getBytes(), 1,
                                                    this.session.getCommandBuffer().getBytes().length);
                                        } else {
                                            stream.write(this.session.getCommandBuffer().getBytes(), 0,
                                                    this.session.getCommandBuffer().getBytes().length);
                                        }
                                    }
                                    if (this.flagP) {
                                        int extraNext = TransactionFlow.flowStateD + 23;
                                        flowStateC = extraNext % 128;
                                        int extraParity = extraNext % 2;
                                        try {
                                            stream.write(this.cardInfo.getExtraData());
                                        } catch (IOException e) {
                                            break l3;
                                        }
                                        int extraRound = TransactionFlow.flowStateD + 53;
                                        flowStateC = extraRound % 128;
                                        int extraRoundParity = extraRound % 2;
                                    }
                                    byte[] collected = stream.toByteArray();
                                    ErrorReporter.reportError();
                                    digest = DigestHelper.hash(collected);
                                    int digestNext = flowStateC + 75;
                                    TransactionFlow.flowStateD = digestNext % 128;
                                    int digestParity = digestNext % 2;
                                    break l2;
                                }
                                throw null;
                            }
                            throw null;
                        }
                        throw null;
                    }
                    ErrorReporter.reportError();
                    digest = null;
                }
                byte[] trailer = this.cardData.getTrailer();
                CryptoResult result = SecureCodec.buildSecured(this.responseParser, new ResponseHandler(), this.flagM,
                        this.session.getParameters().getTerminalId(), this.session.getParameters().getVersion(),
                        CipherMode.EXTENDED, dataBuffer, sBytes, digest, trailer, this.cardInfo.getCardId(),
                        this.session.getEnvironment().getContext());
                CryptoResult.ResultCode status = result.status;
                if ((status == CryptoResult.ResultCode.SUCCESS ? 33 : 77) != 33) {
                    if ((status == CryptoResult.ResultCode.RESTART ? 1 : zero) != 0) {
                        int restartNext = flowStateC + 95;
                        TransactionFlow.flowStateD = restartNext % 128;
                        if (restartNext % 2 == 0) {
                            ErrorReporter.reportError();
                            this.session.reset();
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        ErrorReporter.reportError();
                        this.session.reset();
                    } else {
                        ErrorReporter.reportError();
                    }
                    this.session.getCommandBuffer().finish();
                    if ((this.sessionConfig.send(StatusWords.failure(), true) ? 63 : 4) == 63) {
                        Clock listener = this.clock;
                        FailureReason reason = FailureReason.SEND_FAILED;
                        Session current = this.session;
                        ((ListenerDispatcher) listener).notifyFailure(reason, current);
                        this.notifier.setAction(Action.FINISH);
                        ChannelSession channel = this.callbackHost;
                        NavigationController navigation = this.notifier;
                        ((NavigationChannel) channel).dispatch(navigation);
                    }
                    return;
                }
                byte[] resultPayload = result.payload;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int blobNameLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 3;
                int blobNameOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1543;
                char blobNameKey = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 38837);
                Object[] blobName = new Object[1];
                decodeString(blobNameLength, blobNameOffset, blobNameKey, blobName);
                String blobTag = ((String) blobName[0]).intern();
                EncodedBlob responseBlob = new EncodedBlob(blobTag, resultPayload);
                response = this.flagO ? HexBuilder.build(label, this.responseCrypto.getData(), this.requestBuilder.getData(),
                        responseBlob.getData(), this.session.getBlob().getData(), this.session.getCommandBuffer().getBytes())
                        : this.flagP ? HexBuilder.build(label, this.responseCrypto.getData(), this.requestBuilder.getData(),
                        responseBlob.getData(), this.session.getBlob().getData(), this.cardInfo.getExtraData())
                        : HexBuilder.build(label, this.responseCrypto.getData(), this.requestBuilder.getData(),
                        responseBlob.getData(), this.session.getBlob().getData());
            } else {
                int sixteen = 16;
                ErrorReporter.reportError();
                CryptoResult result = SecureCodec.build(this.responseParser, new ResponseHandler(), this.flagM,
                        this.session.getParameters().getTerminalId(), sBytes, CipherMode.BASIC,
                        this.session.getEnvironment().getContext());
                CryptoResult.ResultCode status = result.status;
                if ((status == CryptoResult.ResultCode.SUCCESS ? 33 : 30) != 33) {
                    if (status == CryptoResult.ResultCode.RESTART) {
                        ErrorReporter.reportError();
                        this.session.reset();
                    } else {
                        ErrorReporter.reportError();
                    }
                    this.session.getCommandBuffer().finish();
                    if (this.sessionConfig.send(StatusWords.failure(), true)) {
                        int failNext = flowStateC + 33;
                        TransactionFlow.flowStateD = failNext % 128;
                        int failParity = failNext % 2;
                        Clock listener = this.clock;
                        FailureReason reason = FailureReason.SEND_FAILED;
                        Session current = this.session;
                        ((ListenerDispatcher) listener).notifyFailure(reason, current);
                        this.notifier.setAction(Action.FINISH);
                        ChannelSession channel = this.callbackHost;
                        NavigationController navigation = this.notifier;
                        ((NavigationChannel) channel).dispatch(navigation);
                    }
                    return;
                }
                ErrorReporter.reportError();
                byte[] resultPayload = result.payload;
                int payloadNext = flowStateC + 105;
                TransactionFlow.flowStateD = payloadNext % 128;
                int payloadParity = payloadNext % 2;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int blobNameLength = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 5;
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int blobNameOffset = 1811 - (convertQuartSecToDecDegrees > 0.0 ? 1
                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                float volume = AudioTrack.getMinVolume();
                char blobNameKey = (char) (volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1);
                Object[] blobName = new Object[1];
                decodeString(blobNameLength, blobNameOffset, blobNameKey, blobName);
                String blobTag = ((String) blobName[0]).intern();
                EncodedBlob responseBlob = new EncodedBlob(blobTag, resultPayload);
                response = this.flagO ? HexBuilder.build(label, this.responseCrypto.getData(), this.requestBuilder.getData(),
                        responseBlob.getData(), this.session.getBlob().getData(), this.session.getCommandBuffer().getBytes())
                        : (!this.flagP ? 64 : sixteen) != 64 ? HexBuilder.build(label, this.responseCrypto.getData(),
                        this.requestBuilder.getData(), responseBlob.getData(), this.session.getBlob().getData(),
                        this.cardInfo.getExtraData())
                        : HexBuilder.build(label, this.responseCrypto.getData(), this.requestBuilder.getData(),
                        responseBlob.getData(), this.session.getBlob().getData());
            }
            ErrorReporter.reportError();
            this.session.end();
            if (this.sessionConfig.send(HexBuilder.wrap(response, StatusWords.success()), true)) {
                int sentNext = flowStateC + 79;
                TransactionFlow.flowStateD = sentNext % 128;
                if ((sentNext % 2 == 0 ? 1 : 76) != 76) {
                    ErrorReporter.reportError();
                    this.session.getCommandBuffer().isDone();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                ErrorReporter.reportError();
                boolean completed = !this.session.getCommandBuffer().isDone();
                int completedNext = TransactionFlow.flowStateD + 31;
                flowStateC = completedNext % 128;
                int completedParity = completedNext % 2;
                ViewConfiguration.getScrollFriction();
                ViewConfiguration.getScrollBarSize();
                ViewConfiguration.getTouchSlop();
                if (completed) {
                    Clock listener = this.session.getClock();
                    HceTransactionStepName name = HceTransactionStepName.ApplicationCryptogramReturned;
                    HceStepInfo stepInfo = new HceStepInfo(name, 4);
                    StepEvent event = new StepEvent(stepInfo);
                    ((ListenerDispatcher) listener).notifyStep(event);
                    ErrorReporter.reportError();
                    ErrorReporter.reportError();
                    Clock completionListener = this.session.getClock();
                    this.session.finishStep();
                    TransactionContext context = this.session.getTransactionContext();
                    Session current = this.session;
                    ((ListenerDispatcher) completionListener).notifyCompleted(context, current);
                } else {
                    ErrorReporter.reportError();
                    if (this.session.getFailureReason() != null) {
                        ErrorReporter.reportError();
                        Clock listener = this.session.getClock();
                        FailureReason reason = this.session.getFailureReason();
                        Session current = this.session;
                        ((ListenerDispatcher) listener).notifyFailure(reason, current);
                        int reasonNext = flowStateC + 75;
                        TransactionFlow.flowStateD = reasonNext % 128;
                        int reasonParity = reasonNext % 2;
                    } else {
                        Session current = this.session;
                        Objects.requireNonNull(current);
                        int sessionState = Session.stateCounter;
                        int sessionNext = ((sessionState | 0x67) << 1) - (sessionState ^ 0x67);
                        Session.sequenceCounter = sessionNext % 128;
                        int sessionParity = sessionNext % 2;
                        boolean aborted = current.aborted;
                        int abortedNext = sessionState + 77;
                        Session.sequenceCounter = abortedNext % 128;
                        if ((abortedNext % 2 == 0 ? 11 : 53) == 11) {
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        if (aborted) {
                            ErrorReporter.reportError();
                            this.session.setFailureReason(FailureReason.ABORTED);
                            Clock listener = this.session.getClock();
                            FailureReason reason = this.session.getFailureReason();
                            Session target = this.session;
                            ((ListenerDispatcher) listener).notifyFailure(reason, target);
                        } else {
                            Session target = this.session;
                            Objects.requireNonNull(target);
                            int targetState = Session.stateCounter;
                            int targetNext = (targetState ^ 0x1d) + ((targetState & 0x1d) << 1);
                            int targetRound = targetNext % 128;
                            Session.sequenceCounter = targetRound;
                            int targetParity = targetNext % 2;
                            boolean selectionRequired = target.selectionRequired;
                            int selectionNext = ((targetRound | 0x5b) << 1) - (targetRound ^ 0x5b);
                            Session.stateCounter = selectionNext % 128;
                            int selectionParity = selectionNext % 2;
                            if ((selectionRequired ? 4 : 33) != 4) {
                                ErrorReporter.reportError();
                                Clock listener = this.session.getClock();
                                FailureReason rejected = FailureReason.REJECTED;
                                Session owner = this.session;
                                ((ListenerDispatcher) listener).notifyFailure(rejected, owner);
                            } else {
                                int itemsNext = TransactionFlow.flowStateD + 59;
                                flowStateC = itemsNext % 128;
                                int itemsParity = itemsNext % 2;
                                ErrorReporter.reportError();
                                if (this.session.getWalletItems() != null
                                        && (this.session.getWalletItems().isEmpty() ? 88 : 70) == 70) {
                                    try {
                                        if (false) {
                                            throw (WalletException) null;
                                        }
                                        RecordStore store = RecordStore.getInstance();
                                        String reference = this.cardInfo.getCardReference();
                                        BigDecimal amount = this.session.getAmount();
                                        CurrencyInfo currency = this.session.getCurrency();
                                        store.store(new PaymentRecord(reference, amount, currency),
                                                this.session.getTransactionContext().getDetails().getReceipt().getId());
                                    } catch (WalletException e) {
                                        ErrorReporter.reportError();
                                    }
                                    ArrayList list = new ArrayList<>();
                                    for (AbstractWalletSession item : this.session.getWalletItems()) {
                                        list.add(new CardOption(item));
                                    }
                                    Clock listener = this.session.getClock();
                                    SelectionReason reason = SelectionReason.MULTIPLE_ITEMS;
                                    SessionState sessionStateInfo = this.session.getState();
                                    Session owner = this.session;
                                    ((ListenerDispatcher) listener).notifySelection(reason, list, sessionStateInfo, owner);
                                } else {
                                    ErrorReporter.reportError();
                                    Clock listener = this.session.getClock();
                                    FailureReason noItems = FailureReason.NO_ITEMS;
                                    Session owner = this.session;
                                    ((ListenerDispatcher) listener).notifyFailure(noItems, owner);
                                }
                            }
                        }
                    }
                }
                if ((!completed ? 76 : 40) == 76) {
                    this.notifier.setAction(Action.FINISH);
                }
                ChannelSession channel = this.callbackHost;
                NavigationController navigation = this.notifier;
                ((NavigationChannel) channel).dispatch(navigation);
            }
            int endNext = TransactionFlow.flowStateD + 37;
            flowStateC = endNext % 128;
            int endParity = endNext % 2;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final ViewSetup buildSetup() {
        ErrorReporter.reportError();
        ViewSetup setup = new ViewSetup();
        setup.setPrefix(this.cardData.getPrefix());
        setup.setBody(this.cardData.getBody());
        setup.setSuffix(this.cardData.getSuffix());
        setup.setCounter(this.cardData.getCounter());
        setup.setStatus(this.cardData.getStatus());
        setup.setOptions(this.cardData.getOptions());
        setup.setType(new byte[]{this.cardData.getType()});
        setup.setTrailer(this.cardData.getTrailer());
        setup.setProfile(this.session.getProfile().getId());
        setup.setRequest(this.requestBuilder.getHeader());
        ErrorReporter.reportError();
        int next = flowStateD + 75;
        flowStateC = next % 128;
        int parity = next % 2;
        return setup;
    }

    public static void initByteTable() {
        byteTable = new byte[]{};
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
