/*
 * Runs the typed message queries end to end and prints their results. main sends the package's
 * java.util.logging records to the console at every level, opens a persistence manager from
 * datanucleus.properties and stores SFTP, command and expect-command messages. It then runs each
 * query and prints the object ids each one returns. sftp builds the stored SFTP messages, and
 * print writes one titled list per query.
 */
package io.github.elvero.remote.impl.plugins.ssh;

import io.github.elvero.ssh.api.model.sftp.SFTPTransfer;

import java.util.List;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jdo.JDOHelper;
import javax.jdo.JDOQLTypedQuery;
import javax.jdo.PersistenceManager;
import javax.jdo.PersistenceManagerFactory;

/**
 * Stores a few messages of each type in in-memory H2, runs the typed queries and prints what they
 * return, with the logging of the query expressions on the console.
 */
public final class MessageQueryExample
{
	private MessageQueryExample()
	{
	}

	public static void main(final String[] args)
	{
		// The constructors log at TRACE, below what the console shows by default.
		final Logger logger = Logger.getLogger("io.github.elvero");
		final ConsoleHandler console = new ConsoleHandler();
		// A record must pass both the logger's level and the handler's level, so both are lowered
		// to let FINEST records through.
		console.setLevel(Level.ALL);
		logger.setLevel(Level.ALL);
		// Without this, records at INFO and above would also reach the root logger's handlers and
		// print twice.
		logger.setUseParentHandlers(false);
		logger.addHandler(console);

		final PersistenceManagerFactory pmf = JDOHelper.getPersistenceManagerFactory("datanucleus.properties");
		final PersistenceManager pm = pmf.getPersistenceManager();
		final SFTPTransfer transfer = new SFTPTransfer();
		// first and second share one transfer, so query 1 and query 5 should list both of them;
		// the third message has its own transfer, and sftp(null) is the only message the
		// null-transfer query matches.
		final SFTPMessage first = sftp(transfer);
		final SFTPMessage second = sftp(transfer);
		// The transfers are never persisted on their own; JDO persists them by reachability from
		// the messages that refer to them.
		pm.makePersistentAll(first, second, sftp(new SFTPTransfer()), sftp(null), new SSHCommandMessage(), new SSHCommandMessage(),
				new SSHExpectCommandMessage());

		// One candidate expression serves every SFTP query below.
		final QSFTPMessage candidate = QSFTPMessage.candidate();
		print("1. SFTP messages with the first transfer", pm.newJDOQLTypedQuery(SFTPMessage.class).filter(candidate.transfer.eq(transfer)).executeList());
		// The cast picks the value overload of eq, since a bare null would match both eq(T) and
		// eq(Expression).
		print("1. SFTP messages without a transfer", pm.newJDOQLTypedQuery(SFTPMessage.class).filter(candidate.transfer.eq((SFTPTransfer) null)).executeList());
		// A filter that is true for every row shows what the type restriction alone returns: both
		// command messages and not the expect-command one.
		print("2. SSH command messages",
				pm.newJDOQLTypedQuery(SSHCommandMessage.class).filter(QSSHCommandMessage.candidate().ne((SSHCommandMessage) null)).executeList());
		print("3. SSH expect-command messages", pm.newJDOQLTypedQuery(SSHExpectCommandMessage.class)
				.filter(QSSHExpectCommandMessage.candidate().ne((SSHExpectCommandMessage) null)).executeList());

		final JDOQLTypedQuery<SFTPMessage> byParameter = pm.newJDOQLTypedQuery(SFTPMessage.class);
		byParameter.filter(candidate.eq(byParameter.parameter("m", SFTPMessage.class))).setParameter("m", second);
		print("4. The SFTP message given as parameter m", byParameter.executeList());
		final JDOQLTypedQuery<SFTPMessage> byQParameter = pm.newJDOQLTypedQuery(SFTPMessage.class);
		// Declaring p on the query first is what lets setParameter accept a value for the
		// expression that QSFTPMessage.parameter builds separately.
		byQParameter.parameter("p", SFTPMessage.class);
		byQParameter.filter(candidate.eq(QSFTPMessage.parameter("p"))).setParameter("p", first);
		print("4. The SFTP message given as parameter p of QSFTPMessage", byQParameter.executeList());

		final QSFTPMessage other = QSFTPMessage.variable("other");
		// The variable ranges over SFTP messages. A candidate is kept when a different message has
		// the same transfer, so first and second match each other.
		print("5. SFTP messages that share their transfer with another",
				pm.newJDOQLTypedQuery(SFTPMessage.class).filter(other.transfer.eq(candidate.transfer).and(other.ne(candidate))).executeList());
		// The persistence manager is closed before the factory that created it.
		pm.close();
		pmf.close();
	}

	private static SFTPMessage sftp(final SFTPTransfer transfer)
	{
		final SFTPMessage message = new SFTPMessage();
		message.setTransfer(transfer);
		return message;
	}

	/**
	 * Prints one indented object id per result; an empty list prints only the title.
	 */
	private static void print(final String title, final List<?> results)
	{
		System.out.println(title + ":");
		results.forEach(result -> System.out.println("  " + JDOHelper.getObjectId(result)));
	}
}
