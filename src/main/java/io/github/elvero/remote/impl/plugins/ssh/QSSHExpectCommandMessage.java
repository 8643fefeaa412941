/*
 * Builds DataNucleus typed-query expression objects for SSHExpectCommandMessage, and it adds no
 * members beyond those it gets from QMessage. Callers get a candidate, parameter or variable
 * expression from the static factories. candidate() with no arguments returns the jdoCandidate
 * built once when the class loads, while the other factories build a new object on each call.
 * Every factory logs entry and exit at INFO level around the construction. A Throwable raised
 * there is reported to ExceptionUtil once and then rethrown as it is, so callers see the original
 * exception type.
 */
package io.github.elvero.remote.impl.plugins.ssh;

import io.github.elvero.logging.util.ExceptionUtil;
import io.github.elvero.logging.util.MethodLogUtil;
import io.github.elvero.remote.api.model.message.QMessage;

public class QSSHExpectCommandMessage extends QMessage
{
	/**
	 * Built during static initialisation by the named candidate factory with the name "this", so
	 * the INFO logging and any failure reporting of that call happen when the class loads.
	 */
	public static final QSSHExpectCommandMessage jdoCandidate = candidate("this");
	
	public static QSSHExpectCommandMessage candidate(java.lang.String name)
	{
		final long onEnter = MethodLogUtil.onEnter(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSSHExpectCommandMessage", "candidate",
				new Object[] { name });
		// bOk and error are tracked separately so that finally can tell failure from success, and
		// the rethrow can happen after reporting.
		boolean bOk = false;
		Throwable error = null;
		QSSHExpectCommandMessage message = null;
		try
		{
			// With no parent, the name given here is the root of query paths; depth 5 is only
			// forwarded, because no nested expressions are created in this class.
			message = new QSSHExpectCommandMessage(null, name, 5);
			bOk = true;
		}
		catch (Throwable e)
		{
			error = e;
		}
		finally
		{
			// The report passes the same argument array as the entry log, so a failure can be
			// matched to the call that produced it.
			if (!bOk) ExceptionUtil.onException("io.github.elvero.remote.impl.plugins.ssh.QSSHExpectCommandMessage", "candidate",
							new Object[] { name }, error);
		}
		// Reached only after finally has reported; on success error is null and execution
		// continues to the exit log and the return.
		if (error != null) throw rethrow(error);
		QSSHExpectCommandMessage result = message;
		MethodLogUtil.onExit(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSSHExpectCommandMessage", "candidate",
				new Object[] { name }, result, onEnter);
	
		return result;
	}
	
	public static QSSHExpectCommandMessage candidate()
	{
		final long onEnter = MethodLogUtil.onEnter(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSSHExpectCommandMessage", "candidate",
				new Object[] {});
		boolean bOk = false;
		Throwable error = null;
		QSSHExpectCommandMessage message = null;
		try
		{
			// No construction happens here; the shared instance created at class load is handed
			// out, so repeated calls return the same reference.
			message = jdoCandidate;
			bOk = true;
		}
		catch (Throwable e)
		{
			error = e;
		}
		finally
		{
			if (!bOk) ExceptionUtil.onException("io.github.elvero.remote.impl.plugins.ssh.QSSHExpectCommandMessage", "candidate",
							new Object[] {}, error);
		}
		if (error != null) throw rethrow(error);
		QSSHExpectCommandMessage result = message;
		MethodLogUtil.onExit(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSSHExpectCommandMessage", "candidate",
				new Object[] {}, result, onEnter);
	
		return result;
	}
	
