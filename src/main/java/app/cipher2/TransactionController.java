/*
 * Runs one contactless card-emulation payment session for a reader. The constructor starts two
 * handler threads, holds the first command APDU as pending and asks SessionManager for a wallet,
 * with this controller as the listener. When handleError delivers the wallet, scheduleStart posts
 * work to the worker thread. startTransaction then checks feature, device, access, card, product
 * and application before replaying the held APDU through processCommand. onReady, deliverResult
 * and onAbort instead release the connector, answer a still-pending APDU with an error and mark
 * the controller stopped. processCommand parses each APDU and routes it by state: SELECT goes to
 * handleSelect, which answers the PPSE or builds the kernel processor for the matching
 * application, and later commands go to that processor until terminate releases it.
 */
package app.cipher2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.d1_2;
import androidx.lifecycle.ArrayFiller;

import app.access.AccessController;
import app.access.AccessException;
import app.apdu.AidMatcher;
import app.apdu.PpseName;
import app.application.CardApplication;
import app.job.JobRequest;
import app.bytes.ByteArrays;
import app.emv.time.WalletCard2;
import app.emv.time.EntryGroup;
import app.clock.Clock;
import app.core.apdu.ApduType;
import app.emv.config.ResultListener;
import app.emv.config.SessionManager;
import app.decode.DecodeState;
import app.device.DeviceCheck;
import app.device.DeviceChecker;
import app.error.TransactionError;
import app.hce2.HceTransactionService;
import message.Message2;
import app.failure.TransactionException;
import app.feature.Feature;
import app.hce2.TransactionCallbackRelay;
import app.hce2.TransactionSession;
import app.jobs.ControllerJob;
import app.emv.base.ChannelSession;
import app.emv.base.HceStepInfo;
import app.emv.base.TransactionHandler;
import app.kernel.KernelProcessorFactory;
import app.kernel.alternate.AlternateKernelProcessor;
import app.kernel.dualvariant.DualVariantKernelProcessor;
import app.kernel.multivariant.MultiVariantKernelProcessor;
import app.kernel.primary.PrimaryKernelProcessor;
import app.kernel.secondary.SecondaryKernelProcessor;
import app.keys.CredentialStore;
import app.payment.AlternateCardApplication;
import app.payment.DualVariantCardApplication;
import app.payment.MultiVariantCardApplication;
import app.payment.PaymentApplication;
import app.payment.PrimaryCardApplication;
import app.payment.SecondaryCardApplication;
import app.task.ByteDispatchTask;
import app.task.ContextDispatchTask;
import app.nfc2.JobProgress;
import app.reason.Origin;
import app.reason.Reason;
import reflect.ReflectionCache;
import app.scheme.KernelType;
import welvivik.wallet.WalletSync;
import app.emv.apdu.NavigationController;
import app.tasks.ControllerTask;
import app.usage.Usage;
import app.device.SafeHandler;
import app.util.TraceLog;
import app.emv.location.WalletSdk;
import session.ApduSession;
import timer.TimeoutTimer;

import fr.welvivik.sdk.transaction.hce.HceTransactionStepName;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Implements ResultListener to receive the outcome of the wallet request made in the constructor.
 * It implements ChannelSession so each kernel processor built in handleSelect can take this
 * controller as its last constructor argument.
 */
public final class TransactionController implements ResultListener, ChannelSession {
    /**
     * Character table indexed by decode with offset + index. loadEncodedChars fills it once in the
     * static initializer, before any constructor needs it for thread names.
     */
    public static char[] encodedChars;
    /**
     * Passed unchanged to the second reflected helper in decode for every character. It is set in
     * the same step as encodedChars, so the two are always ready together.
     */
    public static long decodeKey;
    /**
     * Source bytes for decodeName. loadNameBytes assigns it first in the static initializer, so it
     * is set before decode can ask for a method name.
     */
    public static byte[] nameBytes = null;
    /**
     * Read by decode to choose between its two per-character branches. It is set to 1 in the
     * static initializer and is not updated anywhere else in this class.
     */
    public static int decodeSeed;
    // Counters that drive the opaque branch predicates.
    public static int branchSeed;
    /**
     * Updated together with branchSeed as (counter + odd constant) % 128 at the start and end of
     * most methods. The parity of the intermediate sum selects between alternative branches in
     * several methods, so these values influence control flow and are not only diagnostic.
     */
    public static int branchState;
    /**
     * Set only by handleError. startTransaction and handleSelect dereference it, so they rely on
     * that callback having run first.
     */
    public WalletSdk wallet;
    // Transaction phase; 3 means a kernel processor handles the commands.
    public int state;
    /**
     * Default card chosen by startTransaction. It is stored only on the move out of state 0 and is
     * handed to every kernel processor built in handleSelect.
     */
    public WalletCard2 card;
    /**
     * Product of that card. handleSelect reads its FCI and application list, so a SELECT must not
     * reach handleSelect before startTransaction has stored it.
     */
    public EntryGroup product;
    /**
     * Kernel processor for the selected application. It is non-null only after its accept returned
     * true in handleSelect. It is released and nulled on a new SELECT, on an invalid SELECT while
     * active, and in terminate from state 3.
     */
    public TransactionHandler processor;
    /**
     * Set to true by onReady, deliverResult and onAbort once the wallet request has ended without
     * a wallet. From then on, startTransaction and processCommand answer only with send(null,
     * false).
     */
    public boolean stopped;
    /**
     * Number of non-exact candidates handleSelect must skip before it accepts a partial-name
     * match. The value carries over between SELECTs whose P2 is 2. Any other P2 resets it, and so
     * does a SELECT that matches nothing.
     */
    public int matchThreshold = 0;
    /**
     * Thread whose looper backs workerHandler. Every Runnable this class posts goes to
     * workerHandler, so those tasks run one after another in posting order.
     */
    public final HandlerThread workerThread;
    public final SafeHandler workerHandler;
    /**
     * Second looper thread, started in the constructor with the same priority as the worker.
     */
    public final HandlerThread secondaryThread;
    public final SafeHandler secondaryHandler;
    /**
     * First APDU, received before the wallet connection exists. startTransaction takes it and
     * clears the field, so the command is replayed at most once.
     */
    public byte[] pendingCommand;
    /**
     * True from construction until the held APDU is consumed by startTransaction or answered with
     * an error by a listener callback. Each callback checks and clears it, so only the first of
     * them answers that command.
     */
    public boolean pending;
    /**
     * Channel back to the reader. The boolean returned by send is looked at only in handleSelect.
     */
    public final TransactionSession session;
    public final Context context;
    /**
     * Cast to TransactionCallbackRelay for onError and to HceTransactionService for
     * notifyProgress. The object passed to the constructor must therefore implement both, or those
     * casts throw ClassCastException.
     */
    public final Clock clock;
    public final ResponseBuilder responseBuilder;
    public final CommandParser commandParser;
    /**
     * Issues the wallet request at the end of the constructor. onReady, deliverResult and onAbort
     * each release it when the request ends.
     */
    public final SessionManager walletConnector;
    /**
     * Result record created with Origin.HCE. Its reason is set before terminate, and terminate
     * skips the end-of-transaction notifications when the record already reports it was handled.
     */
    public final NavigationController status;
    // Set by TransactionSession.send when a response ends the transaction (endMode by its branch).
    public boolean endRequested;
    public int endMode;
    // Cleared by StopRunnable on teardown.
    public int apduCount;
    public int retryCount;
    public TimeoutTimer timeoutTimer;
    public ApduSession apduSession;

