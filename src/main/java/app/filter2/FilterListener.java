/*
 * Three no-argument callback hooks, for start, match and end events.
 */
package app.filter2;

public interface FilterListener
{

	void onStart();
	void onMatch();
	void onEnd();
}
