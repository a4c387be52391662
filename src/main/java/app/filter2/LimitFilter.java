/*
 * Accepts char array positions by index alone, never reading the array, and returns the listener
 * given at construction.
 */
package app.filter2;

public final class LimitFilter implements CharFilter
{
	public final int limit;
	public final FilterListener listener;

	public LimitFilter(int limit, FilterListener text)
	{
		this.limit = limit;
		listener = text;
	}

	// Accepts only positions at or beyond the limit.
	@Override
	public final boolean accept(char[] arr, int index)
	{
		// For limit 3, index 2 fails and index 3 passes.
		if (index<limit) return false;
		return true;
	}

	@Override
	public final FilterListener getListener() {
		return listener;
	}
}
