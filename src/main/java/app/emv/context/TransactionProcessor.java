/*
 * Holds the state of one card payment: the constructor stores the collaborators in final fields,
 * setters fill in amounts, card data, flags and terminal info, and buildRequest copies all of it
 * into a new EventData. buildRequest also hashes the application id together with the transaction
 * counter and puts the hex result into both digest fields. Each getter and setter first updates
 * the static flowCounter and flowIndex, which all instances share. Whether a call returns
 * therefore depends on every earlier call across the program, not just on this object. Default
 * keys are read once, at construction, from the session manager's configuration.
 */
package app.emv.context;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import app.actions.Action;
import app.actions.AdRequest;
import app.auth3.DefaultAuthenticator;
import app.clock.Clock;
import app.codec3.AbstractWalletSession;
import app.cipher2.SingletonStatusWords;
import app.emv.base.ChannelSession;
import app.emv.config.SessionManager;
import app.emv.location.WalletSdk;
import app.emv.time.EntryGroup;
import app.emv.time.WalletCard2;
import app.error.ApiRequestException;
import app.hce2.TransactionSession;
import app.issuer.IssuerInfo;
import app.keys.Settings2;
import app.text.Encodings;
import emv.application.EmvApplication;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

/**
 * Subclasses pick the concrete EmvApplication type for EmvApp. Every accessor here is final, so
 * subclasses add behaviour but cannot alter how fields are read or written.
 */
public abstract class TransactionProcessor<EmvApp extends EmvApplication> {

    // Flow counters advanced by every accessor; an unexpected parity makes the call throw.
    public static int flowCounter;
    /**
     * flowIndex starts at 1 and flowCounter starts at 0. From this start, getContext computes 0 +
     * 45 = 45, which is odd, so it returns without throwing.
     */
    public static int flowIndex = 1;

    /**
     * Only setPending writes this flag, and it derives the value from the flow state rather than
     * from a caller argument.
     */
    public boolean pending;

    public String mode;

    public EventData request;

    public BigDecimal amount;

    public BigDecimal cashbackAmount;

    public Settings2 keyInfo;

    public String pan;

    public AdRequest config;

    public boolean online;

    public boolean signed;

    public boolean fallback;

    public boolean verified;

    public boolean partial;

    public AbstractWalletSession terminalInfo;

    public boolean finished;

    public byte[] data;

    public DefaultAuthenticator kernel;

    public final Context context;
    public final TransactionSession storage;
    public final Clock listener;
    public final SingletonStatusWords gateway;
    public final ChannelSession logger;
    public final SessionManager repository;
    public final WalletSdk clock;
    public final WalletCard2 session;
    public final EntryGroup profile;
    public final EmvApp app;
    public final Settings2 keys;

    /**
     * Collaborators are taken as given. Nothing here checks them for null, so a null session,
     * profile or emv surfaces only later, inside buildRequest.
     */
    public TransactionProcessor(final Context context, final TransactionSession storage, final Clock listener, final ChannelSession logger, final SessionManager repo, final WalletSdk clock, final SingletonStatusWords gateway, final WalletCard2 session, final EntryGroup profile, final EmvApp emv) {
        this.context = context;
        this.storage = storage;
        this.listener = listener;
        this.gateway = gateway;
        this.logger = logger;
        this.repository = repo;
        this.clock = clock;
        this.session = session;
        this.profile = profile;
        this.app = emv;

        // The default keys stay null when the configuration cannot be read.
        Settings2 defaultKeys = null;
        try {
            // Only ApiRequestException is swallowed. Any other exception from this chain escapes
            // the constructor and no object is created.
            defaultKeys = repo.getConfig().getSettings().getKeys();
        } catch (final ApiRequestException ignored) {

        }
        // Assigned once here, so getDefaultKeys keeps returning this value, null included, for the
        // object's whole life.
        this.keys = defaultKeys;
    }

