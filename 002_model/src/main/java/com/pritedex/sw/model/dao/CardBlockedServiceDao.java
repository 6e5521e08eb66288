/*
 * Answers, as a boxed Boolean, whether a card has a blocked service on a channel type.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;

import java.math.BigDecimal;

public interface CardBlockedServiceDao {
    public Boolean getCardBlockedService(BigDecimal localSessionId, Integer channelType, Long cardId) throws DataAccessException;
}