    static {
        // The order matters: nameBytes, encodedChars and decodeKey must be loaded before the class
        // can be instantiated, because the constructor decodes its thread names from them.
        loadNameBytes();
        decodeSeed = 1;
        branchSeed = 0;
        branchState = 1;
        loadEncodedChars();
        android.os.Process.getGidForName("");
        ViewConfiguration.getEdgeSlop();
        View.combineMeasuredStates(0, 0);
        // branchSeed is 0 here, so branchState starts at (0 + 63) % 128 = 63.
        int step = branchSeed + 63;
        branchState = step % 128;
        int parity = step % 2;
    }

    /**
     * The wallet request is the last statement, after every final field is assigned. A listener
     * callback that arrives at once on another thread therefore finds session, handlers, parser
     * and status in place.
     */
    public TransactionController(Context context, TransactionSession session, Clock clock, byte[] pendingCommand) {
        // Length, offset and key for the worker thread name are computed here and handed to
        // decode, which writes the name into result[0].
        int length = Color.alpha(0) + 18;
        int offset = 65 - TextUtils.getOffsetAfter("", 0);
        float distance = PointF.length(0.0F, 0.0F);
        char key = (char) ((distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 44605);
        Object[] result = new Object[1];
        decode(length, offset, key, result);
        String workerName = ((String) result[0]).intern();
        // Priority -8 is Process.THREAD_PRIORITY_URGENT_DISPLAY, above the default. Reader
        // commands posted to this thread are therefore favoured by the scheduler over
        // default-priority work.
        workerThread = new HandlerThread(workerName, -8);
        // start must come before getLooper, which blocks until the new thread has prepared its
        // looper. Creating the SafeHandler earlier would have no looper to bind to.
        workerThread.start();
        Looper workerLooper = workerThread.getLooper();
        workerHandler = new SafeHandler(workerLooper);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int secondaryLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 25;
        int secondaryOffset = 131 - AndroidCharacter.getMirror('0');
        char secondaryKey = (char) (android.os.Process.myPid() >> 22);
        Object[] secondaryResult = new Object[1];
        // Same scheme as the worker name. Only the length, offset and key derived from the calls
        // above differ.
        decode(secondaryLength, secondaryOffset, secondaryKey, secondaryResult);
        String secondaryName = ((String) secondaryResult[0]).intern();
        secondaryThread = new HandlerThread(secondaryName, -8);
        secondaryThread.start();
        Looper secondaryLooper = secondaryThread.getLooper();
        secondaryHandler = new SafeHandler(secondaryLooper);
        // The held APDU and pending = true are set before the wallet request is made, so any
        // callback can see that a command is still owed an answer.
        this.pendingCommand = pendingCommand;
        pending = true;
        // Posted to the worker looper, so it runs on that thread, in order, before tasks posted
        // later such as ControllerTask or ByteDispatchTask.
        workerHandler.post(new d1_2(clock, 3));
        this.session = session;
        this.context = context;
        this.clock = clock;
        responseBuilder = new ResponseBuilder();
        commandParser = new CommandParser(responseBuilder);
        this.walletConnector = new SessionManager(context);
        Origin origin = Origin.HCE;
        status = new NavigationController(origin);
        // Registers this controller as the listener for the wallet request. handleError stores the
        // wallet and may schedule the start, while onReady, deliverResult and onAbort fail the
        // held command.
        this.walletConnector.request(context, this, new ConnectOptions(), null, null);
    }

    /**
     * Fails the transaction as wallet-unavailable. It reports the error through the clock object,
     * marks the given status TERMINATED and runs terminate on it, without sending any response to
     * the reader.
     */
    public static void reportUnavailable(TransactionController controller, NavigationController resultStatus) {
        int step = branchSeed + 51;
        branchState = step % 128;
        int parity = step % 2;
        Clock callbacks = controller.clock;
        TransactionError error = TransactionError.WALLET_UNAVAILABLE;
        ((TransactionCallbackRelay) callbacks).onError(error, null);
        resultStatus.setReason(Reason.TERMINATED);
        controller.terminate(resultStatus);
        int endStep = branchSeed + 101;
        branchState = endStep % 128;
        if ((endStep % 2 == 0 ? 96 : 60) != 60) {
            try {
                int unused = 91 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Consumes the held APDU, checks every precondition for a payment and, when all pass, replays
     * the APDU through processCommand. Each failed check throws a TransactionException that is
     * caught into failure, and the shared handler at the end then answers the reader once with an
     * error and terminates.
     */
    public static void startTransaction(TransactionController controller) {
        int step = branchState + 111;
        branchSeed = step % 128;
        int parity = step % 2;
        int zero = 0;
        Gravity.getAbsoluteGravity(0, 0);
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // The command and the pending flag are cleared before anything else, so a listener
        // callback that checks pending later will not answer the same command again.
        byte[] command = controller.pendingCommand;
        controller.pending = false;
        controller.pendingCommand = null;
        // When a callback has already stopped the controller, the reader gets send(null, false)
        // and no check below runs.
        if ((controller.stopped ? 11 : 79) != 79) {
            TransactionSession activeSession = controller.session;
            if (activeSession != null) {
                activeSession.send(null, false);
            }
            TraceLog.trace();
        } else {
            TransactionException failure;
            // The labelled blocks act as jumps. break failed goes to the shared error handling
            // after this block, while the success path returns from inside it right after
            // processCommand.
            failed: {
                try {
                    // HCE payments must be enabled in the wallet settings; otherwise the start
                    // fails with FEATURE_DISABLED.
                    if (!WalletSdk.getInstance().getSettings().getFeatures().isEnabled(Feature.HCE_PAYMENT)) {
                        TraceLog.trace();
                        throw new TransactionException(TransactionError.FEATURE_DISABLED);
                    }
                    new DeviceChecker();
                    Context appContext = controller.context;
                    int checkStep = DeviceChecker.branchSeed + 63;
                    DeviceChecker.branchState = checkStep % 128;
                    if (checkStep % 2 == 0) {
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // DeviceChecker.delegate is a static hook read at this point. With no delegate
                    // registered the check counts as unsatisfied, so every start fails with
                    // DEVICE_CHECK_FAILED.
                    DeviceCheck check = DeviceChecker.delegate;
                    boolean satisfied;
                    if ((check == null ? 46 : 96) != 96) {
                        TraceLog.trace();
                        int fallbackStep = DeviceChecker.branchState + 65;
                        DeviceChecker.branchSeed = fallbackStep % 128;
                        int fallbackParity = fallbackStep % 2;
                        satisfied = false;
                    } else {
                        satisfied = check.isSatisfied(appContext);
                        TraceLog.trace();
                    }
                    if (!satisfied) {
                        TraceLog.trace();
                        throw new TransactionException(TransactionError.DEVICE_CHECK_FAILED);
                    }
                    AccessController accessController = AccessController.getInstance();
                    try {
                        // An AccessException is turned into a TransactionError: DENIED gives
                        // ACCESS_DENIED, LOCKED gives ACCESS_LOCKED and any other reason gives
                        // GENERIC_ERROR.
                        accessController.checkAccess(AccessController.Operation.PAYMENT);
                    } catch (AccessException accessException) {
                        TraceLog.trace();
                        controller.session.send(ResponseBuilder.errorResponse(), true);
                        if (accessException.getReason() == AccessException.Reason.DENIED) {
                            TraceLog.trace();
                            throw new TransactionException(TransactionError.ACCESS_DENIED);
                        }
                        if (accessException.getReason() == AccessException.Reason.LOCKED) {
                            TraceLog.trace();
                            throw new TransactionException(TransactionError.ACCESS_LOCKED);
                        }
                        throw new TransactionException(TransactionError.GENERIC_ERROR);
                    }
                } catch (TransactionException e) {
                    failure = e;
                    break failed;
                }
                int selectStep = branchSeed + 33;
                branchState = selectStep % 128;
                int selectParity = selectStep % 2;
                WalletCard2 selectedCard;
                EntryGroup selectedProduct;
                productResolved: {
                    String productId;
                    productIdFound: {
                        try {
                            if (selectParity != 0) {
                                // The wallet must be ready and must hold at least one card from
                                // getCards(false). The card used is the entry under
                                // getDefaultCardId in getAllCards, and a missing entry fails with
                                // NO_DEFAULT_CARD.
                                if (!controller.wallet.isReady()) {
                                    TraceLog.trace();
                                    throw new TransactionException(TransactionError.WALLET_UNAVAILABLE);
                                }
                                WalletSdk currentWallet = controller.wallet;
                                int walletStep = WalletSdk.stateCounter + 59;
                                WalletSdk.stepCounter = walletStep % 128;
                                int walletParity = walletStep % 2;
                                if (currentWallet.getCards(false).isEmpty()) {
                                    TraceLog.trace();
                                    throw new TransactionException(TransactionError.NO_CARDS);
                                }
                                Map<String, WalletCard2> cards = controller.wallet.getAllCards();
                                String defaultCardId = controller.wallet.getDefaultCardId();
                                selectedCard = cards.get(defaultCardId);
                                if (selectedCard == null) {
                                    TraceLog.trace();
                                    throw new TransactionException(TransactionError.NO_DEFAULT_CARD);
                                }
                                TraceLog.trace();
                                // A card with no default product id skips getProduct and leaves
                                // selectedProduct null, which the next block turns into
                                // NO_PRODUCT.
                                productId = selectedCard.getDefaultProductId();
                                if ((productId != null ? 0 : 1) != 1) {
                                    break productIdFound;
                                }
                                selectedProduct = null;
                                break productResolved;
                            }
                            controller.wallet.isReady();
                        } catch (TransactionException e) {
                            failure = e;
                            break failed;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    int productStep = branchState + 29;
                    branchSeed = productStep % 128;
                    int productParity = productStep % 2;
                    try {
                        // getProduct may itself throw TransactionException, which takes the same
                        // shared failure path as the checks above.
                        selectedProduct = selectedCard.getProduct(productId);
                    } catch (TransactionException e) {
                        failure = e;
                        break failed;
                    }
                    int resolvedStep = branchSeed + 51;
                    branchState = resolvedStep % 128;
                    int resolvedParity = resolvedStep % 2;
                }
                applicationSelected: {
                    try {
                        if (selectedProduct == null) {
                            TraceLog.trace();
                            throw new TransactionException(TransactionError.NO_PRODUCT);
                        }
                        TraceLog.trace();
                        // If the product's selected application id is null or unknown, the product
                        // is kept as it is, provided it has payment applications and
                        // hasApplication(Usage.PAYMENT) holds; nothing is selected in that case. A
                        // known id must name a PaymentApplication with PAYMENT usage, and that
                        // application is selected on the product.
                        String applicationId = selectedProduct.getSelectedApplicationId();
                        if ((applicationId != null ? 1 : 0) != 1 || selectedProduct.getApplication(applicationId) == null) {
                            TraceLog.trace();
                            if (selectedProduct.getPaymentApplications().size() == 0) {
                                TraceLog.trace();
                                throw new TransactionException(TransactionError.NO_APPLICATION);
                            }
                            if (!selectedProduct.hasApplication(Usage.PAYMENT)) {
                                TraceLog.trace();
                                throw new TransactionException(TransactionError.NO_APPLICATION);
                            }
                            break applicationSelected;
                        }
                        TraceLog.trace();
                        CardApplication application = selectedProduct.getApplication(applicationId);
                        if (!(application instanceof PaymentApplication)) {
                            throw new TransactionException(TransactionError.NO_APPLICATION);
                        }
                        if (application.getUsage() != Usage.PAYMENT) {
                            throw new TransactionException(TransactionError.NO_APPLICATION);
                        }
                        selectedProduct.select(application);
                    } catch (TransactionException e) {
                        failure = e;
                        break failed;
                    }
                    int selectedStep = branchSeed + 59;
                    branchState = selectedStep % 128;
                    int selectedParity = selectedStep % 2;
                }
                try {
                    // Expiry is checked only when the validity and its expiry date both exist. A
                    // date before now fails with CARD_EXPIRED, and a card with no date passes.
                    if ((selectedCard.getValidity() == null ? 1 : zero) == 0
                            && selectedCard.getValidity().getExpiryDate() != null
                            && selectedCard.getValidity().getExpiryDate().before(new Date())) {
                        TraceLog.trace();
                        throw new TransactionException(TransactionError.CARD_EXPIRED);
                    }
                    // Only the first start moves state 0 to 1 and stores card and product. A
                    // controller already past state 0 keeps the card and product it had.
                    if ((controller.state == 0 ? 69 : 67) != 67) {
                        int initStep = branchState + 27;
                        branchSeed = initStep % 128;
                        int initParity = initStep % 2;
                        controller.product = selectedProduct;
                        controller.card = selectedCard;
                        controller.state = 1;
                    }
                    int stateStep = branchState + 55;
                    int stateSeed = branchSeed = stateStep % 128;
                    int stateParity = stateStep % 2;
                    // From state 1 the controller moves to state 2 or 3, depending on the branch
                    // counters. In state 2 the replayed APDU is handled only if it is a SELECT.
                    // State 3 also sends a SELECT to handleSelect, but a pass-through command
                    // finds no processor yet and terminates.
                    if ((controller.state == 1 ? 90 : 80) == 90) {
                        int advanceStep = stateSeed + 67;
                        branchState = advanceStep % 128;
                        if ((advanceStep % 2 == 0 ? 28 : 57) != 28) {
                            controller.state = 2;
                        } else {
                            controller.state = 3;
                        }
                    }
                    int commandStep = branchState + 43;
                    branchSeed = commandStep % 128;
                    int commandParity = commandStep % 2;
                    // Routes the replayed APDU by the state just set. This is the only successful
                    // exit of the method.
                    controller.processCommand(command);
                    return;
                } catch (TransactionException e) {
                    failure = e;
                }
            }
            // Shared failure path: an error response with the flag true, onError with the
            // exception's TransactionError, reason TERMINATED on the controller's own status, and
            // then terminate.
            controller.session.send(ResponseBuilder.errorResponse(), true);
            Clock callbacks = controller.clock;
            TransactionError error = failure.getError();
            ((TransactionCallbackRelay) callbacks).onError(error, null);
            controller.status.setReason(Reason.TERMINATED);
            controller.terminate(controller.status);
        }
    }

    /**
     * Allocates the 4036-char table that decode reads and has ArrayFiller fill it from the given
     * string, with ISO-8859-1 as the charset. decodeKey is set here as well, so both values come
     * from one call.
     */
    public static void loadEncodedChars() {
        char[] chars = new char[4036];
        ArrayFiller.fill("",
                "ISO-8859-1", chars, 0, 4036);
        encodedChars = chars;
        decodeKey = 6070994831034839845L;
    }

    // Rebuilds a string from the encoded character table through reflected helpers.
    public static void decode(int length, int offset, char key, Object[] result) {
        try {
            // DecodeState carries the loop index. The loops never increment it themselves; they
            // rely on the third reflected call, which receives decodeState as both of its
            // arguments, to move it forward.
            DecodeState decodeState = new DecodeState();
            long[] values = new long[length];
            decodeState.index = 0;
            // First pass: for each position, the table char is mapped through one helper. The
            // result is combined with the position, decodeKey and key through a second helper, and
            // the long it returns is stored in values.
            while (true) {
                int index = decodeState.index;
                if ((index < length ? 0 : 1) != 1) {
                    // With decodeSeed at its initial value of 1, step is 62, which is even, so the
                    // first branch, which reads encodedChars[offset + index], is the one taken.
                    int step = decodeSeed + 61;
                    int stepState = step % 128;
                    if ((step % 2 != 0 ? 1 : 0) != 1) {
                        char encoded = encodedChars[offset + index];
                        HashMap cache;
                        long mixed;
                        try {
                            Object[] args = {(int) encoded};
                            cache = ReflectionCache.cache;
                            // Resolved Method objects are cached in ReflectionCache.cache under
                            // fixed integer keys. The class lookup and getMethod therefore run
                            // once per key for the whole process, and later characters only
                            // invoke.
                            Object method = cache.get(1220637918);
                            if (method == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                char classKey = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                                int classLength = 11 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                method = ((Class) ReflectionCache.resolveClass(classKey, classLength,
                                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 625))
                                        .getMethod("", int.class);
                                cache.put(1220637918, method);
                            }
                            // Method.invoke wraps anything the target throws in
                            // InvocationTargetException. The catch rethrows the cause, so callers
                            // see the helper's own exception rather than the wrapper.
                            mixed = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        long position = decodeState.index;
                        long keyValue = decodeKey;
                        long decoded;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = keyValue;
                            args[1] = position;
                            args[0] = mixed;
                            Object method = cache.get(951640209);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass((char) (18639
                                        - (ViewConfiguration.getFadingEdgeLength() >> 16)), 10 - Color.alpha(0),
                                        (ViewConfiguration.getTouchSlop() >> 8) + 206);
                                byte zeroByte = (byte) 0;
                                byte zeroShort = (byte) zeroByte;
                                Object[] nameResult = new Object[1];
                                // The second helper's method name comes from decodeName. All three
                                // seeds are 0 here, which fixes the name's length as computed
                                // there.
                                decodeName(zeroByte, zeroShort, (byte) zeroShort, nameResult);
                                String name = (String) nameResult[0];
                                Class[] parameterTypes = new Class[4];
                                Class<Long> longType = long.class;
                                parameterTypes[0] = longType;
                                parameterTypes[1] = longType;
                                parameterTypes[2] = longType;
                                parameterTypes[3] = int.class;
                                // The lookup asks for three longs and an int, matching the order
                                // in which args is filled: mixed, position, decodeKey, key.
                                method = owner.getMethod(name, parameterTypes);
                                cache.put(951640209, method);
                            }
                            decoded = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        values[index] = decoded;
                        try {
                            Object[] args = new Object[2];
                            args[1] = decodeState;
                            args[0] = decodeState;
                            Object method = cache.get(678878028);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass((char) (MotionEvent.axisFromString("") + 63916),
                                        9 - ExpandableListView.getPackedPositionType(0L),
                                        572 - TextUtils.indexOf("", '0', 0))).getMethod("", Object.class, Object.class);
                                cache.put(678878028, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        // This branch is the alternative to the one above and differs only in how
                        // the table index and the lookup arguments are computed.
                        char encoded = encodedChars[offset >>> index];
                        HashMap cache;
                        long mixed;
                        try {
                            Object[] args = {(int) encoded};
                            cache = ReflectionCache.cache;
                            Object method = cache.get(1220637918);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass((char) TextUtils.indexOf("", ""),
                                        TextUtils.getCapsMode("", 0, 0) + 11,
                                        625 - View.MeasureSpec.makeMeasureSpec(0, 0))).getMethod("", int.class);
                                cache.put(1220637918, method);
                            }
                            mixed = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        long position = decodeState.index;
                        long keyValue = decodeKey;
                        long decoded;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = keyValue;
                            args[1] = position;
                            args[0] = mixed;
                            Object method = cache.get(951640209);
                            if (method == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Class owner = (Class) ReflectionCache.resolveClass((char) (18639
                                        - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                                        11 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                        206 - View.resolveSize(0, 0));
                                byte zeroByte = (byte) 0;
                                byte zeroShort = (byte) zeroByte;
                                Object[] nameResult = new Object[1];
                                decodeName(zeroByte, zeroShort, (byte) zeroShort, nameResult);
                                String name = (String) nameResult[0];
                                Class[] parameterTypes = new Class[4];
                                Class<Long> longType = long.class;
                                parameterTypes[0] = longType;
                                parameterTypes[1] = longType;
                                parameterTypes[2] = longType;
                                parameterTypes[3] = int.class;
                                method = owner.getMethod(name, parameterTypes);
                                cache.put(951640209, method);
                            }
                            decoded = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        values[index] = decoded;
                        try {
                            Object[] args = new Object[2];
                            args[1] = decodeState;
                            args[0] = decodeState;
                            Object method = cache.get(678878028);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass((char) ((ViewConfiguration.getScrollBarSize() >> 8) + 63915),
                                        View.combineMeasuredStates(0, 0) + 9,
                                        573 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(678878028, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    int loopStep = decodeSeed + 49;
                    int loopState = loopStep % 128;
                    int loopParity = loopStep % 2;
                    continue;
                }
                // Second pass: each stored long is narrowed to a char, so only its low 16 bits
                // survive. The same reflected call advances the index.
                char[] chars = new char[length];
                decodeState.index = 0;
                while (true) {
                    int charIndex = decodeState.index;
                    if ((charIndex < length ? 1 : 0) != 0) {
                        int step = decodeSeed + 107;
                        int stepState = step % 128;
                        int stepParity = step % 2;
                        chars[charIndex] = (char) (int) values[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = decodeState;
                            args[0] = decodeState;
                            HashMap cache = ReflectionCache.cache;
                            Object method = cache.get(678878028);
                            if (method == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                char classKey = (char) (63915
                                        - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                                int classLength = (ViewConfiguration.getTouchSlop() >> 8) + 9;
                                float maxVolume = AudioTrack.getMaxVolume();
                                method = ((Class) ReflectionCache.resolveClass(classKey, classLength,
                                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 572))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(678878028, method);
                            }
                            ((Method) method).invoke(null, args);
                            // continue inside the try skips the catch; only an exception from
                            // invoke reaches the handler below.
                            continue;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    // The decoded text is returned through result[0] rather than as a return
                    // value; the constructor reads it and interns it.
                    result[0] = new String(chars);
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows checked Throwables without a throws clause, so callers of
            // decode can receive checked exceptions they do not declare.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final synchronized void onReady(NavigationController resultStatus) {
        int step = branchState + 35;
        branchSeed = step % 128;
        int parity = step % 2;
        TraceLog.trace();
        SessionManager connector = this.walletConnector;
        if ((connector != null ? 0 : 1) == 0) {
            int disconnectStep = branchSeed + 81;
            branchState = disconnectStep % 128;
            int disconnectParity = disconnectStep % 2;
            connector.release();
        }
        Reason reason = resultStatus.getReason();
        if (!pending) {
            TraceLog.trace();
        } else {
            TraceLog.trace();
            pending = false;
            TransactionError error;
            // WALLET_LOCKED maps to the error of the same name, network and server errors map to
            // CONNECTION_FAILED, and a not-activated or deleted wallet maps to WALLET_UNAVAILABLE.
            // Every other reason, including a null-free unknown one, gives GENERIC_ERROR.
            switch (reason) {
                case WALLET_LOCKED:
                    {
                        error = TransactionError.WALLET_LOCKED;
                        int lockedStep = branchState + 99;
                        branchSeed = lockedStep % 128;
                        int lockedParity = lockedStep % 2;
                        break;
                    }
                case NETWORK_ERROR:
                case SERVER_ERROR:
                    error = TransactionError.CONNECTION_FAILED;
                    break;
                case WALLET_NOT_ACTIVATED:
                case WALLET_DELETED:
                    error = TransactionError.WALLET_UNAVAILABLE;
                    break;
                default:
                    error = TransactionError.GENERIC_ERROR;
                    break;
            }
            session.send(ResponseBuilder.errorResponse(), true);
            workerHandler.post(new androidx.emoji2.text.f_2(this, error, reason, 1));
        }
        // stopped is set even when nothing was pending, so a command that arrives later is
        // answered by processCommand with send(null, false).
        stopped = true;
        int endStep = branchSeed + 75;
        branchState = endStep % 128;
        if ((endStep % 2 == 0 ? 12 : 48) == 48) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final synchronized void deliverResult(JobRequest request, JobProgress error, NavigationController resultStatus) {
        int step = branchState + 41;
        branchSeed = step % 128;
        int parity = step % 2;
        TraceLog.trace();
        SessionManager connector = this.walletConnector;
        if ((connector != null ? 0 : 1) != 1) {
            int disconnectStep = branchState + 121;
            branchSeed = disconnectStep % 128;
            if (disconnectStep % 2 != 0) {
                connector.release();
                try {
                    int unused = 72 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                connector.release();
            }
        }
        if (pending) {
            int postStep = branchState + 79;
            branchSeed = postStep % 128;
            if ((postStep % 2 != 0 ? 23 : 15) != 15) {
                TraceLog.trace();
                pending = false;
                session.send(ResponseBuilder.errorResponse(), true);
                workerHandler.post(new ContextDispatchTask(this, resultStatus, 2));
            } else {
                TraceLog.trace();
                pending = false;
                session.send(ResponseBuilder.errorResponse(), true);
                workerHandler.post(new ContextDispatchTask(this, resultStatus, 1));
            }
        } else {
            TraceLog.trace();
        }
        stopped = true;
    }

    @Override
    public final synchronized void handleError(WalletSdk wallet, NavigationController resultStatus, WalletSync info) {
        int step = branchSeed + 123;
        branchState = step % 128;
        if (step % 2 != 0) {
            TraceLog.trace();
            this.wallet = wallet;
            if ((pending ? 69 : 82) != 82) {
                TraceLog.trace();
                scheduleStart();
                return;
            }
            TraceLog.trace();
            int idleStep = branchSeed + 21;
            branchState = idleStep % 128;
            int idleParity = idleStep % 2;
            return;
        }
        TraceLog.trace();
        this.wallet = wallet;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Answers a SELECT: the PPSE with the product's FCI, otherwise starts the kernel of the matching application.
    public final void handleSelect(EncryptedConfig command) {
        boolean accepted = false;
        View.resolveSize(0, 0);
        Gravity.getAbsoluteGravity(0, 0);
        ExpandableListView.getPackedPositionGroup(0L);
        byte[] aid = command.getData();
        TraceLog.trace();
        TransactionHandler current = this.processor;
        TransactionHandler created = null;
        // A new SELECT replaces any running kernel. The old processor is released and state drops
        // to 2 before the new name is examined, so a failed SELECT leaves no processor behind.
        if (current != null) {
            int stopStep = TransactionController.branchState + 75;
            branchSeed = stopStep % 128;
            int stopParity = stopStep % 2;
            TraceLog.trace();
            this.processor.release();
            this.processor = null;
            state = 2;
        }
        // The PPSE name is answered with the product's FCI. Any other name is matched against the
        // product's payment applications further down.
        boolean isPpse = Arrays.equals(PpseName.bytes(), aid);
        int one = 1;
        if (isPpse) {
            TraceLog.trace();
            EntryGroup currentProduct = this.product;
            byte[] fci;
            // customFci overrides defaultFci whenever it is set.
            if ((currentProduct.customFci != null ? 0 : 1) != 1) {
                int fciStep = EntryGroup.tickLow + 19;
                EntryGroup.tickHigh = fciStep % 128;
                int fciParity = fciStep % 2;
                TraceLog.trace();
                fci = currentProduct.customFci;
            } else {
                TraceLog.trace();
                fci = currentProduct.defaultFci;
                int fciStep = EntryGroup.tickLow + 59;
                EntryGroup.tickHigh = fciStep % 128;
                if ((fciStep % 2 == 0 ? 1 : 0) != 0) {
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            CredentialStore credentialStore = this.wallet.getCredentialStore();
            EntryGroup selectedProduct = this.product;
            Objects.requireNonNull(credentialStore);
            TraceLog.trace();
            Objects.requireNonNull(selectedProduct);
            // The scan runs over a copy of the application list. An application counts as eligible
            // when it is enabled, has PAYMENT usage and its id is present in the credential
            // store's keys. found ends as 1 at the first such application, or 0 when the list is
            // exhausted.
            ArrayList applications = new ArrayList<>(selectedProduct.applications);
            int copyStep = EntryGroup.tickLow + 87;
            EntryGroup.tickHigh = copyStep % 128;
            int copyParity = copyStep % 2;
            Iterator iterator = applications.iterator();
            while (true) {
                int found;
                if (iterator.hasNext()) {
                    int nextStep = CredentialStore.branchSeed + 117;
                    CredentialStore.branchState = nextStep % 128;
                    if ((nextStep % 2 != 0 ? 72 : 8) == 72) {
                        ((CardApplication) iterator.next()).isEnabled();
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    CardApplication application = (CardApplication) iterator.next();
                    if (!application.isEnabled() || (application.getUsage() == Usage.PAYMENT ? 1 : 0) != 1) {
                        continue;
                    }
                    int keyStep = CredentialStore.branchSeed + 41;
                    CredentialStore.branchState = keyStep % 128;
                    if ((keyStep % 2 != 0 ? 2 : 1) != 1) {
                        boolean hasKeys = credentialStore.keys.contains(application.getId());
                        try {
                            int unused = 48 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (!hasKeys) {
                            continue;
                        }
                    } else if (!credentialStore.keys.contains(application.getId())) {
                        continue;
                    }
                    TraceLog.trace();
                    found = 1;
                } else {
                    TraceLog.trace();
                    found = 0;
                }
                byte[] response;
                // With no eligible application, the PPSE is still answered with the FCI if
                // product.isUsable(). Otherwise the reader gets an error, onError reports
                // NO_ELIGIBLE_APPLICATION and the status reason is set, but terminate waits for
                // send's result below.
                if (found == 0) {
                    int checkStep = TransactionController.branchState + 89;
                    branchSeed = checkStep % 128;
                    if ((checkStep % 2 != 0 ? 0 : 1) == 0) {
                        this.product.isUsable();
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    if (!this.product.isUsable()) {
                        TraceLog.trace();
                        response = ResponseBuilder.errorResponse();
                        Clock callbacks = clock;
                        TransactionError error = TransactionError.NO_ELIGIBLE_APPLICATION;
                        ((TransactionCallbackRelay) callbacks).onError(error, null);
                        status.setReason(Reason.NO_ELIGIBLE_APPLICATION);
                    } else {
                        response = ByteArrays.concat(fci, ResponseBuilder.successStatus());
                        TraceLog.trace();
                        accepted = true;
                    }
                } else {
                    response = ByteArrays.concat(fci, ResponseBuilder.successStatus());
                    TraceLog.trace();
                    accepted = true;
                }
                TraceLog.trace();
                // The second argument is true only when rejecting. If send returns true, an
                // accepted answer emits the PpseSelected progress step and a rejection terminates
                // with the status prepared above. If it returns false, nothing further happens.
                if ((session.send(response, !accepted) ? 30 : 6) == 30) {
                    if (accepted) {
                        Clock callbacks = clock;
                        Message2 event = new Message2(new HceStepInfo(HceTransactionStepName.PpseSelected, 1));
                        ((HceTransactionService) callbacks).notifyProgress(event);
                        return;
                    }
                    TraceLog.trace();
                    terminate(status);
                }
                return;
            }
        }
        TraceLog.trace();
        // In an ISO 7816 SELECT by name, P2 = 2 asks for the next occurrence, so only then does
        // matchThreshold carry over from the previous SELECT. Any other P2 sets it again, to 0 or
        // 1 depending on the branch counters.
        if (command.getP2() != 2) {
            int resetStep = branchSeed + 25;
            TransactionController.branchState = resetStep % 128;
            if (resetStep % 2 == 0) {
                matchThreshold = 1;
            } else {
                matchThreshold = 0;
            }
        }
        // An exact AID match is taken at once. A partial match must get past matchThreshold, and
        // applications without PAYMENT usage are skipped without being counted.
        Iterator iterator = this.product.getPaymentApplications().iterator();
        int partialMatches = 0;
        while (true) {
            PaymentApplication application;
            if (iterator.hasNext()) {
                int nextStep = TransactionController.branchState + 83;
                branchSeed = nextStep % 128;
                if ((nextStep % 2 != 0 ? 76 : 9) != 9) {
                    ((PaymentApplication) iterator.next()).getUsage();
                    Usage usage = Usage.PAYMENT;
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                application = (PaymentApplication) iterator.next();
                if (application.getUsage() != Usage.PAYMENT) {
                    continue;
                }
                byte[] applicationAid = application.getAid();
                if (!Arrays.equals(applicationAid, aid)) {
                    int nextCount;
                    // A non-exact name is taken only when AidMatcher.isPrefix holds and the count
                    // of skips so far plus one exceeds matchThreshold, which then becomes that
                    // count. Every skipped candidate, prefix or not, adds one. Example with prefix
                    // candidates A and B and a threshold of 0: A gives 1 > 0 and is taken, making
                    // the threshold 1. A following SELECT with P2 = 2 skips A (1 <= 1, count 1)
                    // and takes B (2 > 1), making the threshold 2.
                    if (!AidMatcher.isPrefix(applicationAid, aid) || (nextCount = partialMatches + 1) <= matchThreshold) {
                        partialMatches++;
                        int skipStep = TransactionController.branchState + 29;
                        branchSeed = skipStep % 128;
                        int skipParity = skipStep % 2;
                        continue;
                    }
                    matchThreshold = nextCount;
                }
            } else {
                application = null;
            }
            // When nothing matches, the threshold is reset and the reader gets not found without
            // the transaction being terminated, so it may try another name.
            if ((application == null ? 55 : 64) != 64) {
                matchThreshold = 0;
                TraceLog.trace();
                session.send(ResponseBuilder.notFoundResponse(), false);
                return;
            }
            int appStep = PaymentApplication.branchSeed + 121;
            int appState = appStep % 128;
            PaymentApplication.branchState = appState;
            if ((appStep % 2 == 0 ? 0 : one) == 0) {
                // A suspended application is answered as not found, just like a name that matches
                // nothing.
                boolean suspended = application.suspended;
                appState += 27;
                PaymentApplication.branchSeed = appState % 128;
                int appParity = appState % 2;
                if (suspended) {
                    TraceLog.trace();
                    session.send(ResponseBuilder.notFoundResponse(), false);
                    int suspendedStep = branchSeed + 87;
                    TransactionController.branchState = suspendedStep % 128;
                    int suspendedParity = suspendedStep % 2;
                    return;
                }
                TraceLog.trace();
                TraceLog.trace();
                TraceLog.trace();
                Context appContext = context;
                TransactionSession activeSession = session;
                Clock callbacks = clock;
                SessionManager connector = this.walletConnector;
                WalletSdk currentWallet = this.wallet;
                WalletCard2 currentCard = this.card;
                EntryGroup currentProduct = this.product;
                int factoryStep = KernelProcessorFactory.branchSeed + 61;
                KernelProcessorFactory.branchState = factoryStep % 128;
                int factoryParity = factoryStep % 2;
                Gravity.getAbsoluteGravity(0, 0);
                ExpandableListView.getPackedPositionType(0L);
                TextUtils.indexOf("", '0');
                TraceLog.trace();
                // The application's KernelType picks the processor class, and the variant kinds
                // share one processor class each. Every processor gets the same context, session,
                // callbacks, connector, wallet, card and product plus this controller, with the
                // application cast to the matching subtype.
                KernelType kernelType = application.getKernelType();
                switch (kernelType) {
                    case PRIMARY:
                        TraceLog.trace();
                        created = new PrimaryKernelProcessor(appContext, activeSession, callbacks, connector, currentWallet,
                                currentCard, currentProduct, (PrimaryCardApplication) application, this);
                        break;
                    case MULTI_VARIANT:
                    case MULTI_VARIANT_LEGACY:
                    case MULTI_VARIANT_EXTENDED:
                        {
                            TraceLog.trace();
                            created = new MultiVariantKernelProcessor(appContext, activeSession, callbacks, connector,
                                    currentWallet, currentCard, currentProduct, (MultiVariantCardApplication) application, this);
                            int createdStep = KernelProcessorFactory.branchState + 23;
                            KernelProcessorFactory.branchSeed = createdStep % 128;
                            int createdParity = createdStep % 2;
                            break;
                        }
                    case DUAL_VARIANT:
                    case DUAL_VARIANT_LEGACY:
                        TraceLog.trace();
                        created = new DualVariantKernelProcessor(appContext, activeSession, callbacks, connector,
                                currentWallet, currentCard, currentProduct, (DualVariantCardApplication) application, this);
                        break;
                    case SECONDARY:
                        TraceLog.trace();
                        created = new SecondaryKernelProcessor(appContext, activeSession, callbacks, connector,
                                currentWallet, currentCard, currentProduct, (SecondaryCardApplication) application, this);
                        break;
                    case ALTERNATE:
                        TraceLog.trace();
                        created = new AlternateKernelProcessor(appContext, activeSession, callbacks, connector,
                                currentWallet, currentCard, currentProduct, (AlternateCardApplication) application, this);
                        break;
                    default:
                        TraceLog.trace();
                        break;
                }
                // An unhandled kernel type leaves created null. The reader gets not found, the
                // reason is set to TERMINATED and terminate runs.
                if (created == null) {
                    int failStep = TransactionController.branchState + 123;
                    branchSeed = failStep % 128;
                    int failParity = failStep % 2;
                    TraceLog.trace();
                    session.send(ResponseBuilder.notFoundResponse(), false);
                    status.setReason(Reason.TERMINATED);
                    terminate(status);
                    return;
                }
                TraceLog.trace();
                // Only when the new processor accepts the SELECT does it become current and state
                // 3 begin. If it declines, processor stays null and state keeps its previous
                // value, or 2 if a processor was released above.
                if (created.accept(command)) {
                    TraceLog.trace();
                    state = 3;
                    this.processor = created;
                }
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns the flag set by the listener callbacks. It reads the field without taking the lock
     * those callbacks hold.
     */
    public final boolean isStopped() {
        int step = branchSeed + 23;
        branchState = step % 128;
        int parity = step % 2;
        TraceLog.trace();
        boolean stopped = this.stopped;
        int endStep = branchState + 31;
        branchSeed = endStep % 128;
        int endParity = endStep % 2;
        return stopped;
    }

    /**
     * Parses one APDU into an EncryptedConfig, answers invalid commands directly, and routes valid
     * ones by state. Reached from startTransaction for the held APDU and from dispatchCommand for
     * later ones.
     */
    public final void processCommand(byte[] apdu) {
        int step = branchState + 123;
        branchSeed = step % 128;
        int parity = step % 2;
        PointF.length(0.0F, 0.0F);
        ViewConfiguration.getTouchSlop();
        TextUtils.indexOf("", "", 0);
        // After a wallet failure, every APDU gets send(null, false) and is not parsed.
        if (stopped) {
            int stoppedStep = branchSeed + 73;
            branchState = stoppedStep % 128;
            int stoppedParity = stoppedStep % 2;
            session.send(null, false);
            TraceLog.trace();
            return;
        }
        CommandParser parser = this.commandParser;
        android.os.Process.getGidForName("");
        int one = 1;
        EncryptedConfig command;
        parsed: {
            int parseStep;
            // A null APDU is rejected with the empty-command response; one shorter than the four
            // header bytes gets the short-command response.
            if ((apdu == null ? 1 : 0) != 1) {
                TraceLog.trace();
                if (apdu.length >= 4) {
                    int cla = apdu[0] & 0xff;
                    int ins = apdu[1] & 0xff;
                    TraceLog.trace();
                    // Only CLA 00 with INS A4 (SELECT) is parsed here. Any other command of four
                    // or more bytes becomes a pass-through EncryptedConfig with no type, meant for
                    // the kernel processor.
                    if ((cla == 0 ? 88 : 23) != 23) {
                        int parserSeed = CommandParser.branchSeed;
                        int claStep = parserSeed + 99;
                        CommandParser.branchState = claStep % 128;
                        int claParity = claStep % 2;
                        if (ins == 164) {
                            parserSeed += 83;
                            CommandParser.branchState = parserSeed % 128;
                            int insParity = parserSeed % 2;
                            TraceLog.trace();
                            int p1 = apdu[2] & 0xff;
                            int p2 = apdu[3] & 0xff;
                            int lc;
                            if (apdu.length >= 5) {
                                lc = apdu[4] & 0xff;
                                int lcStep = CommandParser.branchSeed + 121;
                                CommandParser.branchState = lcStep % 128;
                                int lcParity = lcStep % 2;
                            } else {
                                lc = 0;
                            }
                            // P1 = 4 selects by DF name, and P2 may be 0 (first occurrence) or 2
                            // (next occurrence). Any other P1/P2 gets the unsupported-parameter
                            // response from the parser's responses.
                            if (p1 == 4 && (p2 == 0 || p2 == 2)) {
                                int totalLength = apdu.length;
                                int dataEnd = lc + 5;
                                // The APDU must be exactly the 5 header bytes, Lc data bytes and
                                // one Le byte. For a 14-byte name, 00 A4 04 00 0E, the name and 00
                                // make 5 + 14 + 1 = 20 bytes; 19 or 21 bytes get the wrong-length
                                // response.
                                if ((totalLength == dataEnd + 1 ? 85 : 36) != 85) {
                                    TraceLog.trace();
                                    byte[] response = ResponseBuilder.wrongLengthResponse();
                                    command = EncryptedConfig.rejected(ApduType.SELECT, response);
                                } else {
                                    byte[] response;
                                    // Names shorter than 5 bytes, or longer than the cap chosen by
                                    // the branch counters (16 or 123), are answered not found. The
                                    // data kept runs from byte 5 up to 5 + Lc, which excludes the
                                    // Le byte.
                                    if (lc >= 5) {
                                        int lengthStep = CommandParser.branchState + 11;
                                        CommandParser.branchSeed = lengthStep % 128;
                                        if ((lengthStep % 2 == 0 ? 69 : 39) != 39 ? lc <= 123 : lc <= 16) {
                                            TraceLog.trace();
                                            byte[] data = Arrays.copyOfRange(apdu, 5, dataEnd);
                                            command = new EncryptedConfig(0, 164, p1, p2, lc, ApduType.SELECT, true, null, data, false);
                                        } else {
                                            TraceLog.trace();
                                            response = ResponseBuilder.notFoundResponse();
                                            command = EncryptedConfig.rejected(ApduType.SELECT, response);
                                        }
                                    } else {
                                        TraceLog.trace();
                                        response = ResponseBuilder.notFoundResponse();
                                        command = EncryptedConfig.rejected(ApduType.SELECT, response);
                                    }
                                }
                            } else {
                                TraceLog.trace();
                                byte[] response = parser.responses.unsupportedParameterResponse();
                                command = EncryptedConfig.rejected(ApduType.SELECT, response);
                                int paramStep = CommandParser.branchSeed + 23;
                                CommandParser.branchState = paramStep % 128;
                                int paramParity = paramStep % 2;
                            }
                            int doneStep = CommandParser.branchSeed + 89;
                            CommandParser.branchState = doneStep % 128;
                            int doneParity = doneStep % 2;
                            break parsed;
                        }
                    }
                    TraceLog.trace();
                    command = new EncryptedConfig(0, 0, 0, 0, 0, null, true, null, null, true);
                    int passStep = EncryptedConfig.indexC + 21;
                    EncryptedConfig.indexD = passStep % 128;
                    int passParity = passStep % 2;
                } else {
                    int shortStep = CommandParser.branchSeed + 61;
                    CommandParser.branchState = shortStep % 128;
                    if (shortStep % 2 != 0) {
                        TraceLog.trace();
                        EncryptedConfig.rejected(null, ResponseBuilder.shortCommandResponse());
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    TraceLog.trace();
                    command = EncryptedConfig.rejected(null, ResponseBuilder.shortCommandResponse());
                    parseStep = CommandParser.branchSeed + 17;
                    CommandParser.branchState = parseStep % 128;
                    int shortParity = parseStep % 2;
                }
            } else {
                TraceLog.trace();
                command = EncryptedConfig.rejected(null, ResponseBuilder.emptyCommandResponse());
                parseStep = CommandParser.branchState + 93;
                CommandParser.branchSeed = parseStep % 128;
                int emptyParity = parseStep % 2;
            }
        }
        // Rejected commands carry their own response, which is sent with the flag false, so the
        // transaction continues.
        if (!command.isValid()) {
            int invalidStep = branchSeed + 79;
            branchState = invalidStep % 128;
            int invalidParity = invalidStep % 2;
            TraceLog.trace();
            // A rejected SELECT also ends an active kernel before the rejection is sent. State
            // drops to 5 or 2, depending on the branch counters.
            if (command.getType() == ApduType.SELECT) {
                TransactionHandler current = this.processor;
                if ((current != null ? 1 : 0) == 1 && current.isActive()) {
                    int resetStep = branchSeed + 109;
                    branchState = resetStep % 128;
                    if (resetStep % 2 == 0) {
                        TraceLog.trace();
                        this.processor.release();
                        this.processor = null;
                        state = 5;
                    } else {
                        TraceLog.trace();
                        this.processor.release();
                        this.processor = null;
                        state = 2;
                    }
                }
            }
            session.send(command.getResponse(), false);
            return;
        }
        // States 0 and 1 answer every valid command with an error. State 2 accepts only SELECT.
        // State 3 forwards pass-through commands to the processor and still accepts SELECT to
        // switch application. Any other state, including 5, returns without sending a response.
        int currentState = state;
        if (currentState != 0) {
            if (currentState != 1) {
                if (currentState != 2) {
                    if (currentState == 3) {
                        if (command.isPassThrough()) {
                            TraceLog.trace();
                            TransactionHandler current = this.processor;
                            // State 3 without a processor terminates first and only then sends the
                            // error response.
                            if (current != null) {
                                int forwardStep = branchState + 77;
                                branchSeed = forwardStep % 128;
                                int forwardParity = forwardStep % 2;
                                // The raw bytes, not the parsed command, are forwarded; the
                                // processor answers the reader itself.
                                current.onData(apdu);
                                return;
                            }
                            TraceLog.trace();
                            status.setReason(Reason.TERMINATED);
                            terminate(status);
                            session.send(ResponseBuilder.errorResponse(), false);
                            int missingStep = branchSeed + 31;
                            branchState = missingStep % 128;
                            if ((missingStep % 2 == 0 ? 62 : 48) == 48) {
                                return;
                            }
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        if ((command.getType() != ApduType.SELECT ? 0 : one) != 0) {
                            TraceLog.trace();
                            handleSelect(command);
                            return;
                        }
                        TraceLog.trace();
                        session.send(ResponseBuilder.errorResponse(), false);
                        int rejectStep = branchState + 5;
                        branchSeed = rejectStep % 128;
                        int rejectParity = rejectStep % 2;
                    }
                    return;
                }
                if (command.isPassThrough()) {
                    TraceLog.trace();
                    session.send(ResponseBuilder.errorResponse(), false);
                    return;
                }
                if (command.getType() == ApduType.SELECT) {
                    int selectStep = branchState + 5;
                    branchSeed = selectStep % 128;
                    if (selectStep % 2 == 0) {
                        TraceLog.trace();
                        handleSelect(command);
                        return;
                    }
                    TraceLog.trace();
                    handleSelect(command);
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                TraceLog.trace();
                session.send(ResponseBuilder.errorResponse(), false);
                return;
            }
            TraceLog.trace();
            session.send(ResponseBuilder.errorResponse(), false);
            return;
        }
        TraceLog.trace();
        session.send(ResponseBuilder.errorResponse(), false);
    }

    /**
     * Closes the transaction. The end notifications (AccessController.onTransactionEnded and a
     * TransactionTerminated progress step) are skipped when the status already reports it was
     * handled. A running kernel is released and state goes back to 1, so a second call finds state
     * 1 and leaves everything as it is.
     */
    public final void terminate(NavigationController resultStatus) {
        TraceLog.trace();
        if (!resultStatus.isHandled()) {
            TraceLog.trace();
            AccessController.getInstance().onTransactionEnded(context, resultStatus);
            Clock callbacks = clock;
            Message2 event = new Message2(new HceStepInfo(HceTransactionStepName.TransactionTerminated, 5));
            ((HceTransactionService) callbacks).notifyProgress(event);
            int step = branchState + 13;
            branchSeed = step % 128;
            int parity = step % 2;
        }
        int currentState = state;
        int zero = 0;
        if ((currentState == 3 ? 1 : 0) == 1) {
            // State returns to 1, not 2, so any later valid command, SELECT included, gets an
            // error response from processCommand.
            state = 1;
            TransactionHandler current = this.processor;
            if ((current == null ? 1 : zero) == 0) {
                int stopStep = branchSeed + 99;
                branchState = stopStep % 128;
                int stopParity = stopStep % 2;
                current.release();
                this.processor = null;
            }
        }
        int endStep = branchState + 101;
        branchSeed = endStep % 128;
        int endParity = endStep % 2;
    }

    @Override
    public final synchronized void onAbort() {
        int step = branchState + 97;
        branchSeed = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            TraceLog.trace();
            SessionManager connector = this.walletConnector;
            if (connector != null) {
                connector.release();
            }
            if ((pending ? 90 : 47) != 90) {
                TraceLog.trace();
            } else {
                TraceLog.trace();
                pending = false;
                session.send(ResponseBuilder.errorResponse(), true);
                workerHandler.post(new ControllerJob(this, 3));
            }
            stopped = true;
            int endStep = branchSeed + 75;
            branchState = endStep % 128;
            int endParity = endStep % 2;
            return;
        }
        TraceLog.trace();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final synchronized void onDone() {
        int step = branchSeed + 65;
        branchState = step % 128;
        int parity = step % 2;
        TraceLog.trace();
        TraceLog.trace();
        int endStep = branchSeed + 123;
        branchState = endStep % 128;
        if ((endStep % 2 == 0 ? 89 : 46) != 89) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Static entry that runs processCommand on the given controller, on whichever thread calls it.
     */
    public static void dispatchCommand(TransactionController controller, byte[] apdu) {
        int step = branchSeed + 13;
        branchState = step % 128;
        int parity = step % 2;
        controller.processCommand(apdu);
        int endStep = branchSeed + 81;
        branchState = endStep % 128;
        if ((endStep % 2 == 0 ? 0 : 1) == 0) {
            try {
                int unused = 43 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Assigns the table that decodeName reads. It must run before decode first asks for a method
     * name.
     */
    public static void loadNameBytes() {
        nameBytes = new byte[]{};
    }

    // Builds a reflected method name from nameBytes.
    public static void decodeName(int lengthSeed, short offsetSeed, int valueSeed, Object[] result) {
        int position = 4 - offsetSeed * 4;
        byte[] source = TransactionController.nameBytes;
        int length = lengthSeed * 3 + 1;
        int value = valueSeed * 4 + 97;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int index;
        if (source == null) {
            int previous = position;
            index = 0;
            position++;
            value = last + -previous;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            if (index == last) {
                // String(byte[], int hibyte) puts hibyte into the upper 8 bits of every char, so 0
                // yields chars in the range 0 to 255.
                result[0] = new String(bytes, 0);
                return;
            }
            index++;
            byte delta = source[position];
            position++;
            value += -delta;
        }
    }

    /**
     * Delegates to terminate with the caller's status. It adds no checks or notifications of its
     * own.
     */
    public final void finish(NavigationController resultStatus) {
        int step = branchState + 51;
        branchSeed = step % 128;
        int parity = step % 2;
        terminate(resultStatus);
        int endStep = branchState + 87;
        branchSeed = endStep % 128;
        int endParity = endStep % 2;
    }

    /**
     * Queues the APDU on the worker thread instead of handling it on the caller's thread. The two
     * branches differ only in the mode number given to ByteDispatchTask.
     */
    public final void submitCommand(byte[] apdu) {
        int step = branchState + 91;
        branchSeed = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            workerHandler.post(new ByteDispatchTask(this, apdu, 1));
            return;
        }
        workerHandler.post(new ByteDispatchTask(this, apdu, 3));
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Called from handleError while the held APDU is pending. The ControllerTask runs on the
     * worker looper after the tasks posted before it, such as the one from the constructor.
     */
    public final void scheduleStart() {
        int step = branchState + 5;
        branchSeed = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            workerHandler.post(new ControllerTask(this, 4));
            int endStep = branchState + 51;
            branchSeed = endStep % 128;
            int endParity = endStep % 2;
            return;
        }
        workerHandler.post(new ControllerTask(this, 5));
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
