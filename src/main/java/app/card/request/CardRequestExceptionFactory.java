package app.card.request;

import fr.welvivik.sdk.exception.WalletValidationErrorCode;
import fr.welvivik.sdk.exception.WalletValidationException;

/**
 * Creates invalid format exceptions for the card request builder.
 */
public final class CardRequestExceptionFactory implements ExceptionFactory
{
	/**
	 * Every message is reported as InvalidFormat under the fixed name CreateCardRequestBuilder,
	 * whatever its text.
	 */
	@Override
	public final WalletValidationException create( String errorMessage )
	{
		// @formatter:off
		return new WalletValidationException(
			WalletValidationErrorCode.InvalidFormat,
			"CreateCardRequestBuilder", errorMessage
		);
		// @formatter:on
	}
}
