/*
 * Gathers pending wallet changes and then delivers them to the wallet session in one pass. Setter
 * and request methods, along with applyUpdate(SessionUpdate), raise boolean flags and fill lists.
 * The lists hold session managers, descriptors and transaction events. apply(Context) then reads
 * that state in a fixed order and posts one task per raised flag to the WalletSessionHolder
 * dispatcher, or calls flush and reload on it directly. It next sends account updates, descriptor
 * callbacks and HCE transaction maps, and finally resets the pending state, so changes must be
 * recorded before apply is called. Every method also advances static sequence counters shared by
 * all instances, and the parity of those counters chooses between alternative task types.
 */
package welvivik.wallet;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.lifecycle.ArrayFiller;

import account.AccountUpdateTask;

import walletdata.CallbackAdapter;
import app.listener.HceTransactionListener;

import app.model.Owner;

import app.device.AppUtils;
import app.device.ErrorReporter;

import dispatch.DispatchTask;

import app.emv.context.EventData;

import failure.FailureRunnable;

import fr.welvivik.sdk.WalletLockReason;

import hce.HceCallbackListener;
import app.hce2.HceTransactionHandler;
import app.hce2.HceTransactionService;

import history.HistoryTask;

import app.auth.SessionManager;

import retry.RetryTask;

import session.BalanceTask;
import session.RefreshTask;
import session.SyncDispatchTask;
import session.SyncTask;
import app.task.WalletLockedTask;
import app.task.WalletSessionHolder;

import settings.SettingsTask;
import settings.SinceSettingsTask;

import app.strings.ObfuscatedStrings;
import app.strings.SharedInstance;

import app.session2.Descriptor;
import state.SessionFlags;
import app.session2.SessionState;
import state.SessionUpdate;

import app.strictmode.PolicyTask;
import app.strictmode.StrictModeTask;

import app.task.ContextDispatchTask;
import app.task.ResultDispatchTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Collects pending wallet changes and hands them to the wallet session in a single pass.
 */
public final class WalletSync {

    // Shared sequence counters; their parity picks the branch taken in several places.
    public static int sequenceB = 1;
    /**
     * Both counters are static, so every instance reads and advances the same pair rather than
     * keeping its own. Each update adds a constant and takes the remainder mod 128, so after the
     * first update both stay within 0 to 127.
     */
    public static int sequenceA;

    /**
     * Holds SessionManager objects appended by applyUpdate from SessionState.getManagers().
     * Nothing here removes duplicates, so a manager added by two updates gets two
     * AccountUpdateTask posts in apply. apply casts each element to SessionManager.
     */
    public final ArrayList wallets = new ArrayList<>();
    /**
     * Holds the EventData list of the most recent applyUpdate only, because applyUpdate clears it
     * before refilling. apply groups these by category for the HCE listener.
     */
    public final ArrayList transactions = new ArrayList<>();
    public final ArrayList queued = new ArrayList<>();
    /**
     * Holds Descriptor objects from every applyUpdate since the last apply. Duplicates build up
     * here and are only removed when apply copies the list into a LinkedHashSet.
     */
    public final LinkedList pendingOps = new LinkedList<>();

    /**
     * When non-null at apply time, a WalletLockedTask carrying this reason is posted. apply sets
     * it back to null afterwards.
     */
    public WalletLockReason lockReason;
    /**
     * When non-null at apply time, a SinceSettingsTask carrying this date is posted. apply sets it
     * back to null afterwards.
     */
    public Date since;
    /**
     * walletAddress and walletKey are written together by setWalletInfo and read only by their
     * getters. apply neither uses nor resets them, so they outlive each apply pass.
     */
    public String walletAddress;
    public String walletKey;

    /**
     * Each flag below stands for one pending action, and apply clears all of them at its end. They
     * are raised either by a request method or by applyUpdate. No path shown here lowers a flag
     * before apply, except requestReload, which can set needsReload to false.
     */
    public boolean needsSync;
    public boolean needsFlush;
    /**
     * Raised by requestNotify, not by any method named after retry. apply turns it into a
     * RetryTask post.
     */
    public boolean needsRetry;
    public boolean needsReload;
    public boolean needsDetails;
    /**
     * Raised by requestDetails, and by applyUpdate when update.isLockCheckNeeded() is true. apply
     * turns it into a DispatchTask post or an alternative post, chosen by parity.
     */
    public boolean needsLockCheck;
    /**
     * Raised by requestLockCheck. apply turns it into a PolicyTask or StrictModeTask post.
     */
    public boolean needsNotify;
    /**
     * Raised by applyUpdate when any part of the SessionState changed. apply turns it into a
     * HistoryTask or FailureRunnable post.
     */
    public boolean needsHistory;
    public boolean pendingBalance;
    public boolean refreshRequested;

