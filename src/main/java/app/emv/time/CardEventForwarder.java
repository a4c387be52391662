/*
 * Adapts state-listener events to an ActivationCallback. onResult turns the NavigationController
 * result into an error builder through the error type's fromResponse and passes it to the
 * callback's onError, while onComplete calls onSuccess. Either event is dropped when the forwarder
 * was built with a null callback. Both methods advance two static counters kept modulo 128, and
 * the counter's parity picks which branch runs.
 */
package app.emv.time;

import app.strings2.StateListener;
import app.emv.apdu.NavigationController;
import welvivik.wallet.WelvivikError;
import activation.ActivationCallback;

public final class CardEventForwarder implements StateListener {
	/**
	 * Shared by every instance and written from each other on each event, so their values stay
	 * within 0..127.
	 */
	public static int tickLow;
	public static int tickHigh = 1;
	/**
	 * May be null; both event methods check it before calling through.
	 */
	public ActivationCallback target;

	public CardEventForwarder(ActivationCallback activationCallback) {
		super();
		target = activationCallback;
	}

	@Override
	public final void onResult(NavigationController result) {
		int low = tickLow;
		// Starting from tickLow 0, next is 45, which is odd, so the else branch performs the null
		// check on target.
		int next = low + 46 - 1;
		tickHigh = next % 128;
		forward: {
			if (next % 2 == 0) {
				ActivationCallback callback = target;
				int trap = 52 / 0;
				int present = callback != null ? 1 : 0;
				if (present != 1) {
					break forward;
				}
			} else if (target == null) {
				break forward;
			}
			// The OR/XOR form equals low + 15; from low 0 it gives 15, which is odd, so the second
			// onError call is the one that runs.
			next = ((low | 0xf) << 1) - (low ^ 0xf);
			tickHigh = next % 128;
			if (next % 2 == 0) {
				target.onError(WelvivikError.fromResponse(result).newBuilder());
				int trap = 41 / 0;
			} else {
				target.onError(WelvivikError.fromResponse(result).newBuilder());
			}
		}
		int high = tickHigh;
		// Equals high + 51, and the result is reduced modulo 128 into tickLow.
		next = (high ^ 0x33) + ((high & 0x33) << 1);
		tickLow = next % 128;
	}

	@Override
	public final void onComplete() {
		int high = tickHigh;
		int next = high + 70 - 1;
		tickLow = next % 128;
		ActivationCallback callback = target;
		if (callback != null) {
			// The AND/OR sum equals high + 107.
			next = (high & 0x6b) + (high | 0x6b);
			tickLow = next % 128;
			callback.onSuccess();
			next = tickHigh + 70 - 1;
			tickLow = next % 128;
		}
		int current = tickHigh;
		// Equals current + 75 before the modulo.
		next = ((current | 0x4b) << 1) - (current ^ 0x4b);
		tickLow = next % 128;
	}
}
