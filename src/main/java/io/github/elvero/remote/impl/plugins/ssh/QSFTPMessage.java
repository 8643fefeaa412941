/*
 * Builds DataNucleus typed-query expression objects for SFTPMessage, so that JDOQL queries can
 * reach a message and, through its transfer member, the fields of its QSFTPTransfer. The static
 * factories candidate, parameter and variable each wrap one constructor call in the same steps:
 * log entry, catch any Throwable, report it to ExceptionUtil in finally, rethrow it unchanged, and
 * log exit only on success. The depth argument limits how many levels of nested expression objects
 * are built, and each nested level gets one less.
 */
package io.github.elvero.remote.impl.plugins.ssh;

import io.github.elvero.logging.util.ExceptionUtil;
import io.github.elvero.logging.util.MethodLogUtil;
import io.github.elvero.remote.api.model.message.QMessage;
import io.github.elvero.ssh.api.model.sftp.QSFTPTransfer;

public class QSFTPMessage extends QMessage
{
	/**
	 * Set during class initialisation through candidate("this") with depth 5, so every call to
	 * candidate() with no arguments returns this one instance instead of building a new tree.
	 */
	public static final QSFTPMessage jdoCandidate = candidate("this");
	
	/**
	 * Builds a root expression with no parent and depth 5; for example, candidate("m") yields an
	 * object whose transfer is built with depth 4.
	 */
	public static QSFTPMessage candidate(java.lang.String name)
	{
		final long onEnter = MethodLogUtil.onEnter(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSFTPMessage", "candidate",
				new Object[] { name });
		// bOk turns true only after the constructor returns, so the finally block reports to
		// ExceptionUtil only when construction threw.
		boolean bOk = false;
		Throwable error = null;
		QSFTPMessage message = null;
		try
		{
			message = new QSFTPMessage(null, name, 5);
			bOk = true;
		}
		catch (Throwable e)
		{
			error = e;
		}
		finally
		{
			if (!bOk) ExceptionUtil.onException("io.github.elvero.remote.impl.plugins.ssh.QSFTPMessage", "candidate",
							new Object[] { name }, error);
		}
		// The failure has already been reported once in finally; rethrowing here means the exit
		// log below is reached only on success.
		if (error != null) throw rethrow(error);
		QSFTPMessage result = message;
		MethodLogUtil.onExit(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSFTPMessage", "candidate",
				new Object[] { name }, result, onEnter);
	
		return result;
	}
	
	/**
	 * Returns the shared jdoCandidate, so no expression tree is built here; the guarded step is
	 * only a static field read.
	 */
	public static QSFTPMessage candidate()
	{
		final long onEnter = MethodLogUtil.onEnter(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSFTPMessage", "candidate",
				new Object[] {});
		boolean bOk = false;
		Throwable error = null;
		QSFTPMessage message = null;
		try
		{
			message = jdoCandidate;
			bOk = true;
		}
		catch (Throwable e)
		{
			error = e;
		}
		finally
		{
			if (!bOk) ExceptionUtil.onException("io.github.elvero.remote.impl.plugins.ssh.QSFTPMessage", "candidate",
							new Object[] {}, error);
		}
		if (error != null) throw rethrow(error);
		QSFTPMessage result = message;
		MethodLogUtil.onExit(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSFTPMessage", "candidate",
				new Object[] {}, result, onEnter);
	
		return result;
	}
	
	public static QSFTPMessage parameter(java.lang.String name)
	{
		final long onEnter = MethodLogUtil.onEnter(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSFTPMessage", "parameter",
				new Object[] { name });
		boolean bOk = false;
		Throwable error = null;
		QSFTPMessage message = null;
		try
		{
			// PARAMETER makes this a query parameter of type SFTPMessage whose value is supplied
			// when the query runs; its transfer always gets depth 5 from the regular constructor.
			message = new QSFTPMessage(SFTPMessage.class, name, org.datanucleus.api.jdo.query.ExpressionType.PARAMETER);
			bOk = true;
		}
		catch (Throwable e)
		{
			error = e;
		}
		finally
		{
			if (!bOk) ExceptionUtil.onException("io.github.elvero.remote.impl.plugins.ssh.QSFTPMessage", "parameter",
							new Object[] { name }, error);
		}
		if (error != null) throw rethrow(error);
		QSFTPMessage result = message;
		MethodLogUtil.onExit(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSFTPMessage", "parameter",
				new Object[] { name }, result, onEnter);
	
		return result;
	}
	
