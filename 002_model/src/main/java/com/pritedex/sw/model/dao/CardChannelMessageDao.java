/*
 * Declares storing a CardChannelMessage and reading one back by its internal reference id together
 * with a message direction value.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.CardChannelMessage;

import java.math.BigDecimal;

public interface CardChannelMessageDao {
    public void insertCardChannelMessage(BigDecimal localSessionId, CardChannelMessage cardChannelMessage) throws DataAccessException;
    public CardChannelMessage getCardChannelMessageByInternalRefId(BigDecimal localSessionId, BigDecimal internalRefrenceId, Short messageDirection) throws DataAccessException;
}
