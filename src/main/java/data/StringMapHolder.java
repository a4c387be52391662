package data;

import java.util.Map;

/**
 * Bean Class encapsulating a String key and a Map of String values.
 */
public final class StringMapHolder
{

	/**
	 * String representing key value.
	 */
	public String key;

	/**
	 * Map of String values.
	 */
	public Map<String,String> values;

	/**
	 * No-argument constructor; key and values stay null until assigned directly.
	 */
	public StringMapHolder()
	{
	}
}
