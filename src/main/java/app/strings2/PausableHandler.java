/*
 * Maps SessionFactory.SessionListener events to a StateListener, calling ErrorReporter before
 * each: onLoad passes its result to onResult and onClose triggers onComplete.
 */
package app.strings2;

import app.device.ErrorReporter;
import app.emv.apdu.NavigationController;
import app.ui.session.SessionFactory;

public final class PausableHandler implements SessionFactory.SessionListener
{

	public StateListener listener;

	public PausableHandler( StateListener listener )
	{
		this.listener = listener;
	}

	@Override
	public final void onLoad( NavigationController result )
	{
		ErrorReporter.reportError();
		// With no listener set, the event is reported but dropped.
		if( listener == null )
		{
			return;
		}
		listener.onResult( result );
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
