package io.github.elvero.ssh.api.model.sftp;

import io.github.elvero.logging.util.MethodLogUtil;

import javax.jdo.query.PersistableExpression;

import org.datanucleus.api.jdo.query.PersistableExpressionImpl;

/**
 * Typed query expression for SFTP transfers, nested in the expression of an SFTP message.
 */
public class QSFTPTransfer extends PersistableExpressionImpl<SFTPTransfer>
{
	/** Конструктор (for query). */
	public QSFTPTransfer(final PersistableExpression parent, final String name, final int depth)
	{
		super(parent, name);
		final long onEnter = MethodLogUtil.onEnter(io.github.elvero.logging.enumeration.LogLevel.TRACE, "io.github.elvero.ssh.api.model.sftp.QSFTPTransfer", "<init>",  new Object[] { parent, name, depth });

		MethodLogUtil.onExit(io.github.elvero.logging.enumeration.LogLevel.TRACE, "io.github.elvero.ssh.api.model.sftp.QSFTPTransfer", "<init>",  new Object[] { parent, name, depth }, null, onEnter);
	}
}
