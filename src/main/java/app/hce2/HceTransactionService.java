package app.hce2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.internal.measurement.w4_2;

import fr.welvivik.sdk.transaction.TransactionDecision;
import fr.welvivik.sdk.transaction.hce.HceTransactionStepName;
import fr.welvivik.sdk.transaction.hce.HceTransactionUnknownReason;

import java.util.Date;
import java.util.List;

import app.alerts.NotificationKind;
import receipts.ReceiptHolder;
import app.card.CardData;
import app.completion.CompletionTask;
import app.decision.ResultMapper;
import app.device.ErrorReporter;
import app.emv.context.TransactionProcessor;
import app.emv.context.EventData;
import app.emv.location.WalletSdk;
import app.events.EventDispatcher;
import app.envelope.EnvelopeFormat;
import app.history.TransactionHistory;
import app.lifecycle.TransactionPhase;
import walletdata.CallbackAdapter;
import message.Message2;
import app.notify.TransactionNotifier;
import app.outcome.TransactionStatus;
import app.phase.PhaseEvent;
import app.emv.base.HceStepInfo;
import app.report.ReportTarget;
import app.security.SessionKeys;
import app.storage.SessionCache;
import app.tasks.BackgroundTask;

/**
 * Process-wide handler. Sessions reach it only through getInstance.
 */
public final class HceTransactionService extends HceTransactionHandler {

	public static HceTransactionService instance;
	public static int counter;
	public static int sequence = 1;

	public HceTransactionService(Context context) {

		super(context);
	}

	/**
	 * The class lock makes sure concurrent first calls create a single instance. The context is
	 * used only on that first creation, and later calls ignore it.
	 */
	public static synchronized HceTransactionService getInstance(Context context) {
		int current = HceTransactionService.counter;
		int i1 = (current ^ 0x4d) + ((current & 0x4d) << 1);
		int i2 = i1 % 128;
		sequence = i2;
		int i3 = i1 % 2;
		if ((instance == null ? 98 : 15) == 98) {
			i2 += 79;
			HceTransactionService.counter = i2 % 128;
			if ((i2 % 2 != 0 ? 78 : 99) != 78) {
				create(context);
			} else {
				create(context);
				try {
					int i4 = 43 / 0;
				} catch (Throwable th) {
					throw th;
				}
			}
		}
		return instance;
	}

	/**
	 * Replaces any existing instance without checking for one. Callers go through getInstance.
	 */
	public static synchronized void create(Context context) {
		instance = new HceTransactionService(context);
		int i1 = counter + 55;
		sequence = i1 % 128;
		int i2 = i1 % 2;
	}