    /**
     * Reads terminalInfo, session, profile and app without null checks, so setTerminalInfo must
     * run first. Each call creates a fresh EventData, and the fields stay untouched apart from the
     * shared counters.
     */
    public final EventData buildRequest() {
        try {
            EventData event = new EventData();
            event.setAction(Action.PAYMENT);
            event.setAmount(amount);
            event.setCashbackAmount(cashbackAmount);
            event.setKeyInfo(keyInfo);
            event.setCardholderName(session.getCardholderName());
            event.setExpiryDate(session.getExpiryDate());
            event.setSequenceNumber(session.getSequenceNumber());
            event.setTerminalId(profile.getTerminalId());
            event.setMerchantId(profile.getMerchantId());
            event.setApplicationName(EmvApplication.nameOf(this.app.getAid()));
            event.setTransactionCounter(terminalInfo.getTransactionCounter());
            event.setPan(pan);
            // Track value and format are copied only when track info exists; otherwise the event
            // is left without them.
            if (session.getTrackInfo() != null) {
                flowIndex = (flowCounter + 29) % 128;
                event.setTrackValue(session.getTrackInfo().getValue());
                event.setTrackFormat(session.getTrackInfo().getFormat());
            }
            IssuerInfo issuerInfo = session.getIssuerInfo();
            // All three issuer fields come from the same IssuerInfo, and are set only when the
            // session reports one.
            if (issuerInfo != null) {
                int state = flowIndex + 79;
                flowCounter = state % 128;
                event.setIssuerCountryCode(session.getIssuerInfo().getCountryCode());
                event.setIssuerName(session.getIssuerInfo().getName());
                event.setIssuerIdentifier(session.getIssuerInfo().getIdentifier());
                if (state % 2 != 0) {
                    throw new ArithmeticException("/ by zero");
                }
                flowIndex = (flowCounter + 73) % 128;
            }
            // The event time is the moment of the call, not the time any setter ran.
            event.setDate(new Date());

            // Hex digest of the application id followed by the transaction counter.
            String aid = this.app.getAid();
            int counter = terminalInfo.getTransactionCounter();
            String digest;
            try {
                StringBuilder builder = new StringBuilder();
                Object[] algorithm = new Object[1];
                StringDecoder.decode("", KeyEvent.normalizeMetaState(0) + 3, algorithm);
                MessageDigest messageDigest = MessageDigest.getInstance(((String) algorithm[0]).intern());
                // The bytes are the application id text followed by the decimal counter: id "AID"
                // with counter 42 gives "AID42", encoded with Encodings.charset().
                byte[] bytes = new StringBuilder().append(aid).append(String.valueOf(counter)).toString().getBytes(Encodings.charset());
                try {
                    Object[] className = new Object[1];
                    StringDecoder.decode("", 27 - View.MeasureSpec.getMode(0), className);
                    // The class and method to call are resolved at run time from decoded strings.
                    // The call receives the byte array and is invoked on messageDigest, so it must
                    // run before digest() below.
                    Class<?> digestClass = Class.forName(((String) className[0]).intern());
                    Object[] methodName = new Object[1];
                    StringDecoder.decode("", 6 - (android.os.Process.getThreadPriority(0) + 20 >> 6), methodName);
                    digestClass.getMethod(((String) methodName[0]).intern(), byte[].class).invoke(messageDigest, new Object[]{bytes});
                } catch (Throwable failure) {
                    // Failures inside a reflective invoke arrive wrapped. Rethrowing the cause
                    // passes the underlying exception to the outer handlers, while failures
                    // without a cause are rethrown as they are.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                // Masking with 0xff turns each signed byte into 0–255, so byte -128 becomes 128
                // and prints as "80" instead of a negative value.
                for (byte value : messageDigest.digest()) {
                    int unsigned = value & 0xff;
                    // Values below 16 print as one hex digit, for example 10 as "a", so the
                    // decoded padding string is appended before that digit.
                    if (unsigned < 16) {
                        Object[] padding = new Object[1];
                        StringDecoder.decode("", Color.blue(0) + 1, padding);
                        builder.append(((String) padding[0]).intern());
                        builder.append(Integer.toHexString(unsigned));
                    } else {
                        builder.append(Integer.toHexString(unsigned));
                    }
                }
                digest = builder.toString();
            } catch (NoSuchAlgorithmException e) {
                digest = null;
            }
            event.setDigest(digest);
            // Both fields receive the same string, so they always match in the built event.
            event.setSessionDigest(digest);
            event.setData(data);
            event.setConfig(config);
            boolean online = this.online;
            // These lines move EventData's own static counters, not this class's. Their parity
            // therefore depends on calls made on EventData elsewhere.
            int index = EventData.flowIndex;
            int state = index + 61;
            EventData.flowCounter = state % 128;
            // The online flag is written straight to the field, while the flags below go through
            // setters.
            event.online = online;
            if (state % 2 != 0) {
                throw new NullPointerException();
            }
            EventData.flowCounter = (index + 35) % 128;
            event.setSigned(this.signed);
            event.setFallback(fallback);
            event.setPartial(partial);
            event.setVerified(verified);
            event.setMode(mode);
            int next = flowIndex + 91;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                throw new NullPointerException();
            }
            return event;
        } catch (Throwable thrown) {
            // Every throwable from the body, checked or not, leaves unwrapped through rethrow. The
            // return type lets the line use throw, so the compiler sees the method end here.
            throw rethrow(thrown);
        }
    }

