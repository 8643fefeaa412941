package io.github.elvero.remote.api.model.message;

import io.github.elvero.logging.util.MethodLogUtil;

import javax.jdo.query.PersistableExpression;

import org.datanucleus.api.jdo.query.PersistableExpressionImpl;

/**
 * Typed query expression for messages, the superclass of the query expressions of the message
 * types.
 */
public class QMessage extends PersistableExpressionImpl<Message> implements PersistableExpression<Message>
{
	/** Конструктор (for query); the depth is the subclass's, since a message nests no expression. */
	public QMessage(final PersistableExpression parent, final String name, final int depth)
	{
		super(parent, name);
		final long onEnter = MethodLogUtil.onEnter(io.github.elvero.logging.enumeration.LogLevel.TRACE, "io.github.elvero.remote.api.model.message.QMessage", "<init>",  new Object[] { parent, name, depth });

		MethodLogUtil.onExit(io.github.elvero.logging.enumeration.LogLevel.TRACE, "io.github.elvero.remote.api.model.message.QMessage", "<init>",  new Object[] { parent, name, depth }, null, onEnter);
	}

	/** Конструктор (обычный). */
	public QMessage(final Class<? extends Message> cls, final String name, final org.datanucleus.api.jdo.query.ExpressionType exprType)
	{
		super(cls, name, exprType);
		final long onEnter = MethodLogUtil.onEnter(io.github.elvero.logging.enumeration.LogLevel.TRACE, "io.github.elvero.remote.api.model.message.QMessage", "<init>",  new Object[] { cls, name, exprType });

		MethodLogUtil.onExit(io.github.elvero.logging.enumeration.LogLevel.TRACE, "io.github.elvero.remote.api.model.message.QMessage", "<init>",  new Object[] { cls, name, exprType }, null, onEnter);
	}
}
