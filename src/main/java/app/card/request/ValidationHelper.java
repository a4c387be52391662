/*
 * Static checks that throw a WalletValidationException, built by the caller's ExceptionFactory,
 * when a string length, int value or byte-array length falls outside the given bounds, plus a
 * helper that opens a SharedPreferences editor.
 */
package app.card.request;

import android.content.Context;
import android.content.SharedPreferences;

import app.device.AppUtils;

import fr.welvivik.sdk.exception.WalletValidationException;

public final class ValidationHelper
{
	// A null value is accepted; only a present value has its length checked.
	// @formatter:off
	public static void validateLength(
		final ExceptionFactory exceptionFactory, final String value,
		final int min, final int max, final String errorMessage
	) throws WalletValidationException
	// @formatter:on
	{
		if( value != null && !AppUtils.ExpiryCheck.inRange( value.length(), min, max ) )
		{
			throw exceptionFactory.create( errorMessage );
		}
	}

	/**
	 * Unlike validateLength, the value itself is compared with the bounds, and there is no absent
	 * case to skip.
	 */
	public static void validateRange(
		final ExceptionFactory exceptionFactory, final int value,
		final int min, final int max, final String errorMessage ) throws WalletValidationException
	{
		if( !AppUtils.ExpiryCheck.inRange( value, min, max ) )
		{
			throw exceptionFactory.create( errorMessage );
		}
	}

	public static void validateBytes(
		final ExceptionFactory exceptionFactory, final byte[]value,
		final int max, final String errorMessage
	) throws WalletValidationException
	{
		// The lower bound is fixed at 0, so only the caller's max limits the array length.
		if( !AppUtils.ExpiryCheck.inRange( value.length, 0, max ) )
		{
			throw exceptionFactory.create( errorMessage );
		}
	}

	public static SharedPreferences.Editor getEditor(final String key, Context context, int mode )
	{
		// The name is interned before the lookup; the caller must commit or apply the returned
		// editor for its changes to persist.
		return context.getSharedPreferences( key.intern(), mode ).edit();
	}
}
