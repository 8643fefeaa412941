package io.github.elvero.logging.enumeration;

/**
 * Level at which {@link io.github.elvero.logging.util.MethodLogUtil} logs a method's entry and exit.
 */
public enum LogLevel
{
	/** Fine-grained tracing, such as query expression constructors. */
	TRACE,

	/** Ordinary information, such as the query expression factories. */
	INFO
}
