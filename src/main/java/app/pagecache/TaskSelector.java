package app.pagecache;

import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.lifecycle.ArrayFiller;

import app.codec3.AbstractWalletSession;
import app.codec3.OperationComparator;
import app.codec3.RequestFilter;
import app.codec3.CompletionListener;
import app.codec3.SecureWalletProvider;
import app.codec3.SessionRegistry;
import app.device.ErrorReporter;
import app.auth2.ConfigSource;
import app.auth2.ConnectionState;
import app.auth2.Item;
import app.auth2.Status;
import app.auth2.Action;
import app.nfc.session.AnalyticsConfig;
import app.nfc.session.CodecSession;
import app.emv.context.EventData;
import app.settings.Settings2;
import pool.Dispatcher;
import pool.ObjectPool;
import app.buffer.Buffer2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskSelector {
    // Guard counters; an odd step in some branches aborts with an exception.
    public static int seed = 1;
    public static int round;
    public final Settings2 settings;
    public final RequestFilter policy;
    public final EventData session;
    public final SessionRegistry registry;

    static {
        loadStrings();
        SystemClock.uptimeMillis();
        Color.rgb(0, 0, 0);
        KeyEvent.normalizeMetaState(0);
        int step = seed + 81;
        round = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    public TaskSelector(Settings2 settings, RequestFilter policy, EventData session) {
        this.settings = settings;
        this.policy = policy;
        this.registry = SessionRegistry.getInstance();
        this.session = session;
    }

    public static void loadStrings() {
        ArrayFiller.fill("",
                "ISO-8859-1", new char[1178], 0, 1178);
    }

    public CardData selectDue(ObjectPool listeners) {
        View.combineMeasuredStates(0, 0);
        Color.red(0);
        ViewConfiguration.getEdgeSlop();
        ErrorReporter.reportError();
        ErrorReporter.reportError();
        List<AbstractWalletSession> candidates = registry.listByType(ConfigSource.SCHEDULED);
        Collections.sort(candidates, new OperationComparator());
        int step = SessionRegistry.round + 113;
        SessionRegistry.seed = step % 128;
        ArrayList<AbstractWalletSession> skippedList = new ArrayList<>();
        Date schedultDate = new Date();
        AnalyticsConfig runner = null;
        AbstractWalletSession selected = null;

        for (AbstractWalletSession config : candidates) {
            ErrorReporter.reportError();
            Color.blue(0);
            Action applicable;
            if (!config.getSources().contains(ConfigSource.SCHEDULED)) {
                ErrorReporter.reportError();
                applicable = Action.REJECT;
            } else if (config.getStatus() != Status.ACTIVE) {
                step = RequestFilter.round + 117;
                RequestFilter.seed = step % 128;
                ErrorReporter.reportError();
                applicable = Action.REJECT;
            } else if (policy.isAlwaysAllowed(config, session)) {
                ErrorReporter.reportError();
                applicable = Action.ACCEPT;
            } else if (config.getSchedule() == null) {
                applicable = Action.REJECT;
            } else {
                ConnectionState state = config.getSchedule().getConnectionState();
                boolean eligible;
                if (session.getSettings() != null && session.getSettings().equals(policy.settings)) {
                    step = RequestFilter.seed + 111;
                    RequestFilter.round = step % 128;
                    eligible = true;
                } else if (session.isRestricted()) {
                    eligible = state.equals(ConnectionState.CONNECTED);
                    if (eligible) {
                        step = RequestFilter.seed + 41;
                        RequestFilter.round = step % 128;
                    }
                } else {
                    eligible = state.equals(ConnectionState.CONNECTED) || state.equals(ConnectionState.LIMITED);
                }
                boolean allowed = false;
                if (eligible) {
                    step = RequestFilter.seed + 81;
                    RequestFilter.round = step % 128;
                    if (step % 2 != 0) {
                        policy.isAllowed(config, session);
                        throw null;
                    }
                    if (policy.isAllowed(config, session)) {
                        step = RequestFilter.round + 39;
                        RequestFilter.seed = step % 128;
                        allowed = true;
                    }
                }
                if (allowed) {
                    ErrorReporter.reportError();
                    applicable = Action.CONDITIONAL;
                } else {
                    ErrorReporter.reportError();
                    applicable = Action.REJECT;
                    step = RequestFilter.round + 35;
                    RequestFilter.seed = step % 128;
                    if (step % 2 == 0) {
                        throw null;
                    }
                }
            }

            if (applicable == Action.CONDITIONAL) {
                CdmaCellLocation.convertQuartSecToDecDegrees(0);
                View.MeasureSpec.getSize(0);
                Color.green(0);
                // Skip when past the deadline for the own settings, or when the limit is reached.
                boolean skip;
                check: {
                    if (config.getSchedule() != null && session.getSettings() != null) {
                        step = round + 67;
                        seed = step % 128;
                        if (session.getSettings().equals(this.settings)) {
                            if (config.getSchedule().getDeadline() != null) {
                                step = round + 15;
                                seed = step % 128;
                                if (session.getTimestamp().compareTo(config.getSchedule().getDeadline()) > 0) {
                                    step = round + 21;
                                    seed = step % 128;
                                    ErrorReporter.reportError();
                                    step = seed + 43;
                                    round = step % 128;
                                    if (step % 2 != 0) {
                                        throw null;
                                    }
                                    skip = true;
                                    break check;
                                }
                            }
                            ErrorReporter.reportError();
                            skip = false;
                            break check;
                        }
                    }
                    ErrorReporter.reportError();
                    if (config.getSchedule() == null || config.getSchedule().getLimit() == null
                            || config.getSchedule().getCount() + 1 <= config.getSchedule().getLimit()) {
                        ErrorReporter.reportError();
                        skip = false;
                    } else {
                        step = round + 115;
                        seed = step % 128;
                        if (step % 2 == 0) {
                            ErrorReporter.reportError();
                            skip = false;
                        } else {
                            ErrorReporter.reportError();
                            skip = true;
                        }
                    }
                }
                if (skip) {
                    continue;
                }
            } else if (applicable != Action.ACCEPT) {
                continue;
            }

            ErrorReporter.reportError();
            if (config.getItem().equals(Item.TERMS_AND_CONDITIONS)) {

                ErrorReporter.reportError();

                Dispatcher argument = new CardTermsAndConditionsArgs();
                SecureWalletProvider codecWalletSession = (SecureWalletProvider) config;
                ObjectPool listeners2 = CardTermsAndConditionsArgs.createPool();
                CountDownLatch latch = new CountDownLatch(1);
                AtomicBoolean ok1 = new AtomicBoolean(false);
                CodecSession codecSessionTermsAndCond = new CodecSession(AnalyticsConfig.Mode.DEFAULT, new Date(), new Buffer2(new byte[0]));
                argument.dispatch(null, listeners2, codecSessionTermsAndCond, new CompletionListener(codecWalletSession, ok1, latch));
                try {
                    latch.await();
                    step = SecureWalletProvider.round + 1;
                    SecureWalletProvider.seed = step % 128;
                } catch (InterruptedException ex) {
                    ErrorReporter.reportError();
                }

                ok1.get();
            }

            Collection values;
            synchronized (listeners) {
                values = listeners.entries.values();
            }
            Iterator runners = values.iterator();

            // First runner for this item that is not blocked at schedultDate.
            AnalyticsConfig match = null;
            while (runners.hasNext()) {
                AnalyticsConfig candidateRunner = (AnalyticsConfig) runners.next();
                if (!candidateRunner.getItem().equals(config.getItem())) {
                    continue;
                }
                step = round + 87;
                seed = step % 128;
                if (step % 2 == 0) {
                    candidateRunner.isBlocked(config.getParameters(), schedultDate);
                    throw null;
                }
                if (candidateRunner.isBlocked(config.getParameters(), schedultDate)) {
                    continue;
                }
                step = seed + 13;
                round = step % 128;
                match = candidateRunner;
                break;
            }
            if (match == null) {
                step = seed + 11;
                round = step % 128;
                if (step % 2 != 0) {
                    throw new ArithmeticException("/ by zero");
                }
            }

            if (config.getItem() == Item.STANDALONE || (match != null)) {
                ErrorReporter.reportError();
                runner = match;
                selected = config;
            } else {
                ErrorReporter.reportError();
                skippedList.add(config);
            }
        }
        if (selected != null) {
            ErrorReporter.reportError();

        } else {
            ErrorReporter.reportError();

        }
        return (new CardData(selected != null, runner, selected, skippedList));
    }
}
