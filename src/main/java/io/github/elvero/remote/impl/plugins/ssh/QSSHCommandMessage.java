/*
 * Builds DataNucleus typed-query expression objects for SSHCommandMessage, and it adds no members
 * beyond those it gets from QMessage. Named, parameter and variable expressions come from the
 * static factories, while candidate() with no arguments returns one shared instance created when
 * the class loads. Each factory logs entry and exit at INFO level, passes any Throwable from
 * construction to ExceptionUtil once, and then rethrows it unchanged. The constructors log at
 * TRACE level around the superclass call.
 */
package io.github.elvero.remote.impl.plugins.ssh;

import io.github.elvero.logging.util.ExceptionUtil;
import io.github.elvero.logging.util.MethodLogUtil;
import io.github.elvero.remote.api.model.message.QMessage;

public class QSSHCommandMessage extends QMessage
{
	/**
	 * Set through candidate("this") while the class loads, so an exception thrown there surfaces
	 * as a class initialisation error rather than to a caller of candidate.
	 */
	public static final QSSHCommandMessage jdoCandidate = candidate("this");
	
	public static QSSHCommandMessage candidate(java.lang.String name)
	{
		final long onEnter = MethodLogUtil.onEnter(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSSHCommandMessage", "candidate",
				new Object[] { name });
		boolean bOk = false;
		Throwable error = null;
		QSSHCommandMessage message = null;
		try
		{
			// A null parent makes this a root expression; depth 5 is only passed on to QMessage,
			// because this class builds no nested expressions of its own.
			message = new QSSHCommandMessage(null, name, 5);
			bOk = true;
		}
		catch (Throwable e)
		{
			error = e;
		}
		finally
		{
			// The finally block runs on every exit from the try, but bOk is still false only when
			// the constructor threw, so only failures are reported.
			if (!bOk) ExceptionUtil.onException("io.github.elvero.remote.impl.plugins.ssh.QSSHCommandMessage", "candidate",
							new Object[] { name }, error);
		}
		// error is set exactly when bOk stayed false, so this rethrows the failure that was just
		// reported; a successful call falls through to the exit log.
		if (error != null) throw rethrow(error);
		QSSHCommandMessage result = message;
		// The value returned by onEnter goes back to onExit, together with the arguments and the
		// result, so the two log calls form a pair.
		MethodLogUtil.onExit(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSSHCommandMessage", "candidate",
				new Object[] { name }, result, onEnter);
	
		return result;
	}
	
	public static QSSHCommandMessage candidate()
	{
		final long onEnter = MethodLogUtil.onEnter(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSSHCommandMessage", "candidate",
				new Object[] {});
		boolean bOk = false;
		Throwable error = null;
		QSSHCommandMessage message = null;
		try
		{
			// Reads the static instance, so every caller of candidate() gets the same object.
			message = jdoCandidate;
			bOk = true;
		}
		catch (Throwable e)
		{
			error = e;
		}
		finally
		{
			if (!bOk) ExceptionUtil.onException("io.github.elvero.remote.impl.plugins.ssh.QSSHCommandMessage", "candidate",
							new Object[] {}, error);
		}
		if (error != null) throw rethrow(error);
		QSSHCommandMessage result = message;
		MethodLogUtil.onExit(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSSHCommandMessage", "candidate",
				new Object[] {}, result, onEnter);
	
		return result;
	}
	
	public static QSSHCommandMessage parameter(java.lang.String name)
	{
		final long onEnter = MethodLogUtil.onEnter(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSSHCommandMessage", "parameter",
				new Object[] { name });
		boolean bOk = false;
		Throwable error = null;
		QSSHCommandMessage message = null;
		try
		{
			// SSHCommandMessage.class is the persistable type the parameter stands for; with
			// PARAMETER, its value is supplied when the query runs.
			message = new QSSHCommandMessage(SSHCommandMessage.class, name, org.datanucleus.api.jdo.query.ExpressionType.PARAMETER);
			bOk = true;
		}
		catch (Throwable e)
		{
			error = e;
		}
		finally
		{
			if (!bOk) ExceptionUtil.onException("io.github.elvero.remote.impl.plugins.ssh.QSSHCommandMessage", "parameter",
							new Object[] { name }, error);
		}
		if (error != null) throw rethrow(error);
		QSSHCommandMessage result = message;
		MethodLogUtil.onExit(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSSHCommandMessage", "parameter",
				new Object[] { name }, result, onEnter);
	
		return result;
	}
	
	public static QSSHCommandMessage variable(java.lang.String name)
	{
		final long onEnter = MethodLogUtil.onEnter(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSSHCommandMessage", "variable",
				new Object[] { name });
		boolean bOk = false;
		Throwable error = null;
		QSSHCommandMessage message = null;
		try
		{
			// VARIABLE declares a query variable of type SSHCommandMessage that the query binds
			// itself rather than taking from the caller.
			message = new QSSHCommandMessage(SSHCommandMessage.class, name, org.datanucleus.api.jdo.query.ExpressionType.VARIABLE);
			bOk = true;
		}
		catch (Throwable e)
		{
			error = e;
		}
		finally
		{
			if (!bOk) ExceptionUtil.onException("io.github.elvero.remote.impl.plugins.ssh.QSSHCommandMessage", "variable",
							new Object[] { name }, error);
		}
		if (error != null) throw rethrow(error);
		QSSHCommandMessage result = message;
		MethodLogUtil.onExit(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSSHCommandMessage", "variable",
				new Object[] { name }, result, onEnter);
	
		return result;
	}

	// --------------------------------------------------------------------------------------------
	// Конструкторы
	// --------------------------------------------------------------------------------------------
	
	/** Конструктор (for query). */
	public QSSHCommandMessage(final javax.jdo.query.PersistableExpression parent, final String name, final int depth)
	{
		// All state comes from QMessage; the TRACE entry log has to follow super because nothing
		// may run before the superclass call.
		super(parent, name, depth);
		final long onEnter = MethodLogUtil.onEnter(io.github.elvero.logging.enumeration.LogLevel.TRACE, "io.github.elvero.remote.impl.plugins.ssh.QSSHCommandMessage", "<init>",  new Object[] { parent, name, depth });

		MethodLogUtil.onExit(io.github.elvero.logging.enumeration.LogLevel.TRACE, "io.github.elvero.remote.impl.plugins.ssh.QSSHCommandMessage", "<init>",  new Object[] { parent, name, depth }, null, onEnter);
	}
	
	/** Конструктор (обычный). */
	public QSSHCommandMessage(final Class<?> cls, final String name, final org.datanucleus.api.jdo.query.ExpressionType exprType)
	{
		super((Class) cls, name, exprType);
		final long onEnter = MethodLogUtil.onEnter(io.github.elvero.logging.enumeration.LogLevel.TRACE, "io.github.elvero.remote.impl.plugins.ssh.QSSHCommandMessage", "<init>",  new Object[] { cls, name, exprType });

		MethodLogUtil.onExit(io.github.elvero.logging.enumeration.LogLevel.TRACE, "io.github.elvero.remote.impl.plugins.ssh.QSSHCommandMessage", "<init>",  new Object[] { cls, name, exprType }, null, onEnter);
	}

	/** Пробрасывает исключение без объявления его в сигнатуре. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T
	{
		// Erasure makes the cast to T a no-op at runtime, so checked exceptions pass through
		// undeclared; the RuntimeException result exists only so call sites can use throw
		// rethrow(error).
		throw (T) thrown;
	}
}
