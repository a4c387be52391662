/*
 * Forwards AppPresenter.Listener events to a StateListener after an ErrorReporter call: onEvent
 * becomes onResult and onReset becomes onComplete.
 */
package app.strings2;

import app.device.ErrorReporter;
import app.emv.apdu.NavigationController;
import app.ui.AppPresenter;

public final class StateListenerAdapter implements AppPresenter.Listener
{
	public StateListener listener;

	public StateListenerAdapter(StateListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void onEvent( NavigationController completion )
	{
		ErrorReporter.reportError();
		// A null listener is allowed; the event is then only reported.
		if( listener != null )
		{
			this.listener.onResult( completion );
		}
	}

	@Override
	public final void onReset()
	{
		ErrorReporter.reportError();
		if( this.listener != null )
		{
			this.listener.onComplete();
		}
	}
}
