/*
 * Adapts CardPresenter.CardActionListener callbacks onto a StateListener: each call is first
 * reported through ErrorReporter, then onEvent is forwarded as onResult and onClose as onComplete.
 */
package app.strings2;

import app.device.ErrorReporter;
import app.emv.apdu.NavigationController;
import app.presenter.card.CardPresenter;

public final class CancelableCallback implements CardPresenter.CardActionListener
{

	/**
	 * May be null; both callbacks then only report and forward nothing.
	 */
	public StateListener listener;

	/**
	 * Builds a new instance of {@link CancelableCallback}.
	 */
	public CancelableCallback( StateListener listener )
	{
		this.listener = listener;
	}

	@Override
	public final void onEvent( NavigationController completion )
	{
		ErrorReporter.reportError();
		if( listener != null )
		{
			listener.onResult( completion );
		}
	}

	@Override
	public final void onClose()
	{
		ErrorReporter.reportError();
		if( listener != null )
		{
			listener.onComplete();
		}
	}
}
