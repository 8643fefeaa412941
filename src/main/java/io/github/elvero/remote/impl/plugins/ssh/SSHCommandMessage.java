package io.github.elvero.remote.impl.plugins.ssh;

import io.github.elvero.remote.api.model.message.Message;

import javax.jdo.annotations.Inheritance;
import javax.jdo.annotations.InheritanceStrategy;
import javax.jdo.annotations.PersistenceCapable;

/**
 * Persistable SSH command message.
 */
@PersistenceCapable
@Inheritance(strategy = InheritanceStrategy.SUPERCLASS_TABLE)
public class SSHCommandMessage extends Message
{
}