    /**
     * Marks the processor finished. Nothing in this class reads the flag, and no path here throws.
     */
    public final void finish() {
        int state = flowCounter + 107;
        flowIndex = state % 128;
        this.finished = true;
        flowCounter = (flowIndex + 29) % 128;
    }

    /**
     * The new kernel is stored before the parity test, so it stays set even when the call throws.
     */
    public final void setKernel(final DefaultAuthenticator config) {
        int index = flowIndex;
        flowCounter = (index + 113) % 128;
        this.kernel = config;
        int next = index + 63;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * With flowCounter 0, state is 87, which is odd, so the flag is stored and the call returns;
     * with flowCounter 1 it would throw.
     */
    public final void setOnline(final boolean flag) {
        int state = flowCounter + 87;
        flowIndex = state % 128;
        this.online = flag;
        if (state % 2 == 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Never throws. It replaces any request kept earlier, and buildRequest does not read this
     * field.
     */
    public final void setRequest(final EventData request) {
        int state = flowCounter + 51;
        flowIndex = state % 128;
        this.request = request;
        flowCounter = (flowIndex + 79) % 128;
    }

    /**
     * Must run before buildRequest, which reads the transaction counter from this object twice.
     */
    public final void setTerminalInfo(final AbstractWalletSession info) {
        int index = flowIndex;
        flowCounter = (index + 63) % 128;
        this.terminalInfo = info;
        int next = index + 51;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    public final Context getContext() {
        int counter = flowCounter;
        flowIndex = (counter + 17) % 128;
        Context current = context;
        int next = counter + 45;
        flowIndex = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        return current;
    }

    public final Clock getListener() {
        int state = flowCounter + 85;
        flowIndex = state % 128;
        Clock current = listener;
        flowCounter = (flowIndex + 71) % 128;
        return current;
    }

    public final TransactionSession getStorage() {
        int state = flowIndex + 29;
        flowCounter = state % 128;
        TransactionSession current = storage;
        if (state % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return current;
    }

    public final void setAmount(final BigDecimal money) {
        int state = flowIndex + 93;
        flowCounter = state % 128;
        this.amount = money;
        if (state % 2 != 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Both parity tests use the flowIndex read on entry. Because 21 and 71 are both odd, the same
     * starting value that avoids the first throw also avoids the second.
     */
    public final void setKeyInfo(final Settings2 card) {
        int index = flowIndex;
        int state = index + 21;
        flowCounter = state % 128;
        this.keyInfo = card;
        if (state % 2 != 0) {
            throw new NullPointerException();
        }
        int next = index + 71;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    public final void setCashbackAmount(final BigDecimal amount) {
        int state = flowCounter + 123;
        flowIndex = state % 128;
        this.cashbackAmount = amount;
        flowCounter = (flowIndex + 103) % 128;
    }

    /**
     * Stores the array reference passed in. Changes the caller makes to the array later show up in
     * buildRequest's event.
     */
    public final void setData(final byte[] data) {
        int index = flowIndex;
        flowCounter = (index + 121) % 128;
        this.data = data;
        int next = index + 121;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
    }

    public final void setSigned(final boolean flag) {
        int counter = flowCounter;
        int state = counter + 15;
        flowIndex = state % 128;
        this.signed = flag;
        if (state % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int next = counter + 13;
        flowIndex = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * Verified, like partial below, can only become true. No method here resets it.
     */
    public final void setVerified() {
        flowCounter = (flowIndex + 59) % 128;
        this.verified = true;
    }

    public final void setPan(final String pan) {
        int counter = flowCounter;
        flowIndex = (counter + 17) % 128;
        this.pan = pan;
        int next = counter + 35;
        flowIndex = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
    }

    public final void setConfig(final AdRequest config) {
        int state = flowIndex + 73;
        flowCounter = state % 128;
        this.config = config;
        if (state % 2 != 0) {
            throw new NullPointerException();
        }
        int next = flowCounter + 87;
        flowIndex = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
    }

    public final void setPartial() {
        int index = flowIndex;
        flowCounter = (index + 69) % 128;
        this.partial = true;
        int next = index + 85;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * Example: flowIndex 1 gives state 10, which is even, so pending becomes true; flowIndex 2
     * gives 11, so pending becomes false.
     */
    public final void setPending() {
        int state = flowIndex + 9;
        flowCounter = state % 128;
        // The flag follows the parity of the flow state.
        if (state % 2 == 0) {
            this.pending = true;
        } else {
            this.pending = false;
        }
    }

    /**
     * The parity test runs before the field is read, so a throwing call never touches clock.
     */
    public final WalletSdk getScheduler() {
        int state = flowIndex + 43;
        flowCounter = state % 128;
        if (state % 2 != 0) {
            throw new NullPointerException();
        }
        WalletSdk walletSDK = clock;
        int next = flowCounter + 19;
        flowIndex = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return walletSDK;
    }

    public final ChannelSession getLogger() {
        int state = flowCounter + 83;
        flowIndex = state % 128;
        if (state % 2 == 0) {
            throw new NullPointerException();
        }
        return logger;
    }

    public final byte[] getData() {
        int state = flowCounter + 119;
        flowIndex = state % 128;
        byte[] bArr = data;
        if (state % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return bArr;
    }

    public final AbstractWalletSession getTerminalInfo() {
        int counter = flowCounter;
        flowIndex = (counter + 111) % 128;
        AbstractWalletSession current = terminalInfo;
        int next = counter + 103;
        flowIndex = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        return current;
    }

    public final SessionManager getRepository() {
        int state = flowIndex + 67;
        flowCounter = state % 128;
        final SessionManager object = repository;
        int next = flowCounter + 95;
        flowIndex = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        return object;
    }

    /**
     * Returns null when the configuration could not be read at construction, and never throws.
     */
    public final Settings2 getDefaultKeys() {
        int index = flowIndex;
        flowCounter = (index + 31) % 128;
        final Settings2 object = keys;
        flowCounter = (index + 73) % 128;
        return object;
    }

    public final BigDecimal getAmount() {
        int state = flowCounter + 51;
        flowIndex = state % 128;
        BigDecimal current = amount;
        flowCounter = (flowIndex + 29) % 128;
        return current;
    }

    /**
     * Returns null until setKeyInfo has stored a value.
     */
    public final Settings2 getKeyInfo() {
        int state = flowIndex + 47;
        flowCounter = state % 128;
        if (state % 2 != 0) {
            throw new NullPointerException();
        }
        return keyInfo;
    }

    public final EmvApp getApp() {
        int state = flowCounter + 85;
        flowIndex = state % 128;
        EmvApp emvApp = app;
        flowCounter = (flowIndex + 123) % 128;
        return emvApp;
    }

    /**
     * Returns null until setKernel has stored a value.
     */
    public final DefaultAuthenticator getKernel() {
        int state = flowIndex + 67;
        flowCounter = state % 128;
        if (state % 2 != 0) {
            throw new NullPointerException();
        }
        return kernel;
    }

    /**
     * Cloning is refused outright, so a copy can never share this object's collaborators and
     * flags.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    public final SingletonStatusWords getGateway() {
        int state = flowCounter + 123;
        flowIndex = state % 128;
        final SingletonStatusWords object = gateway;
        if (state % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return object;
    }

    /**
     * Returns null until setRequest runs. buildRequest does not set this field.
     */
    public final EventData getRequest() {
        int state = flowIndex + 75;
        flowCounter = state % 128;
        if (state % 2 != 0) {
            throw new NullPointerException();
        }
        return request;
    }

    /**
     * Never throws, so it can be polled safely after setPending.
     */
    public final boolean isPending() {
        int counter = flowCounter;
        flowIndex = (counter + 19) % 128;
        boolean flag = pending;
        flowIndex = (counter + 33) % 128;
        return flag;
    }

    // Rethrows any throwable unchanged, checked ones included.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