	public static QSSHExpectCommandMessage parameter(java.lang.String name)
	{
		final long onEnter = MethodLogUtil.onEnter(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSSHExpectCommandMessage", "parameter",
				new Object[] { name });
		boolean bOk = false;
		Throwable error = null;
		QSSHExpectCommandMessage message = null;
		try
		{
			// The class literal fixes the Java type of the parameter, and PARAMETER tells
			// DataNucleus to take its value from the caller at execution.
			message = new QSSHExpectCommandMessage(SSHExpectCommandMessage.class, name, org.datanucleus.api.jdo.query.ExpressionType.PARAMETER);
			bOk = true;
		}
		catch (Throwable e)
		{
			error = e;
		}
		finally
		{
			if (!bOk) ExceptionUtil.onException("io.github.elvero.remote.impl.plugins.ssh.QSSHExpectCommandMessage", "parameter",
							new Object[] { name }, error);
		}
		if (error != null) throw rethrow(error);
		QSSHExpectCommandMessage result = message;
		MethodLogUtil.onExit(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSSHExpectCommandMessage", "parameter",
				new Object[] { name }, result, onEnter);
	
		return result;
	}
	
	public static QSSHExpectCommandMessage variable(java.lang.String name)
	{
		final long onEnter = MethodLogUtil.onEnter(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSSHExpectCommandMessage", "variable",
				new Object[] { name });
		boolean bOk = false;
		Throwable error = null;
		QSSHExpectCommandMessage message = null;
		try
		{
			// VARIABLE, unlike PARAMETER, declares a name the query binds over
			// SSHExpectCommandMessage instances itself.
			message = new QSSHExpectCommandMessage(SSHExpectCommandMessage.class, name, org.datanucleus.api.jdo.query.ExpressionType.VARIABLE);
			bOk = true;
		}
		catch (Throwable e)
		{
			error = e;
		}
		finally
		{
			if (!bOk) ExceptionUtil.onException("io.github.elvero.remote.impl.plugins.ssh.QSSHExpectCommandMessage", "variable",
							new Object[] { name }, error);
		}
		if (error != null) throw rethrow(error);
		QSSHExpectCommandMessage result = message;
		MethodLogUtil.onExit(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSSHExpectCommandMessage", "variable",
				new Object[] { name }, result, onEnter);
	
		return result;
	}

	// --------------------------------------------------------------------------------------------
	// Конструкторы
	// --------------------------------------------------------------------------------------------
	
	/** Конструктор (for query). */
	public QSSHExpectCommandMessage(final javax.jdo.query.PersistableExpression parent, final String name, final int depth)
	{
		// The superclass call must come first, so the TRACE entry log starts only after QMessage
		// has set up the expression.
		super(parent, name, depth);
		final long onEnter = MethodLogUtil.onEnter(io.github.elvero.logging.enumeration.LogLevel.TRACE, "io.github.elvero.remote.impl.plugins.ssh.QSSHExpectCommandMessage", "<init>",  new Object[] { parent, name, depth });
		
		MethodLogUtil.onExit(io.github.elvero.logging.enumeration.LogLevel.TRACE, "io.github.elvero.remote.impl.plugins.ssh.QSSHExpectCommandMessage", "<init>",  new Object[] { parent, name, depth }, null, onEnter);
	}
	
	/** Конструктор (обычный). */
	public QSSHExpectCommandMessage(final Class<?> cls, final String name, final org.datanucleus.api.jdo.query.ExpressionType exprType)
	{
		// Both constructors do nothing beyond the superclass call and the TRACE entry and exit
		// logs.
		super((Class) cls, name, exprType);
		final long onEnter = MethodLogUtil.onEnter(io.github.elvero.logging.enumeration.LogLevel.TRACE, "io.github.elvero.remote.impl.plugins.ssh.QSSHExpectCommandMessage", "<init>",  new Object[] { cls, name, exprType });
		
		MethodLogUtil.onExit(io.github.elvero.logging.enumeration.LogLevel.TRACE, "io.github.elvero.remote.impl.plugins.ssh.QSSHExpectCommandMessage", "<init>",  new Object[] { cls, name, exprType }, null, onEnter);
	}

	/** Пробрасывает исключение без объявления его в сигнатуре. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T
	{
		// Because T is erased, this throws the given Throwable unchanged, even a checked one,
		// without a throws clause; the method never returns, so its RuntimeException result is
		// only there to allow throw rethrow(error).
		throw (T) thrown;
	}
}
