package events;

import activation.ActivationError;

/**
 * Receives start and stop notifications and each reported activation error.
 */
public interface EventListener
{
	void onStart();

	void onStop();

	/**
	 * @param error the reported error
	 */
	void onEvent(ActivationError error);
}
