package io.github.elvero.ssh.api.model.sftp;

import javax.jdo.annotations.PersistenceCapable;

/**
 * Persistable SFTP transfer, which an SFTP message refers to.
 */
@PersistenceCapable
public class SFTPTransfer
{
}
