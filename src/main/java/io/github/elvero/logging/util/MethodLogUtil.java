package io.github.elvero.logging.util;

import io.github.elvero.logging.enumeration.LogLevel;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs the entry to and exit from a method through java.util.logging, with a logger named after the
 * class.
 */
public final class MethodLogUtil
{
	private MethodLogUtil()
	{
	}

	/**
	 * Logs the entry to a method with its arguments.
	 *
	 * @return the moment of entry, to be handed to {@link #onExit}
	 */
	public static long onEnter(final LogLevel level, final String className, final String methodName, final Object[] args)
	{
		Logger.getLogger(className).logp(toLevel(level), className, methodName, () -> "enter " + methodName + " args=" + Arrays.deepToString(args));
		return System.nanoTime();
	}

	/**
	 * Logs the exit from a method with its result and the time elapsed since the moment that
	 * {@link #onEnter} returned.
	 */
	public static void onExit(final LogLevel level, final String className, final String methodName, final Object[] args, final Object result,
			final long onEnter)
	{
		final long elapsed = System.nanoTime() - onEnter;
		Logger.getLogger(className).logp(toLevel(level), className, methodName,
				() -> "exit " + methodName + " args=" + Arrays.deepToString(args) + " result=" + result + " elapsed=" + elapsed / 1000 + " us");
	}

	/** TRACE is the finest level of java.util.logging. */
	private static Level toLevel(final LogLevel level)
	{
		return switch (level)
		{
			case TRACE -> Level.FINEST;
			case INFO -> Level.INFO;
		};
	}
}
