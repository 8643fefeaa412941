/*
 * Persists a message row that refers to one SFTP transfer. SUPERCLASS_TABLE stores the row in the
 * message table. The transfer may be null, and the typed queries filter on this field, including
 * on a null transfer.
 */
package io.github.elvero.remote.impl.plugins.ssh;

import io.github.elvero.remote.api.model.message.Message;
import io.github.elvero.ssh.api.model.sftp.SFTPTransfer;

import javax.jdo.annotations.Inheritance;
import javax.jdo.annotations.InheritanceStrategy;
import javax.jdo.annotations.PersistenceCapable;

/**
 * Persistable SFTP message, with the transfer it carries.
 */
@PersistenceCapable
@Inheritance(strategy = InheritanceStrategy.SUPERCLASS_TABLE)
public class SFTPMessage extends Message
{
	/** Транспорт сообщения. */
	private SFTPTransfer transfer;

	public SFTPTransfer getTransfer()
	{
		return transfer;
	}

	public void setTransfer(final SFTPTransfer transfer)
	{
		this.transfer = transfer;
	}
}
