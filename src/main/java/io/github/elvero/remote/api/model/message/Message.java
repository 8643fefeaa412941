package io.github.elvero.remote.api.model.message;

import javax.jdo.annotations.Discriminator;
import javax.jdo.annotations.DiscriminatorStrategy;
import javax.jdo.annotations.PersistenceCapable;

/**
 * Persistable root of the message types. The subtypes share its table, so the discriminator names
 * the class of each row and a query on one subtype returns that subtype only.
 */
@PersistenceCapable
@Discriminator(strategy = DiscriminatorStrategy.CLASS_NAME)
public abstract class Message
{
}
