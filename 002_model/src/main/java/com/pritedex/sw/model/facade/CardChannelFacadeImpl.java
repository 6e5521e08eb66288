/*
 * Implements CardChannelFacade by passing each insert and lookup straight to one card-channel
 * message DAO, with no logic of its own.
 */
package com.pritedex.sw.model.facade;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CardChannelMessageDao;
import com.pritedex.sw.model.entity.CardChannelMessage;

import java.math.BigDecimal;

public class CardChannelFacadeImpl implements CardChannelFacade
{

	/**
	 * Null until setCardChannelMessageDao runs. Both methods need that setter called first, or
	 * they throw NullPointerException.
	 */
	CardChannelMessageDao cardChannelMessageDao;

	public void setCardChannelMessageDao(CardChannelMessageDao cardChannelMessageDao)
	{
		this.cardChannelMessageDao = cardChannelMessageDao;
	}

	public void insertCardChannelMessage(BigDecimal parentLogId, CardChannelMessage cardChannelMessage) throws DataAccessException
	{
		cardChannelMessageDao.insertCardChannelMessage(parentLogId, cardChannelMessage);
	}

	public CardChannelMessage getCardChannelMessageByInternalRefId(BigDecimal parentLogId, BigDecimal internalReferenceId, Short messageType) throws DataAccessException
	{
		return cardChannelMessageDao.getCardChannelMessageByInternalRefId(parentLogId, internalReferenceId, messageType);
	}

}
