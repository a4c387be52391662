package hce;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.lifecycle.ArrayFiller;

import app.codec3.AbstractWalletSession;
import application.ApplicationPriorityComparator;
import application.ApplicationRegistry;
import application.CardApplication;
import application.TokenApplication;
import emv.application.VtsHceApplication;
import app.emv.base.ChannelSession;
import app.emv.base.HceStepInfo;
import app.clock.Clock;
import codec.TlvCodec;
import app.emv.codec.ValueDecoder;
import app.logging.DebugLog;
import events.EventReporter;
import app.hce2.TransactionSession;
import fr.welvivik.sdk.transaction.hce.HceTransactionStepName;
import internal.cryptogram.CryptogramGenerator;
import internal.cryptogram.CryptogramMode;
import internal.cryptogram.CryptogramResult;
import internal.currency.CurrencyCode;
import internal.cursor.LoopCursor;
import internal.errors.LimitException;
import internal.kind.ApplicationKind;
import internal.mode.ModeResolver;
import internal.outcome.ChoiceReason;
import internal.outcome.ErrorReason;
import app.crypt.ResultCode;
import internal.result.ResultKind;
import internal.verification.CardholderVerifier;
import internal.verification.VerificationResult;
import limit.AmountEntry;
import billing.Money;
import app.emv.apdu.NavigationController;
import receipt.ReceiptHolder;
import app.codec4.EncodedBlob;
import records.TerminalRecord;
import app.codec4.ValueHeader;
import reflect.ReflectionCache;
import security.SecureCodec;
import selection.ApplicationSelector;
import app.pagecache.PageResult;
import selection.SelectionPolicy;
import selection.SelectionSummary;
import signal.ResultDispatcher;
import signal.Signals;
import status.ResponseRecord;
import status.StringDecoder;
import step.StepEvent;
import terminal.TerminalContext;
import wallet.WalletSession;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Handles an HCE transaction: parses the terminal records, selects the card application,
 * runs cardholder verification, builds the cryptogram response and reports the outcome.
 */
public final class HceTransactionHandler {
    public static char[] encodedChars;
    public static long seedValue;
    public static byte[] methodNameBytes = null;
    // Counters that only feed the opaque branch conditions below.
    public static int decodeState;
    public static int decodeMirror;
    public static int flowState;
    public static int flowMirror;
    public ValueHeader keyHolder;
    public StringDecoder statusBits;
    public EncodedBlob signedRecord;
    public EncodedBlob trackRecord;
    public boolean awaitingResult;
    public byte[] responseBytes;
    public PageResult processResult;
    public final ArrayList pendingRecords = new ArrayList<>();
    public final ConnectionState session;
    public final TransactionSession listener;
    public final SecureCodec contextWrapper;
    public final VtsHceApplication config;
    public final CardDevice transport;
    public final Clock eventBus;
    public final ChannelSession dispatcher;
    public final NavigationController uiState;