	public static QSFTPMessage variable(java.lang.String name)
	{
		final long onEnter = MethodLogUtil.onEnter(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSFTPMessage", "variable",
				new Object[] { name });
		boolean bOk = false;
		Throwable error = null;
		QSFTPMessage message = null;
		try
		{
			// Differs from parameter only in VARIABLE, which declares a query variable that the
			// query binds itself.
			message = new QSFTPMessage(SFTPMessage.class, name, org.datanucleus.api.jdo.query.ExpressionType.VARIABLE);
			bOk = true;
		}
		catch (Throwable e)
		{
			error = e;
		}
		finally
		{
			if (!bOk) ExceptionUtil.onException("io.github.elvero.remote.impl.plugins.ssh.QSFTPMessage", "variable",
							new Object[] { name }, error);
		}
		if (error != null) throw rethrow(error);
		QSFTPMessage result = message;
		MethodLogUtil.onExit(io.github.elvero.logging.enumeration.LogLevel.INFO, "io.github.elvero.remote.impl.plugins.ssh.QSFTPMessage", "variable",
				new Object[] { name }, result, onEnter);
	
		return result;
	}

	/** Транспорт сообщения. */
	 public final QSFTPTransfer transfer;

	// --------------------------------------------------------------------------------------------
	// Конструкторы
	// --------------------------------------------------------------------------------------------
	
	/** Конструктор (for query). */
	public QSFTPMessage(final javax.jdo.query.PersistableExpression parent, final String name, final int depth)
	{
		super(parent, name, depth);
		final long onEnter = MethodLogUtil.onEnter(io.github.elvero.logging.enumeration.LogLevel.TRACE, "io.github.elvero.remote.impl.plugins.ssh.QSFTPMessage", "<init>",  new Object[] { parent, name, depth });
		
		// Depth stops the recursion: at 0 or below transfer stays null, so paths through it cannot
		// be built from this expression; at depth 1 transfer is built with depth 0 and has no
		// children of its own.
		if (depth > 0)
		{
			this.transfer = new QSFTPTransfer(this, "transfer", depth-1);
		}
		else
		{
			this.transfer = null;
		}
		
		MethodLogUtil.onExit(io.github.elvero.logging.enumeration.LogLevel.TRACE, "io.github.elvero.remote.impl.plugins.ssh.QSFTPMessage", "<init>",  new Object[] { parent, name, depth }, null, onEnter);
	}
	
	/** Конструктор (обычный). */
	public QSFTPMessage(final Class<?> cls, final String name, final org.datanucleus.api.jdo.query.ExpressionType exprType)
	{
		super((Class) cls, name, exprType);
		final long onEnter = MethodLogUtil.onEnter(io.github.elvero.logging.enumeration.LogLevel.TRACE, "io.github.elvero.remote.impl.plugins.ssh.QSFTPMessage", "<init>",  new Object[] { cls, name, exprType });
		
		// This constructor takes no depth, so transfer always starts at depth 5 here.
		this.transfer = new QSFTPTransfer(this, "transfer", 5);
		
		MethodLogUtil.onExit(io.github.elvero.logging.enumeration.LogLevel.TRACE, "io.github.elvero.remote.impl.plugins.ssh.QSFTPMessage", "<init>",  new Object[] { cls, name, exprType }, null, onEnter);
	}

	/** Пробрасывает исключение без объявления его в сигнатуре. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T
	{
		// T is erased, so the cast does nothing at runtime and the original Throwable, checked or
		// not, leaves unchanged; the RuntimeException return type only lets callers write throw
		// rethrow(error), because the method never returns normally.
		throw (T) thrown;
	}
}
