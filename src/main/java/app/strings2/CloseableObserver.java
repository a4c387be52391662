/*
 * Bridges SettingsProvider.SettingsListener to a StateListener: addItem forwards its result as
 * onResult and clear becomes onComplete, each after an ErrorReporter call.
 */
package app.strings2;

import app.device.ErrorReporter;
import app.emv.apdu.NavigationController;
import app.settings4.SettingsProvider;

public final class CloseableObserver implements SettingsProvider.SettingsListener
{

	/**
	 * Public and mutable; a null listener turns both callbacks into report-only calls.
	 */
	public StateListener listener;

	/**
	 * Builds a new instance of {@link CloseableObserver}.
	 */
	public CloseableObserver( StateListener listener )
	{
		this.listener = listener;
	}

	@Override
	public final void addItem(NavigationController result )
	{
		ErrorReporter.reportError();
		if( listener != null )
		{
			listener.onResult( result );
		}
	}

	@Override
	public final void clear()
	{
		ErrorReporter.reportError();
		if( listener != null )
		{
			listener.onComplete();
		}
	}
}
