package app.strings2;

import android.content.Context;

import app.card.request.CardRequestController;
import app.card.request.ExceptionFactory;
import app.device.ErrorReporter;
import app.emv.apdu.NavigationController;
import app.error.AccessPolicy;
import core.card.CardAction;
import internal.input.InvalidInputException;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionHandler implements CardRequestController.Listener
{
	public StateListener callback;
	/**
	 * Must hold a non-null Boolean, because get() is unboxed; it records whether a card request
	 * has started.
	 */
	public AtomicReference<Boolean> pending;
	public StringDecoder session;
	public Context context;
	public ExceptionFactory exceptionFactory;
	public AccessPolicy options;

	// @formatter:off
	public SessionHandler(
		final StringDecoder session,
		final StateListener callback,
		final AtomicReference<Boolean> pending,
		final Context context,
		final ExceptionFactory exceptionFactory,
		final AccessPolicy options
	)
	{
		this.session = session;
		this.callback = callback;
		this.pending = pending;
		this.context = context;
		this.exceptionFactory = exceptionFactory;
		this.options = options;
	}
	// @formatter:on

	@Override
	public final void onEvent( final NavigationController completion )
	{
		ErrorReporter.reportError();
		// Only the first CARD_REQUEST starts a request. Later ones, and all other results, go to
		// the callback.
		if( CardAction.CARD_REQUEST == completion.getRequest() )
		{
			// Starts the card request only once
			if( !this.pending.get() )
			{
				ErrorReporter.reportError();
				// Set before setup, so it stays set even if setup throws, and the request is never
				// retried.
				this.pending.set( Boolean.TRUE );
				try
				{
					new CardRequestController(
						this.context, this, this.session.owner )
						.setup( this.exceptionFactory, this.options );
					// The callback never sees this event, whether setup succeeded or failed.
					return;
				}
				catch( InvalidInputException sre )
				{
					ErrorReporter.reportError();
					return;
				}
			}
		}
		if( this.callback != null )
		{
			this.callback.onResult( completion );
		}
	}

	@Override
	public final void onComplete()
	{
		ErrorReporter.reportError();
		if( this.callback != null )
		{
			this.callback.onComplete();
		}
	}
}