    static {
        initMethodNameBytes();
        decodeState = 0;
        decodeMirror = 1;
        flowState = 0;
        flowMirror = 1;
        initStringTable();
        ViewConfiguration.getScrollFriction();
        TextUtils.indexOf("", "", 0, 0);
        MotionEvent.axisFromString("");
        int step = flowState + 49;
        flowMirror = step % 128;
        if ((step % 2 == 0 ? 84 : 5) == 84) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public HceTransactionHandler(ConnectionState session) {
        this.session = session;
        listener = session.getListener();
        contextWrapper = new SecureCodec(session.getContext());
        config = session.getCardProfile();
        transport = (CardDevice) session.getDevice();
        eventBus = session.getEventSink();
        dispatcher = session.getDispatcher();
        uiState = new NavigationController(ResultKind.TRANSACTION);
    }

    /** Fills the encoded character table read by {@link #decodeString}. */
    public static void initStringTable() {
        char[] chars = new char[1898];
        ArrayFiller.fill("",
                "ISO-8859-1", chars, 0, 1898);
        encodedChars = chars;
        seedValue = 7465874804768847915L;
    }

    /**
     * Decodes {@code length} characters of the encoded table starting at {@code offset} into
     * {@code out[0]}; the arithmetic helpers are looked up reflectively and cached.
     */
    public static void decodeString(int length, int offset, char key, Object[] out) {
        try {
            LoopCursor cursor = new LoopCursor();
            long[] values = new long[length];
            cursor.index = 0;
            while (true) {
                int index = cursor.index;
                if (index < length) {
                    int step = decodeState + 93;
                    decodeMirror = step % 128;
                    if ((step % 2 == 0 ? 1 : 0) != 1) {
                        char encoded = encodedChars[offset + index];
                        HashMap methods;
                        long charValue;
                        try {
                            Object[] args = {(int) encoded};
                            methods = ReflectionCache.methods;
                            Object method = methods.get(1220637918);
                            if (method == null) {
                                char classKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                method = ((Class) ReflectionCache.loadClass(classKey,
                                        12 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                        ExpandableListView.getPackedPositionType(0L) + 625)).getMethod("", int.class);
                                methods.put(1220637918, method);
                            }
                            charValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        long position = cursor.index;
                        long seed = HceTransactionHandler.seedValue;
                        long decodedValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = seed;
                            args[1] = position;
                            args[0] = charValue;
                            Object method = methods.get(951640209);
                            if (method == null) {
                                char classKey = (char) (18639 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class target = (Class) ReflectionCache.loadClass(classKey,
                                        11 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                        206 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] nameOut = new Object[1];
                                decodeMethodName(zero, zeroCopy, (byte) zeroCopy, nameOut);
                                String methodName = (String) nameOut[0];
                                Class[] types = new Class[4];
                                Class<Long> longType = long.class;
                                types[0] = longType;
                                types[1] = longType;
                                types[2] = longType;
                                types[3] = int.class;
                                method = target.getMethod(methodName, types);
                                methods.put(951640209, method);
                            }
                            decodedValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        values[index] = decodedValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = methods.get(678878028);
                            if (method == null) {
                                char classKey = (char) ((android.os.Process.myPid() >> 22) + 63915);
                                int nameLength = MotionEvent.axisFromString("") + 10;
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                method = ((Class) ReflectionCache.loadClass(classKey, nameLength,
                                        (convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 573))
                                        .getMethod("", Object.class, Object.class);
                                methods.put(678878028, method);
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
                    char encoded = encodedChars[offset / index];
                    HashMap methods;
                    long charValue;
                    try {
                        Object[] args = {(int) encoded};
                        methods = ReflectionCache.methods;
                        Object method = methods.get(1220637918);
                        if (method == null) {
                            char classKey = (char) ExpandableListView.getPackedPositionGroup(0L);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            method = ((Class) ReflectionCache.loadClass(classKey,
                                    (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 10,
                                    625 - View.MeasureSpec.makeMeasureSpec(0, 0))).getMethod("", int.class);
                            methods.put(1220637918, method);
                        }
                        charValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long position = cursor.index;
                    long seed = HceTransactionHandler.seedValue;
                    long decodedValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seed;
                        args[1] = position;
                        args[0] = charValue;
                        Object method = methods.get(951640209);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.loadClass((char) (TextUtils.getOffsetBefore("", 0) + 18639),
                                    TextUtils.getTrimmedLength("") + 10,
                                    205 - ExpandableListView.getPackedPositionChild(0L));
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] nameOut = new Object[1];
                            decodeMethodName(zero, zeroCopy, (byte) zeroCopy, nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] types = new Class[4];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            types[3] = int.class;
                            method = target.getMethod(methodName, types);
                            methods.put(951640209, method);
                        }
                        decodedValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    values[index] = decodedValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = methods.get(678878028);
                        if (method == null) {
                            char classKey = (char) (ImageFormat.getBitsPerPixel(0) + 63916);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            method = ((Class) ReflectionCache.loadClass(classKey,
                                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 8,
                                    572 - TextUtils.indexOf("", '0', 0, 0))).getMethod("", Object.class, Object.class);
                            methods.put(678878028, method);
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
                cursor.index = 0;
                while (true) {
                    int slot = cursor.index;
                    if ((slot < length ? 1 : 94) != 94) {
                        chars[slot] = (char) (int) values[slot];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            HashMap methods = ReflectionCache.methods;
                            Object method = methods.get(678878028);
                            if (method == null) {
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) ReflectionCache.loadClass((char) (63915
                                        - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                                        View.MeasureSpec.getSize(0) + 9, 573 - View.MeasureSpec.getSize(0)))
                                        .getMethod("", Object.class, Object.class);
                                methods.put(678878028, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int step = decodeMirror + 55;
                        decodeState = step % 128;
                        int parity = step % 2;
                        continue;
                    }
                    out[0] = new String(chars);
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final byte[] buildResponse(boolean extended) {
        ResponseRecord responseRecord = new ResponseRecord(this.session, responseBytes);
        CommandData command = new CommandData();
        command.setAuthorisedAmount(this.session.getAuthorisedAmount());
        command.setOtherAmount(this.session.getOtherAmount());
        ConnectionState state = this.session;
        Objects.requireNonNull(state);
        int counter = ConnectionState.flowMirror;
        int one = 1;
        int step = (counter ^ 0x29) + ((counter & 0x29) << 1);
        int nextState = step % 128;
        ConnectionState.flowState = nextState;
        int marker = step % 2 != 0 ? 53 : 45;
        byte[] countryData = state.countryData;
        if (marker == 53) {
            try {
                int trap = 54 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        nextState += 116;
        int advanced = nextState - 1;
        ConnectionState.flowMirror = advanced % 128;
        int parity = advanced % 2;
        command.setCountryData(countryData);
        ConnectionState owner = this.session;
        Objects.requireNonNull(owner);
        int mirrorStep = ConnectionState.flowState + 32 - 1;
        ConnectionState.flowMirror = mirrorStep % 128;
        int branch = mirrorStep % 2 == 0 ? 70 : 29;
        byte[] currencyData = owner.currencyData;
        if (branch != 29) {
            try {
                int trap = 87 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        command.setCurrencyData(currencyData);
        command.setTerminalData(this.session.getTerminalData());
        ConnectionState holder = this.session;
        Objects.requireNonNull(holder);
        int stateValue = ConnectionState.flowState;
        int sum = (stateValue & 0x23) + (stateValue | 0x23);
        int mirrorValue = ConnectionState.flowMirror = sum % 128;
        int sumParity = sum % 2;
        byte[] verificationData = holder.verificationData;
        int check = mirrorValue + 81;
        ConnectionState.flowState = check % 128;
        if ((check % 2 == 0 ? 94 : 81) == 94) {
            command.setVerificationData(verificationData);
            command.setTypeCode(new byte[]{this.session.getTypeCode()});
            command.setNonce(this.session.getNonce());
            command.setSignedRecord(signedRecord.getValue());
            command.setKeyHeader(keyHolder.getValue());
            command.setResponseRecord(responseRecord.getValue());
            DebugLog.trace();
            SecureCodec codec = contextWrapper;
            CryptogramCallback callback = new CryptogramCallback();
            SelectionSummary summary = this.processResult;
            CardApplication application = summary == null ? null : summary.getApplication();
            PageResult result = this.processResult;
            CryptogramResult cryptogram = CryptogramGenerator.generate(codec, callback, true, application,
                    (result == null ? 1 : 0) != 1 ? result.getCryptogramOptions() : null, command, CryptogramMode.STANDARD,
                    this.session.getSettings().getKeys());
            CryptogramResult.Status status = cryptogram.status;
            if (status == CryptogramResult.Status.SUCCESS) {
                byte[] cryptogramBytes = cryptogram.data;
                int decodedLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 4;
                float maxVolume = AudioTrack.getMaxVolume();
                int decodedOffset = 907 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                char decodedKey = (char) (65274 - TextUtils.getTrimmedLength(""));
                Object[] decoded = new Object[1];
                decodeString(decodedLength, decodedOffset, decodedKey, decoded);
                String decodedText = ((String) decoded[0]).intern();
                EncodedBlob cryptogramRecord = new EncodedBlob(decodedText, cryptogramBytes);
                TerminalRecord terminalRecord = new TerminalRecord();
                terminalRecord.refresh();
                VtsHceApplication profile = this.session.getCardProfile();
                byte[] response;
                if (extended) {
                    int flowStep = flowMirror + 3;
                    flowState = flowStep % 128;
                    int flowParity = flowStep % 2;
                    int joinLength = 2 - TextUtils.getTrimmedLength("");
                    int joinOffset = (KeyEvent.getMaxKeyCode() >> 16) + 910;
                    char joinKey = (char) (TextUtils.indexOf("", '0', 0, 0) + 21051);
                    Object[] joinDecoded = new Object[1];
                    decodeString(joinLength, joinOffset, joinKey, joinDecoded);
                    String joinText = ((String) joinDecoded[0]).intern();
                    byte[][] parts = new byte[12][];
                    parts[0] = cryptogramRecord.encode();
                    parts[1] = trackRecord.encode();
                    parts[2] = signedRecord.encode();
                    parts[3] = profile.getProfileRecord().encode();
                    parts[4] = keyHolder.encode();
                    parts[5] = this.statusBits.encode();
                    int cardStep = VtsHceApplication.flowMirror + 125;
                    VtsHceApplication.flowState = cardStep % 128;
                    if ((cardStep % 2 != 0 ? 42 : 44) == 42) {
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    parts[6] = profile.issuerRecord.encode();
                    int cardCheck = VtsHceApplication.flowMirror + 49;
                    VtsHceApplication.flowState = cardCheck % 128;
                    int cardBranch = cardCheck % 2 != 0 ? 0 : one;
                    EncodedBlob cardRecord = profile.cardRecord;
                    if (cardBranch == 0) {
                        try {
                            int trap = 20 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    parts[7] = cardRecord.encode();
                    parts[8] = profile.getLimitsRecord().encode();
                    parts[9] = responseRecord.encode();
                    parts[10] = profile.getCountersRecord().encode();
                    parts[11] = terminalRecord.encode();
                    response = TlvCodec.concat(joinText, parts);
                } else {
                    int joinLength = 2 - KeyEvent.keyCodeFromString("");
                    int joinOffset = 910 - Drawable.resolveOpacity(0, 0);
                    char joinKey = (char) (21050 - (android.os.Process.myTid() >> 22));
                    Object[] joinDecoded = new Object[1];
                    decodeString(joinLength, joinOffset, joinKey, joinDecoded);
                    response = TlvCodec.concat(((String) joinDecoded[0]).intern(), cryptogramRecord.encode(),
                            trackRecord.encode(), signedRecord.encode(), profile.getProfileRecord().encode(),
                            keyHolder.encode(), this.statusBits.encode(), profile.getLimitsRecord().encode(),
                            responseRecord.encode(), profile.getCountersRecord().encode(), terminalRecord.encode());
                }
                return response;
            }
            if (status == CryptogramResult.Status.REJECTED) {
                int flowStep = flowMirror + 49;
                flowState = flowStep % 128;
                if (flowStep % 2 != 0) {
                    DebugLog.trace();
                    this.session.onCryptogramRejected();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                DebugLog.trace();
                this.session.onCryptogramRejected();
            } else {
                DebugLog.trace();
            }
            if ((listener.report(Signals.failure(), false) ? 95 : 53) != 53) {
                int flowStep = flowMirror + 7;
                flowState = flowStep % 128;
                int flowParity = flowStep % 2;
                Clock sink = this.eventBus;
                ErrorReason reason = ErrorReason.CRYPTOGRAM_FAILED;
                ConnectionState current = this.session;
                ((EventReporter) sink).reportError(reason, current);
            }
            this.uiState.setStatus(ResultCode.TERMINATED);
            ChannelSession channel = this.dispatcher;
            NavigationController navigation = this.uiState;
            ((ResultDispatcher) channel).dispatch(navigation);
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final boolean runCardFlow() {
        int step = flowState + 97;
        flowMirror = step % 128;
        int parity = step % 2;
        int zero = 0;
        checks: {
            if ((parity == 0 ? 1 : 0) != 0) {
                android.os.Process.getElapsedCpuTime();
                SystemClock.elapsedRealtimeNanos();
                TextUtils.indexOf("", "");
                boolean required = session.getTerminalFlags().hasPrimaryFlag() | config.requiresVerification();
                DebugLog.trace();
                if (!required) {
                    break checks;
                }
            } else {
                android.os.Process.getElapsedCpuTime();
                SystemClock.elapsedRealtimeNanos();
                TextUtils.indexOf("", "");
                boolean required = session.getTerminalFlags().hasPrimaryFlag() | config.requiresVerification();
                DebugLog.trace();
                if (!required) {
                    break checks;
                }
            }
            DebugLog.trace();
            CardFlags flags = config.getFlags();
            Objects.requireNonNull(flags);
            int flagsState = CardFlags.flowState;
            int flagsStep = flagsState + 95;
            int flagsMirror = flagsStep % 128;
            CardFlags.flowMirror = flagsMirror;
            int flagsParity = flagsStep % 2;
            int highBitSet;
            if (((flags.bytes[2] & 0x80) == 128 ? 0 : 1) != 0) {
                int adjusted = ((flagsState | 0x65) << 1) - (flagsState ^ 0x65);
                CardFlags.flowMirror = adjusted % 128;
                int adjustedParity = adjusted % 2;
                highBitSet = 0;
            } else {
                int adjusted = (flagsMirror ^ 0x29) + ((flagsMirror & 0x29) << 1);
                CardFlags.flowState = adjusted % 128;
                if ((adjusted % 2 != 0 ? 98 : 93) != 98) {
                    highBitSet = 1;
                } else {
                    highBitSet = 0;
                }
            }
            int markerFour = 4;
            int markerSeventy = 70;
            int markerThree = 3;
            firstMethod: {
                if (highBitSet == 0) {
                    CardFlags cardFlags = config.getFlags();
                    Objects.requireNonNull(cardFlags);
                    int mirror = CardFlags.flowMirror;
                    int mirrorStep = mirror + 72 - 1;
                    int mirrorNext = mirrorStep % 128;
                    CardFlags.flowState = mirrorNext;
                    int mirrorParity = mirrorStep % 2;
                    int secondBitSet;
                    if (((cardFlags.bytes[2] & 0x40) == 64 ? 0 : 1) != 1) {
                        mirrorNext += 18;
                        int shifted = mirrorNext - 1;
                        int shiftedMirror = shifted % 128;
                        CardFlags.flowMirror = shiftedMirror;
                        secondBitSet = (shifted % 2 == 0 ? 7 : 31) != 31 ? 0 : 1;
                        int mixed = ((shiftedMirror | 0x65) << 1) - (shiftedMirror ^ 0x65);
                        CardFlags.flowState = mixed % 128;
                        int mixedParity = mixed % 2;
                    } else {
                        mirror += 68;
                        int shifted = mirror - 1;
                        CardFlags.flowState = shifted % 128;
                        int shiftedParity = shifted % 2;
                        secondBitSet = 0;
                    }
                    if (secondBitSet == 0) {
                        break firstMethod;
                    }
                }
                EventData terminalFlags = session.getTerminalFlags();
                Objects.requireNonNull(terminalFlags);
                int eventMirror = EventData.flowMirror;
                int eventStep = eventMirror + 56 - 1;
                int eventNext = eventStep % 128;
                EventData.flowState = eventNext;
                int eventBranch = eventStep % 2 != 0 ? 50 : 70;
                byte[] terminalBytes = terminalFlags.bytes;
                int methodAllowed;
                flagChecked: {
                    flagFound: {
                        if (eventBranch != 70) {
                            byte first = terminalBytes[0];
                            if (((first & 3 | first ^ 3) == 4 ? 0 : 1) == 0) {
                                break flagFound;
                            }
                        } else if (((terminalBytes[0] & 4) == 4 ? 0 : 1) == 0) {
                            break flagFound;
                        }
                        int mixed = (eventNext & 0x71) + (eventNext | 0x71);
                        EventData.flowMirror = mixed % 128;
                        int mixedParity = mixed % 2;
                        methodAllowed = 0;
                        break flagChecked;
                    }
                    int allowedStep = eventMirror + 31;
                    EventData.flowState = allowedStep % 128;
                    int allowedParity = allowedStep % 2;
                    methodAllowed = 1;
                }
                if (methodAllowed != 0) {
                    DebugLog.trace();
                    session.enablePrimaryVerification();
                    EncodedBlob bits = this.statusBits;
                    Objects.requireNonNull(bits);
                    int bitsStep = StringDecoder.flowState + 81;
                    StringDecoder.flowMirror = bitsStep % 128;
                    if ((bitsStep % 2 == 0 ? 82 : 34) != 34) {
                        bits.getBytes()[1] = (byte) (bits.getBytes()[1] & 0x2afd);
                    } else {
                        bits.getBytes()[0] = (byte) (bits.getBytes()[0] | 0x80);
                    }
                    session.getEnvelope().reset();
                    Envelope envelope = session.getEnvelope();
                    Objects.requireNonNull(envelope);
                    int envelopeMirror = Envelope.flowMirror;
                    int envelopeStep = (envelopeMirror & 0x19) + (envelopeMirror | 0x19);
                    Envelope.flowState = envelopeStep % 128;
                    int envelopeParity = envelopeStep % 2;
                    byte[] envelopeBytes = envelope.bytes;
                    // Keep the high nibble and set the low nibble of the first envelope byte.
                    int upper = envelopeBytes[0] & 0xf0;
                    envelopeBytes[0] = (byte) (upper & 0xe | upper ^ 0xe);
                    int envelopeCheck = envelopeMirror + 57;
                    Envelope.flowState = envelopeCheck % 128;
                    if ((envelopeCheck % 2 != 0 ? 7 : 9) == 7) {
                        try {
                            int trap = 24 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    int flowStep = flowState + 105;
                    flowMirror = flowStep % 128;
                    if ((flowStep % 2 != 0 ? 1 : zero) == 1) {
                        return true;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            CardFlags selectionFlags = config.getFlags();
            Objects.requireNonNull(selectionFlags);
            int selectionMirror = CardFlags.flowMirror;
            int selectionStep = (selectionMirror ^ 0x23) + ((selectionMirror & 0x23) << 1);
            CardFlags.flowState = selectionStep % 128;
            int selectionBranch = selectionStep % 2 != 0 ? 98 : markerSeventy;
            byte[] selectionBytes = selectionFlags.bytes;
            int selectionFlagSet;
            if (selectionBranch != 98 ? ((selectionBytes[2] & 8) == 8 ? 1 : 0) != 0 : ((selectionBytes[5] & 0xe) == 73 ? 1 : 0) != 0) {
                int mixed = (selectionMirror ^ 0x19) + ((selectionMirror & 0x19) << 1);
                int combined = com.google.firebase.concurrent.IndexMath.combine(mixed, 2, CardFlags.flowState = mixed % 128, 36, 1);
                CardFlags.flowMirror = combined % 128;
                if ((combined % 2 == 0 ? 72 : 24) != 24) {
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                selectionFlagSet = 1;
            } else {
                selectionFlagSet = 0;
            }
            if (selectionFlagSet != 0) {
                EventData eventFlags = session.getTerminalFlags();
                Objects.requireNonNull(eventFlags);
                int eventStep = EventData.flowMirror + 9;
                int eventNext = eventStep % 128;
                EventData.flowState = eventNext;
                int eventBranch = eventStep % 2 != 0 ? 86 : 9;
                byte[] eventBytes = eventFlags.bytes;
                int eventFlagSet;
                if (eventBranch != 86 ? ((eventBytes[2] & 0x40) == 64 ? 58 : markerThree) == 58 : ((eventBytes[2] & 0x11) == 77 ? 0 : 1) != 1) {
                    int mixed = (eventNext & 9) + (eventNext | 9);
                    EventData.flowMirror = mixed % 128;
                    int mixedParity = mixed % 2;
                    eventFlagSet = 1;
                } else {
                    int mixed = (eventNext & 0x23) + (eventNext | 0x23);
                    EventData.flowMirror = mixed % 128;
                    if ((mixed % 2 == 0 ? 1 : 0) != 0) {
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    eventFlagSet = 0;
                }
                if (eventFlagSet != 0) {
                    DebugLog.trace();
                    if (selectApplication(session.getPreferredCurrency(), true)) {
                        this.statusBits.reset();
                        applyApplicationKind(processResult.getApplication());
                        return true;
                    }
                    DebugLog.trace();
                    return false;
                }
            }
            CardFlags signatureFlags = config.getFlags();
            Objects.requireNonNull(signatureFlags);
            int signatureState = CardFlags.flowState;
            int signatureStep = (signatureState & 0x67) + (signatureState | 0x67);
            CardFlags.flowMirror = signatureStep % 128;
            int signatureBranch = signatureStep % 2 == 0 ? 5 : 97;
            byte[] signatureBytes = signatureFlags.bytes;
            int signatureFlagSet;
            if (signatureBranch != 5 ? ((signatureBytes[2] & 0x10) == 16 ? 0 : 1) == 1 : ((signatureBytes[2] & 0x58) == 68 ? 15 : 61) != 15) {
                int mixed = ((signatureState | 0x6d) << 1) - (signatureState ^ 0x6d);
                CardFlags.flowMirror = mixed % 128;
                if ((mixed % 2 == 0 ? 1 : 0) != 0) {
                    try {
                        int trap = 59 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                signatureFlagSet = 0;
            } else {
                int mixed = (signatureState ^ 0x31) + ((signatureState & 0x31) << 1);
                CardFlags.flowMirror = mixed % 128;
                int mixedParity = mixed % 2;
                signatureFlagSet = 1;
            }
            if (signatureFlagSet != 0) {
                EventData signatureEvents = session.getTerminalFlags();
                Objects.requireNonNull(signatureEvents);
                int eventState = EventData.flowState;
                int eventStep = eventState + 56 - 1;
                EventData.flowMirror = eventStep % 128;
                int eventParity = eventStep % 2;
                int eventFlagSet;
                if (((signatureEvents.bytes[0] & 2) == 2 ? 47 : 35) != 35) {
                    int mixed = ((eventState | 0x47) << 1) - (eventState ^ 0x47);
                    int mixedMirror = mixed % 128;
                    EventData.flowMirror = mixedMirror;
                    eventFlagSet = (mixed % 2 != 0 ? 73 : markerFour) != 73 ? 0 : 1;
                    mixedMirror += 52;
                    int shifted = mixedMirror - 1;
                    EventData.flowState = shifted % 128;
                    int shiftedParity = shifted % 2;
                } else {
                    eventFlagSet = 0;
                }
                if (eventFlagSet != 0) {
                    DebugLog.trace();
                    session.enableSecondaryVerification();
                    EncodedBlob bits = this.statusBits;
                    Objects.requireNonNull(bits);
                    int bitsStep = StringDecoder.flowMirror + 85;
                    StringDecoder.flowState = bitsStep % 128;
                    int bitsParity = bitsStep % 2;
                    bits.getBytes()[0] = (byte) (bits.getBytes()[0] | 0x40);
                    int bitsCheck = StringDecoder.flowState + 109;
                    StringDecoder.flowMirror = bitsCheck % 128;
                    int bitsCheckParity = bitsCheck % 2;
                    session.getEnvelope().reset();
                    Envelope envelope = session.getEnvelope();
                    Objects.requireNonNull(envelope);
                    int envelopeMirror = Envelope.flowMirror;
                    int envelopeStep = envelopeMirror + 115;
                    Envelope.flowState = envelopeStep % 128;
                    int envelopeParity = envelopeStep % 2;
                    byte[] envelopeBytes = envelope.bytes;
                    int upper = envelopeBytes[0] & 0xf0;
                    envelopeBytes[0] = (byte) (upper & 0xd | upper ^ 0xd);
                    int envelopeCheck = ((envelopeMirror | 0x15) << 1) - (envelopeMirror ^ 0x15);
                    Envelope.flowState = envelopeCheck % 128;
                    if ((envelopeCheck % 2 != 0 ? 1 : zero) == 0) {
                        return true;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            DebugLog.trace();
            return false;
        }
        if (selectApplication(session.getPreferredCurrency(), true)) {
            int flowStep = flowState + 25;
            flowMirror = flowStep % 128;
            int flowParity = flowStep % 2;
            this.statusBits.reset();
            applyApplicationKind(processResult.getApplication());
            int doneStep = flowMirror + 27;
            flowState = doneStep % 128;
            int doneParity = doneStep % 2;
            return true;
        }
        if (selectApplication(session.getPreferredCurrency(), false)) {
            applyApplicationKind(null);
            return true;
        }
        int failStep = flowMirror + 75;
        flowState = failStep % 128;
        if ((failStep % 2 != 0 ? 38 : 40) != 38) {
            return false;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final boolean parseResponse(byte[] data) {
        try {
            ViewConfiguration.getScrollDefaultDelay();
            ViewConfiguration.getScrollFriction();
            TextUtils.indexOf("", '0', 0, 0);
            DebugLog.trace();
            VtsHceApplication profile = config;
            Objects.requireNonNull(profile);
            int cardMirror = VtsHceApplication.flowMirror;
            int cardStep = cardMirror + 61;
            VtsHceApplication.flowState = cardStep % 128;
            int cardBranch = cardStep % 2 != 0 ? 68 : 37;
            LinkedHashMap<String, Integer> recordLengths = profile.recordLengths;
            if (cardBranch != 37) {
                try {
                    int trap = 25 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            cardMirror += 103;
            VtsHceApplication.flowState = cardMirror % 128;
            int cardParity = cardMirror % 2;
            Iterator<Integer> lengthIterator = recordLengths.values().iterator();
            int totalLength = 0;
            while (lengthIterator.hasNext()) {
                int flowStep = flowMirror + 125;
                flowState = flowStep % 128;
                if (flowStep % 2 != 0) {
                    totalLength >>>= lengthIterator.next().intValue();
                } else {
                    totalLength = lengthIterator.next().intValue() + totalLength;
                }
                int flowCheck = flowState + 85;
                flowMirror = flowCheck % 128;
                int flowParity = flowCheck % 2;
            }
            // Two leading bytes precede the concatenated records.
            int lengthBranch = data.length != totalLength + 2 ? 10 : 84;
            int markerTwentyTwo = 22;
            int markerEight = 8;
            int parsed;
            parsing: {
                if (lengthBranch == 84) {
                    Iterator<Map.Entry<String, Integer>> entryIterator = recordLengths.entrySet().iterator();
                    int offset = 2;
                    while (true) {
                        if ((entryIterator.hasNext() ? 49 : 41) != 49) {
                            if (this.session.getCurrency() == null) {
                                DebugLog.trace();
                                int flowStep = flowState + 43;
                                flowMirror = flowStep % 128;
                                if ((flowStep % 2 == 0 ? 0 : 1) != 0) {
                                    break;
                                }
                                try {
                                    throw null;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            if ((this.session.getAuthorisedAmount() == null ? 55 : 8) != 8) {
                                DebugLog.trace();
                                break;
                            }
                            ConnectionState state = this.session;
                            state.setAuthorisedAmountValue(ValueDecoder.convert(state.getAuthorisedAmount(), this.session.getCurrency()));
                            ConnectionState other = this.session;
                            other.setOtherAmountValue(ValueDecoder.convert(other.getOtherAmount(), this.session.getCurrency()));
                            parsed = 1;
                            break parsing;
                        }
                        Map.Entry<String, Integer> entry = entryIterator.next();
                        String key = entry.getKey();
                        int end = entry.getValue().intValue() + offset;
                        byte[] recordData = Arrays.copyOfRange(data, offset, end);
                        int flowStep = flowMirror + 93;
                        flowState = flowStep % 128;
                        if (flowStep % 2 == 0) {
                            int hashCode = key.hashCode();
                            int candidate = 5;
                            int target = 4;
                            switch (hashCode) {
                                case 1820:
                                    {
                                        int decodedLength = TextUtils.indexOf("", "", 0) + 2;
                                        int decodedOffset = (byte) KeyEvent.getModifierMetaStateMask() + 1885;
                                        char decodedKey = (char) (Color.blue(0) + 43079);
                                        Object[] decoded = new Object[1];
                                        decodeString(decodedLength, decodedOffset, decodedKey, decoded);
                                        if (!!key.equals(((String) decoded[0]).intern())) {
                                            int keyStep = flowMirror + 41;
                                            flowState = keyStep % 128;
                                            if (keyStep % 2 != 0) {
                                                target = 3;
                                            }
                                            break;
                                        }
                                        target = -1;
                                        break;
                                    }
                                case 1832:
                                    {
                                        int decodedLength = MotionEvent.axisFromString("") + 3;
                                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                        int decodedOffset = 1891
                                                - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        char decodedKey = (char) ((packedPositionForGroup < 0L ? -1
                                                : packedPositionForGroup == 0L ? 0 : 1) + 14992);
                                        Object[] decoded = new Object[1];
                                        decodeString(decodedLength, decodedOffset, decodedKey, decoded);
                                        if (key.equals(((String) decoded[0]).intern())) {
                                            target = 6;
                                            break;
                                        }
                                        target = -1;
                                        break;
                                    }
                                case 1834:
                                    {
                                        int decodedLength = ExpandableListView.getPackedPositionGroup(0L) + 2;
                                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        int decodedOffset = (convertQuartSecToDecDegrees > 0.0 ? 1
                                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 1892;
                                        char decodedKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                        Object[] decoded = new Object[1];
                                        decodeString(decodedLength, decodedOffset, decodedKey, decoded);
                                        if ((key.equals(((String) decoded[0]).intern()) ? 8 : 82) != 8) {
                                            target = -1;
                                            break;
                                        }
                                        candidate = 7;
                                        target = candidate;
                                        break;
                                    }
                                case 1647808:
                                    {
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        int decodedLength = 5 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                        int decodedOffset = 1886 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                        char decodedKey = (char) (29747 - ImageFormat.getBitsPerPixel(0));
                                        Object[] decoded = new Object[1];
                                        decodeString(decodedLength, decodedOffset, decodedKey, decoded);
                                        if (key.equals(((String) decoded[0]).intern())) {
                                            target = candidate;
                                            break;
                                        }
                                        target = -1;
                                        break;
                                    }
                                case 1766895:
                                    {
                                        int decodedLength = -16777212 - Color.rgb(0, 0, 0);
                                        int decodedOffset = TextUtils.getCapsMode("", 0, 0) + 1872;
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        char decodedKey = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)
                                                + 25003);
                                        Object[] decoded = new Object[1];
                                        decodeString(decodedLength, decodedOffset, decodedKey, decoded);
                                        if (key.equals(((String) decoded[0]).intern())) {
                                            candidate = 1;
                                            target = candidate;
                                            break;
                                        }
                                        target = -1;
                                        break;
                                    }
                                case 1766896:
                                    {
                                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        int decodedLength = 5 - (globalActionKeyTimeout < 0L ? -1
                                                : globalActionKeyTimeout == 0L ? 0 : 1);
                                        int decodedOffset = 1876 - (ViewConfiguration.getEdgeSlop() >> 16);
                                        char decodedKey = (char) ((android.os.Process.myTid() >> 22) + 14170);
                                        Object[] decoded = new Object[1];
                                        decodeString(decodedLength, decodedOffset, decodedKey, decoded);
                                        if (key.equals(((String) decoded[0]).intern())) {
                                            candidate = 2;
                                            target = candidate;
                                            break;
                                        }
                                        target = -1;
                                        break;
                                    }
                                case 1766941:
                                    {
                                        int decodedLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 4;
                                        int decodedOffset = ImageFormat.getBitsPerPixel(0) + 1881;
                                        char decodedKey = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                                        Object[] decoded = new Object[1];
                                        decodeString(decodedLength, decodedOffset, decodedKey, decoded);
                                        if (key.equals(((String) decoded[0]).intern())) {
                                            int mirror = flowMirror;
                                            int marker = 51;
                                            int keyStep = mirror + 51;
                                            flowState = keyStep % 128;
                                            if (keyStep % 2 != 0) {
                                                marker = 62;
                                            }
                                            if (marker != 62) {
                                                target = 3;
                                                break;
                                            }
                                            candidate = 2;
                                            target = candidate;
                                            break;
                                        }
                                        target = -1;
                                        break;
                                    }
                                case 1766993:
                                    {
                                        int decodedLength = 4 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                        int decodedOffset = 1893 - TextUtils.lastIndexOf("", '0', 0);
                                        char decodedKey = (char) (11874 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                        Object[] decoded = new Object[1];
                                        decodeString(decodedLength, decodedOffset, decodedKey, decoded);
                                        if (!key.equals(((String) decoded[0]).intern())) {
                                            target = -1;
                                            break;
                                        }
                                        candidate = 8;
                                        target = candidate;
                                        break;
                                    }
                                case 1767085:
                                    {
                                        int decodedLength = 4 - TextUtils.indexOf("", "", 0);
                                        int decodedOffset = (KeyEvent.getMaxKeyCode() >> 16) + 1868;
                                        char decodedKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                        Object[] decoded = new Object[1];
                                        decodeString(decodedLength, decodedOffset, decodedKey, decoded);
                                        if (!key.equals(((String) decoded[0]).intern())) {
                                            target = -1;
                                            break;
                                        }
                                        int keyStep = flowState + 7;
                                        flowMirror = keyStep % 128;
                                        int keyParity = keyStep % 2;
                                        candidate = 0;
                                        target = candidate;
                                        break;
                                    }
                                default:
                                    target = -1;
                                    break;
                            }
                            switch (target) {
                                case 0:
                                    {
                                        ConnectionState state = this.session;
                                        EventData flags = new EventData(recordData);
                                        Objects.requireNonNull(state);
                                        int mirror = ConnectionState.flowMirror;
                                        int mixed = ((mirror | 0xb) << 1) - (mirror ^ 0xb);
                                        int mixedState = mixed % 128;
                                        ConnectionState.flowState = mixedState;
                                        int mixedParity = mixed % 2;
                                        state.capabilityFlags = flags;
                                        int check = ((mixedState | 0x6f) << 1) - (mixedState ^ 0x6f);
                                        ConnectionState.flowMirror = check % 128;
                                        if ((check % 2 == 0 ? 12 : 19) != 12) {
                                            break;
                                        }
                                        try {
                                            int trap = 65 / 0;
                                            break;
                                        } catch (Throwable e) {
                                            throw e;
                                        }
                                    }
                                case 1:
                                    {
                                        ConnectionState state = this.session;
                                        Objects.requireNonNull(state);
                                        int mixed = ConnectionState.flowState + 45;
                                        int mixedMirror = mixed % 128;
                                        ConnectionState.flowMirror = mixedMirror;
                                        int branch = mixed % 2 == 0 ? 82 : 55;
                                        state.processingData = recordData;
                                        if (branch == 82) {
                                            try {
                                                int trap = 46 / 0;
                                            } catch (Throwable e) {
                                                throw e;
                                            }
                                        }
                                        mixedMirror += 44;
                                        int shifted = mixedMirror - 1;
                                        ConnectionState.flowState = shifted % 128;
                                        int shiftedParity = shifted % 2;
                                        break;
                                    }
                                case 2:
                                    {
                                        ConnectionState state = this.session;
                                        Objects.requireNonNull(state);
                                        int stateValue = ConnectionState.flowState;
                                        int mixed = (stateValue & 3) + (stateValue | 3);
                                        ConnectionState.flowMirror = mixed % 128;
                                        int mixedParity = mixed % 2;
                                        state.riskData = recordData;
                                        int check = (stateValue ^ 0x4f) + ((stateValue & 0x4f) << 1);
                                        ConnectionState.flowMirror = check % 128;
                                        int checkParity = check % 2;
                                        break;
                                    }
                                case 3:
                                    {
                                        ConnectionState state = this.session;
                                        Objects.requireNonNull(state);
                                        int mirror = ConnectionState.flowMirror;
                                        int mixed = (mirror & 0x2f) + (mirror | 0x2f);
                                        int mixedState = ConnectionState.flowState = mixed % 128;
                                        int mixedParity = mixed % 2;
                                        state.countryData = recordData;
                                        int check = mixedState + 58 - 1;
                                        ConnectionState.flowMirror = check % 128;
                                        int checkParity = check % 2;
                                        break;
                                    }
                                case 4:
                                    {
                                        ConnectionState state = this.session;
                                        Objects.requireNonNull(state);
                                        int mirror = ConnectionState.flowMirror;
                                        int mixed = (mirror & 0x63) + (mirror | 0x63);
                                        int mixedState = mixed % 128;
                                        ConnectionState.flowState = mixedState;
                                        int branch = mixed % 2 != 0 ? 1 : 0;
                                        state.currencyData = recordData;
                                        if (branch == 0) {
                                            int check = ((mixedState | 0x2f) << 1) - (mixedState ^ 0x2f);
                                            ConnectionState.flowMirror = check % 128;
                                            int checkParity = check % 2;
                                            break;
                                        }
                                        try {
                                            throw null;
                                        } catch (Throwable e) {
                                            throw e;
                                        }
                                    }
                                case 5:
                                    {
                                        ConnectionState state = this.session;
                                        Objects.requireNonNull(state);
                                        int stateValue = ConnectionState.flowState;
                                        int mixed = (stateValue & 0x7b) + (stateValue | 0x7b);
                                        int mixedMirror = mixed % 128;
                                        ConnectionState.flowMirror = mixedMirror;
                                        int mixedParity = mixed % 2;
                                        state.amountData = recordData;
                                        int check = (mixedMirror ^ 0x1f) + ((mixedMirror & 0x1f) << 1);
                                        ConnectionState.flowState = check % 128;
                                        if ((check % 2 != 0 ? 0 : 1) != 0) {
                                            this.session.setDecodedAmount(ValueDecoder.decode(recordData));
                                            int flowCheck = flowState + 105;
                                            flowMirror = flowCheck % 128;
                                            if (flowCheck % 2 != 0) {
                                                break;
                                            }
                                            try {
                                                throw null;
                                            } catch (Throwable e) {
                                                throw e;
                                            }
                                        }
                                        try {
                                            throw null;
                                        } catch (Throwable e) {
                                            throw e;
                                        }
                                    }
                                case 6:
                                    {
                                        ConnectionState state = this.session;
                                        Objects.requireNonNull(state);
                                        int mirror = ConnectionState.flowMirror;
                                        int mixed = (mirror & 0x1d) + (mirror | 0x1d);
                                        ConnectionState.flowState = mixed % 128;
                                        int mixedParity = mixed % 2;
                                        state.verificationData = recordData;
                                        int check = mirror + 60 - 1;
                                        ConnectionState.flowState = check % 128;
                                        if ((check % 2 != 0 ? 71 : 72) != 71) {
                                            break;
                                        }
                                        try {
                                            throw null;
                                        } catch (Throwable e) {
                                            throw e;
                                        }
                                    }
                                case 7:
                                    {
                                        ConnectionState state = this.session;
                                        byte typeByte = recordData[0];
                                        Objects.requireNonNull(state);
                                        int mixed = ConnectionState.flowState + 90 - 1;
                                        int mixedMirror = mixed % 128;
                                        ConnectionState.flowMirror = mixedMirror;
                                        int mixedParity = mixed % 2;
                                        state.transactionType = typeByte;
                                        int check = ((mixedMirror | 7) << 1) - (mixedMirror ^ 7);
                                        ConnectionState.flowState = check % 128;
                                        if ((check % 2 != 0 ? 23 : 20) != 23) {
                                            break;
                                        }
                                        try {
                                            throw null;
                                        } catch (Throwable e) {
                                            throw e;
                                        }
                                    }
                                case 8:
                                    this.session.setExtraData(recordData);
                                    break;
                                default:
                                    break;
                            }
                            offset = end;
                            markerTwentyTwo = 22;
                            markerEight = 8;
                            continue;
                        }
                        Objects.requireNonNull(key);
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                } else {
                    DebugLog.trace();
                }
                parsed = 0;
            }
            if ((parsed == 0 ? 63 : 53) != 63) {
                ConnectionState state = this.session;
                state.setMode(ModeResolver.resolve(state.getTypeCode()));
                this.session.setProcessed(false);
                ConnectionState flagged = this.session;
                flagged.setTerminalFlagState(flagged.getTerminalFlags().hasPrimaryFlag());
                int flowStep = flowMirror + 89;
                flowState = flowStep % 128;
                if (flowStep % 2 == 0) {
                    AbstractWalletSession wallet = (WalletSession) this.session.getEnvironment().getWallets().getRepository().find(config);
                    int walletFound;
                    if ((wallet == null ? 0 : 1) != 0) {
                        DebugLog.trace();
                        this.session.setWallet(wallet);
                        int historyCount = wallet.getHistoryCount();
                        keyHolder = new ValueHeader(historyCount);
                        walletFound = 1;
                    } else {
                        int missingStep = flowState + 109;
                        flowMirror = missingStep % 128;
                        if (missingStep % 2 != 0) {
                            DebugLog.trace();
                            walletFound = 0;
                        } else {
                            DebugLog.trace();
                            walletFound = 1;
                        }
                    }
                    if ((walletFound == 0 ? 48 : 14) != 48) {
                        TerminalContext terminal = this.session.createTerminalContext();
                        this.session.setTerminalContext(terminal);
                        EventData terminalFlags = this.session.getTerminalFlags();
                        Objects.requireNonNull(terminalFlags);
                        int eventState = EventData.flowState;
                        int eventStep = eventState + 112 - 1;
                        EventData.flowMirror = eventStep % 128;
                        int eventBranch = eventStep % 2 == 0 ? 1 : 0;
                        byte[] eventBytes = terminalFlags.bytes;
                        int flagAccepted;
                        flagChecked: {
                            flagMissing: {
                                if (eventBranch != 0) {
                                    byte first = eventBytes[0];
                                    if (((first & 0x6d | first ^ 0x6d) == 75 ? 0 : 1) == 1) {
                                        break flagMissing;
                                    }
                                } else if (((eventBytes[0] & 0x20) != 32 ? 60 : markerEight) == 60) {
                                    break flagMissing;
                                }
                                int presentStep = eventState + 62 - 1;
                                EventData.flowMirror = presentStep % 128;
                                int presentParity = presentStep % 2;
                                flagAccepted = 1;
                                break flagChecked;
                            }
                            int missingStep = eventState + 1;
                            EventData.flowMirror = missingStep % 128;
                            if ((missingStep % 2 == 0 ? 1 : 0) == 1) {
                                try {
                                    throw null;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            flagAccepted = 0;
                        }
                        if (flagAccepted != 0) {
                            VtsHceApplication cardProfile = config;
                            Objects.requireNonNull(cardProfile);
                            int templateState = VtsHceApplication.flowState;
                            int templateStep = templateState + 77;
                            VtsHceApplication.flowMirror = templateStep % 128;
                            int templateParity = templateStep % 2;
                            byte[] template = cardProfile.statusTemplate;
                            int templateCheck = templateState + 3;
                            VtsHceApplication.flowMirror = templateCheck % 128;
                            int templateCheckParity = templateCheck % 2;
                            StringDecoder bits = new StringDecoder(template);
                            this.statusBits = bits;
                            int bitsStep = StringDecoder.flowMirror + 19;
                            StringDecoder.flowState = bitsStep % 128;
                            if ((bitsStep % 2 != 0 ? 34 : 42) != 34) {
                                bits.getBytes()[0] = (byte) (0x3f & bits.getBytes()[0]);
                                bits.getBytes()[1] = (byte) (bits.getBytes()[1] & 0x7f);
                            } else {
                                bits.getBytes()[1] = (byte) (bits.getBytes()[0] | 0xb);
                                bits.getBytes()[1] = (byte) (bits.getBytes()[0] ^ 0x16);
                            }
                            this.session.setEnvelope(new Envelope());
                            Money limits = Money.getInstance();
                            BigDecimal amount = this.session.getAmountDecimal();
                            CurrencyCode currency = this.session.getCurrency();
                            boolean withinLimits = limits.check(new AmountEntry(amount, currency));
                            limits.release();
                            if (!withinLimits) {
                                DebugLog.trace();
                                if (listener.report(Signals.failure(), true)) {
                                    Clock sink = this.eventBus;
                                    ErrorReason reason = ErrorReason.LIMIT_CHECK_FAILED;
                                    ConnectionState current = this.session;
                                    ((EventReporter) sink).reportError(reason, current);
                                    this.uiState.setStatus(ResultCode.TERMINATED);
                                    ChannelSession channel = this.dispatcher;
                                    NavigationController navigation = this.uiState;
                                    ((ResultDispatcher) channel).dispatch(navigation);
                                }
                                int failStep = flowState + 37;
                                flowMirror = failStep % 128;
                                if (failStep % 2 != 0) {
                                    return false;
                                }
                                try {
                                    throw null;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            BigDecimal ceiling = (BigDecimal) this.session.getEnvironment().getLimits().amountLimit.current().second;
                            if ((ceiling == null ? 7 : markerTwentyTwo) != 7) {
                                int ceilingStep = flowState + 3;
                                flowMirror = ceilingStep % 128;
                                int ceilingParity = ceilingStep % 2;
                                if (this.session.getPreferredCurrency() == this.session.getCurrency() && this.session.getAmountDecimal().compareTo(ceiling) == 1) {
                                    DebugLog.trace();
                                    if (listener.report(Signals.failure(), true)) {
                                        Clock sink = this.eventBus;
                                        ErrorReason reason = ErrorReason.AMOUNT_EXCEEDED;
                                        ConnectionState current = this.session;
                                        ((EventReporter) sink).reportError(reason, current);
                                        this.uiState.setStatus(ResultCode.TERMINATED);
                                        ChannelSession channel = this.dispatcher;
                                        NavigationController navigation = this.uiState;
                                        ((ResultDispatcher) channel).dispatch(navigation);
                                    }
                                    return false;
                                }
                            }
                            if (!runCardFlow()) {
                                DebugLog.trace();
                                if (awaitingResult) {
                                    int choiceStep = flowMirror + 9;
                                    flowState = choiceStep % 128;
                                    if ((choiceStep % 2 != 0 ? 9 : 47) == 9) {
                                        pendingRecords.isEmpty();
                                        try {
                                            throw null;
                                        } catch (Throwable e) {
                                            throw e;
                                        }
                                    }
                                    if (pendingRecords.isEmpty()) {
                                        if (listener.report(Signals.failure(), true)) {
                                            Clock sink = this.eventBus;
                                            ErrorReason reason = ErrorReason.NO_APPLICATION;
                                            ConnectionState current = this.session;
                                            ((EventReporter) sink).reportError(reason, current);
                                        }
                                    } else {
                                        try {
                                            if (false) {
                                                throw (LimitException) null;
                                            }
                                            BigDecimal pendingAmount = this.session.getAmountDecimal();
                                            CurrencyCode pendingCurrency = this.session.getCurrency();
                                            limits.record(new AmountEntry(pendingAmount, pendingCurrency), this.session.getEnvironment().getConfiguration().getCounters().getRemaining());
                                        } catch (LimitException exception) {
                                            DebugLog.trace();
                                        }
                                        ArrayList choices = new ArrayList<>();
                                        for (CardApplication pending : (ArrayList<CardApplication>) pendingRecords) {
                                            choices.add(new ReceiptHolder(pending));
                                        }
                                        if (listener.report(CardDevice.selectionRequired(), true)) {
                                            int choiceCheck = flowMirror + 123;
                                            flowState = choiceCheck % 128;
                                            int choiceParity = choiceCheck % 2;
                                            Clock sink = this.eventBus;
                                            ChoiceReason reason = ChoiceReason.SELECT_APPLICATION;
                                            TerminalContext terminalContext = this.session.getTerminalContext();
                                            ConnectionState current = this.session;
                                            ((EventReporter) sink).reportChoice(reason, choices, terminalContext, current);
                                        }
                                    }
                                }
                                this.uiState.setStatus(ResultCode.TERMINATED);
                                ChannelSession channel = this.dispatcher;
                                NavigationController navigation = this.uiState;
                                ((ResultDispatcher) channel).dispatch(navigation);
                                return false;
                            }
                            new CardholderVerifier();
                            Context context = this.session.getContext();
                            TransactionSession verifierListener = listener;
                            SelectionSummary summary = this.processResult;
                            CardApplication selected = summary == null ? null : summary.getApplication();
                            SelectionSummary selection = this.processResult;
                            VerificationResult verification = CardholderVerifier.verify(context, verifierListener, selected, selection == null ? null : selection.getSelectionData(), this.session.getTerminalContext());
                            DebugLog.trace();
                            if (verification.getStatus() == VerificationResult.Status.VERIFIED) {
                                int verifiedStep = flowMirror + 91;
                                flowState = verifiedStep % 128;
                                if (verifiedStep % 2 == 0) {
                                    responseBytes = verification.getData();
                                    int dataStep = flowMirror + 57;
                                    flowState = dataStep % 128;
                                    int dataParity = dataStep % 2;
                                    SelectionSummary chosen = this.processResult;
                                    if (chosen != null) {
                                        this.session.setApplication(chosen.getApplication());
                                    }
                                    if (config.getFlags().isActive() && config.supportsEnhancedMode() && this.session.getTerminalFlags().hasSecondaryFlag()) {
                                        DebugLog.trace();
                                        this.session.setEnhancedMode(true);
                                        new EnhancedModeSigner(this.session.getKeyStore()).sign(this.session, keyHolder, this.statusBits);
                                        signedRecord = this.session.getCardProfile().getEnhancedSignedRecord();
                                        this.trackRecord = this.session.getCardProfile().getEnhancedTrackRecord();
                                        int enhancedStep = flowState + 123;
                                        flowMirror = enhancedStep % 128;
                                        int enhancedParity = enhancedStep % 2;
                                    } else {
                                        DebugLog.trace();
                                        this.session.setEnhancedMode(false);
                                        signedRecord = this.session.getCardProfile().getSignedRecord();
                                        this.trackRecord = this.session.getCardProfile().getTrackRecord();
                                    }
                                    byte[] response = buildResponse(this.session.isExtendedResponse());
                                    if (response == null) {
                                        int emptyStep = flowState + 55;
                                        flowMirror = emptyStep % 128;
                                        int emptyParity = emptyStep % 2;
                                        return false;
                                    }
                                    this.session.onResponseBuilt();
                                    if (listener.report(TlvCodec.wrapResponse(response, Signals.response()), false)) {
                                        Clock processingSink = this.session.getEventSink();
                                        HceTransactionStepName processingName = HceTransactionStepName.ProcessingOptionsReturned;
                                        HceStepInfo processingStep = new HceStepInfo(processingName, 2);
                                        StepEvent processingEvent = new StepEvent(processingStep);
                                        ((EventReporter) processingSink).reportProgress(processingEvent);
                                        Clock cryptogramSink = this.session.getEventSink();
                                        HceTransactionStepName cryptogramName = HceTransactionStepName.ApplicationCryptogramReturned;
                                        HceStepInfo cryptogramStep = new HceStepInfo(cryptogramName, 3);
                                        StepEvent cryptogramEvent = new StepEvent(cryptogramStep);
                                        ((EventReporter) cryptogramSink).reportProgress(cryptogramEvent);
                                        return true;
                                    }
                                    return false;
                                }
                                responseBytes = verification.getData();
                                try {
                                    throw null;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            if (verification.getStatus() == VerificationResult.Status.ALTERNATIVES) {
                                ArrayList choices = new ArrayList<>();
                                ApplicationRegistry registry = ApplicationRegistry.getInstance();
                                for (ApplicationKind kind : (ArrayList<ApplicationKind>) (ArrayList) verification.getAlternatives()) {
                                    CardApplication application = (CardApplication) registry.getApplications().get(kind);
                                    if (application != null) {
                                        choices.add(new ReceiptHolder(application));
                                        continue;
                                    }
                                    DebugLog.trace();
                                }
                                if (choices.isEmpty()) {
                                    DebugLog.trace();
                                    if (listener.report(Signals.failure(), false)) {
                                        int emptyStep = flowMirror + 95;
                                        flowState = emptyStep % 128;
                                        int emptyParity = emptyStep % 2;
                                        Clock sink = this.eventBus;
                                        ErrorReason reason = ErrorReason.NO_APPLICATION;
                                        ConnectionState current = this.session;
                                        ((EventReporter) sink).reportError(reason, current);
                                    }
                                } else {
                                    try {
                                        if (false) {
                                            throw (LimitException) null;
                                        }
                                        BigDecimal pendingAmount = this.session.getAmountDecimal();
                                        CurrencyCode pendingCurrency = this.session.getCurrency();
                                        limits.record(new AmountEntry(pendingAmount, pendingCurrency), this.session.getEnvironment().getConfiguration().getCounters().getRemaining());
                                    } catch (LimitException exception) {
                                        DebugLog.trace();
                                    }
                                    if (listener.report(CardDevice.selectionRequired(), true)) {
                                        int choiceStep = flowMirror + 7;
                                        flowState = choiceStep % 128;
                                        if (choiceStep % 2 != 0) {
                                            Clock sink = this.eventBus;
                                            ChoiceReason reason = ChoiceReason.SELECT_APPLICATION;
                                            TerminalContext terminalContext = this.session.getTerminalContext();
                                            ConnectionState current = this.session;
                                            ((EventReporter) sink).reportChoice(reason, choices, terminalContext, current);
                                            try {
                                                throw null;
                                            } catch (Throwable e) {
                                                throw e;
                                            }
                                        }
                                        Clock sink = this.eventBus;
                                        ChoiceReason reason = ChoiceReason.SELECT_APPLICATION;
                                        TerminalContext terminalContext = this.session.getTerminalContext();
                                        ConnectionState current = this.session;
                                        ((EventReporter) sink).reportChoice(reason, choices, terminalContext, current);
                                    }
                                }
                                this.uiState.setStatus(ResultCode.TERMINATED);
                                ChannelSession channel = this.dispatcher;
                                NavigationController navigation = this.uiState;
                                ((ResultDispatcher) channel).dispatch(navigation);
                                return false;
                            }
                            if (listener.report(Signals.failure(), true)) {
                                Clock sink = this.eventBus;
                                ErrorReason reason = ErrorReason.VERIFICATION_FAILED;
                                ConnectionState current = this.session;
                                ((EventReporter) sink).reportError(reason, current);
                            }
                            this.uiState.setStatus(ResultCode.TERMINATED);
                            ChannelSession channel = this.dispatcher;
                            NavigationController navigation = this.uiState;
                            ((ResultDispatcher) channel).dispatch(navigation);
                            return false;
                        }
                        DebugLog.trace();
                        listener.report(Signals.failure(), false);
                        return false;
                    }
                    listener.report(Signals.failure(), false);
                    return false;
                }
                WalletSession wallet = (WalletSession) this.session.getEnvironment().getWallets().getRepository().find(config);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            listener.report(Signals.failure(), false);
            return false;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void applyApplicationKind(CardApplication application) {
        Envelope envelope = session.getEnvelope();
        int one = 1;
        if (application == null) {
            int flowStep = flowMirror + 119;
            flowState = flowStep % 128;
            if ((flowStep % 2 != 0 ? 0 : one) != 0) {
                DebugLog.trace();
                envelope.clearSelection();
                envelope.clearCategory();
                return;
            }
            DebugLog.trace();
            envelope.clearSelection();
            envelope.clearCategory();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        DebugLog.trace();
        ApplicationKind kind = application.getKind();
        boolean token = application instanceof TokenApplication;
        switch (kind) {
            case DEBIT:
                {
                    envelope.markSelected();
                    int envelopeStep = Envelope.flowState + 81;
                    Envelope.flowMirror = envelopeStep % 128;
                    if ((envelopeStep % 2 == 0 ? 29 : 10) != 29) {
                        byte[] bytes = envelope.bytes;
                        int lower = bytes[0] & 0xf;
                        bytes[0] = (byte) (lower & 0x70 | lower ^ 0x70);
                    } else {
                        byte[] bytes = envelope.bytes;
                        int mixed = bytes[0] ^ 0x39;
                        bytes[0] = (byte) (~mixed & 0x73 | mixed & ~0x73);
                    }
                    return;
                }
            case CREDIT:
                envelope.markSelected();
                envelope.markStandard();
                break;
            case PREPAID:
                {
                    Objects.requireNonNull(envelope);
                    int envelopeState = Envelope.flowState;
                    int envelopeStep = ((envelopeState | 0x75) << 1) - (envelopeState ^ 0x75);
                    Envelope.flowMirror = envelopeStep % 128;
                    if ((envelopeStep % 2 == 0 ? 0 : 1) != 1) {
                        byte[] bytes = envelope.bytes;
                        bytes[1] = (byte) (3 & (bytes[1] ^ 0x49bd));
                    } else {
                        byte[] bytes = envelope.bytes;
                        int upper = bytes[0] & 0xf0;
                        bytes[0] = (byte) (upper & 2 | upper ^ 2);
                    }
                    int envelopeCheck = (envelopeState ^ 1) + ((envelopeState & 1) << 1);
                    Envelope.flowMirror = envelopeCheck % 128;
                    if ((envelopeCheck % 2 == 0 ? 0 : one) == 0) {
                        try {
                            int trap = 78 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    if (token) {
                        int tokenStep = flowState + 81;
                        flowMirror = tokenStep % 128;
                        int tokenBranch = tokenStep % 2 == 0 ? 74 : 57;
                        envelope.markInternal();
                        if (tokenBranch == 57) {
                            return;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    envelope.markStandard();
                    int doneStep = flowMirror + 99;
                    flowState = doneStep % 128;
                    if (doneStep % 2 != 0) {
                        try {
                            int trap = 86 / 0;
                            return;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return;
                }
            case COMMERCIAL:
                {
                    Objects.requireNonNull(envelope);
                    int envelopeMirror = Envelope.flowMirror;
                    int envelopeStep = (envelopeMirror & 0x1b) + (envelopeMirror | 0x1b);
                    Envelope.flowState = envelopeStep % 128;
                    int envelopeParity = envelopeStep % 2;
                    byte[] bytes = envelope.bytes;
                    int upper = bytes[0] & 0xf0;
                    bytes[0] = (byte) (upper & 3 | upper ^ 3);
                    int envelopeCheck = envelopeMirror + 103;
                    Envelope.flowState = envelopeCheck % 128;
                    int checkParity = envelopeCheck % 2;
                    if ((token ? 60 : 96) != 60) {
                        envelope.markStandard();
                        break;
                    }
                    envelope.markInternal();
                    return;
                }
            default:
                break;
        }
        int flowStep = flowState + 77;
        flowMirror = flowStep % 128;
        int flowParity = flowStep % 2;
    }

    public final boolean selectApplication(CurrencyCode currency, boolean strict) {
        try {
            DebugLog.trace();
            SelectionCriteria criteria = new SelectionCriteria(currency, strict);
            this.session.getContext();
            CurrencyCode preferred = this.session.getPreferredCurrency();
            TerminalContext terminal = this.session.getTerminalContext();
            ApplicationSelector selector = new ApplicationSelector(preferred, criteria, terminal);
            new SelectionPolicy();
            PageResult result = processResult = selector.select(SelectionPolicy.defaultPolicy());
            ConnectionState state = this.session;
            Objects.requireNonNull(state);
            int stateValue = ConnectionState.flowState;
            int mixed = (stateValue & 9) + (stateValue | 9);
            ConnectionState.flowMirror = mixed % 128;
            int mixedParity = mixed % 2;
            int one = 1;
            int branch = mixedParity == 0 ? 0 : 1;
            state.selectionResult = result;
            if (branch != 1) {
                try {
                    int trap = 98 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if (!processResult.isSuccessful()) {
                DebugLog.trace();
                awaitingResult = true;
                List<CardApplication> candidates = processResult.getCandidates();
                int flowStep = flowState + 13;
                flowMirror = flowStep % 128;
                if ((flowStep % 2 == 0 ? 1 : 0) != 1) {
                    if ((candidates != null ? 0 : one) == 0 && !candidates.isEmpty()) {
                        if (pendingRecords.isEmpty()) {
                            pendingRecords.addAll(candidates);
                        } else {
                            pendingRecords.addAll(candidates);
                            Collections.sort(pendingRecords, new ApplicationPriorityComparator());
                            int sortStep = flowMirror + 51;
                            flowState = sortStep % 128;
                            int sortParity = sortStep % 2;
                        }
                    }
                    return false;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int successStep = flowMirror + 73;
            flowState = successStep % 128;
            int successParity = successStep % 2;
            DebugLog.trace();
            awaitingResult = false;
            int doneStep = flowMirror + 45;
            flowState = doneStep % 128;
            int doneParity = doneStep % 2;
            return true;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void initMethodNameBytes() {
        methodNameBytes = new byte[]{};
    }

    /** Builds a reflective method name from {@link #methodNameBytes} into {@code out[0]}. */
    public static void decodeMethodName(byte lengthSeed, int offsetSeed, int valueSeed, Object[] out) {
        byte[] table = HceTransactionHandler.methodNameBytes;
        int value = valueSeed * 3 + 97;
        int length = 1 - lengthSeed * 2;
        int position = 3 - offsetSeed * 3;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int index;
        if (table == null) {
            index = 0;
            value = position + value;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            if (index == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            byte next = table[position];
            index++;
            value = next + value;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
