package io.github.elvero.logging.util;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs a failure inside a method through java.util.logging, with a logger named after the class; the
 * caller rethrows it.
 */
public final class ExceptionUtil
{
	private ExceptionUtil()
	{
	}

	/** Logs the failure of a method, with its arguments and the throwable. */
	public static void onException(final String className, final String methodName, final Object[] args, final Throwable thrown)
	{
		Logger.getLogger(className).logp(Level.SEVERE, className, methodName, "failed " + methodName + " args=" + Arrays.deepToString(args), thrown);
	}
}
