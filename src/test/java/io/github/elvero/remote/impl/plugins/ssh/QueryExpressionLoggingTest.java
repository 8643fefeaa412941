/*
 * Captures java.util.logging records from the io.github.elvero loggers in a list and checks them.
 * record lowers the package logger to ALL and attaches the recording handler, and stop undoes both
 * so that other tests see the default setup. summaries reduces each record to its level, simple
 * class name, method and first word. The tests cover the entry and exit order of a factory and its
 * nested constructors, a failure raised by a handler on the transfer logger, and the depth given
 * to nested transfer expressions.
 */
package io.github.elvero.remote.impl.plugins.ssh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The logging of the query expression factories and constructors, and the depth that ends their
 * nesting.
 */
public class QueryExpressionLoggingTest
{
	private final Logger logger = Logger.getLogger("io.github.elvero");
	/**
	 * A handler added here sees only QSFTPTransfer's records, which then also propagate up to the
	 * package logger's recorder.
	 */
	private final Logger transferLogger = Logger.getLogger("io.github.elvero.ssh.api.model.sftp.QSFTPTransfer");
	private final List<LogRecord> records = new ArrayList<>();
	private final Handler recorder = handler(records::add);

	@Before
	public void record()
	{
		// The shared candidate is built while the class initialises, before anything is recorded.
		assertNotNull(QSFTPMessage.jdoCandidate);
		// The constructors log at FINEST, which is below the default INFO.
		logger.setLevel(Level.ALL);
		logger.setUseParentHandlers(false);
		logger.addHandler(recorder);
	}

	@After
	public void stop()
	{
		logger.removeHandler(recorder);
		logger.setUseParentHandlers(true);
		// A null level makes the logger inherit its parent's level again.
		logger.setLevel(null);
	}

	@Test
	public void factoryAndConstructorsLogEntryAndExitAtTheirLevels()
	{
		final QSFTPMessage message = QSFTPMessage.parameter("p");
		// QMessage logs before QSFTPMessage's own enter because Java runs the super constructor
		// first; the transfer's constructor runs inside QSFTPMessage's enter and exit.
		assertEquals(List.of("INFO QSFTPMessage.parameter enter", "FINEST QMessage.<init> enter", "FINEST QMessage.<init> exit",
				"FINEST QSFTPMessage.<init> enter", "FINEST QSFTPTransfer.<init> enter", "FINEST QSFTPTransfer.<init> exit",
				"FINEST QSFTPMessage.<init> exit", "INFO QSFTPMessage.parameter exit"), summaries());
		assertEquals("enter parameter args=[p]", records.get(0).getMessage());
		final String exit = records.get(records.size() - 1).getMessage();
		// elapsed varies between runs, so only the prefix is compared.
		assertTrue(exit, exit.startsWith("exit parameter args=[p] result=" + message + " elapsed="));
	}

	@Test
	public void failureIsLoggedAndRethrownUnchanged()
	{
		final IllegalStateException refused = new IllegalStateException("refused");
		final Handler refusing = handler(record ->
		{
			throw refused;
		});
		// The handler throws on the first record of the transfer logger, which is the FINEST entry
		// of QSFTPTransfer's constructor.
		transferLogger.addHandler(refusing);
		try
		{
			QSFTPMessage.variable("v");
			fail("the failure was not rethrown");
		}
		catch (IllegalStateException e)
		{
			assertSame(refused, e);
		}
		finally
		{
			// The handler is removed in finally so later tests are unaffected even when the
			// assertions fail.
			transferLogger.removeHandler(refusing);
		}
		final LogRecord failure = records.get(records.size() - 1);
		// The last record is the SEVERE failure, attributed to QSFTPMessage.variable.
		assertEquals("SEVERE QSFTPMessage.variable failed", summaries().get(records.size() - 1));
		assertSame(refused, failure.getThrown());
	}

	@Test
	public void depthEndsTheNesting()
	{
		// The test expects transfer depth 4 from candidate and 5 from variable. The regex cuts a
		// message such as "enter <init> args=[..., transfer, 4]" down to "transfer, 4]".
		QSFTPMessage.candidate("c");
		QSFTPMessage.variable("v");
		// The last argument that a transfer's constructor logs is its depth.
		assertEquals(List.of("transfer, 4]", "transfer, 5]"), records.stream()
				.filter(record -> record.getMessage().startsWith("enter <init>") && record.getSourceClassName().endsWith("QSFTPTransfer"))
				.map(record -> record.getMessage().replaceAll(".*, (transfer, )", "$1")).collect(Collectors.toList()));
		// Depth 0 must give no nested transfer, and depth 1 must give one.
		assertNull(new QSFTPMessage(null, "c", 0).transfer);
		assertNotNull(new QSFTPMessage(null, "c", 1).transfer);
	}

	/**
	 * Adapts a consumer to a Handler whose flush and close do nothing.
	 */
	private static Handler handler(final Consumer<LogRecord> publish)
	{
		return new Handler()
		{
			@Override
			public void publish(final LogRecord record)
			{
				publish.accept(record);
			}

			@Override
			public void flush()
			{
			}

			@Override
			public void close()
			{
			}
		};
	}

	/** Each record as its level, the simple name of its class, its method and its first word. */
	private List<String> summaries()
	{
		return records.stream().map(record -> record.getLevel() + " " + record.getSourceClassName().replaceAll(".*\\.", "") + "."
				+ record.getSourceMethodName() + " " + record.getMessage().split(" ")[0]).collect(Collectors.toList());
	}
}
