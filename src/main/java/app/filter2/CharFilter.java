/*
 * Judges single positions of a char array and supplies a listener.
 */
package app.filter2;

public interface CharFilter
{
	boolean accept(char[] arr, int index);
	FilterListener getListener();
}