	@Override
	public final void requestCredentials(
		Context context,
		List types,
		EventData transaction,
		TransactionProcessor eventReferee
	) {
		int current = sequence;
		int i1 = ((current | 0x45) << 1) - (current ^ 0x45);
		counter = i1 % 128;
		int i2 = i1 % 2 != 0 ? 1 : 0;
		super.requestCredentials(context, types, transaction, eventReferee);
		if (i2 == 1) {
			try {
				int i3 = 6 / 0;
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	@Override
	public final TransactionDecision finalizeTransaction(
		Context context, ReceiptHolder type, Date when, EventData transaction
	) {
		int i1 = sequence + 25;
		counter = i1 % 128;
		if ((i1 % 2 != 0 ? 0 : 1) != 0) {
			TransactionDecision decision = super.finalizeTransaction(context, type, when, transaction);
			int i2 = sequence + 54 - 1;
			counter = i2 % 128;
			int i3 = i2 % 2;
			return decision;
		}
		super.finalizeTransaction(context, type, when, transaction);
		try {
			throw null;
		} catch (Throwable th) {
			throw th;
		}
	}

	/**
	 * The transaction's outcome is passed to reportOutcome.
	 */
	public final void startTransaction(EnvelopeFormat flow, TransactionProcessor processor) {
		int i1 = counter + 47;
		sequence = i1 % 128;
		int i2 = i1 % 2;
		int i3 = HceTransactionHandler.sequence + 107;
		HceTransactionHandler.counter = i3 % 128;
		int i4 = i3 % 2;
		ErrorReporter.reportError();
		reportOutcome(flow, processor);
		int i5 = HceTransactionHandler.sequence + 75;
		HceTransactionHandler.counter = i5 % 128;
		if ((i5 % 2 != 0 ? 57 : 62) == 62) {
			int i6 = sequence + 10 - 1;
			counter = i6 % 128;
			if ((i6 % 2 != 0 ? 15 : 38) != 15) {
				return;
			}
			try {
				throw null;
			} catch (Throwable th) {
				throw th;
			}
		}
		try {
			throw null;
		} catch (Throwable th) {
			throw th;
		}
	}

	/**
	 * The whole completion runs under TransactionSession.lock, so no response can be sent in
	 * between. The wallet lock covers only the storage and status steps. Notifications and the
	 * completion task run after it is released.
	 */
	public final void runTransaction(
		final WalletSdk sdk, final TransactionProcessor processor) {

		int current = HceTransactionService.counter;
		int i1 = (current & 0x59) + (current | 0x59);
		sequence = i1 % 128;
		int i2 = i1 % 2;

		Color.green(0);
		View.MeasureSpec.makeMeasureSpec(0, 0);
		ViewConfiguration.getTapTimeout();

		int i4 = TransactionSession.sequence + 15;
		int i5 = TransactionSession.counter = i4 % 128;
		int i6 = i4 % 2;
		Object sessionLock = TransactionSession.lock;
		int i7 = i5 + 109;
		TransactionSession.sequence = i7 % 128;
		int i8 = i7 % 2;

		synchronized (sessionLock) {
			EventDispatcher.getInstance().publish(session.getContext(), new PhaseEvent(TransactionPhase.STARTED));

			ErrorReporter.reportError();
			boolean locked;
			try {
				// If the wait is interrupted, the steps run without the wallet lock. The finally
				// block unlocks only when the lock was acquired.
				WalletSdk.lock();
				locked = true;
			} catch (InterruptedException e) {
				ErrorReporter.reportError();
				locked = false;
			}

			EventData record;
			try {
				EventData receipt = processor.getRequest();

				TransactionHistory transactionExchange = TransactionHistory.getInstance();
				// History is written only when a terminal is known.
				if (processor.getTerminalInfo() != null) {
					transactionExchange.record(
						session.getContext(),
						processor.getTerminalInfo().getId(),
						processor.getAmount(),
						processor.getCurrency(),
						processor.getTimestamp(),
						processor.getType()
					);
				}

				// Session keys and every session cache entry are cleared before the status is set.
				// Nothing from this transaction is left in them for the next one.
				new SessionKeys();
				SessionKeys.getInstance().clear();
				sdk.getStore().getSessionCache().reset();
				sdk.getStore().getSessionCache().flush();
				SessionCache cache = sdk.getStore().getSessionCache();
				int i10 = SessionCache.sequence + 83;
				SessionCache.counter = i10 % 128;
				int i11 = i10 % 2;
				cache.entries.clear();
				int i12 = SessionCache.counter + 15;
				SessionCache.sequence = i12 % 128;
				if ((i12 % 2 == 0 ? 0 : 1) == 0) {
					try {
						throw null;
					} catch (Throwable th) {
						throw th;
					}
				}
				ErrorReporter.reportError();

				int i13 = TransactionProcessor.flowIndex + 29;
				int i14 = i13 % 128;
				TransactionProcessor.flowCounter = i14;
				boolean completed;
				if ((i13 % 2 != 0 ? 1 : 0) != 0) {
					completed = processor.finished;
					try {
						int i19 = 35 / 0;
					} catch (Throwable th) {
						throw th;
					}
				} else {
					completed = processor.finished;
				}
				int i15 = (i14 ^ 0x6f) + ((i14 & 0x6f) << 1);
				TransactionProcessor.flowIndex = i15 % 128;
				if ((i15 % 2 == 0 ? 0 : 1) == 0) {
					try {
						throw null;
					} catch (Throwable th) {
						throw th;
					}
				}
				// A snapshot is taken after setStatus, so the record carries the final status.
				// Only failed transactions are sent to the processor's reporter.
				if (completed) {
					ErrorReporter.reportError();
					receipt.setStatus(TransactionStatus.COMPLETED);
					record = receipt.copy();
				} else {
					ErrorReporter.reportError();
					receipt.setStatus(TransactionStatus.FAILED);
					record = receipt.copy();
					ErrorReporter.reportError();
					processor.getReporter().report(processor.getTransactionId(), new ReportTarget(session.getContext()), record);
				}

				ErrorReporter.reportError();
				sdk.update(session.getContext());

				ErrorReporter.reportError();
				// When sessions are disabled, no pending callback is made.
				if (!TransactionSession.isDisabled()) {
					getCallbacks().onPending(session.getContext(),
						new CallbackAdapter(receipt)
					);
				}
			} finally {
				if (locked) {
					WalletSdk.unlock();
				}
			}

			// The card details are null when the record's card key has no registry entry.
			CardData cardData = (CardData) sdk.getRegistry().getEntries().get(record.getCardKey());
			record.setAttributes(cardData == null ? null : new w4_2(cardData, 3));
			record.setResult(ResultMapper.map(processor.getOutcome(), sdk));

			new TransactionNotifier(session.getContext())
				.show(session.getContext(), record, NotificationKind.TRANSACTION);

			notifyUnknownResult(
				session.getContext(), HceTransactionUnknownReason.Unknown, record
			);
			notifyProgress(new Message2(new HceStepInfo(
				HceTransactionStepName.TransactionTerminated, 5
			)));

			ErrorReporter.reportError();
			// Runs in the background. Its SessionListener publishes the FINISHED event once the
			// task completes.
			final BackgroundTask<CompletionTask.Listener> task = new CompletionTask(
				session.getContext(), new SessionListener(this), sdk, record
			);

			int i10 = CompletionTask.sequence + 75;
			CompletionTask.counter = i10 % 128;
			int i11 = i10 % 2 != 0 ? 17 : 48;
			task.execute();
			if (i11 != 48) {
				try {
					throw null;
				} catch (Throwable th) {
					throw th;
				}
			}
			int i12 = CompletionTask.sequence + 123;
			CompletionTask.counter = i12 % 128;
			if ((i12 % 2 != 0 ? 1 : 0) == 1) {
				try {
					throw null;
				} catch (Throwable th) {
					throw th;
				}
			}
		}
		int i9 = HceTransactionService.counter + 88 - 1;
		sequence = i9 % 128;
		if ((i9 % 2 != 0 ? 1 : 0) != 0) {
			return;
		}
		try {
			throw null;
		} catch (Throwable th) {
			throw th;
		}
	}

	@Override
	public final void onFinished(EnvelopeFormat flow, EventData receipt, TransactionProcessor processor) {
		int i1 = counter + 57;
		sequence = i1 % 128;
		int i2 = i1 % 2;
		int i3 = 1;
		int i4 = i2 == 0 ? 0 : 1;
		super.onFinished(flow, receipt, processor);
		if (i4 == 1) {
			int i5 = counter + 74 - 1;
			sequence = i5 % 128;
			if ((i5 % 2 != 0 ? 0 : i3) != 0) {
				try {
					int i6 = 28 / 0;
					return;
				} catch (Throwable th) {
					throw th;
				}
			}
			return;
		}
		try {
			throw null;
		} catch (Throwable th) {
			throw th;
		}
	}

	@Override
	public final void notifyProgress(Message2 report) {
		int current = sequence;
		int i1 = ((current | 0x3f) << 1) - (current ^ 0x3f);
		counter = i1 % 128;
		int i2 = i1 % 2 != 0 ? 1 : 0;
		super.notifyProgress(report);
		if (i2 != 1) {
			return;
		}
		try {
			throw null;
		} catch (Throwable th) {
			throw th;
		}
	}

	@Override
	public final void notifyUnknownResult(
		Context context, HceTransactionUnknownReason reason, EventData transaction
	) {
		int current = sequence;
		int i1 = (current & 0x67) + (current | 0x67);
		counter = i1 % 128;
		int i2 = i1 % 2 != 0 ? 0 : 1;
		super.notifyUnknownResult(context, reason, transaction);
		if (i2 == 1) {
			int next = sequence;
			int i3 = (next & 0x6b) + (next | 0x6b);
			counter = i3 % 128;
			if ((i3 % 2 != 0 ? 0 : 1) != 1) {
				try {
					int i4 = 1 / 0;
					return;
				} catch (Throwable th) {
					throw th;
				}
			}
			return;
		}
		try {
			throw null;
		} catch (Throwable th) {
			throw th;
		}
	}
}
