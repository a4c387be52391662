package data;

import java.util.Set;

/**
 * Bean Class holding a String value and a Set of String values.
 */
public final class StringSetHolder
{

	/**
	 * String value.
	 */
	public String label;

	/**
	 * Set of String values.
	 */
	public Set<String> labels;

	/**
	 * No-argument constructor; both fields stay null until assigned directly.
	 */
	public StringSetHolder()
	{
	}
}
