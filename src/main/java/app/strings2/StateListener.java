package app.strings2;

import app.emv.apdu.NavigationController;

/**
 * Listener receiving a result and a completion notification.
 */
public interface StateListener
{

	/**
	 * Handle a result.
	 *
	 * @param completion the result
	 */
	void onResult(NavigationController completion);

	/**
	 * Called on completion.
	 */
	void onComplete();
}