    static {
        // The static initializer runs once at class load, before any instance exists, so the
        // shared counters are seeded before the first method call.
        initialize();
        TextUtils.indexOf("", '0', 0, 0);
        ViewConfiguration.getTapTimeout();
        ViewConfiguration.getJumpTapTimeout();
        // With sequenceB still at its initial 1, step is 46, so sequenceA starts at 46.
        int step = sequenceB + 45;
        sequenceA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    public WalletSync() {
    }

    /**
     * Hands ArrayFiller.fill an empty string, the charset name ISO-8859-1 and a new 1072-char
     * array with the range 0 to 1072. The array is not stored in any field of this class. The
     * static block also calls this method.
     */
    public static void initialize() {
        ArrayFiller.fill("",
                "ISO-8859-1", new char[1072], 0, 1072);
    }

    /**
     * Stores address and key without checking them, so null or empty values are kept as given.
     * Both are replaced on every call.
     */
    public final void setWalletInfo(String walletAddress, String walletKey) {
        // With sequenceA at 46, sequenceB becomes 153 % 128 = 25, and then sequenceA becomes 150 %
        // 128 = 22.
        int step = sequenceA + 107;
        sequenceB = step % 128;
        ErrorReporter.reportError();
        this.walletAddress = walletAddress;
        this.walletKey = walletKey;
        step = sequenceB + 125;
        sequenceA = step % 128;
    }

    /**
     * Returns the stored walletAddress on both branches. The branches differ only in how the
     * shared counters are advanced.
     */
    public final String getWalletAddress() {
        int base = sequenceB;
        int step = base + 55;
        sequenceA = step % 128;
        String walletAddress;
        if (step % 2 != 0) {
            walletAddress = this.walletAddress;
            int guard = 42 / 0;
        } else {
            walletAddress = this.walletAddress;
        }
        // The local copy of sequenceB read on entry is reused here, so this second update of
        // sequenceA ignores the value written a few lines above.
        base += 65;
        sequenceA = base % 128;
        if (base % 2 == 0) {
            return walletAddress;
        }
        int guard = 20 / 0;
        return walletAddress;
    }

    /**
     * Returns walletKey only when sequenceB + 97 is even; for example, sequenceB = 25 gives 122.
     */
    public final String getWalletKey() {
        int step = sequenceB + 97;
        sequenceA = step % 128;
        if (step % 2 == 0) {
            return this.walletKey;
        }
        throw null;
    }

    /**
     * Despite its name, this method raises needsLockCheck. applyUpdate calls it when the update
     * reports that a lock check is needed.
     */
    public final void requestDetails() {
        int step = sequenceB + 21;
        sequenceA = step % 128;
        ErrorReporter.reportError();
        needsLockCheck = true;
        step = sequenceA + 33;
        sequenceB = step % 128;
        if (step % 2 != 0) {
            return;
        }
        int guard = 63 / 0;
    }

    /**
     * Raises needsSync. apply then posts a SyncDispatchTask or a SyncTask, depending on the parity
     * of the dispatcher counter.
     */
    public final void requestSync() {
        int step = sequenceA + 115;
        sequenceB = step % 128;
        ErrorReporter.reportError();
        needsSync = true;
        step = sequenceB + 31;
        sequenceA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Raises needsFlush. apply then calls flush(context) directly on the session instead of
     * posting a task.
     */
    public final void requestFlush() {
        int step = sequenceA + 59;
        sequenceB = step % 128;
        ErrorReporter.reportError();
        needsFlush = true;
        step = sequenceA + 77;
        sequenceB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Raises refreshRequested. apply then posts a RefreshTask or a lambda that calls
     * scheduleRefresh, depending on parity.
     */
    public final void requestRefresh() {
        int step = sequenceA + 73;
        sequenceB = step % 128;
        ErrorReporter.reportError();
        refreshRequested = true;
        step = sequenceA + 51;
        sequenceB = step % 128;
        if (step % 2 != 0) {
            return;
        }
        int guard = 58 / 0;
    }

    /**
     * Unlike the other request methods, this one can lower its flag. needsReload is set true when
     * sequenceB + 13 is even and false when it is odd; for example, sequenceB = 1 gives 14 and the
     * flag is set. Because applyUpdate routes reload requests through here, the same parity rule
     * applies to them.
     */
    public final void requestReload() {
        int step = sequenceB + 13;
        sequenceA = step % 128;
        if (step % 2 == 0) {
            ErrorReporter.reportError();
            needsReload = true;
        } else {
            ErrorReporter.reportError();
            needsReload = false;
        }
    }

    /**
     * Despite its name, this method raises needsRetry, which apply turns into a RetryTask post.
     */
    public final void requestNotify() {
        int step = sequenceB + 57;
        sequenceA = step % 128;
        ErrorReporter.reportError();
        needsRetry = true;
        step = sequenceB + 75;
        sequenceA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Stores the reason on both branches before the parity check, so the field is updated either
     * way. Passing null cancels a pending lock notification for the next apply.
     */
    public final void setLockReason(WalletLockReason lockReason) {
        int step = sequenceB + 39;
        sequenceA = step % 128;
        if (step % 2 == 0) {
            ErrorReporter.reportError();
            this.lockReason = lockReason;
            return;
        }
        ErrorReporter.reportError();
        this.lockReason = lockReason;
        throw null;
    }

    /**
     * Stores the date before the parity check. Passing null means apply posts no
     * SinceSettingsTask.
     */
    public final void setSince(Date since) {
        int step = sequenceB + 123;
        sequenceA = step % 128;
        ErrorReporter.reportError();
        this.since = since;
        step = sequenceB + 101;
        sequenceA = step % 128;
        if (step % 2 != 0) {
            int guard = 62 / 0;
        }
    }

    /**
     * Despite its name, this method raises needsNotify, which apply turns into a PolicyTask or
     * StrictModeTask post.
     */
    public final void requestLockCheck() {
        int step = sequenceA + 51;
        sequenceB = step % 128;
        ErrorReporter.reportError();
        needsNotify = true;
        step = sequenceB + 37;
        sequenceA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Records which parts of the wallet changed in the given update.
     */
    public final void applyUpdate(SessionUpdate update) {
        int step = sequenceA + 31;
        sequenceB = step % 128;
        ErrorReporter.reportError();
        // update.getFlags() is read three separate times, once for each flag group.
        // Objects.requireNonNull throws NullPointerException if the flags object is missing, which
        // stops the update part-way through.
        SessionFlags flags = update.getFlags();
        Objects.requireNonNull(flags);
        int flagStep = SessionFlags.sequenceB + 39;
        SessionFlags.sequenceA = flagStep % 128;
        // SessionFlags has its own static counter pair, and it is advanced around each field read
        // just as this class does with its own counters.
        boolean balanceChanged = flags.pendingBalance;
        flagStep = SessionFlags.sequenceA + 39;
        SessionFlags.sequenceB = flagStep % 128;
        // pendingBalance is only ever raised here, never lowered. A later update without the
        // balance flag leaves an earlier request pending until apply.
        if (balanceChanged) {
            int base = sequenceA;
            sequenceB = (base + 73) % 128;
            sequenceB = (base + 1) % 128;
            ErrorReporter.reportError();
            this.pendingBalance = true;
            int next = sequenceA + 65;
            sequenceB = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            next = sequenceA + 61;
            sequenceB = next % 128;
        }

        SessionFlags reloadFlags = update.getFlags();
        Objects.requireNonNull(reloadFlags);
        int flagBase = SessionFlags.sequenceB;
        int reloadStep = flagBase + 115;
        SessionFlags.sequenceA = reloadStep % 128;
        if (reloadStep % 2 != 0) {
            throw null;
        }
        boolean reload = reloadFlags.needsReload;
        SessionFlags.sequenceA = (flagBase + 0x53) % 128;
        // The reload request goes through requestReload, so whether needsReload ends up true or
        // false depends on that method's parity check, not only on the update.
        if (reload) {
            int next = sequenceB + 45;
            sequenceA = next % 128;
            if (next % 2 != 0) {
                requestReload();
                throw null;
            }
            requestReload();
        }

        SessionFlags detailFlags = update.getFlags();
        Objects.requireNonNull(detailFlags);
        int detailStep = SessionFlags.sequenceB + 0x29;
        SessionFlags.sequenceA = detailStep % 128;
        if (detailStep % 2 != 0) {
            throw null;
        }
        // Raises needsDetails, which apply turns into a SettingsTask or ResultDispatchTask post.
        if (detailFlags.needsDetails) {
            int next = sequenceB + 51;
            sequenceA = next % 128;
            next = sequenceA + 89;
            sequenceB = next % 128;
            ErrorReporter.reportError();
            this.needsDetails = true;
            sequenceB = (sequenceA + 123) % 128;
        }
        // A lock-check request goes through requestDetails, which sets needsLockCheck.
        if (update.isLockCheckNeeded()) {
            int next = sequenceB + 107;
            sequenceA = next % 128;
            boolean odd = next % 2 != 0;
            requestDetails();
            if (odd) {
                int guard = 83 / 0;
            }
        }

        SessionState state = update.getState();
        int stateStep = sequenceB + 59;
        sequenceA = stateStep % 128;
        Objects.requireNonNull(state);
        // SessionState keeps static counters named phase and cycle, and they are advanced here in
        // the same way.
        int stateBase = SessionState.phase;
        SessionState.cycle = (stateBase + 123) % 128;
        // True when any part of the state changed.
        boolean changed;
        // The labeled block computes changed as walletChanged, cardsChanged, settingsChanged or
        // countersChanged. Each all-false path leaves through break check with false, and any true
        // field falls through to the end of the block, which sets true. For example, if only
        // settingsChanged is true, the inner condition fails and changed becomes true.
        check: {
            if (!state.walletChanged) {
                int next = stateBase + 57;
                SessionState.cycle = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                if (!state.cardsChanged && !state.settingsChanged) {
                    int inner = SessionState.cycle + 0x2d;
                    SessionState.phase = inner % 128;
                    if (inner % 2 != 0) {
                        if (!state.countersChanged) {
                            changed = false;
                            break check;
                        }
                    } else {
                        boolean countersChanged = state.countersChanged;
                        int guard = 12 / 0;
                        if (!countersChanged) {
                            changed = false;
                            break check;
                        }
                    }
                }
            }
            int tail = SessionState.phase + 0x7d;
            SessionState.cycle = tail % 128;
            if (tail % 2 != 0) {
                int guard = 24 / 0;
            }
            changed = true;
        }
        // A change only raises needsHistory. It is never lowered here, so one changed update in a
        // batch is enough for apply to post history work.
        if (changed) {
            int base = sequenceA;
            sequenceB = (base + 15) % 128;
            sequenceB = (base + 77) % 128;
            ErrorReporter.reportError();
            needsHistory = true;
            sequenceA = (sequenceB + 3) % 128;
        }
        // Managers are appended, not replaced, so managers from every update since the last apply
        // are handled.
        if (!state.getManagers().isEmpty()) {
            wallets.addAll(state.getManagers());
            sequenceB = (sequenceA + 99) % 128;
        }
        // Descriptors build up across updates in pendingOps. Duplicate removal and the
        // created/deleted cancelling both wait until apply.
        if (!state.getDescriptors().isEmpty()) {
            int next = sequenceA + 1;
            sequenceB = next % 128;
            if (next % 2 == 0) {
                pendingOps.addAll(state.getDescriptors());
                throw null;
            }
            pendingOps.addAll(state.getDescriptors());
            sequenceA = (sequenceB + 33) % 128;
        }

        // transactions is cleared before it is refilled, so only the latest update's events
        // survive. This differs from wallets and pendingOps, which build up across updates.
        this.transactions.clear();
        ArrayList transactions = this.transactions;
        int updateBase = SessionUpdate.sequenceB;
        SessionUpdate.sequenceA = (updateBase + 0x37) % 128;
        // update.transactions is read directly as a field. ArrayList.addAll throws
        // NullPointerException if it is null.
        List<EventData> updateTransactions = update.transactions;
        int tail = updateBase + 93;
        SessionUpdate.sequenceA = tail % 128;
        if (tail % 2 == 0) {
            transactions.addAll(updateTransactions);
            return;
        }
        throw null;
    }

    /**
     * Dispatches everything collected so far to the wallet session, then resets the pending state.
     */
    public final void apply(Context context) {
        android.os.Process.myTid();
        ViewConfiguration.getTouchSlop();
        KeyEvent.getDeadChar(0, 0);
        ErrorReporter.reportError();
        new WalletSessionHolder();
        // Each block below checks one pending field, and the blocks run in a fixed order: refresh,
        // lock reason, sync, flush, details, notify, retry, since, balance, history, reload, then
        // lock check. A session is fetched from WalletSessionHolder.getInstance(context) for each
        // block rather than once.
        if (refreshRequested) {
            ErrorReporter.reportError();
            WalletSessionHolder.WalletEventDispatcher session = WalletSessionHolder.getInstance(context);
            Objects.requireNonNull(session);
            // The dispatcher's counterG and counterF are static too. An even sum posts a
            // RefreshTask, and an odd sum posts a lambda that calls scheduleRefresh when run.
            int step = WalletSessionHolder.WalletEventDispatcher.counterG + 13;
            WalletSessionHolder.WalletEventDispatcher.counterF = step % 128;
            session.postOrQueue(step % 2 == 0 ? new RefreshTask(session, context, 1) : () -> session.scheduleRefresh(context), false);
        }
        if (this.lockReason != null) {
            int step = sequenceA + 21;
            sequenceB = step % 128;
            ErrorReporter.reportError();
            WalletSessionHolder.WalletEventDispatcher session = WalletSessionHolder.getInstance(context);
            // The reason is copied into a local before posting, so the task carries the value as
            // it was at this point.
            WalletLockReason reason = this.lockReason;
            Objects.requireNonNull(session);
            WalletSessionHolder.WalletEventDispatcher.counterG = (WalletSessionHolder.WalletEventDispatcher.counterF + 55) % 128;
            session.postOrQueue(new WalletLockedTask(session, context, reason), false);
            int tail = WalletSessionHolder.WalletEventDispatcher.counterG + 9;
            WalletSessionHolder.WalletEventDispatcher.counterF = tail % 128;
            if (tail % 2 != 0) {
                throw null;
            }
        }
        if (needsSync) {
            ErrorReporter.reportError();
            WalletSessionHolder.WalletEventDispatcher session = WalletSessionHolder.getInstance(context);
            Objects.requireNonNull(session);
            int step = WalletSessionHolder.WalletEventDispatcher.counterG + 21;
            WalletSessionHolder.WalletEventDispatcher.counterF = step % 128;
            // The parity of counterG + 21 picks the task: an odd sum posts a SyncDispatchTask and
            // an even sum posts a SyncTask.
            session.postOrQueue(step % 2 != 0 ? new SyncDispatchTask(session, context, 0) : new SyncTask(session, context, 0), false);
            WalletSessionHolder.WalletEventDispatcher.counterF = (WalletSessionHolder.WalletEventDispatcher.counterG + 77) % 128;
        }
        // Flush is done synchronously on the session here rather than posted through postOrQueue.
        if (needsFlush) {
            int step = sequenceA + 49;
            sequenceB = step % 128;
            if (step % 2 == 0) {
                ErrorReporter.reportError();
                WalletSessionHolder.getInstance(context).flush(context);
                int guard = 65 / 0;
            } else {
                ErrorReporter.reportError();
                WalletSessionHolder.getInstance(context).flush(context);
            }
        }
        if (this.needsDetails) {
            ErrorReporter.reportError();
            WalletSessionHolder.WalletEventDispatcher session = WalletSessionHolder.getInstance(context);
            Objects.requireNonNull(session);
            int step = WalletSessionHolder.WalletEventDispatcher.counterG + 125;
            WalletSessionHolder.WalletEventDispatcher.counterF = step % 128;
            // An odd counter sum posts a SettingsTask and an even one posts a ResultDispatchTask.
            // Both are posted with true as the second argument, unlike the refresh, sync and
            // notify posts.
            session.postOrQueue(step % 2 != 0 ? new SettingsTask(session, context, 2) : new ResultDispatchTask(session, context, 3), true);
        }
        if (this.needsNotify) {
            ErrorReporter.reportError();
            WalletSessionHolder.WalletEventDispatcher session = WalletSessionHolder.getInstance(context);
            Objects.requireNonNull(session);
            int step = WalletSessionHolder.WalletEventDispatcher.counterF + 31;
            WalletSessionHolder.WalletEventDispatcher.counterG = step % 128;
            // An even counter sum posts a PolicyTask and an odd one posts a StrictModeTask.
            session.postOrQueue(step % 2 == 0 ? new PolicyTask(session, context, 2) : new StrictModeTask(session, context, 2), false);
            int tail = WalletSessionHolder.WalletEventDispatcher.counterF + 63;
            WalletSessionHolder.WalletEventDispatcher.counterG = tail % 128;
            if (tail % 2 == 0) {
                throw null;
            }
            sequenceB = (sequenceA + 19) % 128;
        }
        if (needsRetry) {
            ErrorReporter.reportError();
            WalletSessionHolder.WalletEventDispatcher session = WalletSessionHolder.getInstance(context);
            Objects.requireNonNull(session);
            WalletSessionHolder.WalletEventDispatcher.counterF = (WalletSessionHolder.WalletEventDispatcher.counterG + 65) % 128;
            session.postOrQueue(new RetryTask(session, context, 1), false);
            WalletSessionHolder.WalletEventDispatcher.counterG = (WalletSessionHolder.WalletEventDispatcher.counterF + 55) % 128;
        }
        if (this.since != null) {
            ErrorReporter.reportError();
            WalletSessionHolder.WalletEventDispatcher session = WalletSessionHolder.getInstance(context);
            // The date is copied into a local so the posted task keeps it after apply sets since
            // back to null.
            Date since = this.since;
            Objects.requireNonNull(session);
            WalletSessionHolder.WalletEventDispatcher.counterF = (WalletSessionHolder.WalletEventDispatcher.counterG + 35) % 128;
            session.postOrQueue(new SinceSettingsTask(session, context, since, 1), false);
            WalletSessionHolder.WalletEventDispatcher.counterF = (WalletSessionHolder.WalletEventDispatcher.counterG + 3) % 128;
        }
        if (pendingBalance) {
            int step = sequenceB + 93;
            sequenceA = step % 128;
            ErrorReporter.reportError();
            WalletSessionHolder.WalletEventDispatcher session = WalletSessionHolder.getInstance(context);
            Objects.requireNonNull(session);
            int choice = WalletSessionHolder.WalletEventDispatcher.counterG + 125;
            WalletSessionHolder.WalletEventDispatcher.counterF = choice % 128;
            // The choice also changes the second argument: a ContextDispatchTask is posted with
            // false, while a BalanceTask is posted with true.
            if (choice % 2 != 0) {
                session.postOrQueue(new ContextDispatchTask(session, context, 2), false);
            } else {
                session.postOrQueue(new BalanceTask(session, context, 0), true);
            }
            int tail = WalletSessionHolder.WalletEventDispatcher.counterG + 85;
            WalletSessionHolder.WalletEventDispatcher.counterF = tail % 128;
            if (tail % 2 != 0) {
                throw null;
            }
        }
        if (needsHistory) {
            ErrorReporter.reportError();
            WalletSessionHolder.WalletEventDispatcher session = WalletSessionHolder.getInstance(context);
            Objects.requireNonNull(session);
            int step = WalletSessionHolder.WalletEventDispatcher.counterG + 91;
            WalletSessionHolder.WalletEventDispatcher.counterF = step % 128;
            // An odd counter sum posts a HistoryTask and an even one posts a FailureRunnable, both
            // with true.
            session.postOrQueue(step % 2 != 0 ? new HistoryTask(session, context, 1) : new FailureRunnable(session, context, 3), true);
            int tail = WalletSessionHolder.WalletEventDispatcher.counterG + 33;
            WalletSessionHolder.WalletEventDispatcher.counterF = tail % 128;
            if (tail % 2 != 0) {
                throw null;
            }
        }
        // Like flush, reload is called directly on the session rather than posted.
        if (needsReload) {
            int step = sequenceA + 9;
            sequenceB = step % 128;
            if (step % 2 == 0) {
                ErrorReporter.reportError();
                WalletSessionHolder.getInstance(context).reload(context);
                throw null;
            }
            ErrorReporter.reportError();
            WalletSessionHolder.getInstance(context).reload(context);
        }
        if (needsLockCheck) {
            ErrorReporter.reportError();
            WalletSessionHolder.WalletEventDispatcher session = WalletSessionHolder.getInstance(context);
            Objects.requireNonNull(session);
            int step = WalletSessionHolder.WalletEventDispatcher.counterG + 115;
            WalletSessionHolder.WalletEventDispatcher.counterF = step % 128;
            if (step % 2 != 0) {
                session.postOrQueue(new DispatchTask(session, context, 2), false);
            } else {
                session.postOrQueue(new androidx.lifecycle.h_2(session, context, 1), true);
            }
            int tail = WalletSessionHolder.WalletEventDispatcher.counterG + 65;
            WalletSessionHolder.WalletEventDispatcher.counterF = tail % 128;
            if (tail % 2 == 0) {
                int guard = 89 / 0;
            }
        }
        // One AccountUpdateTask is posted for each collected SessionManager, in insertion order,
        // so a manager added twice is posted twice.
        Iterator it = wallets.iterator();
        sequenceA = (sequenceB + 37) % 128;
        while (it.hasNext()) {
            sequenceA = (sequenceB + 121) % 128;
            SessionManager sessionManager = (SessionManager) it.next();
            ErrorReporter.reportError();
            // A null credentials map is replaced by an empty list, so a manager without
            // credentials still gets an update with no actions instead of causing an error.
            List allActions = AppUtils.valuesOf(sessionManager.credentials == null ? new ArrayList<>() : sessionManager.credentials.values());
            WalletSessionHolder.WalletEventDispatcher session = WalletSessionHolder.getInstance(context);
            String name = sessionManager.getName();
            Objects.requireNonNull(session);
            WalletSessionHolder.WalletEventDispatcher.counterG = (WalletSessionHolder.WalletEventDispatcher.counterF + 11) % 128;
            session.postOrQueue(new AccountUpdateTask(session, context, name, allActions, 1), true);
            WalletSessionHolder.WalletEventDispatcher.counterG = (WalletSessionHolder.WalletEventDispatcher.counterF + 77) % 128;
        }
        // Descriptor processing works on a copy, so removing entries does not change pendingOps
        // itself, which is cleared at the end anyway.
        if (!this.pendingOps.isEmpty()) {
            ErrorReporter.reportError();
            // LinkedHashSet drops duplicates according to Descriptor's equals and hashCode and
            // keeps first-seen order. Callbacks below therefore fire in the order the descriptors
            // first arrived.
            LinkedHashSet unique = new LinkedHashSet<>(this.pendingOps);
            LinkedList descriptors = new LinkedList<>(unique);
            ArrayList createdNames = new ArrayList<>();
            // Collects the names of descriptors whose owner is CREATED, ENROLLED, ACTIVATED or
            // INSTALLED. Any of these four counts as a creation when deletions are filtered next.
            for (Descriptor descriptor : (LinkedList<Descriptor>) descriptors) {
                if (descriptor.getOwner() != Owner.CREATED && descriptor.getOwner() != Owner.ENROLLED && descriptor.getOwner() != Owner.ACTIVATED && descriptor.getOwner() != Owner.INSTALLED) {
                    continue;
                }
                createdNames.add(descriptor.getName());
            }
            // A deletion is dropped when the same name was also created in this batch.
            Iterator remover = descriptors.iterator();
            // Only names are compared. For example, with CREATED "a", DELETED "a" and DELETED "b",
            // createdNames is ["a"], so DELETED "a" is removed while DELETED "b" stays. The
            // creation itself is kept, so onCreated("a") and onDeleted("b") fire.
            while (remover.hasNext()) {
                Descriptor descriptor = (Descriptor) remover.next();
                if (descriptor.getOwner() == Owner.DELETED) {
                    sequenceA = (sequenceB + 47) % 128;
                    if (createdNames.contains(descriptor.getName())) {
                        sequenceA = (sequenceB + 11) % 128;
                        remover.remove();
                    }
                }
            }
            // Each case gets the callbacks from SharedInstance.getInstance(context) and calls the
            // method that matches the owner, passing the descriptor's name. Switching on the enum
            // throws NullPointerException if getOwner() returns null.
            for (Descriptor receiverDescriptor : (LinkedList<Descriptor>) descriptors) {
                switch (receiverDescriptor.getOwner()) {
                    case RESUMED: {
                        ObfuscatedStrings strings = SharedInstance.getInstance(context);
                        String name = receiverDescriptor.getName();
                        receiverDescriptor.getTag();
                        Objects.requireNonNull(strings);
                        ObfuscatedStrings.guardB = (ObfuscatedStrings.guardA + 99) % 128;
                        strings.getCallbacks().onResumed(name);
                        int tail = ObfuscatedStrings.guardA + 103;
                        ObfuscatedStrings.guardB = tail % 128;
                        if (tail % 2 == 0) {
                            continue;
                        }
                        int guard = 81 / 0;
                        continue;
                    }
                    case SUSPENDED: {
                        ObfuscatedStrings strings = SharedInstance.getInstance(context);
                        String name = receiverDescriptor.getName();
                        receiverDescriptor.getTag();
                        Objects.requireNonNull(strings);
                        ObfuscatedStrings.guardA = (ObfuscatedStrings.guardB + 109) % 128;
                        strings.getCallbacks().onSuspended(name);
                        ObfuscatedStrings.guardB = (ObfuscatedStrings.guardA + 111) % 128;
                        continue;
                    }
                    case CREATED: {
                        ObfuscatedStrings strings = SharedInstance.getInstance(context);
                        String name = receiverDescriptor.getName();
                        receiverDescriptor.getTag();
                        Objects.requireNonNull(strings);
                        ObfuscatedStrings.guardA = (ObfuscatedStrings.guardB + 41) % 128;
                        strings.getCallbacks().onCreated(name);
                        ObfuscatedStrings.guardA = (ObfuscatedStrings.guardB + 101) % 128;
                        continue;
                    }
                    case ACTIVATED: {
                        ObfuscatedStrings strings = SharedInstance.getInstance(context);
                        String name = receiverDescriptor.getName();
                        receiverDescriptor.getTag();
                        Objects.requireNonNull(strings);
                        int step = ObfuscatedStrings.guardB + 7;
                        ObfuscatedStrings.guardA = step % 128;
                        if (step % 2 == 0) {
                            strings.getCallbacks().onActivated(name);
                            int guard = 39 / 0;
                        } else {
                            strings.getCallbacks().onActivated(name);
                        }
                        int tail = ObfuscatedStrings.guardA + 91;
                        ObfuscatedStrings.guardB = tail % 128;
                        if (tail % 2 != 0) {
                            int guard = 46 / 0;
                            continue;
                        }
                        continue;
                    }
                    case ENROLLED: {
                        ObfuscatedStrings strings = SharedInstance.getInstance(context);
                        String name = receiverDescriptor.getName();
                        receiverDescriptor.getTag();
                        Objects.requireNonNull(strings);
                        int step = ObfuscatedStrings.guardA + 9;
                        ObfuscatedStrings.guardB = step % 128;
                        if (step % 2 == 0) {
                            strings.getCallbacks().onEnrolled(name);
                            int tail = ObfuscatedStrings.guardB + 23;
                            ObfuscatedStrings.guardA = tail % 128;
                            if (tail % 2 != 0) {
                                continue;
                            }
                            throw null;
                        }
                        strings.getCallbacks().onEnrolled(name);
                        throw null;
                    }
                    case LOCKED: {
                        ObfuscatedStrings strings = SharedInstance.getInstance(context);
                        String name = receiverDescriptor.getName();
                        receiverDescriptor.getTag();
                        Objects.requireNonNull(strings);
                        ObfuscatedStrings.guardB = (ObfuscatedStrings.guardA + 23) % 128;
                        strings.getCallbacks().onLocked(name);
                        int tail = ObfuscatedStrings.guardB + 15;
                        ObfuscatedStrings.guardA = tail % 128;
                        if (tail % 2 != 0) {
                            continue;
                        }
                        throw null;
                    }
                    case DELETED: {
                        ObfuscatedStrings strings = SharedInstance.getInstance(context);
                        String name = receiverDescriptor.getName();
                        receiverDescriptor.getTag();
                        Objects.requireNonNull(strings);
                        ObfuscatedStrings.guardB = (ObfuscatedStrings.guardA + 77) % 128;
                        strings.getCallbacks().onDeleted(name);
                        int tail = ObfuscatedStrings.guardA + 83;
                        ObfuscatedStrings.guardB = tail % 128;
                        if (tail % 2 == 0) {
                            continue;
                        }
                        throw null;
                    }
                    case UPDATED: {
                        ObfuscatedStrings strings = SharedInstance.getInstance(context);
                        String name = receiverDescriptor.getName();
                        receiverDescriptor.getTag();
                        Objects.requireNonNull(strings);
                        ObfuscatedStrings.guardB = (ObfuscatedStrings.guardA + 5) % 128;
                        strings.getCallbacks().onUpdated(name);
                        ObfuscatedStrings.guardA = (ObfuscatedStrings.guardB + 79) % 128;
                        continue;
                    }
                    case INSTALLED: {
                        ObfuscatedStrings strings = SharedInstance.getInstance(context);
                        String name = receiverDescriptor.getName();
                        receiverDescriptor.getTag();
                        Objects.requireNonNull(strings);
                        ObfuscatedStrings.guardA = (ObfuscatedStrings.guardB + 17) % 128;
                        strings.getCallbacks().onInstalled(name);
                        ObfuscatedStrings.guardB = (ObfuscatedStrings.guardA + 53) % 128;
                        continue;
                    }
                    case EXPIRED: {
                        ObfuscatedStrings strings = SharedInstance.getInstance(context);
                        String name = receiverDescriptor.getName();
                        receiverDescriptor.getTag();
                        Objects.requireNonNull(strings);
                        ObfuscatedStrings.guardB = (ObfuscatedStrings.guardA + 49) % 128;
                        strings.getCallbacks().onExpired(name);
                        ObfuscatedStrings.guardA = (ObfuscatedStrings.guardB + 107) % 128;
                        continue;
                    }
                    // Owner values without a case of their own are skipped silently.
                    default:
                        continue;
                }
            }
        }
        // Transaction events reach the listener only when the HCE handler's listener is an
        // HceCallbackListener. Otherwise they are dropped and then cleared with the rest of the
        // pending state.
        if (!this.transactions.isEmpty()) {
            ErrorReporter.reportError();
            HceTransactionHandler handler = HceTransactionService.getInstance(context);
            ArrayList list = this.transactions;
            Objects.requireNonNull(handler);
            HceTransactionService.sequence = (HceTransactionService.counter + 0x2f) % 128;
            HceTransactionHandler.sequence = (HceTransactionHandler.counter + 87) % 128;
            HceTransactionListener listener = handler.getListener();
            if (listener instanceof HceCallbackListener) {
                // The map is keyed by event category, so a later event in the same category
                // replaces an earlier one. For example, two events in category "x" leave only the
                // second event's adapter.
                HashMap<String, CallbackAdapter> hashMap = new HashMap<>();
                for (EventData eventData : (ArrayList<EventData>) list) {
                    String key = eventData.getCategory();
                    CallbackAdapter adapter = new CallbackAdapter(eventData);
                    EventData.sequenceB = (EventData.sequenceA + 17) % 128;
                    hashMap.put(key, adapter);
                    HceTransactionHandler.counter = (HceTransactionHandler.sequence + 53) % 128;
                }
                ((HceCallbackListener) listener).onTransactionsUpdated(context, hashMap);
            }
            HceTransactionService.counter = (HceTransactionService.sequence + 123) % 128;
        }
        // The reset runs only when every earlier step has finished. If anything above throws, the
        // flags and lists stay set and the next apply tries them again.
        int step = sequenceA + 103;
        sequenceB = step % 128;
        pendingBalance = false;
        needsHistory = false;
        needsReload = false;
        needsLockCheck = false;
        refreshRequested = false;
        this.lockReason = null;
        needsSync = false;
        needsFlush = false;
        this.needsDetails = false;
        this.since = null;
        this.needsNotify = false;
        needsRetry = false;
        // Clearing the lists ends the batch. The next applyUpdate starts building up managers and
        // descriptors from empty.
        wallets.clear();
        this.transactions.clear();
        this.pendingOps.clear();
        sequenceB = (sequenceA + 1) % 128;
    }
}
