package app.device;

/**
 * Checkpoints that the wallet code passes through on its way (a call at the start of a method, on a branch,
 * before a throw). They take no argument and carry nothing to report, so each one returns at once.
 */
public final class ErrorReporter
{
	private ErrorReporter()
	{
	}

	public static void reportError()
	{
	}

	public static void report()
	{
	}

	public static void log()
	{
	}

	public static void trace()
	{
	}

	public static void check()
	{
	}

	public static void checkpoint()
	{
	}

	public static void flush()
	{
	}
}
