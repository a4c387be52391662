package app.hce2;

import android.content.Context;

import activation.ActivationError;
import app.listener.HceTransactionListener;
import message.Message2;
import receipts.ReceiptHolder;
import walletdata.CallbackAdapter;

import fr.welvivik.sdk.transaction.TransactionDecision;
import fr.welvivik.sdk.transaction.hce.HceTransactionDeclineReason;
import fr.welvivik.sdk.transaction.hce.HceTransactionUnknownReason;

import java.util.Date;
import java.util.List;

/**
 * Listener whose callbacks never use the context, reason, credential types or callback object they
 * receive.
 */
public final class TransactionCallbacks implements HceTransactionListener {

  public static int counter;
  public static int sequence = 1;

  @Override
  public final void onProgress(Context context, Message2 progress) {

	int current = sequence;
	int i = (current ^ 0x5f) + ((current & 0x5f) << 1);
	counter = i % 128;
	if ((i % 2 != 0 ? 0 : 1) == 1) {
		return;
	}
	try {
		throw null;
	} catch (Throwable e) {
		throw e;
	}
  }

  /**
   * Does not ask for or pass on any credentials. The callback is never invoked here.
   */
  @Override
  public final void onCustomerCredentialsRequired(
  	Context context, List<ReceiptHolder> types, CallbackAdapter callback
  ) {

	int i = sequence + 100 - 1;
	counter = i % 128;
	if ((i % 2 == 0 ? 0 : 1) == 0) {
		return;
	}
	try {
		throw null;
	} catch (Throwable e) {
		throw e;
	}
  }

  /**
   * Changes only the static counter field. The pending transaction is not acted on.
   */
  @Override
  public final void onPending(Context context, CallbackAdapter callback) {

	int current = sequence;
	int i = ((current | 0xf) << 1) - (current ^ 0xf);
	counter = i % 128;
	int i1 = i % 2;
  }

  @Override
  public final void onDecline(
	Context context,
	HceTransactionDeclineReason reason,
	ActivationError type,
	CallbackAdapter callback
  ) {

	int current = counter;
	int i = (current & 0x61) + (current | 0x61);
	sequence = i % 128;
	int i1 = i % 2;
  }

  @Override
  public final void onUnknownResult(
	Context context, HceTransactionUnknownReason reason, CallbackAdapter callback
  ) {

	int current = counter;
	int i = (current ^ 0x57) + ((current & 0x57) << 1);
	sequence = i % 128;
	if ((i % 2 == 0 ? 24 : 26) == 26) {
		return;
	}
	try {
		throw null;
	} catch (Throwable e) {
		throw e;
	}
  }

  /**
   * On the path that returns, the decision is null, not a TransactionDecision.
   */
  @Override
  public final TransactionDecision onFinalization(
	Context context, ReceiptHolder type, Date when, CallbackAdapter callback
  ) {

	int current = sequence;
	int i = (current & 0xb) + (current | 0xb);
	counter = i % 128;
	if ((i % 2 != 0 ? 76 : 6) == 6) {
		return null;
	}
	try {
		throw null;
	} catch (Throwable e) {
		throw e;
	}
  }
}
