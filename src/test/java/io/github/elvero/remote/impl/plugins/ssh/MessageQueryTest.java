/*
 * Checks the typed queries against one data set that is stored once for the class. store persists
 * a shared transfer, two SFTP messages on it, one with its own transfer, one with none, two
 * command messages and one expect-command message, and keeps their object ids. Each test runs in
 * its own persistence manager, opened in open and closed in close. A test reloads objects by id
 * when it needs them as values and compares results as sets of ids, so order and instance identity
 * don't matter.
 */
package io.github.elvero.remote.impl.plugins.ssh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import io.github.elvero.ssh.api.model.sftp.SFTPTransfer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.jdo.JDOHelper;
import javax.jdo.JDOQLTypedQuery;
import javax.jdo.PersistenceManager;
import javax.jdo.PersistenceManagerFactory;
import javax.jdo.query.Expression;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The typed queries of the message types, run through DataNucleus on in-memory H2.
 */
public class MessageQueryTest
{
	private static PersistenceManagerFactory pmf;
	private static Object sharedTransferId, sftpAId, sftpBId, sftpNoTransferId, commandId, otherCommandId, expectId;

	private PersistenceManager pm;

	@BeforeClass
	public static void store()
	{
		pmf = JDOHelper.getPersistenceManagerFactory("datanucleus.properties");
		final PersistenceManager pm = pmf.getPersistenceManager();
		final SFTPTransfer shared = new SFTPTransfer();
		// The shared transfer is persisted first so its id can be reloaded as a filter value; both
		// messages then refer to the same persistent transfer.
		sharedTransferId = id(pm, shared);
		sftpAId = id(pm, sftp(shared));
		sftpBId = id(pm, sftp(shared));
		// No id is kept for this message: it only has to stay out of every expected result.
		pm.makePersistent(sftp(new SFTPTransfer()));
		sftpNoTransferId = id(pm, sftp(null));
		commandId = id(pm, new SSHCommandMessage());
		otherCommandId = id(pm, new SSHCommandMessage());
		expectId = id(pm, new SSHExpectCommandMessage());
		pm.close();
	}

	@AfterClass
	public static void closeFactory()
	{
		pmf.close();
	}

	@Before
	public void open()
	{
		pm = pmf.getPersistenceManager();
	}

	@After
	public void close()
	{
		pm.close();
	}

	@Test
	public void sftpQueryFiltersOnTransfer()
	{
		final JDOQLTypedQuery<SFTPMessage> query = pm.newJDOQLTypedQuery(SFTPMessage.class);
		final QSFTPMessage candidate = QSFTPMessage.candidate();
		// Filters built from the static candidate are valid only because the query's candidate is
		// that same instance.
		assertSame(candidate, query.candidate());
		// The transfer is reloaded by id because this test's manager is not the one that stored
		// it.
		final SFTPTransfer shared = (SFTPTransfer) pm.getObjectById(sharedTransferId);
		assertEquals(Set.of(sftpAId, sftpBId), ids(query.filter(candidate.transfer.eq(shared)).executeList()));
		// Calling filter again on the same query must replace the earlier filter. If the two were
		// combined, the result would be empty instead of the message without a transfer.
		assertEquals(Set.of(sftpNoTransferId), ids(query.filter(candidate.transfer.eq((SFTPTransfer) null)).executeList()));
	}

	@Test
	public void commandQueryReturnsCommandMessagesOnly()
	{
		final JDOQLTypedQuery<SSHCommandMessage> query = pm.newJDOQLTypedQuery(SSHCommandMessage.class);
		final QSSHCommandMessage candidate = QSSHCommandMessage.candidate();
		assertSame(candidate, query.candidate());
		// The filter holds for every row, so excluding the expect-command and SFTP messages
		// depends on the query's type alone.
		assertEquals(Set.of(commandId, otherCommandId), ids(query.filter(candidate.ne((SSHCommandMessage) null)).executeList()));
	}

	@Test
	public void expectCommandQueryReturnsExpectCommandMessagesOnly()
	{
		final JDOQLTypedQuery<SSHExpectCommandMessage> query = pm.newJDOQLTypedQuery(SSHExpectCommandMessage.class);
		final QSSHExpectCommandMessage candidate = QSSHExpectCommandMessage.candidate();
		assertSame(candidate, query.candidate());
		assertEquals(Set.of(expectId), ids(query.filter(candidate.ne((SSHExpectCommandMessage) null)).executeList()));
	}

	@Test
	public void parameterSelectsTheMessageGiven()
	{
		final JDOQLTypedQuery<SFTPMessage> sftpQuery = pm.newJDOQLTypedQuery(SFTPMessage.class);
		final Expression<SFTPMessage> message = sftpQuery.parameter("m", SFTPMessage.class);
		// For SFTPMessage, the parameter expression DataNucleus builds is expected to be a
		// QSFTPMessage.
		assertEquals(QSFTPMessage.class, message.getClass());
		sftpQuery.filter(QSFTPMessage.candidate().eq(message)).setParameter("m", pm.getObjectById(sftpBId));
		assertEquals(Set.of(sftpBId), ids(sftpQuery.executeList()));

		// DataNucleus takes a value only for a parameter name that the query declares.
		final JDOQLTypedQuery<SSHCommandMessage> commandQuery = pm.newJDOQLTypedQuery(SSHCommandMessage.class);
		commandQuery.parameter("c", SSHCommandMessage.class);
		commandQuery.filter(QSSHCommandMessage.candidate().eq(QSSHCommandMessage.parameter("c"))).setParameter("c", pm.getObjectById(otherCommandId));
		assertEquals(Set.of(otherCommandId), ids(commandQuery.executeList()));
	}

	@Test
	public void variableMatchesAnotherMessageWithTheSameTransfer()
	{
		final QSFTPMessage candidate = QSFTPMessage.candidate();
		final JDOQLTypedQuery<SFTPMessage> query = pm.newJDOQLTypedQuery(SFTPMessage.class);
		final QSFTPMessage other = QSFTPMessage.variable("other");
		query.filter(other.transfer.eq(candidate.transfer).and(other.ne(candidate)));
		// Only A and B match: each has the other as a partner, the third message's transfer is its
		// own, and the transferless message has no partner.
		assertEquals(Set.of(sftpAId, sftpBId), ids(query.executeList()));

		final JDOQLTypedQuery<SFTPMessage> declared = pm.newJDOQLTypedQuery(SFTPMessage.class);
		// Unlike the static variable above, this one is declared on the query, and both ways must
		// give the same result.
		final QSFTPMessage variable = (QSFTPMessage) (Expression<?>) declared.variable("v", SFTPMessage.class);
		declared.filter(variable.transfer.eq(candidate.transfer).and(variable.ne(candidate)));
		assertEquals(Set.of(sftpAId, sftpBId), ids(declared.executeList()));
	}

	private static SFTPMessage sftp(final SFTPTransfer transfer)
	{
		final SFTPMessage message = new SFTPMessage();
		message.setTransfer(transfer);
		return message;
	}

	private static Object id(final PersistenceManager pm, final Object persistable)
	{
		// The id is read from the instance that makePersistent returns.
		return JDOHelper.getObjectId(pm.makePersistent(persistable));
	}

	private static Set<Object> ids(final List<?> results)
	{
		// A set removes order from the comparison.
		final Set<Object> ids = new HashSet<>();
		results.forEach(result -> ids.add(JDOHelper.getObjectId(result)));
		return ids;
	}
}
