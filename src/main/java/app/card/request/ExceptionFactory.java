package app.card.request;

import fr.welvivik.sdk.exception.WalletValidationException;

/**
 * An interface used to create exceptions.
 */
public interface ExceptionFactory
{
	/**
	 * Create an exception.
	 *
	 * @param errorMessage An error message
	 * @return exception
	 */
	WalletValidationException create( String errorMessage );
}
